/*
 * Groups a memory bank region, given by offset and length, with a byte mask, a pattern, and the
 * filter and truncate actions.
 */
package com.zebra.rfid.api3;

class FilterSpec {
   public short offset;

   public FILTER_ACTION_PARAMS pattern;
   public MEMORY_BANK bank;
   public short length;
   public FILTER_ACTION action;
   public TRUNCATE_ACTION truncate;
   public byte[] mask;
}
