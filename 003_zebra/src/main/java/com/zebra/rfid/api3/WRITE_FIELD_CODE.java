/*
 * Enum-style class with three write-field codes numbered 0 to 2, each carrying its constant name
 * for toString.
 */
package com.zebra.rfid.api3;

public class WRITE_FIELD_CODE {
   public static final WRITE_FIELD_CODE WRITE_FIELD_TAGID = new WRITE_FIELD_CODE("WRITE_FIELD_TAGID", 0);
   public static final WRITE_FIELD_CODE WRITE_FIELD_KILLPASSWORD = new WRITE_FIELD_CODE("WRITE_FIELD_KILLPASSWORD", 1);
   public static final WRITE_FIELD_CODE WRITE_FIELD_ACCESSPASSWORD = new WRITE_FIELD_CODE("WRITE_FIELD_ACCESSPASSWORD", 2);
   /**
    * Exposed both directly and through getValue; equals(int) compares against it.
    */
   public final int ordinal;
   private final String name;

   private WRITE_FIELD_CODE(String name, int ordinal) {
      this.name = name;
      this.ordinal = ordinal;
   }

   /**
    * Overloads rather than overrides Object.equals, so collections never call it; for example,
    * WRITE_FIELD_KILLPASSWORD.equals(1) is true.
    */
   public boolean equals(int val) {
      return val == this.ordinal;
   }

   public int getValue() {
      return this.ordinal;
   }

   @Override
   public String toString() {
      return this.name;
   }
}
