/*
 * Holds an NXP change-config word result and an IMPINJ_QT_DATA record.
 */
package com.zebra.rfid.api3;

class ACCESS_OPERATION_RESULT_VALUE {
	 public NXP_CHANGE_CONFIG_WORD_RESULT nxpChangeConfigWordResult;
	 public IMPINJ_QT_DATA qtData;
}//end of ACCESS_OPERATION_RESULT_VALUE
