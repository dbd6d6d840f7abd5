/*
 * Groups an AccessOperation array with a count and flags; count is not derived from the array.
 */
package com.zebra.rfid.api3;

class AccessOperationSet
{
	public short count;
	public short flags;
	public AccessOperation[] operations;
}
