package com.zebra.rfid.api3;

import java.util.TreeMap;

/**
 * <p>This class defines types of STOP triggers for antennas on the reader.</p>
 */
class StopTriggerType {
	  /**
	   * Maps integer values to the constants of this ENUM class.
	   */
      private static TreeMap valueMap = new TreeMap();
      public final String name;
      /**
       * Integer value of this ENUM class.
       */
      public final int value;
      /**
       * Antenna stop trigger for duration in milliseconds.
       */
      public static final StopTriggerType DURATION_MILLISECS = new StopTriggerType("ANTENNA_STOP_TRIGGER_TYPE_DURATION_MILLISECS", 2);
      /**
       * Antenna stop trigger for duration in seconds.
       */
      public static final StopTriggerType DURATION_SECS = new StopTriggerType("ANTENNA_STOP_TRIGGER_TYPE_DURATION_SECS", 3);
      /**
       * Antenna stop trigger for number of attempts.
       */
      public static final StopTriggerType N_ATTEMPTS = new StopTriggerType("ANTENNA_STOP_TRIGGER_TYPE_N_ATTEMPTS", 1);

      /**
       * Constructor to create StopTriggerType class.
       * @param name string name of this ENUM class.
       * @param value integer value of this ENUM class.
       */
      public StopTriggerType(String name, int value) {
         // The constructor is public, so instances built elsewhere are valid objects but never
         // enter valueMap.
         this.name = name;
         this.value = value;
      }

      /**
       * Function get the integer value of this ENUM class.
       * @return integer value of this ENUM class.
       */
      public int getValue() {
         // Compare getValue results, not references, when an instance may have been built outside
         // the three constants.
         return this.value;
      }

      /**
       * Function get the string value of this ENUM class.
       * @return string value of this ENUM class.
       */
      @Override
      public String toString() {
         return this.name;
      }

      static {
         // Values are 1 to 3 and not in declaration order; each must be distinct, since a repeated
         // key replaces the earlier entry.
         valueMap.put(new Integer(DURATION_MILLISECS.value), DURATION_MILLISECS);
         valueMap.put(new Integer(DURATION_SECS.value), DURATION_SECS);
         valueMap.put(new Integer(N_ATTEMPTS.value), N_ATTEMPTS);
      }
}
