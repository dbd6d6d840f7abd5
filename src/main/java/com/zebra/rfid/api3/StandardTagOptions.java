/*
 * Holds start and end as longs; TagDataOptions stores one as span.
 */
package com.zebra.rfid.api3;

class StandardTagOptions
{
	public long start;
	public long end;
}
