/*
 * Fixed set of three flag selections with integer values asserted 0, deasserted 1 and all 2;
 * GetSLFlag looks an integer up in a TreeMap filled when the class loads.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class SL_FLAG {
   public static final SL_FLAG SL_ALL = new SL_FLAG("SL_ALL", 2);
   public static final SL_FLAG SL_FLAG_ASSERTED = new SL_FLAG("SL_FLAG_ASSERTED", 0);
   public static final SL_FLAG SL_FLAG_DEASSERTED = new SL_FLAG("SL_FLAG_DEASSERTED", 1);
   public final int ordinal;
   private final String name;
   /**
    * Declared after the constants but still set before the static block below runs, since static
    * initializers run in textual order.
    */
   private static TreeMap flagMap = new TreeMap();

   private SL_FLAG(String name, int ordinal) {
      this.name = name;
      this.ordinal = ordinal;
   }

   /**
    * Returns null for integers other than 0, 1 and 2; GetSLFlag(2) gives SL_ALL.
    */
   public static SL_FLAG GetSLFlag(int anOrdinal) {
      SL_FLAG t = (SL_FLAG)flagMap.get(new Integer(anOrdinal));
      return t;
   }

   public String toString() {
      return this.name;
   }

   public int getValue() {
      return this.ordinal;
   }

   public boolean equals(int anOrdinal) {
      return anOrdinal == this.ordinal;
   }

   static {
      flagMap.put(new Integer(SL_FLAG_ASSERTED.ordinal), SL_FLAG_ASSERTED);
      flagMap.put(new Integer(SL_FLAG_DEASSERTED.ordinal), SL_FLAG_DEASSERTED);
      flagMap.put(new Integer(SL_ALL.ordinal), SL_ALL);
   }
}
