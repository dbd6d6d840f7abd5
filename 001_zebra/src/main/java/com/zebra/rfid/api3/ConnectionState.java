/*
 * Defines five fixed connection-state constants, each printed by toString as its label. The
 * private constructor stops any code outside this class from creating further states.
 */
package com.zebra.rfid.api3;

class ConnectionState {
    public final static ConnectionState IDLE = new ConnectionState("CONNECTION_IDLE", 0);
    public final static ConnectionState CONNECTED = new ConnectionState("CONNECTED", 1);
    public final static ConnectionState READER_EXCEPTION = new ConnectionState("READER_EXCEPTION", 2);
    public final static ConnectionState CONNECTION_LOST = new ConnectionState("CONNECTION_LOST", 3);
    public final static ConnectionState READER_INITIATED_DISCONNECTION = new ConnectionState("READER_INITIATED_DISCONNECTION", 4);

    private final String label;

    private ConnectionState(String label, int ordinal) {
        this.label = label;
    }
    /**
     * Returns the label, which can differ from the constant's name: IDLE prints as
     * CONNECTION_IDLE.
     */
    @Override
    public String toString() {
        return label;
    }
}
