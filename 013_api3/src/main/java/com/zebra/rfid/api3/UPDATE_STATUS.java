package com.zebra.rfid.api3;

/**
 * Native-layer structure of an update's progress: the progress text and the percentage done.
 */
class UPDATE_STATUS {
    String updateInfo;
    int percentage;
}
