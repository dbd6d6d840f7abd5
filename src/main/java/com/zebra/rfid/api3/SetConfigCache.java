package com.zebra.rfid.api3;

/**
 * Reader configuration that ProtocolZIOTC keeps beside the reader mode (SetModeCache). The
 * protocol's configuration calls either go straight to the reader or into SetModeCache, so it
 * holds nothing yet.
 */
public class SetConfigCache {
}
