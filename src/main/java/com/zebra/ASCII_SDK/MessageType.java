/*
 * Lists six message kinds, GET_SETTINGS through STATUS, plus UNKNOWN.
 */
package com.zebra.ASCII_SDK;

enum MessageType {
	GET_SETTINGS, METADATA, DATA, NOTIFY, STATUS, UNKNOWN
}
