/*
 * Names two configuration actions: saving the configuration or resetting it to factory settings.
 */
package com.zebra.rfid.api3;

enum ConfigOperation
{
	SAVE_CONFIG,
	FACTORY_RESET
}
