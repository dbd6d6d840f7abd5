/*
 * Groups a ReaderPairFirst and a ReaderPairSecond value as one package-private pair.
 */
package com.zebra.rfid.api3;

class ReaderPair
{
	ReaderPairFirst first;
	ReaderPairSecond second;
}
