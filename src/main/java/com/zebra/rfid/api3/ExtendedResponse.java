/*
 * Holds first-seen and last-seen SYSTEMTIME values; ResponseHolder keeps one as seenWindow.
 */
package com.zebra.rfid.api3;

class ExtendedResponse {
   public SYSTEMTIME firstSeen;
   public SYSTEMTIME lastSeen;
}
