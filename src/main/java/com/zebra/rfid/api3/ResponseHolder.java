/*
 * Combines a BasicResponse range with an ExtendedResponse seen window in two public fields.
 */
package com.zebra.rfid.api3;

class ResponseHolder {
   public BasicResponse rangeInfo;
   public ExtendedResponse seenWindow;
}
