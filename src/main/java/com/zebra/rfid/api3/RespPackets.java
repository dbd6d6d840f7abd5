/*
 * Collects numeric codes for reader responses and events: a set of start/end reason bit flags, the
 * binary response type identifiers and, for some types, a companion _LENGTH constant. Codes shared
 * with other classes are public static; the rest are package-private instance finals, so reading
 * them needs an instance of the class.
 */
package com.zebra.rfid.api3;

public class RespPackets {
	
	//MMD Start/End Reasons
	public static final int START_ENDED_HOST_REQ = 0x1;
	/**
	 * The start/end reasons are distinct single bits, so several can be OR-ed into one value and
	 * tested with &, e.g. 0x2 | 0x8 = 0xA holds both START_ENDED_OLIO_LOOP_COUNT and
	 * START_ENDED_TAG_COUNT.
	 */
	public static final int START_ENDED_OLIO_LOOP_COUNT = 0x2;
	public static final int START_ENDED_DWELL_TIME = 0x4;
	public static final int START_ENDED_TAG_COUNT = 0x8;
	public static final int START_ENDED_GPIO = 0x10;
	public static final int START_ENDED_ERROR = 0x20;
	
	/**
	 * Type codes fall into groups: small values from 1 to 0x11, then 641 to 657, 769 to 787 and
	 * 897 to 913 (0x281, 0x301 and 0x381 onward), plus 510, 1021 and 1023.
	 */
	public static final int BIN_RESP_ACK = 1;
	/**
	 * Each _LENGTH constant sits beside the type it belongs to, e.g. an ACK is paired with a
	 * length of 3.
	 */
	final int BIN_RESP_ACK_LENGTH = 3;
	
	public static final int BIN_RESP_TAG_INFO_CUSTOM = 5;
	public static final int BIN_RESP_TAG_INFO_SHORT = 6;
	public static final int BIN_RESP_TAG_INFO_LONG = 7;
	public static final int BIN_RESP_TAG_INFO_COMPLETE = 8;
	
	public static final int BIN_RESP_ASCII_PACKET = 0x10;
	public static final int BIN_RESP_GET = 0x11;
	final int BIN_RESP_TAG_INFO = 510;
	final int BIN_RESP_START_INFO = 641;
	final int BIN_RESP_START_INFO_LENGTH = 12;
	final int BIN_RESP_ECHO_DEBUG = 642;
	public static final int BIN_RESP_ANT_DISCONNECT_ALARM = 897;
	/**
	 * The connect alarm (913) is not next to the disconnect alarm (897); codes 898 to 912 lie
	 * between them.
	 */
	public static final int BIN_RESP_ANT_CONNECT_ALARM = 913;
	final int BIN_RESP_SINGFRAME_INFO = 643;
	final int BIN_RESP_SINGFRAME_INFO_LENGTH = 12;
	final int BIN_RESP_AUTOMAC_DEBUG = 644;
	public static final int BIN_RESP_START_INFO2 = 646;
	final int BIN_RESP_START_INFO2_LENGTH = 13;
	public static final int BIN_RESP_START_INFO3 = 657;
	final int BIN_RESP_START_INFO3_LENGTH = 15;
	final int BIN_RESP_GET_SA = 648;
	final int BIN_RESP_GET_LBT = 649;
	final int BIN_RESP_EVT_LP_UPDATE = 650;
	final int BIN_EVT_DUTY_CYCLE_DEBUG = 651;
	final int BIN_RESP_CMD_ONGOING = 769;
	final int BIN_RESP_STATUS = 770;
	final int BIN_RESP_ANTENNA_INFO = 771;
	final int BIN_RESP_ANTENNA_INFO_LENGTH = 5;
	final int BIN_RESP_CW_ON = 772;
	final int BIN_RESP_CW_ON_LENGTH = 8;
	final int BIN_RESP_CW_OFF = 773;
	final int BIN_RESP_CW_OFF_LENGTH = 1;
	final int BIN_RESP_CW_OFF_TIMED = 774;
	final int BIN_RESP_CW_OFF_TIMED_LENGTH = 9;
	final int BIN_RESP_RET_LOSS = 775;
	final int BIN_RESP_RET_LOSS_LENGTH = 2;
	public static final int BIN_EVT_GPIO_INFO = 776;
	final int BIN_EVT_GPIO_INFO_LENGTH = 10;
	/**
	 * Only the begin marker has a length constant (2); BIN_RESP_INV_END has none.
	 */
	public static final int BIN_RESP_INV_BEGIN = 777;
	final int BIN_RESP_INV_BEGIN_LENGTH = 2;
	public static final int BIN_RESP_INV_END = 778;
	public static final int BIN_RESP_ACCESS_INFO = 780;
	final int BIN_RESP_ACCESS_CRITERIA_INFO = 781;
	public static final int BIN_RESP_ANTENNA_TIMED_INFO = 782;
	final int BIN_RESP_CW_ON_TIMED = 783;
	final int BIN_RESP_CW_ON_TIMED_LENGTH = 16;
	final int BIN_RESP_TAG_CRC_ERROR = 784;
	final int BIN_RESP_AAR_INFO = 785;
	final int BIN_RESP_NXP_EAS_ALARM = 786;
	final int BIN_EVT_CHAN_PWR_LMT = 787;
	/**
	 * Six temperature alarm codes run consecutively from 898 to 903: the AMB_TEMP trio then the
	 * PA_TEMP trio, each in HI, CRIT, LO order.
	 */
	public static final int BIN_RESP_AMB_TEMP_HI_ALARM = 898;
	public static final int BIN_RESP_AMB_TEMP_CRIT_ALARM = 899;
	public static final int BIN_RESP_AMB_TEMP_LO_ALARM = 900;
	public static final int BIN_RESP_PA_TEMP_HI_ALARM = 901;
	public static final int BIN_RESP_PA_TEMP_CRIT_ALARM = 902;
	public static final int BIN_RESP_PA_TEMP_LO_ALARM = 903;
	final int BIN_RESP_FWD_PWR_HI_ALARM = 904;
	final int BIN_RESP_FWD_PWR_LO_ALARM = 905;
	/**
	 * BIN_RESP_REV_PWR_ALARM_LENGTH is 3, while BIN_RESP_REV_PWR_HI_ALARM has its own length of 2,
	 * so the two must not be swapped.
	 */
	final int BIN_RESP_REV_PWR_ALARM_LENGTH = 3;
	final int BIN_RESP_REV_PWR_HI_ALARM = 906;
	final int BIN_RESP_REV_PWR_HI_ALARM_LENGTH = 2;
	final int BIN_RESP_ECHO_THRESH_ALARM = 907;
	final int BIN_RESP_LMAC_ERROR = 908;
	final int BIN_RESP_DB_WARNING = 909;
	final int BIN_RESP_DB_ERROR = 910;
	final int BIN_RESP_ACCESS_DSBL_ALARM = 911;
	final int BIN_EVT_OVER_TEMP_PROT_ALARM = 912;
	final int BIN_RESP_SERIAL_OVFL = 1021;
	final int BIN_RESP_API_ERROR = 1023;

}
