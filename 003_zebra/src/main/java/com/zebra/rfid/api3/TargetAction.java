/*
 * Pairs a TARGET value with a STATE_AWARE_ACTION value in two public fields.
 */
package com.zebra.rfid.api3;

class TargetAction {
   public TARGET target;
   public STATE_AWARE_ACTION action;
}
