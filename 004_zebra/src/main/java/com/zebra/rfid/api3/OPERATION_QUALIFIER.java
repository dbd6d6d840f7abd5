/*
 * Enum-style constant set: the private constructor limits instances to the three static fields,
 * each with a display name and an int code.
 */
package com.zebra.rfid.api3;

public class OPERATION_QUALIFIER
{
  public final static OPERATION_QUALIFIER C1G2_OPERATION = new OPERATION_QUALIFIER("C1G2_OPERATION", 0);
  public final static OPERATION_QUALIFIER NXP_EAS_SCAN = new OPERATION_QUALIFIER("NXP_EAS_SCAN", 1);
  public final static OPERATION_QUALIFIER LOCATE_TAG = new OPERATION_QUALIFIER("LOCATE_TAG", 2);

  /**
   * Compares a raw int code, so 1 matches NXP_EAS_SCAN.
   */
  public boolean equals(int val)
  {
    return val == this.ordinal;
  }
  public int getValue()
  {
    return ordinal;
  }
  @Override
  public String toString() {return qualifierName;}
  private OPERATION_QUALIFIER(String name, int ordinal)
  {
    this.qualifierName = name; this.ordinal = ordinal;
  }

  public final int ordinal;
  private final String qualifierName;
}
