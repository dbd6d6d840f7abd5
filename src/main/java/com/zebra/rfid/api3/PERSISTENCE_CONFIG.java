/*
 * Three package-private save flags, each false until set.
 */
package com.zebra.rfid.api3;

class PERSISTENCE_CONFIG {
	
	boolean saveConfiguration;
	boolean SaveTagEventData;
	boolean saveTagData;
}
