/*
 * Read-only holder for session, search and trigger settings, each a TargetState plus a short flag.
 * The session values come from field initializers and the other two from the constructor, all
 * DEFAULT and 0; with private fields and no setters, the getters return those values.
 */
package com.zebra.rfid.api3;

class SessionConfig {
   private TargetState sessionTarget = TargetState.DEFAULT;
   private short sessionFlag = 0;
   private TargetState searchTarget;
   private short searchFlag;
   private TargetState triggerTarget;
   private short triggerFlag;

   SessionConfig() {
      this.searchTarget = TargetState.DEFAULT;
      this.searchFlag = 0;
      this.triggerTarget = TargetState.DEFAULT;
      this.triggerFlag = 0;
   }

   public TargetState getSessionTarget() {
      return this.sessionTarget;
   }

   public short getSessionFlag() {
      return this.sessionFlag;
   }

   public TargetState getSearchTarget() {
      return this.searchTarget;
   }

   public short getSearchFlag() {
      return this.searchFlag;
   }

   public TargetState getTriggerTarget() {
      return this.triggerTarget;
   }

   public short getTriggerFlag() {
      return this.triggerFlag;
   }
}
