/*
 * Pairs a QtOptions configuration with a ReaderStatus in two public fields.
 */
package com.zebra.rfid.api3;

class ImpinjOptions
{
	public QtOptions config;
	public ReaderStatus status;
}
