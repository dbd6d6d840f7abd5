/*
 * Holds a disconnection event's type and a short status that only package code can reach.
 */
package com.zebra.rfid.api3;

class DisconnectionEvent
{
	public DISCONNECTION_EVENT_TYPE eventType;
	short status;
}
