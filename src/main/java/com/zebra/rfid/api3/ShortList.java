/*
 * Pairs an array of short values with a count that is kept apart from the array's length.
 */
package com.zebra.rfid.api3;

class ShortList
{
	short count;
	short[] values;
}
