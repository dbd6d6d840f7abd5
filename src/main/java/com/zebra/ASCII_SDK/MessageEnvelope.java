/*
 * Pairs a message type with its raw text payload; no logic.
 */
package com.zebra.ASCII_SDK;

class MessageEnvelope {
	MessageType type;
	String payload;
}
