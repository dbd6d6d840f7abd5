/*
 * Pairs a ShortWrapper with a ShortCode in public fields; no logic.
 */
package com.zebra.rfid.api3;

class ModeParams {
	public ShortWrapper wrapper;
	public ShortCode code;
}
