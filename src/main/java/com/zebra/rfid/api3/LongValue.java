/*
 * Wraps one public long starting at 0; ReaderSettings holds one as longValue.
 */
package com.zebra.rfid.api3;

class LongValue {
   public long value;
}
