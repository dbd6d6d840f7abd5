/*
 * Holds a short array with a count stored apart from its length.
 */
package com.zebra.rfid.api3;

class ShortArrayHolder 
{
    public short count;
    public short[] values;
}
