package com.zebra.rfid.api3;

/**
 * Part of ReaderInfo; no protocol fills it yet.
 */
class RegionSettingsData {
}
