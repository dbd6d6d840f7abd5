/*
 * Holds an exception type, description and package-private short code.
 */
package com.zebra.rfid.api3;

class ReaderExceptionEvent {
    public READER_EXCEPTION_EVENT_TYPE type;
    public String description;
    short code;
}
