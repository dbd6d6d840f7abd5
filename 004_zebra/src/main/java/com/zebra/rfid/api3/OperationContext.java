/*
 * Bundles an int id, an OperationSequence and TagReadData in package-private fields.
 */
package com.zebra.rfid.api3;

class OperationContext
{
	int operationId;
	OperationSequence sequence;
	TagReadData tagData;
}
