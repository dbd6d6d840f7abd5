/*
 * Pairs a short count with an array of short values.
 */
package com.zebra.rfid.api3;

class ValueList {
    short count;
    short[] values;
}
