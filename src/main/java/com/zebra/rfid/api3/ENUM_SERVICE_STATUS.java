package com.zebra.rfid.api3;

/**
 * Reader status reported by the USB reader service. The ordinal is the status sent through
 * onStatusChanged: 0 when the reader is gone, 1 when it is there.
 */
enum ENUM_SERVICE_STATUS
{
	/**
	 * Order matters: ordinal() is the status sent, so DETACHED must stay first, at 0.
	 */
	READER_DETACHED,
	READER_ATTACHED
}
