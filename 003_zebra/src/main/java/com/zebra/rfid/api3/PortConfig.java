/*
 * Pairs port settings with port options in two public fields, both null until assigned.
 */
package com.zebra.rfid.api3;

class PortConfig {
   public PortSettings portSettings;
   public PortOptions portOptions;
}
