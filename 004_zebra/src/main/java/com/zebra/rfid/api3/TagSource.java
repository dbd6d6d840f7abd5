/*
 * Holds an operation sequence together with a tag read data record.
 */
package com.zebra.rfid.api3;

class TagSource {
    OperationSequence primary;
    TagReadData secondary;
}
