/*
 * Declares no members; TagOperationRequest holds one as its info field.
 */
package com.zebra.rfid.api3;

class TagSelection
{
}
