/*
 * Type-safe enumeration of seven recommission modes with values 1 through 7; no constant uses 0.
 */
package com.zebra.rfid.api3;

class RecommissionMode
{
    public static final RecommissionMode RECOMMISSION_DISABLE_PERMALOCK = new RecommissionMode("RECOMMISSION_DISABLE_PERMALOCK", 1);
    public static final RecommissionMode RECOMMISSION_DISABLE_USER_MEMORY = new RecommissionMode("RECOMMISSION_DISABLE_USER_MEMORY", 2);
    public static final RecommissionMode RECOMMISSION_DISABLE_USER_MEMORY_2ND_OPTION = new RecommissionMode("RECOMMISSION_DISABLE_USER_MEMORY_2ND_OPTION", 3);
    public static final RecommissionMode RECOMMISSION_DISABLE_PASSWORD = new RecommissionMode("RECOMMISSION_DISABLE_PASSWORD", 4);
    /**
     * Each combined mode equals a base mode plus PASSWORD's 4: PERMALOCK 1 + 4 = 5 here,
     * USER_MEMORY 2 + 4 = 6, and USER_MEMORY_2ND_OPTION 3 + 4 = 7.
     */
    public static final RecommissionMode RECOMMISSION_DISABLE_PERMALOCK_PASSWORD = new RecommissionMode("RECOMMISSION_DISABLE_PERMALOCK_PASSWORD", 5);
    public static final RecommissionMode RECOMMISSION_DISABLE_USER_MEMORY_PASSWORD = new RecommissionMode("RECOMMISSION_DISABLE_USER_MEMORY_PASSWORD", 6);
    public static final RecommissionMode RECOMMISSION_DISABLE_USER_MEMORY_PASSWORD_2ND_OPTION = new RecommissionMode("RECOMMISSION_DISABLE_USER_MEMORY_PASSWORD_2ND_OPTION", 7);
    
    public final int value;
    private final String label;
    
    /**
     * Being private, this constructor makes these seven the only instances, so == comparison
     * suffices.
     */
    private RecommissionMode(String l, int v){
        label = l;
        value = v;
    }
    
    public String toString(){
        return label;
    }    
}
