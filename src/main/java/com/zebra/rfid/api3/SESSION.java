/*
 * Fixed set of four session values, S0 to S3, each pairing a display name with an integer value;
 * GetSession maps an integer back to its constant through a static TreeMap filled when the class
 * loads.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class SESSION {
   private static TreeMap sessionMap = new TreeMap();
   public static final SESSION SESSION_S0 = new SESSION("SESSION_S0", 0);
   public static final SESSION SESSION_S1 = new SESSION("SESSION_S1", 1);
   public static final SESSION SESSION_S2 = new SESSION("SESSION_S2", 2);
   public static final SESSION SESSION_S3 = new SESSION("SESSION_S3", 3);
   public final int ordinal;
   private final String name;

   private SESSION(String name, int ordinal) {
      this.name = name;
      this.ordinal = ordinal;
   }

   public String toString() {
      return this.name;
   }

   public int getValue() {
      return this.ordinal;
   }

   /**
    * Compares with a plain int; it overloads rather than overrides Object.equals, so collections
    * still compare SESSION objects by identity.
    */
   public boolean equals(int anOrdinal) {
      return anOrdinal == this.ordinal;
   }

   /**
    * Returns null for an integer with no constant, such as 4.
    */
   public static SESSION GetSession(int anOrdinal) {
      SESSION t = (SESSION)sessionMap.get(new Integer(anOrdinal));
      return t;
   }

   static {
      sessionMap.put(new Integer(SESSION_S0.ordinal), SESSION_S0);
      sessionMap.put(new Integer(SESSION_S1.ordinal), SESSION_S1);
      sessionMap.put(new Integer(SESSION_S2.ordinal), SESSION_S2);
      sessionMap.put(new Integer(SESSION_S3.ordinal), SESSION_S3);
   }
}
