/*
 * Holds three booleans, all false until set; it has no methods.
 */
package com.zebra.rfid.api3;

class BoolFlags
{
    boolean firstFlag;
    boolean secondFlag;
    boolean thirdFlag;
}
