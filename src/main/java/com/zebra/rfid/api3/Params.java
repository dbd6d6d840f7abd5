/*
 * Defines numeric identifiers for reader binary parameters, commands and operation codes, plus the
 * size limits that set the width of their ranges; there is no behavior, only constants. Most
 * parameter families are laid out as a base id plus a slot index, so a MIN/MAX pair brackets a
 * block whose width equals the matching MAX_* count. Some constants are public static, others are
 * package-private instance fields that can only be read through a Params object.
 */
package com.zebra.rfid.api3;

public class Params {

    /**
     * Zero opcode, typed byte unlike the int opcodes below.
     */
    public static final byte NO_OP = 0;

    /**
     * Select op slots: BIN_PARAM_SELECT_PARAM_MIN 0x0100 plus 32 gives BIN_PARAM_SELECT_PARAM_MAX
     * 0x0120, so the range width matches this count.
     */
    public static final int MAX_SELECT_OPS = 32;
    /**
     * Package-private; BIN_PARAM_INV_PARAM_MAX is computed from it as 0x0200 + 32 = 0x0220 when
     * the class initializes.
     */
    static final int MAX_INV_OPS = 32;
    /**
     * Access op ids run from 0x0300 to 0x0340, exactly 64 slots; access criteria use 0x0380 to
     * 0x03A0, matching MAX_ACCESS_CRITERIA of 32.
     */
    public static final int MAX_ACCESS_OPS = 64;
    public static final int MAX_ACCESS_CRITERIA = 32;
    /**
     * Instance field, not static, so reading it needs a Params instance; the same holds for every
     * non-static final below.
     */
    public final int MAX_ACK_BACKSCATTER_BYTES = 66;

    // config XML parameters
    public static final int BIN_PARAM_REL_VERSION = 0x0001;
    /**
     * Ids 0x0001 to 0x000F are single device-description parameters, each naming one value rather
     * than a block.
     */
    final int BIN_PARAM_DEV_VERSION = 0x0002;
    final int BIN_PARAM_TIMESTAMP = 0x0003;
    /**
     * Static but not final, so any code in scope can reassign it at runtime, unlike its neighbors.
     */
    public static int BIN_PARAM_PACKET_TYPE_ENABLE = 0x0004;
    /**
     * Written in decimal; 5 equals 0x0005, between 0x0004 and 0x0006.
     */
    public static final int BIN_PARAM_PER_RADIO_STOP_PARAM = 5;
    public static final int BIN_PARAM_RFBOARD_VER = 0x0006;
    public static final int BIN_PARAM_DIGBOARD_VER = 0x0007;
    public static final int BIN_PARAM_FPGA_VER = 0x0008;
    public static final int BIN_PARAM_TAG_INFO_CUSTOM = 0x0009;
    final int BIN_PARAM_TAG_INFO_POLL_MODE = 0x000A;

    final int BIN_PARAM_TAG_SIMULATOR = 0x000C;

    /**
     * Values paired by name with BIN_PARAM_TAG_INFO_POLL_MODE: 0 for streaming, 1 for polling.
     */
    final int TAG_INFO_MODE_STREAM = 0x0000;
    final int TAG_INFO_MODE_POLL = 0x0001;

    public static final int BIN_PARAM_DCS_SERIAL_NUMBER = 0x0013;

    public static final int BIN_PARAM_CFG_NUM_ANTENNAS = 0x0011;
    public static final int BIN_PARAM_MANUFACTURE_DATE = 0x0012;
    public static final int BIN_PARAM_PRODUCT_REV_STR  = 0x000F;
    public static final int BIN_PARAM_MODEL_NAME = 0x000E;

    /**
     * Packet-type enable ids: id 0x0020 + n covers packet types n*0x20 through n*0x20 + 0x1F, so
     * 32 ids span types 0x000 to 0x3FF. For packet type 0x125, 0x125 >> 5 = 9, giving 0x0020 + 9 =
     * 0x0029, the 120_13F entry.
     */
    public static final int BIN_PARAM_PACKET_TYPE_000_01F = 0x0020;
    final int BIN_PARAM_PACKET_TYPE_020_03F = 0x0021;
    final int BIN_PARAM_PACKET_TYPE_040_05F = 0x0022;
    final int BIN_PARAM_PACKET_TYPE_060_07F = 0x0023;
    final int BIN_PARAM_PACKET_TYPE_080_09F = 0x0024;
    final int BIN_PARAM_PACKET_TYPE_0A0_0BF = 0x0025;
    final int BIN_PARAM_PACKET_TYPE_0C0_0DF = 0x0026;
    final int BIN_PARAM_PACKET_TYPE_0E0_0FF = 0x0027;
    final int BIN_PARAM_PACKET_TYPE_100_11F = 0x0028;
    final int BIN_PARAM_PACKET_TYPE_120_13F = 0x0029;
    final int BIN_PARAM_PACKET_TYPE_140_15F = 0x002A;
    final int BIN_PARAM_PACKET_TYPE_160_17F = 0x002B;
    final int BIN_PARAM_PACKET_TYPE_180_19F = 0x002C;
    final int BIN_PARAM_PACKET_TYPE_1A0_1BF = 0x002D;
    final int BIN_PARAM_PACKET_TYPE_1C0_1DF = 0x002E;
    final int BIN_PARAM_PACKET_TYPE_1E0_1FF = 0x002F;
    final int BIN_PARAM_PACKET_TYPE_200_21F = 0x0030;
    final int BIN_PARAM_PACKET_TYPE_220_23F = 0x0031;
    final int BIN_PARAM_PACKET_TYPE_240_25F = 0x0032;
    final int BIN_PARAM_PACKET_TYPE_260_27F = 0x0033;
    final int BIN_PARAM_PACKET_TYPE_280_29F = 0x0034;
    final int BIN_PARAM_PACKET_TYPE_2A0_2BF = 0x0035;
    final int BIN_PARAM_PACKET_TYPE_2C0_2DF = 0x0036;
    final int BIN_PARAM_PACKET_TYPE_2E0_2FF = 0x0037;
    final int BIN_PARAM_PACKET_TYPE_300_31F = 0x0038;
    final int BIN_PARAM_PACKET_TYPE_320_33F = 0x0039;
    final int BIN_PARAM_PACKET_TYPE_340_35F = 0x003A;
    final int BIN_PARAM_PACKET_TYPE_360_37F = 0x003B;
    final int BIN_PARAM_PACKET_TYPE_380_39F = 0x003C;
    final int BIN_PARAM_PACKET_TYPE_3A0_3BF = 0x003D;
    final int BIN_PARAM_PACKET_TYPE_3C0_3DF = 0x003E;
    final int BIN_PARAM_PACKET_TYPE_3E0_3FF = 0x003F;
    /**
     * The _ASC series repeats the same 32-type blocks at base 0x0040, so packet type 0x125 maps to
     * 0x0040 + 9 = 0x0049.
     */
    final int BIN_PARAM_PACKET_TYPE_000_01F_ASC = 0x0040;
    final int BIN_PARAM_PACKET_TYPE_020_03F_ASC = 0x0041;
    final int BIN_PARAM_PACKET_TYPE_040_05F_ASC = 0x0042;
    final int BIN_PARAM_PACKET_TYPE_060_07F_ASC = 0x0043;
    final int BIN_PARAM_PACKET_TYPE_080_09F_ASC = 0x0044;
    final int BIN_PARAM_PACKET_TYPE_0A0_0BF_ASC = 0x0045;
    final int BIN_PARAM_PACKET_TYPE_0C0_0DF_ASC = 0x0046;
    final int BIN_PARAM_PACKET_TYPE_0E0_0FF_ASC = 0x0047;
    final int BIN_PARAM_PACKET_TYPE_100_11F_ASC = 0x0048;
    final int BIN_PARAM_PACKET_TYPE_120_13F_ASC = 0x0049;
    final int BIN_PARAM_PACKET_TYPE_140_15F_ASC = 0x004A;
    final int BIN_PARAM_PACKET_TYPE_160_17F_ASC = 0x004B;
    final int BIN_PARAM_PACKET_TYPE_180_19F_ASC = 0x004C;
    final int BIN_PARAM_PACKET_TYPE_1A0_1BF_ASC = 0x004D;
    final int BIN_PARAM_PACKET_TYPE_1C0_1DF_ASC = 0x004E;
    final int BIN_PARAM_PACKET_TYPE_1E0_1FF_ASC = 0x004F;
    final int BIN_PARAM_PACKET_TYPE_200_21F_ASC = 0x0050;
    final int BIN_PARAM_PACKET_TYPE_220_23F_ASC = 0x0051;
    final int BIN_PARAM_PACKET_TYPE_240_25F_ASC = 0x0052;
    final int BIN_PARAM_PACKET_TYPE_260_27F_ASC = 0x0053;
    final int BIN_PARAM_PACKET_TYPE_280_29F_ASC = 0x0054;
    final int BIN_PARAM_PACKET_TYPE_2A0_2BF_ASC = 0x0055;
    final int BIN_PARAM_PACKET_TYPE_2C0_2DF_ASC = 0x0056;
    final int BIN_PARAM_PACKET_TYPE_2E0_2FF_ASC = 0x0057;
    final int BIN_PARAM_PACKET_TYPE_300_31F_ASC = 0x0058;
    final int BIN_PARAM_PACKET_TYPE_320_33F_ASC = 0x0059;
    final int BIN_PARAM_PACKET_TYPE_340_35F_ASC = 0x005A;
    final int BIN_PARAM_PACKET_TYPE_360_37F_ASC = 0x005B;
    final int BIN_PARAM_PACKET_TYPE_380_39F_ASC = 0x005C;
    final int BIN_PARAM_PACKET_TYPE_3A0_3BF_ASC = 0x005D;
    final int BIN_PARAM_PACKET_TYPE_3C0_3DF_ASC = 0x005E;
    /**
     * Only 0x0020 and 0x005F, the two ends of the combined 0x0020 to 0x005F span, are public
     * static; every id between them is an instance field.
     */
    public static final int BIN_PARAM_PACKET_TYPE_3E0_3FF_ASC = 0x005F;

    public static final int BIN_PARAM_SELECT_PARAM_MIN = 0x0100;
    public static final int BIN_PARAM_SELECT_PARAM_MAX = 0x0120;
    /**
     * Select sub-values numbered from 1, leaving 0 unused.
     */
    public static final int SELECT_OP_ENABLE = 1;
    public static final int SELECT_CHALLENGE = 2;
    public static final int SELECT_NXP_BRAND_ID_ENABLE = 3;

    /**
     * 128 32-bit words is 512 bytes.
     */
    public static final int MAX_N_WORD32_AUTHENTICATE = 128;


    /**
     * Static but not final, as are the protocol ids just below.
     */
    public static int BIN_PARAM_INV_PARAM_MIN = 0x0200;
    public static int BIN_PARAM_INV_PARAM_MAX = BIN_PARAM_INV_PARAM_MIN + MAX_INV_OPS;
    public static int PROT_C1G2 = 1;
    public static int PROT_NXP_EAS = 2;
    public static int PROT_NXP_PARALLEL_ENCODE = 3;

    // PARAMS -- access ops
    public static final int BIN_PARAM_ACCESS_PARAM_MIN = 0x0300;
    public static final int BIN_PARAM_ACCESS_PARAM_MAX = 0x0340;
    /**
     * Standard access opcodes run from 0x01 to 0x0F; 0x0A has no constant here.
     */
    public static final int READ_OP = 0x01;
    public static final int WRITE_OP = 0x02;
    public static final int KILL_OP = 0x03;
    public static final int LOCK_OP = 0x04;
    public static final int ACCESS_OP = 0x05;
    public static final int BLOCKWRITE_OP = 0x06;
    public static final int BLOCKERASE_OP = 0x07;
    public static final int BLOCKPERMALOCK_OP = 0x08;
    public static final int SELECT_OP = 0x09;
    public static final int MULTIWORDWRITE_OP = 0x0B;

    public static final int AUTHENTICATE_OP = 0x0C;
    public static final int READBUFFER_OP = 0x0D;
    public static final int UNTRACEABLE_OP = 0x0E;
    public static final int CRYPTO10_OP = 0x0F;

    // vendor-specific opcodes
    public static final int NXP_CHANGE_CONFIG_OP = 0x31;
    public static final int NXP_READ_PROTECT_OP = 0x32;
    public static final int NXP_RESET_READ_PROTECT_OP = 0x33;
    public static final int NXP_CHANGE_EAS_OP = 0x34;
    public static final int IMPINJ_QT_OP = 0x41;
    public static final int FUJITSU_CHG_WORD_LOCK_OP 	= 0x51;
    public static final int FUJITSU_CHG_BLOCK_LOCK_OP	= 0x52;
    public static final int FUJITSU_READ_BLOCK_LOCK_OP = 0x53;
    public static final int FUJITSU_CHG_BLOCK_GRP_PWD_OP = 0x54;
    public static final int FUJITSU_BURST_WRITE_OP = 0x55;
    public static final int FUJITSU_BURST_ERASE_OP = 0x56;
    // access op -- blockwrite
    public static int MAX_N_WORD16_BLOCKWRITE_DATA = 255;

    // access op -- blockpermalock
    final int MAX_N_WORD16_BLOCKPERMALOCK_MASK = 255;

    // access criteria
    public static final int BIN_PARAM_ACCESS_CRITERIA_MIN = 0x0380;
    public static final int BIN_PARAM_ACCESS_CRITERIA_MAX = 0x03A0;
    final int MAX_N_WORD16_ACCESS_CRITERIA_MASK = 255;

    /**
     * OLIO ids run from 0x0400 to 0x0400 + 1023 = 0x07FF, computed at class initialization from
     * MAX_OLIOS.
     */
    public static int BIN_PARAM_OLIO_PARAM_MIN = 0x0400;
    static int MAX_OLIOS = 1023;
    public static int BIN_PARAM_OLIO_PARAM_MAX = BIN_PARAM_OLIO_PARAM_MIN + MAX_OLIOS;

    final int MAX_REPORT_IDS = 10;

    // reg
    public static final int REG_MAX_NUM_CHANNELS = 127;
    /**
     * Channel ids 0x801 to 0x87F inclusive give 0x87F - 0x801 + 1 = 127 slots, matching
     * REG_MAX_NUM_CHANNELS.
     */
    public static final int BIN_PARAM_REG_CHAN_PARAM_MIN = 0x801;
    public static final int BIN_PARAM_REG_CHAN_PARAM_MAX = 0x87F;
    public static final int BIN_PARAM_REG_ONOFF_TIMING = 0x883;
    public static final int BIN_PARAM_REG_LBT_CFG = 0x884;
    public static final int BIN_PARAM_REG_HOP_LOGIC = 0x885;
    final int BIN_PARAM_REG_HOP_PER_OLIO = 0x886;

    // runtime parameters
    final int BIN_PARAM_REPORT_ID_FILTER_MIN = 0x1000;
    /**
     * Computed per instance from MAX_REPORT_IDS as 0x1000 + 10 = 0x100A.
     */
    final int BIN_PARAM_REPORT_ID_FILTER_MAX = BIN_PARAM_REPORT_ID_FILTER_MIN + MAX_REPORT_IDS;
    final int BIN_PARAM_READ_THROTTLE = 0x10F5;
    final int BIN_PARAM_DYNAMIC_PWR_OPT = 0x10F6;
    /**
     * Values paired by name with BIN_PARAM_DYNAMIC_PWR_OPT: 0 disables, 1 to 3 name regional
     * variants.
     */
    final int DYN_POW_DISABLE = 0;
    final int DYN_POW_ENABLE_FCC = 1;
    final int DYN_POW_ENABLE_ETSI = 2;
    final int DYN_POW_ENABLE_JAPAN = 3;
    final int BIN_PARAM_SLEEP_AFTER_START = 0x10F7;
    /**
     * Same number 0x10F7 as BIN_PARAM_SLEEP_AFTER_START, but public and static, so it can be used
     * without an instance.
     */
    public static final int BIN_CMD_SLEEP_AFTER_START = 0x10F7;
    final int BIN_PARAM_DYNAMIC_INIT_Q = 0x10F8;
    final int BIN_PARAM_RX_GAIN = 0x10F9;
    final int BIN_PARAM_DETECT_THRESHOLD = 0x10FA;
    final int BIN_PARAM_BLOCK_SIZE = 0x10FB;
    final int BIN_PARAM_CRC_LIMIT = 0x10FC;
    public static final int BIN_PARAM_REPORT_RSSI_FILTER = 0x10FD;

    //Restart automatically
    public static final int BIN_PARAM_RESTART_AUTOMATICALLY = 0x10EB;

    public static final int BIN_PARAM_REPORT_LAST_REPORT_FILTER = 0x10FF;

    public static final int BIN_PARAM_DUTY_CYCLE = 0x2002;

    /**
     * Sensor ids 0x2100 to 0x2109 and diagnostic test ids 0x2201 to 0x2203 are single values, not
     * ranged blocks.
     */
    public static final int BIN_PARAM_SENSOR_PATEMP = 0x2100;
    final int BIN_PARAM_SENSOR_AMBTEMP = 0x2101;
    final int BIN_PARAM_SENSOR_FWDPWR = 0x2108;
    final int BIN_PARAM_SENSOR_REVPWR = 0x2109;

    final int BIN_PARAM_DIAGTEST_MUXBACK = 0x2201;
    final int BIN_PARAM_DIAGTEST_ECHOCKT = 0x2202;
    final int BIN_PARAM_DIAGTEST_INTERFERER = 0x2203;

    // scratchpad, calibration, and provisioning parameters
    public static final short BIN_PARAM_CFG_REBOOT_REGION = 0x0400;
    public static final int BIN_PARAM_CFG_ECHO_MODE = 0x0401;
    public static final int BIN_PARAM_CFG_PA_HITEMP_CRIT = 0x0402;
    public static final int BIN_PARAM_CFG_PA_HITEMP_WARN = 0x0403;
    public static final int BIN_PARAM_CFG_PA_LOTEMP = 0x0404;
    public static final int BIN_PARAM_CFG_AMB_HITEMP_CRIT = 0x0405;
    public static final int BIN_PARAM_CFG_AMB_HITEMP_WARN = 0x0406;
    public static final int BIN_PARAM_CFG_AMB_LOTEMP = 0x0407;
    public static final int BIN_PARAM_CFG_ANTCNCT_THRESH = 0x0408;
    public static final int BIN_PARAM_CFG_RX_GAIN = 0x0409;
    public static final int BIN_PARAM_CFG_HH_OR_FIXED_MODE = 0x040A;
    public static final int BIN_PARAM_CFG_OVER_TEMP_PROTECT = 0x040B;
    public static final int BIN_PARAM_CFG_ELEV_COMP = 0x040D;

    /**
     * Calibration ids 0x0500 to 0x0503 come in LO/HI pairs for the two detector settings.
     */
    public static final int BIN_PARAM_CAL_FWD_PWR_DET_LPRF_LO = 0x0500;
    public static final int BIN_PARAM_CAL_FWD_PWR_DET_LPBIN_PARAM_CFG_AMB_HITEMP_WARNRF_HI = 0x0501;
    public static final int BIN_PARAM_CAL_FWD_PWR_DET_LPRF_HI = 0x0501;
    public static final int BIN_PARAM_CAL_FWD_PWR_DET_HPRF_LO = 0x0502;
    public static final int BIN_PARAM_CAL_FWD_PWR_DET_HPRF_HI = 0x0503;

    public static final int BIN_PARAM_CFG_USER_NVM = 0x040C;
    public static final int BIN_PARAM_CFG_USER_NVM2 = 0x0416;

    /**
     * 0xD001 exceeds Short.MAX_VALUE, so the cast wraps it to 53249 - 65536 = -12287; widening
     * back to int sign-extends, so mask with 0xFFFF to get 0xD001 again.
     */
    public static final short BIN_PARAM_GPIO_DIR = (short) 0xD001;
    public static final short BIN_PARAM_GPIO_VAL = (short) 0xD002;
    public static final short BIN_PARAM_GPIO_START = (short) 0xD003;

    // NOT PARAMS (diagnostics only)
    final int BIN_PARAM_DB_GET_N_TAGS_DELAY = 0xE000;
    final int BIN_PARAM_DB_STATS = 0xE001;
    final int BIN_PARAM_DB_UNIQUE_TAG_COUNT = 0xE002;
    final int BIN_PARAM_DB_UNIQUE_TAG_COUNT_1ST_OLIO = 0xE003;
    /**
     * Computed per instance from BIN_PARAM_DB_UNIQUE_TAG_COUNT, not the 1ST_OLIO id: 0xE002 + 1023
     * = 0xE401.
     */
    final int BIN_PARAM_DB_UNIQUE_TAG_COUNT_LAST_OLIO = BIN_PARAM_DB_UNIQUE_TAG_COUNT + MAX_OLIOS;
    final int BIN_PARAM_TAGS_READ_SINCE_START = 0xE500;
    final int BIN_PARAM_ENG_PARAMS_SA = 0xF002;

}
