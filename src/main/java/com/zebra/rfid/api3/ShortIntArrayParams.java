/*
 * Pairs a short index with an int array of values, both public.
 */
package com.zebra.rfid.api3;

class ShortIntArrayParams {
   public short index;
   public int[] values;
}
