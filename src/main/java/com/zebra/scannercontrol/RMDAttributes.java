/*
 * Defines only public static final int and String constants: attribute ids for a scanner's
 * identity, beeper, battery and virtual-tether settings, symbology ids, decode-statistic ids, and
 * the values that some of those attributes or actions accept. There are no methods and no state.
 * Callers pick an id and, for a settable attribute, a matching RMD_ATTR_VALUE_* constant, then
 * pass the numbers on. Each symbology-statistics group pairs a two-byte hex string, low byte
 * first, with six int ids laid out by fixed offsets, as the comments at the groups below explain.
 * The Java compiler inlines these compile-time constants into the classes that use them, so those
 * classes must be recompiled after any value here changes.
 */
package com.zebra.scannercontrol;

/**
 * This class contain all RMD attributes, opcodes and constant
 */
public class RMDAttributes {
    
    // SSI OPCODES
    public static final int RMD_ATTR_MODEL_NUMBER = 533;
    /**
     * Holds the same value, 534, as RMD_ATTR_ID_SERIAL_NUMBER below, so both names select one
     * attribute; changing one without the other would make them diverge.
     */
    public static final int RMD_ATTR_SERIAL_NUMBER = 534;
    /**
     * Given in hex, unlike its neighbours: 0x4E2C is 78 × 256 + 44 = 20012 in decimal, far above
     * the 533 to 616 range of the other identity ids.
     */
    public static final int RMD_ATTR_FW_VERSION = 0x4E2C;//String version
    public static final int RMD_ATTR_CONFIG_NAME = 616;
    public static final int RMD_ATTR_DOM = 535;
    
    /**
     * Duplicates the id of RMD_ATTR_SERIAL_NUMBER (534), so a Java switch could not list both
     * names as case labels, because duplicate case values are rejected at compile time.
     */
    public static final int RMD_ATTR_ID_SERIAL_NUMBER = 534;
    public static final int RMD_ATTR_ID_NAME = 607; //ID NAME
 
    /**
     * 0x008C is 140 in decimal; the values this attribute takes are the
     * RMD_ATTR_VALUE_BEEPER_VOLUME_* constants further down.
     */
    public static final int RMD_ATTR_BEEPER_VOLUME = 0x008C;
    /**
     * 0x0091 is 145; its values are the RMD_ATTR_VALUE_BEEPER_FREQ_* constants, which use the same
     * 0 to 2 scale as volume.
     */
    public static final int RMD_ATTR_BEEPER_FREQUENCY = 0x0091;
    
    // 0x1770 = 6000
    public static final int RMD_ATTR_ACTION_BEEPER_LED = 6000; 
 
    
    // 0x01 = 1 Bar Code Symbology classes
    public static final int RMD_ATTR_SYM_UPC_A = 0x01;
    
    // 0x02 = 2
    public static final int RMD_ATTR_SYM_UPC_E       = 0x02;
    
    // 0x0C = 12
    public static final int RMD_ATTR_SYM_UPC_E_1     = 0x0C;
    
    // 0x04 = 4
    public static final int RMD_ATTR_SYM_EAN_8_JAN_8 = 0x04;
    
    // 0x03 = 3
    public static final int RMD_ATTR_SYM_EAN_13_JAN_13  = 0x03;
    
    // 0x53 = 83
    public static final int RMD_ATTR_SYM_BOOKLAND_EAN = 0x53;
    
    // 0x08 = 8
    public static final int RMD_ATTR_SYM_CODE_128 = 0x08;
    
    // 0x0e = 14
    public static final int RMD_ATTR_SYM_UCC_EAN_128 = 0x0E;
    
    // 0x00 = 0
    public static final int RMD_ATTR_SYM_CODE_39 = 0x00;
    
    // 0x09 = 9
    public static final int RMD_ATTR_SYM_CODE_93 = 0x09;
    
    // 0x0A = 10
    public static final int RMD_ATTR_SYM_CODE_11 = 0x0A;
    
    // 0x06 = 6
    public static final int RMD_ATTR_SYM_INTERLEAVED_2_OF_5  = 0x06;
    
    // 0x05 = 5
    public static final int RMD_ATTR_SYM_DISCRETE_2_OF_5     = 0x05;
    
    // 0x198 = 408
    public static final int RMD_ATTR_SYM_CHINESE_2_OF_5     = 0x0198;
    
    // 0x07 = 7
    public static final int RMD_ATTR_SYM_CODABAR            = 0x07;
    
    // 0x0b = 11
    public static final int RMD_ATTR_SYM_MSI                = 0x0B;
    
    // 0x56 = 86
    public static final int RMD_ATTR_SYM_CODE_32            = 0x56;
    
    // 0x124 = 292
    public static final int RMD_ATTR_SYM_DATAMATRIXQR       = 0x0124;
    
    // 0x0F = 15
    public static final int RMD_ATTR_SYM_PDF                = 0x0F;
    
    // 0x240 = 576
    public static final int RMD_ATTR_SYM_ISBN                = 0x0240;
    
    // 0x55 = 85
    public static final int RMD_ATTR_SYM_UCC_COUPON_EXTENDED   = 0x55;
    
    // 0x269 = 617
    public static final int RMD_ATTR_SYM_ISSN_EAN           = 0x269;
    
    // 0x54 = 84
    public static final int RMD_ATTR_SYM_ISBT_128           = 0x54;
    
    // 0x0D = 13
    public static final int RMD_ATTR_SYM_TRIOPTIC_CODE_39   = 0x0D;
    
    // 0x26A = 618
    public static final int RMD_ATTR_SYM_MATRIX_2_OF_5      = 0x26A;
    
    // 0x245 = 581
    public static final int RMD_ATTR_SYM_KOREAN_3_OF_5      = 0x245;
    
    // 0x152 = 338
    public static final int RMD_ATTR_SYM_GS1_DATABAR_14             = 0x152;
    
    // 0x153 = 339
    public static final int RMD_ATTR_SYM_GS1_DATABAR_LIMITED        = 0x153;
    
    // 0x154 = 340
    public static final int RMD_ATTR_SYM_GS1_DATABAR_EXPANDED       = 0x154;
    
    // 0xe3 = 227
    public static final int RMD_ATTR_SYM_MICROPDF417                = 0xE3;
    
    
    // 0x126 = 294
    public static final int RMD_ATTR_SYM_MAXICODE                   = 0x126;
    
    // 0x125 = 293
    public static final int RMD_ATTR_SYM_QR_CODE                    = 0x125;
    
    // 0x23d = 573
    public static final int RMD_ATTR_SYM_MICRO_QR_CODE      = 0x23D;
    
    // 0x23e = 574
    public static final int RMD_ATTR_SYM_AZTEC              = 0x23E;
    
    // 0x48f = 1167
    public static final int RMD_ATTR_SYM_HAN_XIN_CODE       = 0x48F;
    
    // 0x123 = 291
    public static final int RMD_ATTR_SYM_AUSTRALIAN_POST    = 0x123;
    
    // 0x5a = 90
    public static final int RMD_ATTR_SYM_US_PLANET          = 0x5A;
    
    // 0x59 = 89
    public static final int RMD_ATTR_SYM_US_POSTNET         = 0x59;
    
    // 0x146 = 326
    public static final int RMD_ATTR_SYM_KIX_CODE           = 0x146;
    
    // 0x250 = 592
    public static final int RMD_ATTR_SYM_USPS_4CB             = 0x250;
    
    // 0x5b = 91
    public static final int RMD_ATTR_SYM_UK_POSTAL          = 0x5B;
    
    // 0x122 = 290
    public static final int RMD_ATTR_SYM_JAPAN_POST                  = 0x122;
    
    // 0x263 = 611
    public static final int RMD_ATTR_SYM_FICS = 0x263;
    
    // 0x6db = 1755 The Slowest Decode Image command is part of the image parameter block
    public static final int RMD_ATTR_VALUE_SLOWEST_DECODE_IMAGE_PARAMETER_ID = 1755;
    
    // 0x7542 = 30018
    public static final int RMD_ATTR_BAT_MANUFACTURE_DATE = 30018;
    /**
     * Decimal 30030 is 0x754E, the highest battery id here; the battery set runs from 30010
     * (voltage) to 30030 but is grouped by topic, not listed in numeric order.
     */
    public static final int RMD_ATTR_BAT_SERIAL_NUMBER = 30030;
    // 0x7541 = 30017
    public static final int RMD_ATTR_BAT_MODEL_NUMBER = 30017;
    // 0x7543 = 30019
    public static final int RMD_ATTR_BAT_FIRMWARE_VERSION = 30019;
    // 0x754D = 30029
    public static final int RMD_ATTR_BAT_DESIGN_CAPACITY = 30029;
    
    /**
     * Health, cycle count and full-charge capacity are 30013, 30021 and 30020, so neighbouring
     * lines do not hold neighbouring numbers and each value must be checked on its own when
     * edited.
     */
    public static final int RMD_ATTR_BAT_STATE_OF_HEALTH_METER = 30013;
    public static final int RMD_ATTR_BAT_CHARGE_CYCLES_CONSUMED = 30021;
    public static final int RMD_ATTR_BAT_FULL_CHARGE_CAP = 30020;
    
    /**
     * The charge group spans 30012, 30027, 30026 and 30023; state of charge at 30012 directly
     * follows current at 30011.
     */
    public static final int RMD_ATTR_BAT_STATE_OF_CHARGE = 30012;
    public static final int RMD_ATTR_BAT_REMAINING_CAP = 30027;
    public static final int RMD_ATTR_BAT_CHARGE_STATUS = 30026;
    public static final int RMD_ATTR_BAT_REMAINING_TIME_TO_COMPLETE_CHARGING = 30023;
    /**
     * Voltage and current hold the two lowest battery ids in this class, 30010 and 30011.
     */
    public static final int RMD_ATTR_BAT_VOLTAGE = 30010;
    public static final int RMD_ATTR_BAT_CURRENT = 30011;
    /**
     * Present, highest and lowest temperature are 30016, 30024 and 30025; the two extremes are
     * adjacent, while the present temperature is not.
     */
    public static final int RMD_ATTR_BAT_TEMP_PRESENT = 30016;
    public static final int RMD_ATTR_BAT_TEMP_HIGHEST = 30024;
    public static final int RMD_ATTR_BAT_TEMP_LOWEST = 30025;
    
    /**
     * The tether ids fall between 2053 and 2249: 2053 to 2055 cover status, activation delay and
     * duration, and 2246 to 2249 hold the audio, LED, illumination and haptics switches in that
     * order.
     */
    public static final int RMD_ATTR_VIRTUAL_TETHER_ALARM_STATUS = 2053;
    /**
     * Takes the three-way RMD_ATTR_VALUE_VIRTUAL_TETHER_AUDIO_ALARM_* values below rather than a
     * plain 1/0 switch.
     */
    public static final int RMD_ATTR_VIRTUAL_TETHER_AUDIO_ALARM_STATUS = 2246;
    /**
     * Set with the LED ENABLE/DISABLE pair below, 1 and 0.
     */
    public static final int RMD_ATTR_VIRTUAL_TETHER_LED_ALARM_STATUS = 2247;
    public static final int RMD_ATTR_VIRTUAL_TETHER_ILLUMINATION_ALARM_STATUS = 2248;
    public static final int RMD_ATTR_VIRTUAL_TETHER_HAPTICS_ALARM_STATUS = 2249;
    
    /**
     * Takes the defeat values 0x00, 0x01 or 0x02 defined below, which choose between no defeat,
     * pausing the alarm and stopping it on a scan button press.
     */
    public static final int RMD_ATTR_VIRTUAL_TETHER_ALARM_DEFEAT_STATUS = 2119;
    
    /**
     * Ids 2054 and 2055 are consecutive, but duration (2055) is declared before activation delay
     * (2054).
     */
    public static final int RMD_ATTR_VIRTUAL_TETHER_ALARM_DURATION = 2055;
    
    public static final int RMD_ATTR_VIRTUAL_TETHER_ALARM_ACTIVATION_DELAY = 2054;
    /**
     * 2120 comes directly after the defeat id 2119, not after the other timing ids 2054 and 2055.
     */
    public static final int RMD_ATTR_VIRTUAL_TETHER_PAUSE_ALARM_DURATION    = 2120;
    
    // Enable/Disable RMD attribute definitions
    public static final int RMD_ATTR_VALUE_VIRTUAL_TETHER_ALARM_ENABLE = 1;
    /**
     * Every on/off pair in this block uses 1 to enable and 0 to disable, so the same numbers work
     * for the main, LED, illumination and haptics attributes.
     */
    public static final int RMD_ATTR_VALUE_VIRTUAL_TETHER_ALARM_DISABLE = 0;
    
    public static final int RMD_ATTR_VALUE_VIRTUAL_TETHER_LED_ALARM_ENABLE = 1;
    public static final int RMD_ATTR_VALUE_VIRTUAL_TETHER_LED_ALARM_DISABLE = 0;
    
    /**
     * The name uses the short form ILLUMIN, while the attribute id above is spelled ILLUMINATION;
     * both refer to the same 1/0 scale.
     */
    public static final int RMD_ATTR_VALUE_VIRTUAL_TETHER_ILLUMIN_ALARM_ENABLE = 1;
    public static final int RMD_ATTR_VALUE_VIRTUAL_TETHER_ILLUMIN_ALARM_DISABLE = 0;
    
    public static final int RMD_ATTR_VALUE_VIRTUAL_TETHER_HAPTICS_ALARM_ENABLE = 1;
    public static final int RMD_ATTR_VALUE_VIRTUAL_TETHER_HAPTICS_ALARM_DISABLE = 0;
    
    /**
     * The audio alarm is not a boolean: 0 turns it off and the two non-zero values pick one of two
     * night-mode behaviours, so sending 1 borrowed from an enable/disable pair selects the active
     * night mode.
     */
    public static final int RMD_ATTR_VALUE_VIRTUAL_TETHER_AUDIO_ALARM_DISABLE = 0x00;
    public static final int RMD_ATTR_VALUE_VIRTUAL_TETHER_AUDIO_ALARM_NIGHT_MODE_ACTIVE_ENABLE = 0x01;
    public static final int RMD_ATTR_VALUE_VIRTUAL_TETHER_AUDIO_ALARM_NIGHT_MODE_SILENT_ENABLE = 0x02;
    
    /**
     * Declared in the order 0, 2, 1: stop is 0x02 and pause is 0x01, so a value cannot be inferred
     * from its line position.
     */
    public static final int RMD_ATTR_VALUE_VIRTUAL_TETHER_DEFEAT_ALARM_DISBALE = 0x00;
    public static final int RMD_ATTR_VALUE_VIRTUAL_TETHER_STOP_ALARM_ON_SCAN_BUTTON_PRESS = 0x02;
    public static final int RMD_ATTR_VALUE_VIRTUAL_TETHER_PAUSE_ALARM_ON_SCAN_BUTTON_PRESS = 0x01;
    
    /**
     * 0xE8 and 0xE9 are 232 and 233. They are action command codes rather than attribute ids, and
     * start and stop differ by exactly one.
     */
    public static final int ACTION_COMMAND_VIRTUAL_TETHER_START_SIMULATION = 0xE8;    
    public static final int ACTION_COMMAND_VIRTUAL_TETHER_STOP_SIMULATION = 0xE9;

    //Reset SSA For a specified symbology type
    public static final int RMD_ATTR_VALUE_RESET_SSA_FOR_SYMBOLOGY_TYPE = 0x138E;
    
    // Get Slowest Decode Image Command 0x1794 
    public static final int RMD_ATTR_VALUE_GET_SLOWEST_DECODE_IMAGE = 0x1794;

    // UPC Symbology Statistics
    public static final String RMD_ATTR_VALUE_SSA_DECODE_COUNT_HEX_UPC = "0x3D 0x3C";
    /**
     * Every statistics group keeps a fixed layout. Min, max and average decode time are the count
     * id plus 3, 4 and 5, here 15424 to 15426. The count equals the two hex bytes above read low
     * byte first: 0x3C × 256 + 0x3D = 15360 + 61 = 15421.
     */
    public static final int RMD_ATTR_VALUE_SSA_DECODE_COUNT_UPC = 15421;
    public static final int RMD_ATTR_VALUE_SSA_MIN_DECODE_TIME_UPC = 15424;
    public static final int RMD_ATTR_VALUE_SSA_MAX_DECODE_TIME_UPC = 15425;
    public static final int RMD_ATTR_VALUE_SSA_AVG_DECODE_TIME_UPC = 15426;
    /**
     * Histogram and slow-decode ids sit in a separate block starting at 15706, with slow data one
     * above histogram; UPC takes the first pair, 15706 and 15707.
     */
    public static final int RMD_ATTR_VALUE_SSA_SLOW_DECODE_DATA_UPC = 15707;
    public static final int RMD_ATTR_VALUE_SSA_HISTOGRAM_UPC = 15706;

    // EAN/JAN Symbology Statistics
    public static final String RMD_ATTR_VALUE_SSA_DECODE_COUNT_HEX_EAN_JAN = "0x44 0x3C";
    /**
     * Count ids step by 7 between groups in one shared sequence (UPC 15421, EAN/JAN 15428, Code 39
     * 15435, Code 128 15442, and so on), although the groups are not declared in that order.
     */
    public static final int RMD_ATTR_VALUE_SSA_DECODE_COUNT_EAN_JAN = 15428;
    public static final int RMD_ATTR_VALUE_SSA_MIN_DECODE_TIME_EAN_JAN = 15431;
    public static final int RMD_ATTR_VALUE_SSA_MAX_DECODE_TIME_EAN_JAN = 15432;
    public static final int RMD_ATTR_VALUE_SSA_AVG_DECODE_TIME_EAN_JAN = 15433;
    public static final int RMD_ATTR_VALUE_SSA_SLOW_DECODE_DATA_EAN_JAN = 15709;
    /**
     * Histogram ids step by 2 in the same sequence as the count ids: 15706, 15708 and 15710 for
     * UPC, EAN/JAN and Code 39.
     */
    public static final int RMD_ATTR_VALUE_SSA_HISTOGRAM_EAN_JAN = 15708;

    // 2 of 5 Symbologies Statistics
    public static final String RMD_ATTR_VALUE_SSA_DECODE_COUNT_HEX_2_OF_5 = "0x59 0x3C";
    /**
     * From the hex bytes, 0x3C59 = 15360 + 89 = 15449, which is seven above the Code 128 count of
     * 15442.
     */
    public static final int RMD_ATTR_VALUE_SSA_DECODE_COUNT_2_OF_5 = 15449;
    public static final int RMD_ATTR_VALUE_SSA_MIN_DECODE_TIME_2_OF_5 = 15452;
    public static final int RMD_ATTR_VALUE_SSA_MAX_DECODE_TIME_2_OF_5 = 15453;
    public static final int RMD_ATTR_VALUE_SSA_AVG_DECODE_TIME_2_OF_5 = 15454;
    public static final int RMD_ATTR_VALUE_SSA_SLOW_DECODE_DATA_2_OF_5 = 15715;
    /**
     * Histogram 15714 and slow data 15715 are the fifth pair of the 157xx block, matching this
     * group's fifth place in the count sequence.
     */
    public static final int RMD_ATTR_VALUE_SSA_HISTOGRAM_2_OF_5 = 15714;

    // Codebar Statistics
    public static final String RMD_ATTR_VALUE_SSA_DECODE_COUNT_HEX_CODEBAR = "0x60 0x3C";
    /**
     * 0x3C60 = 15360 + 96 = 15456; the three time ids follow at 15459 to 15461.
     */
    public static final int RMD_ATTR_VALUE_SSA_DECODE_COUNT_CODEBAR = 15456;
    public static final int RMD_ATTR_VALUE_SSA_MIN_DECODE_TIME_CODEBAR = 15459;
    public static final int RMD_ATTR_VALUE_SSA_MAX_DECODE_TIME_CODEBAR = 15460;
    public static final int RMD_ATTR_VALUE_SSA_AVG_DECODE_TIME_CODEBAR = 15461;
    public static final int RMD_ATTR_VALUE_SSA_SLOW_DECODE_DATA_CODEBAR = 15717;
    public static final int RMD_ATTR_VALUE_SSA_HISTOGRAM_CODEBAR = 15716;

    // Code-11 Statistics
    public static final String RMD_ATTR_VALUE_SSA_DECODE_COUNT_HEX_CODE_11 = "0x75 0x3C";
    /**
     * Code 11 is 15477, later in the count sequence than Code 93 (15463) and MSI (15470), even
     * though those groups are declared after it.
     */
    public static final int RMD_ATTR_VALUE_SSA_DECODE_COUNT_CODE_11 = 15477;
    public static final int RMD_ATTR_VALUE_SSA_MIN_DECODE_TIME_CODE_11 = 15480;
    public static final int RMD_ATTR_VALUE_SSA_MAX_DECODE_TIME_CODE_11 = 15481;
    public static final int RMD_ATTR_VALUE_SSA_AVG_DECODE_TIME_CODE_11 = 15482;
    public static final int RMD_ATTR_VALUE_SSA_SLOW_DECODE_DATA_CODE_11 = 15723;
    public static final int RMD_ATTR_VALUE_SSA_HISTOGRAM_CODE_11 = 15722;

    // Code 128 Statistics
    public static final String RMD_ATTR_VALUE_SSA_DECODE_COUNT_HEX_CODE_128 = "0x52 0x3C";
    /**
     * 0x3C52 = 15360 + 82 = 15442, so Code 128 comes before 2 of 5 (15449) in the numbering even
     * though it is declared later.
     */
    public static final int RMD_ATTR_VALUE_SSA_DECODE_COUNT_CODE_128 = 15442;
    public static final int RMD_ATTR_VALUE_SSA_MIN_DECODE_TIME_CODE_128 = 15445;
    public static final int RMD_ATTR_VALUE_SSA_MAX_DECODE_TIME_CODE_128 = 15446;
    public static final int RMD_ATTR_VALUE_SSA_AVG_DECODE_TIME_CODE_128 = 15447;
    public static final int RMD_ATTR_VALUE_SSA_SLOW_DECODE_DATA_CODE_128 = 15713;
    public static final int RMD_ATTR_VALUE_SSA_HISTOGRAM_CODE_128 = 15712;

    // Code-39 Statistics
    public static final String RMD_ATTR_VALUE_SSA_DECODE_COUNT_HEX_CODE_39 = "0x4B 0x3C";
    /**
     * 0x3C4B = 15360 + 75 = 15435, third in the count sequence after UPC and EAN/JAN.
     */
    public static final int RMD_ATTR_VALUE_SSA_DECODE_COUNT_CODE_39 = 15435;
    public static final int RMD_ATTR_VALUE_SSA_MIN_DECODE_TIME_CODE_39 = 15438;
    public static final int RMD_ATTR_VALUE_SSA_MAX_DECODE_TIME_CODE_39 = 15439;
    public static final int RMD_ATTR_VALUE_SSA_AVG_DECODE_TIME_CODE_39 = 15440;
    public static final int RMD_ATTR_VALUE_SSA_SLOW_DECODE_DATA_CODE_39 = 15711;
    public static final int RMD_ATTR_VALUE_SSA_HISTOGRAM_CODE_39 = 15710;

    // Code-93 Statistics
    public static final String RMD_ATTR_VALUE_SSA_DECODE_COUNT_HEX_CODE_93 = "0x67 0x3C";
    /**
     * 0x3C67 = 15360 + 103 = 15463; histogram 15718 and slow data 15719 follow the usual pairing.
     */
    public static final int RMD_ATTR_VALUE_SSA_DECODE_COUNT_CODE_93 = 15463;
    public static final int RMD_ATTR_VALUE_SSA_MIN_DECODE_TIME_CODE_93 = 15466;
    public static final int RMD_ATTR_VALUE_SSA_MAX_DECODE_TIME_CODE_93 = 15467;
    public static final int RMD_ATTR_VALUE_SSA_AVG_DECODE_TIME_CODE_93 = 15468;
    public static final int RMD_ATTR_VALUE_SSA_SLOW_DECODE_DATA_CODE_93 = 15719;
    public static final int RMD_ATTR_VALUE_SSA_HISTOGRAM_CODE_93 = 15718;

    // Composite Statistics
    public static final String RMD_ATTR_VALUE_SSA_DECODE_COUNT_HEX_COMPOSITE = "0x9F 0x3C";
    /**
     * 0x3C9F = 15360 + 159 = 15519, one step of 7 above the GS1 Databar count of 15512, which is
     * declared after it.
     */
    public static final int RMD_ATTR_VALUE_SSA_DECODE_COUNT_COMPOSITE = 15519;
    public static final int RMD_ATTR_VALUE_SSA_MIN_DECODE_TIME_COMPOSITE = 15522;
    public static final int RMD_ATTR_VALUE_SSA_MAX_DECODE_TIME_COMPOSITE = 15523;
    public static final int RMD_ATTR_VALUE_SSA_AVG_DECODE_TIME_COMPOSITE = 15524;
    public static final int RMD_ATTR_VALUE_SSA_SLOW_DECODE_DATA_COMPOSITE = 15735;
    public static final int RMD_ATTR_VALUE_SSA_HISTOGRAM_COMPOSITE = 15734;

    // GS1 Databar Statistics
    public static final String RMD_ATTR_VALUE_SSA_DECODE_COUNT_HEX_GS1_DATABAR = "0x98 0x3C";
    /**
     * 0x3C98 = 15360 + 152 = 15512; the time ids are 15515 to 15517.
     */
    public static final int RMD_ATTR_VALUE_SSA_DECODE_COUNT_GS1_DATABAR = 15512;
    public static final int RMD_ATTR_VALUE_SSA_MIN_DECODE_TIME_GS1_DATABAR = 15515;
    public static final int RMD_ATTR_VALUE_SSA_MAX_DECODE_TIME_GS1_DATABAR = 15516;
    public static final int RMD_ATTR_VALUE_SSA_AVG_DECODE_TIME_GS1_DATABAR = 15517;
    public static final int RMD_ATTR_VALUE_SSA_SLOW_DECODE_DATA_GS1_DATABAR = 15733;
    public static final int RMD_ATTR_VALUE_SSA_HISTOGRAM_GS1_DATABAR = 15732;

    // MSI Statistics
    public static final String RMD_ATTR_VALUE_SSA_DECODE_COUNT_HEX_MSI = "0x6E 0x3C";
    /**
     * 0x3C6E = 15360 + 110 = 15470, between Code 93 and Code 11 in the count sequence.
     */
    public static final int RMD_ATTR_VALUE_SSA_DECODE_COUNT_MSI = 15470;
    public static final int RMD_ATTR_VALUE_SSA_MIN_DECODE_TIME_MSI = 15473;
    public static final int RMD_ATTR_VALUE_SSA_MAX_DECODE_TIME_MSI = 15474;
    public static final int RMD_ATTR_VALUE_SSA_AVG_DECODE_TIME_MSI = 15475;
    public static final int RMD_ATTR_VALUE_SSA_SLOW_DECODE_DATA_MSI = 15721;
    public static final int RMD_ATTR_VALUE_SSA_HISTOGRAM_MSI = 15720;

    // 2D Datamatrix Statistics
    public static final String RMD_ATTR_VALUE_SSA_DECODE_COUNT_HEX_DATAMARIX = "0x83 0x3C";
    /**
     * 0x3C83 = 15360 + 131 = 15491; the name is spelled DATAMARIX throughout this group, so
     * lookups must use that spelling.
     */
    public static final int RMD_ATTR_VALUE_SSA_DECODE_COUNT_DATAMARIX = 15491;
    public static final int RMD_ATTR_VALUE_SSA_MIN_DECODE_TIME_DATAMARIX = 15494;
    public static final int RMD_ATTR_VALUE_SSA_MAX_DECODE_TIME_DATAMARIX = 15495;
    public static final int RMD_ATTR_VALUE_SSA_AVG_DECODE_TIME_DATAMARIX = 15496;
    public static final int RMD_ATTR_VALUE_SSA_SLOW_DECODE_DATA_DATAMARIX = 15727;
    public static final int RMD_ATTR_VALUE_SSA_HISTOGRAM_DATAMARIX = 15726;

    // PDF Statistics
    public static final String RMD_ATTR_VALUE_SSA_DECODE_COUNT_HEX_PDF = "0x7C 0x3C";
    /**
     * 0x3C7C = 15360 + 124 = 15484, one step below Datamatrix at 15491.
     */
    public static final int RMD_ATTR_VALUE_SSA_DECODE_COUNT_PDF = 15484;
    public static final int RMD_ATTR_VALUE_SSA_MIN_DECODE_TIME_PDF = 15487;
    public static final int RMD_ATTR_VALUE_SSA_MAX_DECODE_TIME_PDF = 15488;
    public static final int RMD_ATTR_VALUE_SSA_AVG_DECODE_TIME_PDF = 15489;
    public static final int RMD_ATTR_VALUE_SSA_SLOW_DECODE_DATA_PDF = 15725;
    public static final int RMD_ATTR_VALUE_SSA_HISTOGRAM_PDF = 15724;

    // Postal Statistics
    public static final String RMD_ATTR_VALUE_SSA_DECODE_COUNT_HEX_POSTAL_CODES = "0x91 0x3C";
    /**
     * 0x3C91 = 15360 + 145 = 15505; histogram 15730 and slow data 15731.
     */
    public static final int RMD_ATTR_VALUE_SSA_DECODE_COUNT_POSTAL_CODES = 15505;
    public static final int RMD_ATTR_VALUE_SSA_MIN_DECODE_TIME_POSTAL_CODES = 15508;
    public static final int RMD_ATTR_VALUE_SSA_MAX_DECODE_TIME_POSTAL_CODES = 15509;
    public static final int RMD_ATTR_VALUE_SSA_AVG_DECODE_TIME_POSTAL_CODES = 15510;
    public static final int RMD_ATTR_VALUE_SSA_SLOW_DECODE_DATA_POSTAL_CODES = 15731;
    public static final int RMD_ATTR_VALUE_SSA_HISTOGRAM_POSTAL_CODES = 15730;

    // 2D QR Statistics
    public static final String RMD_ATTR_VALUE_SSA_DECODE_COUNT_HEX_QR = "0x8A 0x3C";
    /**
     * 0x3C8A = 15360 + 138 = 15498, between Datamatrix (15491) and postal (15505).
     */
    public static final int RMD_ATTR_VALUE_SSA_DECODE_COUNT_QR = 15498;
    public static final int RMD_ATTR_VALUE_SSA_MIN_DECODE_TIME_QR = 15501;
    public static final int RMD_ATTR_VALUE_SSA_MAX_DECODE_TIME_QR = 15502;
    public static final int RMD_ATTR_VALUE_SSA_AVG_DECODE_TIME_QR = 15503;
    public static final int RMD_ATTR_VALUE_SSA_SLOW_DECODE_DATA_QR = 15729;
    public static final int RMD_ATTR_VALUE_SSA_HISTOGRAM_QR = 15728;

    // Aztec Statistics
    public static final String RMD_ATTR_VALUE_SSA_DECODE_COUNT_HEX_AZTEC = "0xAD 0x3C";
    /**
     * 0x3CAD = 15360 + 173 = 15533, one step above OCR at 15526.
     */
    public static final int RMD_ATTR_VALUE_SSA_DECODE_COUNT_AZTEC = 15533;
    public static final int RMD_ATTR_VALUE_SSA_MIN_DECODE_TIME_AZTEC = 15536;
    public static final int RMD_ATTR_VALUE_SSA_MAX_DECODE_TIME_AZTEC = 15537;
    public static final int RMD_ATTR_VALUE_SSA_AVG_DECODE_TIME_AZTEC = 15538;
    public static final int RMD_ATTR_VALUE_SSA_SLOW_DECODE_DATA_AZTEC = 15739;
    public static final int RMD_ATTR_VALUE_SSA_HISTOGRAM_AZTEC = 15738;

    // OCR Statistics
    public static final String RMD_ATTR_VALUE_SSA_DECODE_COUNT_HEX_OCR = "0xA6 0x3C";
    /**
     * 0x3CA6 = 15360 + 166 = 15526; histogram 15736 and slow data 15737.
     */
    public static final int RMD_ATTR_VALUE_SSA_DECODE_COUNT_OCR = 15526;
    public static final int RMD_ATTR_VALUE_SSA_MIN_DECODE_TIME_OCR = 15529;
    public static final int RMD_ATTR_VALUE_SSA_MAX_DECODE_TIME_OCR = 15530;
    public static final int RMD_ATTR_VALUE_SSA_AVG_DECODE_TIME_OCR = 15531;
    public static final int RMD_ATTR_VALUE_SSA_SLOW_DECODE_DATA_OCR = 15737;
    public static final int RMD_ATTR_VALUE_SSA_HISTOGRAM_OCR = 15736;

    // Maxicode Statistics
    public static final String RMD_ATTR_VALUE_SSA_DECODE_COUNT_HEX_MAXICODE = "0x2B 0x3D";
    /**
     * The high hex byte changes here from 0x3C to 0x3D: 0x3D2B = 61 × 256 + 43 = 15659, fifteen
     * steps of 7 above the 'other' count of 15554. The +3 to +5 time offsets still hold (15662 to
     * 15664).
     */
    public static final int RMD_ATTR_VALUE_SSA_DECODE_COUNT_MAXICODE = 15659;
    public static final int RMD_ATTR_VALUE_SSA_MIN_DECODE_TIME_MAXICODE = 15662;
    public static final int RMD_ATTR_VALUE_SSA_MAX_DECODE_TIME_MAXICODE = 15663;
    public static final int RMD_ATTR_VALUE_SSA_AVG_DECODE_TIME_MAXICODE = 15664;
    /**
     * Histogram and slow-data pairs here continue after the 'other' pair (15744, 15745): GS1
     * Datamatrix 15746/15747, GS1 QR 15748/15749, this group 15754/15755 and coupon 15756/15757,
     * leaving 15750 to 15753 unassigned in this class.
     */
    public static final int RMD_ATTR_VALUE_SSA_SLOW_DECODE_DATA_MAXICODE = 15755;
    public static final int RMD_ATTR_VALUE_SSA_HISTOGRAM_MAXICODE = 15754;

    // GS1 Datamatrix Statistics
    public static final String RMD_ATTR_VALUE_SSA_DECODE_COUNT_HEX_GS1_DATAMATRIX = "0x39 0x3D";
    /**
     * 0x3D39 = 15616 + 57 = 15673, two steps of 7 above the 15659 count of the previous group.
     */
    public static final int RMD_ATTR_VALUE_SSA_DECODE_COUNT_GS1_DATAMATRIX = 15673;
    public static final int RMD_ATTR_VALUE_SSA_MIN_DECODE_TIME_GS1_DATAMATRIX = 15676;
    public static final int RMD_ATTR_VALUE_SSA_MAX_DECODE_TIME_GS1_DATAMATRIX = 15677;
    public static final int RMD_ATTR_VALUE_SSA_AVG_DECODE_TIME_GS1_DATAMATRIX = 15678;
    public static final int RMD_ATTR_VALUE_SSA_SLOW_DECODE_DATA_GS1_DATAMATRIX = 15747;
    public static final int RMD_ATTR_VALUE_SSA_HISTOGRAM_GS1_DATAMATRIX = 15746;

    // GS1 QR Statistics
    public static final String RMD_ATTR_VALUE_SSA_DECODE_COUNT_HEX_GS1_QR_CODE = "0x40 0x3D";
    /**
     * 0x3D40 = 15616 + 64 = 15680, the last count in the step-7 sequence that starts at UPC.
     */
    public static final int RMD_ATTR_VALUE_SSA_DECODE_COUNT_GS1_QR_CODE = 15680;
    public static final int RMD_ATTR_VALUE_SSA_MIN_DECODE_TIME_GS1_QR_CODE = 15683;
    public static final int RMD_ATTR_VALUE_SSA_MAX_DECODE_TIME_GS1_QR_CODE = 15684;
    public static final int RMD_ATTR_VALUE_SSA_AVG_DECODE_TIME_GS1_QR_CODE = 15685;
    public static final int RMD_ATTR_VALUE_SSA_SLOW_DECODE_DATA_GS1_QR_CODE = 15749;
    public static final int RMD_ATTR_VALUE_SSA_HISTOGRAM_GS1_QR_CODE = 15748;

    // GS1 Coupon Statistics
    public static final String RMD_ATTR_VALUE_SSA_DECODE_COUNT_HEX_COUPON = "0x32 0x3D";
    /**
     * 0x3D32 = 15616 + 50 = 15666, which places coupon between 15659 and GS1 Datamatrix (15673) in
     * the count sequence.
     */
    public static final int RMD_ATTR_VALUE_SSA_DECODE_COUNT_COUPON = 15666;
    public static final int RMD_ATTR_VALUE_SSA_MIN_DECODE_TIME_COUPON = 15669;
    public static final int RMD_ATTR_VALUE_SSA_MAX_DECODE_TIME_COUPON = 15670;
    public static final int RMD_ATTR_VALUE_SSA_AVG_DECODE_TIME_COUPON = 15671;
    public static final int RMD_ATTR_VALUE_SSA_SLOW_DECODE_DATA_COUPON = 15757;
    public static final int RMD_ATTR_VALUE_SSA_HISTOGRAM_COUPON = 15756;

    // Digimarc Digital Watermarks UPC Statistics
    public static final String RMD_ATTR_VALUE_SSA_DECODE_COUNT_HEX_DIGIMARC_UPC = "0xAB 0x3D";
    /**
     * The watermark groups use another layout. The times are still +3 to +5 from the count (15790
     * to 15792), but histogram and slow data sit at +7 and +8 (15794, 15795) instead of in the
     * shared 157xx block. The count is 0x3DAB = 15616 + 171 = 15787.
     */
    public static final int RMD_ATTR_VALUE_SSA_DECODE_COUNT_DIGIMARC_UPC = 15787;
    public static final int RMD_ATTR_VALUE_SSA_MIN_DECODE_TIME_DIGIMARC_UPC = 15790;
    public static final int RMD_ATTR_VALUE_SSA_MAX_DECODE_TIME_DIGIMARC_UPC = 15791;
    public static final int RMD_ATTR_VALUE_SSA_AVG_DECODE_TIME_DIGIMARC_UPC = 15792;
    public static final int RMD_ATTR_VALUE_SSA_SLOW_DECODE_DATA_DIGIMARC_UPC = 15795;
    public static final int RMD_ATTR_VALUE_SSA_HISTOGRAM_DIGIMARC_UPC = 15794;

    // Digimarc Digital Watermarks EAN-JAN Statistics
    public static final String RMD_ATTR_VALUE_SSA_DECODE_COUNT_HEX_DIGIMARC_EAN_JAN = "0xB6 0x3D";
    /**
     * 0x3DB6 = 15616 + 182 = 15798; histogram 15805 and slow data 15806 are the count plus 7 and
     * 8.
     */
    public static final int RMD_ATTR_VALUE_SSA_DECODE_COUNT_DIGIMARC_EAN_JAN = 15798;
    public static final int RMD_ATTR_VALUE_SSA_MIN_DECODE_TIME_DIGIMARC_EAN_JAN = 15801;
    public static final int RMD_ATTR_VALUE_SSA_MAX_DECODE_TIME_DIGIMARC_EAN_JAN = 15802;
    public static final int RMD_ATTR_VALUE_SSA_AVG_DECODE_TIME_DIGIMARC_EAN_JAN = 15803;
    public static final int RMD_ATTR_VALUE_SSA_SLOW_DECODE_DATA_DIGIMARC_EAN_JAN = 15806;
    public static final int RMD_ATTR_VALUE_SSA_HISTOGRAM_DIGIMARC_EAN_JAN = 15805;

    // Digimarc Digital Watermarks Other Statistics
    public static final String RMD_ATTR_VALUE_SSA_DECODE_COUNT_HEX_DIGIMARC_OTHER = "0xA0 0x3D";
    /**
     * 0x3DA0 = 15616 + 160 = 15776, the lowest of the three watermark groups even though it is
     * declared last; the three counts step by 11: 15776, 15787, 15798.
     */
    public static final int RMD_ATTR_VALUE_SSA_DECODE_COUNT_DIGIMARC_OTHER = 15776;
    public static final int RMD_ATTR_VALUE_SSA_MIN_DECODE_TIME_DIGIMARC_OTHER = 15779;
    public static final int RMD_ATTR_VALUE_SSA_MAX_DECODE_TIME_DIGIMARC_OTHER = 15780;
    public static final int RMD_ATTR_VALUE_SSA_AVG_DECODE_TIME_DIGIMARC_OTHER = 15781;
    public static final int RMD_ATTR_VALUE_SSA_SLOW_DECODE_DATA_DIGIMARC_OTHER = 15784;
    public static final int RMD_ATTR_VALUE_SSA_HISTOGRAM_DIGIMARC_OTHER = 15783;

    // Other 1D Statistics
    public static final String RMD_ATTR_VALUE_SSA_DECODE_COUNT_HEX_OTHER_1D = "0xB4 0x3C";
    /**
     * 0x3CB4 = 15360 + 180 = 15540; histogram 15740 and slow data 15741.
     */
    public static final int RMD_ATTR_VALUE_SSA_DECODE_COUNT_OTHER_1D = 15540;
    public static final int RMD_ATTR_VALUE_SSA_MIN_DECODE_TIME_OTHER_1D = 15543;
    public static final int RMD_ATTR_VALUE_SSA_MAX_DECODE_TIME_OTHER_1D = 15544;
    public static final int RMD_ATTR_VALUE_SSA_AVG_DECODE_TIME_OTHER_1D = 15545;
    public static final int RMD_ATTR_VALUE_SSA_SLOW_DECODE_DATA_OTHER_1D = 15741;
    public static final int RMD_ATTR_VALUE_SSA_HISTOGRAM_OTHER_1D = 15740;

    // Other 2D Statistics
    public static final String RMD_ATTR_VALUE_SSA_DECODE_COUNT_HEX_OTHER_2D = "0xBB 0x3C";
    /**
     * 0x3CBB = 15360 + 187 = 15547, seven above the other-1D count and seven below the 'other'
     * count of 15554.
     */
    public static final int RMD_ATTR_VALUE_SSA_DECODE_COUNT_OTHER_2D = 15547;
    public static final int RMD_ATTR_VALUE_SSA_MIN_DECODE_TIME_OTHER_2D = 15550;
    public static final int RMD_ATTR_VALUE_SSA_MAX_DECODE_TIME_OTHER_2D = 15551;
    public static final int RMD_ATTR_VALUE_SSA_AVG_DECODE_TIME_OTHER_2D = 15552;
    public static final int RMD_ATTR_VALUE_SSA_SLOW_DECODE_DATA_OTHER_2D = 15743;
    public static final int RMD_ATTR_VALUE_SSA_HISTOGRAM_OTHER_2D = 15742;

    // Other Statistics
    public static final String RMD_ATTR_VALUE_SSA_DECODE_COUNT_HEX_OTHER = "0xC2 0x3C";
    /**
     * 0x3CC2 = 15554; the time ids are 15557 to 15559, histogram 15744 and slow data 15745.
     */
    public static final int RMD_ATTR_VALUE_SSA_DECODE_COUNT_OTHER = 15554;
    public static final int RMD_ATTR_VALUE_SSA_MIN_DECODE_TIME_OTHER = 15557;
    public static final int RMD_ATTR_VALUE_SSA_MAX_DECODE_TIME_OTHER = 15558;
    public static final int RMD_ATTR_VALUE_SSA_AVG_DECODE_TIME_OTHER = 15559;
    public static final int RMD_ATTR_VALUE_SSA_SLOW_DECODE_DATA_OTHER = 15745;
    public static final int RMD_ATTR_VALUE_SSA_HISTOGRAM_OTHER = 15744;

    // Unused 19999
    public static final String RMD_ATTR_VALUE_SSA_DECODE_COUNT_HEX_UNUSED_ID = "0x1F 0x4E";
    /**
     * 0x4E1F = 78 × 256 + 31 = 19999. All six ids in this group hold that one value, unlike every
     * other group, where each statistic has its own id, so these names cannot be told apart once
     * sent.
     */
    public static final int RMD_ATTR_VALUE_SSA_DECODE_COUNT_UNUSED_ID = 19999;
    public static final int RMD_ATTR_VALUE_SSA_MIN_DECODE_TIME_UNUSED_ID = 19999;
    public static final int RMD_ATTR_VALUE_SSA_MAX_DECODE_TIME_UNUSED_ID = 19999;
    public static final int RMD_ATTR_VALUE_SSA_AVG_DECODE_TIME_UNUSED_ID = 19999;
    public static final int RMD_ATTR_VALUE_SSA_SLOW_DECODE_DATA_UNUSED_ID = 19999;
    public static final int RMD_ATTR_VALUE_SSA_HISTOGRAM_UNUSED_ID = 19999;
    
    
    // beeper volume settings values definitions :
    public static final int RMD_ATTR_VALUE_BEEPER_VOLUME_LOW    = 0x02;
    /**
     * The numbers run opposite to the names: 0 is high and 2 is low, so a larger value means a
     * lower volume; frequency below uses the same mapping.
     */
    public static final int RMD_ATTR_VALUE_BEEPER_VOLUME_MEDIUM = 0x01;
    public static final int RMD_ATTR_VALUE_BEEPER_VOLUME_HIGH   = 0x00;
    
    // beeper frequency settings values definitions:
    public static final int RMD_ATTR_VALUE_BEEPER_FREQ_LOW      = 0x02;
    /**
     * Same order as the volume values: 0x00 high, 0x01 medium, 0x02 low.
     */
    public static final int RMD_ATTR_VALUE_BEEPER_FREQ_MEDIUM   = 0x01;
    public static final int RMD_ATTR_VALUE_BEEPER_FREQ_HIGH     = 0x00;
    
    //Action Device beeper  & LEDs values :
    public static final int RMD_ATTR_VALUE_ACTION_HIGH_SHORT_BEEP_1     = 0x00;
    /**
     * Beep patterns run without gaps from 0x00 to 0x1A (27 values): 0x00 to 0x04 short high, 0x05
     * to 0x09 short low, 0x0A to 0x0E long high and 0x0F to 0x13 long low. A counted pattern is
     * its base plus count minus one, so three long low beeps are 0x0F + 2 = 0x11.
     */
    public static final int RMD_ATTR_VALUE_ACTION_HIGH_SHORT_BEEP_2     = 0x01;
    public static final int RMD_ATTR_VALUE_ACTION_HIGH_SHORT_BEEP_3     = 0x02;
    public static final int RMD_ATTR_VALUE_ACTION_HIGH_SHORT_BEEP_4     = 0x03;
    public static final int RMD_ATTR_VALUE_ACTION_HIGH_SHORT_BEEP_5     = 0x04;
    /**
     * Short low beeps start at 0x05, right after the five short high values.
     */
    public static final int RMD_ATTR_VALUE_ACTION_LOW_SHORT_BEEP_1      = 0x05;
    public static final int RMD_ATTR_VALUE_ACTION_LOW_SHORT_BEEP_2      = 0x06;
    public static final int RMD_ATTR_VALUE_ACTION_LOW_SHORT_BEEP_3      = 0x07;
    public static final int RMD_ATTR_VALUE_ACTION_LOW_SHORT_BEEP_4      = 0x08;
    public static final int RMD_ATTR_VALUE_ACTION_LOW_SHORT_BEEP_5      = 0x09;
    /**
     * Long high beeps start at 0x0A = 10, so the long and short counted ranges together fill 0x00
     * to 0x13.
     */
    public static final int RMD_ATTR_VALUE_ACTION_HIGH_LONG_BEEP_1      = 0x0A;
    public static final int RMD_ATTR_VALUE_ACTION_HIGH_LONG_BEEP_2      = 0x0B;
    public static final int RMD_ATTR_VALUE_ACTION_HIGH_LONG_BEEP_3      = 0x0C;
    public static final int RMD_ATTR_VALUE_ACTION_HIGH_LONG_BEEP_4      = 0x0D;
    public static final int RMD_ATTR_VALUE_ACTION_HIGH_LONG_BEEP_5      = 0x0E;
    /**
     * Long low beeps start at 0x0F = 15 and end at 0x13 = 19.
     */
    public static final int RMD_ATTR_VALUE_ACTION_LOW_LONG_BEEP_1       = 0x0F;
    public static final int RMD_ATTR_VALUE_ACTION_LOW_LONG_BEEP_2       = 0x10;
    public static final int RMD_ATTR_VALUE_ACTION_LOW_LONG_BEEP_3       = 0x11;
    public static final int RMD_ATTR_VALUE_ACTION_LOW_LONG_BEEP_4       = 0x12;
    public static final int RMD_ATTR_VALUE_ACTION_LOW_LONG_BEEP_5       = 0x13;
    /**
     * After the twenty counted patterns, 0x14 to 0x1A are single named tone sequences with no
     * count.
     */
    public static final int RMD_ATTR_VALUE_ACTION_FAST_WARBLE_BEEP      = 0x14;
    public static final int RMD_ATTR_VALUE_ACTION_SLOW_WARBLE_BEEP      = 0x15;
    public static final int RMD_ATTR_VALUE_ACTION_HIGH_LOW_BEEP         = 0x16;
    public static final int RMD_ATTR_VALUE_ACTION_LOW_HIGH_BEEP         = 0x17;
    public static final int RMD_ATTR_VALUE_ACTION_HIGH_LOW_HIGH_BEEP    = 0x18;
    public static final int RMD_ATTR_VALUE_ACTION_LOW_HIGH_LOW_BEEP     = 0x19;
    public static final int RMD_ATTR_VALUE_ACTION_HIGH_HIGH_LOW_LOW_BEEP = 0x1A;
    
    /**
     * LED values start at 0x2A, past the last beep value 0x1A, and alternate on and off for each
     * colour. Green runs off then on (0x2A, 0x2B), the other two colours run on then off, and 0x2C
     * has no constant in this class.
     */
    public static final int RMD_ATTR_VALUE_ACTION_LED_GREEN_OFF             = 0x2A;
    public static final int RMD_ATTR_VALUE_ACTION_LED_GREEN_ON              = 0x2B;
    /**
     * Other-LED on and off are 0x2D and 0x2E (45 and 46).
     */
    public static final int RMD_ATTR_VALUE_ACTION_LED_OTHER_ON              = 0x2D;
    public static final int RMD_ATTR_VALUE_ACTION_LED_OTHER_OFF             = 0x2E;
    /**
     * Red on and off are 0x2F and 0x30 (47 and 48), the highest action values here.
     */
    public static final int RMD_ATTR_VALUE_ACTION_LED_RED_ON                = 0x2F;
    public static final int RMD_ATTR_VALUE_ACTION_LED_RED_OFF               = 0x30;
    
    // Vibration ON/OFF duration
    public static final int RMD_ATTR_VALUE_VIBRATION_150 = 0x0F;
    /**
     * Each value is the number in its name divided by ten: 0x14 = 20 gives 200, and 0x19 = 25
     * gives 250.
     */
    public static final int RMD_ATTR_VALUE_VIBRATION_200 = 0x14;
    public static final int RMD_ATTR_VALUE_VIBRATION_250 = 0x19;
    public static final int RMD_ATTR_VALUE_VIBRATION_300 = 0x1E;
    /**
     * 0x28 = 40 gives 400. The gaps between constants grow from 50 to 100 and then to 150 at the
     * end.
     */
    public static final int RMD_ATTR_VALUE_VIBRATION_400 = 0x28;
    public static final int RMD_ATTR_VALUE_VIBRATION_500 = 0x32;
    public static final int RMD_ATTR_VALUE_VIBRATION_600 = 0x3C;
    /**
     * 0x4B = 75 gives 750 by the same tenfold rule. A duration missing from this list, such as
     * 350, would be 0x23 under that rule, but it has no constant here.
     */
    public static final int RMD_ATTR_VALUE_VIBRATION_750 = 0x4B;
    
    
    
    // LI Symbology counters values: upc, ean-jan, 2of5, codabar, c11, c128, c39, c93
    // composite, gs1_databar, msi, datamatrix, pdf, postal codes, QR, Aztec, Ocr
    
    /** The Constant NUM_STATUS_DECODE_UPC_CNT_HEX_LI. :  0x3d 0x3c */
    public static final String NUM_STATUS_DECODE_UPC_CNT_HEX_LI               =        "0x3d 0x3c";
    /** The Constant NUM_STATUS_DECODE_EAN_JAN_CNT_HEX_LI. :  0x44 0x3c */
    public static final String NUM_STATUS_DECODE_EAN_JAN_CNT_HEX_LI          =        "0x44 0x3c";
    /** The Constant NUM_STATUS_DECODE_2OF5_CNT_HEX_LI. :  0x59 0x3c */
    public static final String NUM_STATUS_DECODE_2OF5_CNT_HEX_LI             =        "0x59 0x3c";
    /** The Constant NUM_STATUS_DECODE_CODABAR_CNT_HEX_LI. :  0x60 0x3c */
    public static final String NUM_STATUS_DECODE_CODABAR_CNT_HEX_LI          =        "0x60 0x3c";
    /** The Constant NUM_STATUS_DECODE_C11_CNT_HEX_LI. :  0x75 0x3c */
    public static final String NUM_STATUS_DECODE_C11_CNT_HEX_LI              =        "0x75 0x3c";
    /** The Constant NUM_STATUS_DECODE_C128_CNT_HEX_LI. :  0x52 0x3c */
    public static final String NUM_STATUS_DECODE_C128_CNT_HEX_LI             =        "0x52 0x3c";
    /** The Constant NUM_STATUS_DECODE_C39_CNT_HEX_LI. :  0x4b 0x3c */
    public static final String NUM_STATUS_DECODE_C39_CNT_HEX_LI              =        "0x4b 0x3c";
    /** The Constant NUM_STATUS_DECODE_C93_CNT_HEX_LI. :  0x67 0x3c */
    public static final String NUM_STATUS_DECODE_C93_CNT_HEX_LI              =        "0x67 0x3c";
    /** The Constant NUM_STATUS_DECODE_COMPOSITE_CNT_HEX_LI. :  0x9f 0x3c */
    public static final String NUM_STATUS_DECODE_COMPOSITE_CNT_HEX_LI        =        "0x9f 0x3c";
    /** The Constant NUM_STATUS_DECODE_GS1DATABAR_CNT_HEX_LI. :  0x98 0x3c */
    public static final String NUM_STATUS_DECODE_GS1DATABAR_CNT_HEX_LI       =        "0x98 0x3c";
    /** The Constant NUM_STATUS_DECODE_MSI_CNT_HEX_LI. :  0x6e 0x3c */
    public static final String NUM_STATUS_DECODE_MSI_CNT_HEX_LI              =        "0x6e 0x3c";
    /** The Constant NUM_STATUS_DECODE_DATAMATRIX_CNT_HEX_LI. :  0x83 0x3c */
    public static final String NUM_STATUS_DECODE_DATAMATRIX_CNT_HEX_LI       =        "0x83 0x3c";
    /** The Constant NUM_STATUS_DECODE_PDF_CNT_HEX_LI. :  0x7c 0x3c */
    public static final String NUM_STATUS_DECODE_PDF_CNT_HEX_LI              =        "0x7c 0x3c";
    /** The Constant NUM_STATUS_DECODE_POSTAL_CNT_HEX_LI. :  0x91 0x3c */
    public static final String NUM_STATUS_DECODE_POSTAL_CNT_HEX_LI           =        "0x91 0x3c";
    /** The Constant NUM_STATUS_DECODE_RQ_CNT_HEX_LI. :  0x8a 0x3c */
    public static final String NUM_STATUS_DECODE_RQ_CNT_HEX_LI               =        "0x8a 0x3c";
    /** The Constant NUM_STATUS_DECODE_AZTEC_CNT_HEX_LI. :  0xad 0x3c */
    public static final String NUM_STATUS_DECODE_AZTEC_CNT_HEX_LI            =        "0xad 0x3c";
    /** The Constant NUM_STATUS_DECODE_OCR_CNT_HEX_LI. :  0xa6 0x3c */
    public static final String NUM_STATUS_DECODE_OCR_CNT_HEX_LI              =        "0xa6 0x3c";

    /** The Constant NUM_STATUS_DECODE_MAXICODE_CNT_HEX_LI. :  0x2b 0x3d */
    public static final String NUM_STATUS_DECODE_MAXICODE_CNT_HEX_LI         =        "0x2b 0x3d";
    /** The Constant NUM_STATUS_DECODE_GS1DATAMATRIX_CNT_HEX_LI. :  0x39 0x3d */
    public static final String NUM_STATUS_DECODE_GS1DATAMATRIX_CNT_HEX_LI   =        "0x39 0x3d";
    /** The Constant NUM_STATUS_DECODE_GS1QR_CNT_HEX_LI. :  0x40 0x3d */
    public static final String NUM_STATUS_DECODE_GS1QR_CNT_HEX_LI           =        "0x40 0x3d";
    
    
    /** The Constant NUM_STATUS_DECODE_OTHER_1D_CNT_HEX_LI. :  0x32 0x3d */
    public static final String NUM_STATUS_DECODE_OTHER_1D_CNT_HEX_LI        =        "0x32 0x3d";
    /** The Constant NUM_STATUS_DECODE_OTHER_2D_CNT_HEX_LI. :  0x32 0x3d */
    public static final String NUM_STATUS_DECODE_OTHER_2D_CNT_HEX_LI        =        "0x32 0x3d";
    /** The Constant NUM_STATUS_DECODE_OTHER_CNT_HEX_LI. :  0x32 0x3d */
    public static final String NUM_STATUS_DECODE_OTHER_CNT_HEX_LI           =        "0x32 0x3d";
    
    /** The Constant NUM_STATUS_DECODE_DIGIMARC_UPC_CNT_HEX_LI. :  0x32 0x3d */
    public static final String NUM_STATUS_DECODE_DIGIMARC_UPC_CNT_HEX_LI    =        "0x32 0x3d";
    /** The Constant NUM_STATUS_DECODE_DIGIMARC_EAN_JAN_CNT_HEX_LI. :  0x32 0x3d */
    public static final String NUM_STATUS_DECODE_DIGIMARC_EAN_JAN_CNT_HEX_LI =        "0x32 0x3d";
    /** The Constant NUM_STATUS_DECODE_DIGIMARC_OTHER_CNT_HEX_LI. :  0x32 0x3d */
    public static final String NUM_STATUS_DECODE_DIGIMARC_OTHER_CNT_HEX_LI  =        "0x32 0x3d";
    /** The Constant NUM_STATUS_DECODE_COUPON_CNT_HEX_LI. :  0x32 0x3d */
    public static final String NUM_STATUS_DECODE_COUPON_CNT_HEX_LI          =        "0x32 0x3d";
    
    /** The Constant NUM_STATUS_UNUSED_HEX_LI. :  0x1f 0x4e */
    public static final String NUM_STATUS_UNUSED_HEX_LI                     =        "0x1f 0x4e";    
}
