package com.zebra.rfid.api3;

/**
 * This class contains connection state data
 * 
 *
 */
class ConnectionState
{   /** Connection in idle state */
    /**
     * Values run 0 to 4 in declaration order. The private constructor makes these five the only
     * instances. toString returns the label, which matches the field name, so CONNECTED prints as
     * CONNECTED.
     */
    public static final ConnectionState CONNECTION_IDLE  = new ConnectionState("CONNECTION_IDLE"   ,0);
    /** Connection established */
    public static final ConnectionState CONNECTED  = new ConnectionState("CONNECTED"   ,1);
    /** Exception during processing */
    public static final ConnectionState READER_EXCEPTION  = new ConnectionState("READER_EXCEPTION"  ,2);
    /** Connection lost */
    public static final ConnectionState CONNECTION_LOST  = new ConnectionState("CONNECTION_LOST"  ,3);
    /** Disconnection initiated by the reader */
    public static final ConnectionState READER_INITIATED_DISCONNECTION  = new ConnectionState("READER_INITIATED_DISCONNECTION" ,4);
    
    /**
     * state value
     */
    public final int value;
    /**
     * Name of the connection state
     */
    private final String label;
    
    /**
     * Connection state constructor, initialize private members with params passed
     * @param l String label connection state
     * @param v int value connection state
     */
    private ConnectionState(String l, int v){
        label = l;
        value = v;
    }
    
    /**
     * Returns a string version of the connection state
     */
    public String toString(){
        return label;
    }    
}
