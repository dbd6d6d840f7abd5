/*
 * Aggregates thirteen public setting and parameter objects, from lock and kill settings to a
 * memory access block, in one holder. Every field starts null, and the class neither fills nor
 * validates them.
 */
package com.zebra.rfid.api3;

class ReaderSettings {
   public LockSetting lockSetting;
   public AccessSetting accessSetting;
   public AuthSetting authSetting;
   public WriteSetting writeSetting;
   public EraseSetting eraseSetting;
   public KillSetting killSetting;
   public RecommissionSetting recommissionSetting;
   public QuietSetting quietSetting;
   public PermalockSetting permalockSetting;
   public TimestampedEvent timestampedEvent;
   public LongValue longValue;
   public TimedFlag timedFlag;
   public MemoryAccess memoryAccess;
}
