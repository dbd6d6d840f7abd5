/*
 * A mutable record holding a ResultListener, a start time and a cancelled flag.
 */
package com.zebra.rfid.api3;

class PendingOperation {
    public ResultListener listener;
    public long startTime;
    public boolean cancelled;
}
