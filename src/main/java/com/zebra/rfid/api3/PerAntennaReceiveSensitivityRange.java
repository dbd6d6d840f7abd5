/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.zebra.rfid.api3;

class PerAntennaReceiveSensitivityRange 
{
}
