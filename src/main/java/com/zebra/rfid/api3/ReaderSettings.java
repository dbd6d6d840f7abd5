/*
 * Package-private fields tie an index to a version and read options.
 */
package com.zebra.rfid.api3;

class ReaderSettings {
    int index;
    Api3Version version;
    ReadConfig readConfig;
}
