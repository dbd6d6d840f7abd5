/*
 * Empty holder with a package-private constructor and no fields or behavior.
 */
package com.zebra.rfid.api3;

public class PerAntennaReceiveSensitivityRange
{
  PerAntennaReceiveSensitivityRange()
  {
  }

}
