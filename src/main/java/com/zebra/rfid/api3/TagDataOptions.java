/*
 * Combines StandardTagOptions as span with ExtendedTagOptions as period, both starting null.
 */
package com.zebra.rfid.api3;

class TagDataOptions
{
	public StandardTagOptions span;
	public ExtendedTagOptions period;
}
