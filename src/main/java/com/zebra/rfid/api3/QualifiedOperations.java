/*
 * Holds short ids and OPERATION_QUALIFIER values in two arrays plus a separate count.
 */
package com.zebra.rfid.api3;

class QualifiedOperations 
{
	public short[] ids;
	public int count;
	public OPERATION_QUALIFIER[] qualifiers;
	
}
