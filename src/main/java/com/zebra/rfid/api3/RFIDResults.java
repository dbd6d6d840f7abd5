/*
 * Gives each result code a fixed constant that pairs a printable name with an int code, and turns
 * raw int codes back into those constants. Class initialisation runs in three steps in textual
 * order: the constants are built, the empty TreeMap is created, and then the static block puts the
 * constants into it by code. After that, GetRfidStatusValue reads the map to turn a raw int into a
 * constant, or into null when the map has no entry. equals(int), getValue and toString only read
 * the two final fields of a constant. The map is private and only the static block writes to it,
 * so after class initialisation it does not change.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

/**
 * Closed set of result codes modelled as a type-safe enum: the constructor is private, so the
 * constants declared here are the only instances and can be compared with ==. Object.equals is not
 * overridden, so two results are equal only if they are the same constant.
 */
public class RFIDResults {

    /**
     * Codes are grouped by hundreds: 0-12 API, 100-113 communication, 200s config, 300s
     * capabilities, 400s filter/inventory/operation state, 500s tag access, 600s RM, 700s
     * miscellaneous.
     */
    public static final RFIDResults RFID_API_SUCCESS = new RFIDResults("RFID_API_SUCCESS", 0);
    /**
     * Codes 0 through 12 run without a gap, so a lookup of any of them finds a constant. For
     * example, 1 gives RFID_API_COMMAND_TIMEOUT. No constant has a code from 13 to 99, so a lookup
     * of those returns null.
     */
    public static final RFIDResults RFID_API_COMMAND_TIMEOUT = new RFIDResults("RFID_API_COMMAND_TIMEOUT", 1);
    public static final RFIDResults RFID_API_PARAM_ERROR = new RFIDResults("RFID_API_PARAM_ERROR", 2);
    public static final RFIDResults RFID_API_PARAM_OUT_OF_RANGE = new RFIDResults("RFID_API_PARAM_OUT_OF_RANGE", 3);
    public static final RFIDResults RFID_API_CANNOT_ALLOC_MEM = new RFIDResults("RFID_API_CANNOT_ALLOC_MEM", 4);
    public static final RFIDResults RFID_API_UNKNOWN_ERROR = new RFIDResults("RFID_API_UNKNOWN_ERROR", 5);
    public static final RFIDResults RFID_API_INVALID_HANDLE = new RFIDResults("RFID_API_INVALID_HANDLE", 6);
    public static final RFIDResults RFID_API_BUFFER_TOO_SMALL = new RFIDResults("RFID_API_BUFFER_TOO_SMALL", 7);
    public static final RFIDResults RFID_READER_FUNCTION_UNSUPPORTED = new RFIDResults(
            "RFID_READER_FUNCTION_UNSUPPORTED", 8);
    public static final RFIDResults RFID_RECONNECT_FAILED = new RFIDResults("RFID_RECONNECT_FAILED", 9);
    public static final RFIDResults RFID_API_DATA_NOT_INITIALISED = new RFIDResults("RFID_API_DATA_NOT_INITIALISED",
            10);
    public static final RFIDResults RFID_API_ZONE_ID_ALREADY_EXITS = new RFIDResults("RFID_API_ZONE_ID_ALREADY_EXITS",
            11);
    public static final RFIDResults RFID_API_ZONE_ID_NOT_FOUND = new RFIDResults("RFID_API_ZONE_ID_NOT_FOUND", 12);

    /**
     * Codes 100 through 113 in this group run without a gap, from RFID_COMM_OPEN_ERROR up to
     * RFID_CONNECTION_PASSWORD_ERROR.
     */
    public static final RFIDResults RFID_COMM_OPEN_ERROR = new RFIDResults("RFID_COMM_OPEN_ERROR", 100);
    public static final RFIDResults RFID_COMM_CONNECTION_ALREADY_EXISTS = new RFIDResults(
            "RFID_COMM_CONNECTION_ALREADY_EXISTS", 101);
    public static final RFIDResults RFID_COMM_RESOLVE_ERROR = new RFIDResults("RFID_COMM_RESOLVE_ERROR", 102);
    public static final RFIDResults RFID_COMM_SEND_ERROR = new RFIDResults("RFID_COMM_SEND_ERROR", 103);
    public static final RFIDResults RFID_COMM_RECV_ERROR = new RFIDResults("RFID_COMM_RECV_ERROR", 104);
    public static final RFIDResults RFID_COMM_NO_CONNECTION = new RFIDResults("RFID_COMM_NO_CONNECTION", 105);
    public static final RFIDResults RFID_INVALID_SOCKET = new RFIDResults("RFID_INVALID_SOCKET", 106);
    public static final RFIDResults RFID_READER_REGION_NOT_CONFIGURED = new RFIDResults(
            "RFID_READER_REGION_NOT_CONFIGURED", 107);
    public static final RFIDResults RFID_READER_REINITIALIZING = new RFIDResults("RFID_READER_REINITIALIZING", 108);
    public static final RFIDResults RFID_SECURE_CONNECTION_ERROR = new RFIDResults("RFID_SECURE_CONNECTION_ERROR",
            109);
    public static final RFIDResults RFID_ROOT_SECURITY_CERTIFICATE_ERROR = new RFIDResults(
            "RFID_ROOT_SECURITY_CERTIFICATE_ERROR", 110);
    public static final RFIDResults RFID_HOST_SECURITY_CERTIFICATE_ERROR = new RFIDResults(
            "RFID_HOST_SECURITY_CERTIFICATE_ERROR", 111);
    public static final RFIDResults RFID_HOST_SECURITY_KEY_ERROR = new RFIDResults("RFID_HOST_SECURITY_KEY_ERROR",
            112);
    public static final RFIDResults RFID_CONNECTION_PASSWORD_ERROR = new RFIDResults(
            "RFID_CONNECTION_PASSWORD_ERROR", 113);

    /**
     * This group has only 200 and 201, and the next has only 300 and 301, so a lookup of 202 to
     * 299 or 302 to 399 returns null.
     */
    public static final RFIDResults RFID_CONFIG_GET_FAILED = new RFIDResults("RFID_CONFIG_GET_FAILED", 200);
    public static final RFIDResults RFID_CONFIG_SET_FAILED = new RFIDResults("RFID_CONFIG_SET_FAILED", 201);

    public static final RFIDResults RFID_CAP_NOT_SUPPORTED = new RFIDResults("RFID_CAP_NOT_SUPPORTED", 300);
    public static final RFIDResults RFID_CAP_GET_FAILED = new RFIDResults("RFID_CAP_GET_FAILED", 301);

    /**
     * Codes 400 through 407 run without a gap in this block.
     */
    public static final RFIDResults RFID_FILTER_NO_FILTER = new RFIDResults("RFID_FILTER_NO_FILTER", 400);
    public static final RFIDResults RFID_FILTER_INVALID_INDEX = new RFIDResults("RFID_FILTER_INVALID_INDEX", 401);
    public static final RFIDResults RFID_FILTER_MAX_FILTERS_EXCEEDED = new RFIDResults(
            "RFID_FILTER_MAX_FILTERS_EXCEEDED", 402);
    public static final RFIDResults RFID_NO_READ_TAGS = new RFIDResults("RFID_NO_READ_TAGS", 403);
    public static final RFIDResults RFID_NO_REPORTED_EVENTS = new RFIDResults("RFID_NO_REPORTED_EVENTS", 404);
    public static final RFIDResults RFID_INVENTORY_MAX_TAGS_EXCEEDED = new RFIDResults(
            "RFID_INVENTORY_MAX_TAGS_EXCEEDED", 405);
    public static final RFIDResults RFID_INVENTORY_IN_PROGRESS = new RFIDResults("RFID_INVENTORY_IN_PROGRESS", 406);
    public static final RFIDResults RFID_NO_INVENTORY_IN_PROGRESS = new RFIDResults("RFID_NO_INVENTORY_IN_PROGRESS",
            407);

    /**
     * The codes jump from 407 to 420, so no constant has 408 to 419. Codes 420 through 427 then
     * run without a gap.
     */
    public static final RFIDResults RFID_TAG_LOCATING_IN_PROGRESS = new RFIDResults("RFID_TAG_LOCATING_IN_PROGRESS",
            420);
    public static final RFIDResults RFID_NO_TAG_LOCATING_IN_PROGRESS = new RFIDResults(
            "RFID_NO_TAG_LOCATING_IN_PROGRESS", 421);
    public static final RFIDResults RFID_NXP_EAS_SCAN_IN_PROGRESS = new RFIDResults("RFID_NXP_EAS_SCAN_IN_PROGRESS",
            422);
    public static final RFIDResults RFID_NO_NXP_EAS_SCAN_IN_PROGRESS = new RFIDResults(
            "RFID_NO_NXP_EAS_SCAN_IN_PROGRESS", 423);
    public static final RFIDResults RFID_BATCHMODE_IN_PROGRESS = new RFIDResults("RFID_BATCHMODE_IN_PROGRESS", 424);
    public static final RFIDResults RFID_ACCESS_DPO_ENABLED_ERROR = new RFIDResults(
            "RFID_ACCESS_DPO_ENABLED_ERROR", 425);
    public static final RFIDResults RFID_OPERATION_IN_PROGRESS = new RFIDResults("RFID_OPERATION_IN_PROGRESS", 426);
    public static final RFIDResults RFID_CHARGING_COMMAND_NOT_ALLOWED = new RFIDResults(
            "RFID_CHARGING_COMMAND_NOT_ALLOWED", 427);

    /**
     * Codes 500 through 508 run without a gap, from RFID_ACCESS_IN_PROGRESS to
     * RFID_ACCESS_TAG_NOT_FOUND.
     */
    public static final RFIDResults RFID_ACCESS_IN_PROGRESS = new RFIDResults("RFID_ACCESS_IN_PROGRESS", 500);
    public static final RFIDResults RFID_NO_ACCESS_IN_PROGRESS = new RFIDResults("RFID_NO_ACCESS_IN_PROGRESS", 501);
    public static final RFIDResults RFID_ACCESS_TAG_READ_FAILED = new RFIDResults("RFID_ACCESS_TAG_READ_FAILED",
            502);
    public static final RFIDResults RFID_ACCESS_TAG_WRITE_FAILED = new RFIDResults(
            "RFID_ACCESS_TAG_WRITE_FAILED", 503);
    public static final RFIDResults RFID_ACCESS_TAG_LOCK_FAILED = new RFIDResults("RFID_ACCESS_TAG_LOCK_FAILED",
            504);
    public static final RFIDResults RFID_ACCESS_TAG_KILL_FAILED = new RFIDResults("RFID_ACCESS_TAG_KILL_FAILED",
            505);
    public static final RFIDResults RFID_ACCESS_TAG_BLOCK_ERASE_FAILED = new RFIDResults(
            "RFID_ACCESS_TAG_BLOCK_ERASE_FAILED", 506);
    public static final RFIDResults RFID_ACCESS_TAG_BLOCK_WRITE_FAILED = new RFIDResults(
            "RFID_ACCESS_TAG_BLOCK_WRITE_FAILED", 507);
    public static final RFIDResults RFID_ACCESS_TAG_NOT_FOUND = new RFIDResults("RFID_ACCESS_TAG_NOT_FOUND", 508);

    /**
     * No constant has code 509. This block resumes at 510, and codes 510 through 517 run without a
     * gap.
     */
    public static final RFIDResults RFID_ACCESS_SEQUENCE_NOT_INITIALIZED = new RFIDResults(
            "RFID_ACCESS_SEQUENCE_NOT_INITIALIZED", 510);
    public static final RFIDResults RFID_ACCESS_SEQUENCE_EMPTY = new RFIDResults("RFID_ACCESS_SEQUENCE_EMPTY",
            511);
    public static final RFIDResults RFID_ACCESS_SEQUENCE_IN_USE = new RFIDResults("RFID_ACCESS_SEQUENCE_IN_USE",
            512);
    public static final RFIDResults RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED = new RFIDResults(
            "RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED", 513);
    public static final RFIDResults RFID_ACCESS_TAG_RECOMMISSION_FAILED = new RFIDResults(
            "RFID_ACCESS_TAG_RECOMMISSION_FAILED", 514);
    public static final RFIDResults RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED = new RFIDResults(
            "RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED", 515);
    public static final RFIDResults RFID_ACCESS_NXP_TAG_SET_EAS_FAILED = new RFIDResults(
            "RFID_ACCESS_NXP_TAG_SET_EAS_FAILED", 516);
    public static final RFIDResults RFID_ACCESS_NXP_TAG_READ_PROTECT_FAILED = new RFIDResults(
            "RFID_ACCESS_NXP_TAG_READ_PROTECT_FAILED", 517);
    /**
     * After 517 the next codes are 520 and then 527 to 529, so GetRfidStatusValue returns null for
     * 518, 519 and 521 to 526.
     */
    public static final RFIDResults RFID_ACCESS_SEQUENCE_ADDITION_FAILED = new RFIDResults(
            "RFID_ACCESS_SEQUENCE_ADDITION_FAILED", 520);
    public static final RFIDResults RFID_ACCESS_NXP_CHANGE_CONFIG_FAILED = new RFIDResults(
            "RFID_ACCESS_NXP_CHANGE_CONFIG_FAILED", 527);
    public static final RFIDResults RFID_ACCESS_IMPINJ_QT_READ_FAILED = new RFIDResults(
            "RFID_ACCESS_IMPINJ_QT_READ_FAILED", 528);
    public static final RFIDResults RFID_ACCESS_IMPINJ_QT_WRITE_FAILED = new RFIDResults(
            "RFID_ACCESS_IMPINJ_QT_WRITE_FAILED", 529);

    /**
     * This group starts at 601 and ends at 604. No constant has 600 or any code from 605 to 699.
     */
    public static final RFIDResults RFID_RM_INVALID_USERNAME_PASSWORD = new RFIDResults(
            "RFID_RM_INVALID_USERNAME_PASSWORD", 601);
    public static final RFIDResults RFID_RM_NO_UPDATION_IN_PROGRESS = new RFIDResults(
            "RFID_RM_NO_UPDATION_IN_PROGRESS", 602);
    public static final RFIDResults RFID_RM_UPDATION_IN_PROGRESS = new RFIDResults("RFID_RM_UPDATION_IN_PROGRESS",
            603);
    public static final RFIDResults RFID_RM_COMMAND_FAILED = new RFIDResults("RFID_RM_COMMAND_FAILED", 604);
    /**
     * Codes 700 through 706 run without a gap and continue into 707 to 710 below.
     */
    public static final RFIDResults RFID_INVALID_ERROR_CODE = new RFIDResults("RFID_INVALID_ERROR_CODE", 700);
    public static final RFIDResults RFID_API_LOCK_ACQUIRE_FAILURE = new RFIDResults("RFID_API_LOCK_ACQUIRE_FAILURE",
            701);
    public static final RFIDResults RFID_API_OPTION_NOT_ALLOWED = new RFIDResults("RFID_API_OPTION_NOT_ALLOWED",
            702);
    public static final RFIDResults RFID_COMMAND_OPTION_WITHOUT_DELIMITER = new RFIDResults(
            "RFID_COMMAND_OPTION_WITHOUT_DELIMITER", 703);
    public static final RFIDResults RFID_MAX_CHARS_EXCEEDED = new RFIDResults("RFID_MAX_CHARS_EXCEEDED", 704);
    public static final RFIDResults RFID_GPIO_PORT_DISABLED = new RFIDResults("RFID_GPIO_PORT_DISABLED", 705);
    public static final RFIDResults RFID_FIRMWARE_UPDATE_FILE_PATH_ERROR = new RFIDResults(
            "RFID_FIRMWARE_UPDATE_FILE_PATH_ERROR", 706);

    public static final RFIDResults RFID_ACCESS_TAG_NON_SPECIFIC_ERROR = new RFIDResults("RFID_ACCESS_TAG_NON_SPECIFIC_ERROR", 707);
    public static final RFIDResults RFID_ACCESS_READER_NON_SPECIFIC_ERROR = new RFIDResults("RFID_ACCESS_READER_NON_SPECIFIC_ERROR", 708);
    public static final RFIDResults RFID_ACCESS_NO_RESPONSE_FROM_TAG = new RFIDResults("RFID_ACCESS_NO_RESPONSE_FROM_TAG", 709);
    public static final RFIDResults RFID_ACCESS_INSUFFIFICENT_POWER = new RFIDResults("RFID_ACCESS_INSUFFIFICENT_POWER", 710);
    /**
     * The codes go from 710 straight to 712, so GetRfidStatusValue(711) returns null even though
     * its neighbours 710 and 712 resolve.
     */
    public static final RFIDResults RFID_ACCESS_TAG_MEMORY_LOCKED_ERROR = new RFIDResults("RFID_ACCESS_TAG_MEMORY_LOCKED_ERROR", 712);
    public static final RFIDResults RFID_ACCESS_TAG_MEMORY_OVERRUN_ERROR = new RFIDResults("RFID_ACCESS_TAG_MEMORY_OVERRUN_ERROR", 713);
    public static final RFIDResults RFID_ACCESS_ZERO_KILL_PASSWORD_ERROR = new RFIDResults("RFID_ACCESS_ZERO_KILL_PASSWORD_ERROR", 714);
    public static final RFIDResults RFID_ACCESS_TAG_PASSWORD_ERROR = new RFIDResults("RFID_ACCESS_TAG_PASSWORD_ERROR", 715);
    /**
     * This constant has the same ordinal as the constant above. equals(715) is true for both and
     * getValue returns 715 for both, so only == or toString can tell them apart.
     */
    public static final RFIDResults TAG_ACCESS_REGULATORY_TIMEOUT_ERROR = new RFIDResults("TAG_ACCESS_REGULATORY_TIMEOUT_ERROR", 715);
    public static final RFIDResults RFID_INVENTORY_DUTY_CYCLE_OUT_OF_RANGE = new RFIDResults("RFID_INVENTORY_DUTY_CYCLE_OUT_OF_RANGE", 716);
    public static final RFIDResults RFID_INVENTORY_DUTY_CYCLE_API_PARAM_OUT_OF_RANGE = new RFIDResults("RFID_INVENTORY_DUTY_CYCLE_API_PARAM_OUT_OF_RANGE", 717);
    public static final RFIDResults RFID_READER_TriggerInfo_NOT_CONFIGURED = new RFIDResults("RFID_READER_TriggerInfo_NOT_CONFIGURED", 718);
    public static final RFIDResults RFID_FIRMWARE_UPDATE_FAILED = new RFIDResults("RFID_FIRMWARE_UPDATE_FAILED", 719);
    /**
     * 720 is the highest code declared, so a lookup of any larger value, and of any negative
     * value, returns null.
     */
    public static final RFIDResults RFID_WPA_MAX_SAVED_PROFILE_EXCEEDED = new RFIDResults("RFID_WPA_MAX_SAVED_PROFILE_EXCEEDED", 720);


    /**
     * Lookup table from numeric code to constant, filled once in the static block below. Static
     * initialisers run in textual order, so this field must stay above that block and below every
     * constant it registers; moved after the block, the puts would run against a null map.
     */
    private static TreeMap rfidResultsMap = new TreeMap();

    /**
     * Exact text returned by toString, equal to the constant's field name.
     */
    private final String name;
    /**
     * Numeric result code. Despite the name, this is not a position in the declaration order:
     * values jump between groups, for example from 12 to 100.
     */
    public final int ordinal;


    static {
        // Only the constants put here can be found by GetRfidStatusValue; declaring a constant
        // above does not register it. Keys are boxed ints, and TreeMap compares them by value, so
        // a fresh Integer at lookup time finds the same entry. When two puts use the same key, the
        // later one replaces the earlier.
        rfidResultsMap.put(new Integer(RFID_API_SUCCESS.ordinal), RFID_API_SUCCESS);
        rfidResultsMap.put(new Integer(RFID_API_COMMAND_TIMEOUT.ordinal), RFID_API_COMMAND_TIMEOUT);
        rfidResultsMap.put(new Integer(RFID_API_PARAM_ERROR.ordinal), RFID_API_PARAM_ERROR);
        rfidResultsMap.put(new Integer(RFID_API_PARAM_OUT_OF_RANGE.ordinal), RFID_API_PARAM_OUT_OF_RANGE);
        rfidResultsMap.put(new Integer(RFID_API_CANNOT_ALLOC_MEM.ordinal), RFID_API_CANNOT_ALLOC_MEM);
        rfidResultsMap.put(new Integer(RFID_API_UNKNOWN_ERROR.ordinal), RFID_API_UNKNOWN_ERROR);
        rfidResultsMap.put(new Integer(RFID_API_INVALID_HANDLE.ordinal), RFID_API_INVALID_HANDLE);
        rfidResultsMap.put(new Integer(RFID_API_BUFFER_TOO_SMALL.ordinal), RFID_API_BUFFER_TOO_SMALL);
        rfidResultsMap.put(new Integer(RFID_READER_FUNCTION_UNSUPPORTED.ordinal), RFID_READER_FUNCTION_UNSUPPORTED);
        // The puts do not follow declaration order. Insertion order does not matter, because
        // TreeMap sorts entries by key and get finds a key no matter when it was added.
        rfidResultsMap.put(new Integer(RFID_COMM_OPEN_ERROR.ordinal), RFID_COMM_OPEN_ERROR);
        rfidResultsMap.put(new Integer(RFID_COMM_CONNECTION_ALREADY_EXISTS.ordinal),
                RFID_COMM_CONNECTION_ALREADY_EXISTS);
        rfidResultsMap.put(new Integer(RFID_COMM_RESOLVE_ERROR.ordinal), RFID_COMM_RESOLVE_ERROR);
        rfidResultsMap.put(new Integer(RFID_COMM_SEND_ERROR.ordinal), RFID_COMM_SEND_ERROR);
        rfidResultsMap.put(new Integer(RFID_COMM_RECV_ERROR.ordinal), RFID_COMM_RECV_ERROR);
        rfidResultsMap.put(new Integer(RFID_COMM_NO_CONNECTION.ordinal), RFID_COMM_NO_CONNECTION);
        rfidResultsMap.put(new Integer(RFID_INVALID_SOCKET.ordinal), RFID_INVALID_SOCKET);
        rfidResultsMap.put(new Integer(RFID_READER_REGION_NOT_CONFIGURED.ordinal), RFID_READER_REGION_NOT_CONFIGURED);
        rfidResultsMap.put(new Integer(RFID_CONFIG_GET_FAILED.ordinal), RFID_CONFIG_GET_FAILED);
        rfidResultsMap.put(new Integer(RFID_CONFIG_SET_FAILED.ordinal), RFID_CONFIG_SET_FAILED);
        rfidResultsMap.put(new Integer(RFID_CAP_NOT_SUPPORTED.ordinal), RFID_CAP_NOT_SUPPORTED);
        rfidResultsMap.put(new Integer(RFID_CAP_GET_FAILED.ordinal), RFID_CAP_GET_FAILED);
        rfidResultsMap.put(new Integer(RFID_FILTER_NO_FILTER.ordinal), RFID_FILTER_NO_FILTER);
        rfidResultsMap.put(new Integer(RFID_FILTER_INVALID_INDEX.ordinal), RFID_FILTER_INVALID_INDEX);
        rfidResultsMap.put(new Integer(RFID_FILTER_MAX_FILTERS_EXCEEDED.ordinal), RFID_FILTER_MAX_FILTERS_EXCEEDED);
        rfidResultsMap.put(new Integer(RFID_NO_READ_TAGS.ordinal), RFID_NO_READ_TAGS);
        rfidResultsMap.put(new Integer(RFID_NO_REPORTED_EVENTS.ordinal), RFID_NO_REPORTED_EVENTS);
        rfidResultsMap.put(new Integer(RFID_INVENTORY_MAX_TAGS_EXCEEDED.ordinal), RFID_INVENTORY_MAX_TAGS_EXCEEDED);
        rfidResultsMap.put(new Integer(RFID_INVENTORY_IN_PROGRESS.ordinal), RFID_INVENTORY_IN_PROGRESS);
        rfidResultsMap.put(new Integer(RFID_NO_INVENTORY_IN_PROGRESS.ordinal), RFID_NO_INVENTORY_IN_PROGRESS);
        rfidResultsMap.put(new Integer(RFID_ACCESS_IN_PROGRESS.ordinal), RFID_ACCESS_IN_PROGRESS);
        rfidResultsMap.put(new Integer(RFID_NO_ACCESS_IN_PROGRESS.ordinal), RFID_NO_ACCESS_IN_PROGRESS);
        rfidResultsMap.put(new Integer(RFID_ACCESS_TAG_READ_FAILED.ordinal), RFID_ACCESS_TAG_READ_FAILED);
        rfidResultsMap.put(new Integer(RFID_ACCESS_TAG_WRITE_FAILED.ordinal), RFID_ACCESS_TAG_WRITE_FAILED);
        rfidResultsMap.put(new Integer(RFID_ACCESS_TAG_LOCK_FAILED.ordinal), RFID_ACCESS_TAG_LOCK_FAILED);
        rfidResultsMap.put(new Integer(RFID_ACCESS_TAG_KILL_FAILED.ordinal), RFID_ACCESS_TAG_KILL_FAILED);
        rfidResultsMap.put(new Integer(RFID_ACCESS_TAG_BLOCK_ERASE_FAILED.ordinal), RFID_ACCESS_TAG_BLOCK_ERASE_FAILED);
        rfidResultsMap.put(new Integer(RFID_ACCESS_TAG_BLOCK_WRITE_FAILED.ordinal),
                RFID_ACCESS_TAG_BLOCK_WRITE_FAILED);
        rfidResultsMap.put(new Integer(RFID_ACCESS_TAG_NOT_FOUND.ordinal), RFID_ACCESS_TAG_NOT_FOUND);
        rfidResultsMap.put(new Integer(RFID_ACCESS_SEQUENCE_NOT_INITIALIZED.ordinal),
                RFID_ACCESS_SEQUENCE_NOT_INITIALIZED);
        rfidResultsMap.put(new Integer(RFID_ACCESS_SEQUENCE_EMPTY.ordinal), RFID_ACCESS_SEQUENCE_EMPTY);
        rfidResultsMap.put(new Integer(RFID_ACCESS_SEQUENCE_IN_USE.ordinal), RFID_ACCESS_SEQUENCE_IN_USE);
        rfidResultsMap.put(new Integer(RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED.ordinal),
                RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED);
        rfidResultsMap.put(new Integer(RFID_ACCESS_TAG_RECOMMISSION_FAILED.ordinal),
                RFID_ACCESS_TAG_RECOMMISSION_FAILED);
        rfidResultsMap.put(new Integer(RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED.ordinal),
                RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED);
        rfidResultsMap.put(new Integer(RFID_ACCESS_NXP_TAG_SET_EAS_FAILED.ordinal),
                RFID_ACCESS_NXP_TAG_SET_EAS_FAILED);
        rfidResultsMap.put(new Integer(RFID_ACCESS_NXP_TAG_READ_PROTECT_FAILED.ordinal),
                RFID_ACCESS_NXP_TAG_READ_PROTECT_FAILED);
        rfidResultsMap.put(new Integer(RFID_ACCESS_SEQUENCE_ADDITION_FAILED.ordinal),
                RFID_ACCESS_SEQUENCE_ADDITION_FAILED);
        rfidResultsMap.put(new Integer(RFID_RM_INVALID_USERNAME_PASSWORD.ordinal),
                RFID_RM_INVALID_USERNAME_PASSWORD);
        rfidResultsMap.put(new Integer(RFID_RM_NO_UPDATION_IN_PROGRESS.ordinal), RFID_RM_NO_UPDATION_IN_PROGRESS);
        rfidResultsMap.put(new Integer(RFID_RM_UPDATION_IN_PROGRESS.ordinal), RFID_RM_UPDATION_IN_PROGRESS);
        rfidResultsMap.put(new Integer(RFID_RM_COMMAND_FAILED.ordinal), RFID_RM_COMMAND_FAILED);
        // This is the second put for code 514 with the same constant. It replaces the entry from
        // the first put with an identical mapping, so a lookup of 514 still returns
        // RFID_ACCESS_TAG_RECOMMISSION_FAILED.
        rfidResultsMap.put(new Integer(RFID_ACCESS_TAG_RECOMMISSION_FAILED.ordinal),
                RFID_ACCESS_TAG_RECOMMISSION_FAILED);
        rfidResultsMap.put(new Integer(RFID_SECURE_CONNECTION_ERROR.ordinal), RFID_SECURE_CONNECTION_ERROR);
        rfidResultsMap.put(new Integer(RFID_ROOT_SECURITY_CERTIFICATE_ERROR.ordinal),
                RFID_ROOT_SECURITY_CERTIFICATE_ERROR);
        rfidResultsMap.put(new Integer(RFID_HOST_SECURITY_CERTIFICATE_ERROR.ordinal),
                RFID_HOST_SECURITY_CERTIFICATE_ERROR);
        rfidResultsMap.put(new Integer(RFID_HOST_SECURITY_KEY_ERROR.ordinal), RFID_HOST_SECURITY_KEY_ERROR);
        rfidResultsMap.put(new Integer(RFID_INVALID_ERROR_CODE.ordinal), RFID_INVALID_ERROR_CODE);
        rfidResultsMap.put(new Integer(RFID_BATCHMODE_IN_PROGRESS.ordinal), RFID_BATCHMODE_IN_PROGRESS);
        rfidResultsMap.put(new Integer(RFID_CONNECTION_PASSWORD_ERROR.ordinal), RFID_CONNECTION_PASSWORD_ERROR);
        rfidResultsMap.put(new Integer(RFID_ACCESS_DPO_ENABLED_ERROR.ordinal), RFID_ACCESS_DPO_ENABLED_ERROR);
        rfidResultsMap.put(new Integer(RFID_OPERATION_IN_PROGRESS.ordinal), RFID_OPERATION_IN_PROGRESS);
        rfidResultsMap.put(new Integer(RFID_API_LOCK_ACQUIRE_FAILURE.ordinal), RFID_API_LOCK_ACQUIRE_FAILURE);
        rfidResultsMap.put(new Integer(RFID_CHARGING_COMMAND_NOT_ALLOWED.ordinal), RFID_CHARGING_COMMAND_NOT_ALLOWED);
        rfidResultsMap.put(new Integer(RFID_API_OPTION_NOT_ALLOWED.ordinal), RFID_API_OPTION_NOT_ALLOWED);
        rfidResultsMap.put(new Integer(RFID_COMMAND_OPTION_WITHOUT_DELIMITER.ordinal),
                RFID_COMMAND_OPTION_WITHOUT_DELIMITER);
        rfidResultsMap.put(new Integer(RFID_MAX_CHARS_EXCEEDED.ordinal), RFID_MAX_CHARS_EXCEEDED);
        // Codes 9 through 12 are registered here, far from the rest of their group. Each code
        // resolves only because its own put exists, so leaving out a line like this makes that
        // code come back as null without any error.
        rfidResultsMap.put(new Integer(RFID_RECONNECT_FAILED.ordinal), RFID_RECONNECT_FAILED);
        rfidResultsMap.put(new Integer(RFID_API_DATA_NOT_INITIALISED.ordinal), RFID_API_DATA_NOT_INITIALISED);
        rfidResultsMap.put(new Integer(RFID_API_ZONE_ID_ALREADY_EXITS.ordinal), RFID_API_ZONE_ID_ALREADY_EXITS);
        rfidResultsMap.put(new Integer(RFID_API_ZONE_ID_NOT_FOUND.ordinal), RFID_API_ZONE_ID_NOT_FOUND);
        rfidResultsMap.put(new Integer(RFID_READER_REINITIALIZING.ordinal), RFID_READER_REINITIALIZING);
        rfidResultsMap.put(new Integer(RFID_TAG_LOCATING_IN_PROGRESS.ordinal), RFID_TAG_LOCATING_IN_PROGRESS);
        rfidResultsMap.put(new Integer(RFID_NO_TAG_LOCATING_IN_PROGRESS.ordinal), RFID_NO_TAG_LOCATING_IN_PROGRESS);
        rfidResultsMap.put(new Integer(RFID_NXP_EAS_SCAN_IN_PROGRESS.ordinal), RFID_NXP_EAS_SCAN_IN_PROGRESS);
        rfidResultsMap.put(new Integer(RFID_NO_NXP_EAS_SCAN_IN_PROGRESS.ordinal), RFID_NO_NXP_EAS_SCAN_IN_PROGRESS);
        rfidResultsMap.put(new Integer(RFID_ACCESS_NXP_CHANGE_CONFIG_FAILED.ordinal),
                RFID_ACCESS_NXP_CHANGE_CONFIG_FAILED);
        rfidResultsMap.put(new Integer(RFID_ACCESS_IMPINJ_QT_READ_FAILED.ordinal), RFID_ACCESS_IMPINJ_QT_READ_FAILED);
        rfidResultsMap.put(new Integer(RFID_ACCESS_IMPINJ_QT_WRITE_FAILED.ordinal),
                RFID_ACCESS_IMPINJ_QT_WRITE_FAILED);
        rfidResultsMap.put(new Integer(RFID_GPIO_PORT_DISABLED.ordinal), RFID_GPIO_PORT_DISABLED);
        rfidResultsMap.put(new Integer(RFID_FIRMWARE_UPDATE_FILE_PATH_ERROR.ordinal),
                RFID_FIRMWARE_UPDATE_FILE_PATH_ERROR);
        rfidResultsMap.put(new Integer(RFID_ACCESS_TAG_NON_SPECIFIC_ERROR.ordinal),
                RFID_ACCESS_TAG_NON_SPECIFIC_ERROR);
        rfidResultsMap.put(new Integer(RFID_ACCESS_READER_NON_SPECIFIC_ERROR.ordinal),
                RFID_ACCESS_READER_NON_SPECIFIC_ERROR);
        rfidResultsMap.put(new Integer(RFID_ACCESS_NO_RESPONSE_FROM_TAG.ordinal), RFID_ACCESS_NO_RESPONSE_FROM_TAG);
        rfidResultsMap.put(new Integer(RFID_ACCESS_INSUFFIFICENT_POWER.ordinal), RFID_ACCESS_INSUFFIFICENT_POWER);
        rfidResultsMap.put(new Integer(RFID_ACCESS_TAG_MEMORY_LOCKED_ERROR.ordinal),
                RFID_ACCESS_TAG_MEMORY_LOCKED_ERROR);
        rfidResultsMap.put(new Integer(RFID_ACCESS_TAG_MEMORY_OVERRUN_ERROR.ordinal),
                RFID_ACCESS_TAG_MEMORY_OVERRUN_ERROR);
        rfidResultsMap.put(new Integer(RFID_ACCESS_ZERO_KILL_PASSWORD_ERROR.ordinal),
                RFID_ACCESS_ZERO_KILL_PASSWORD_ERROR);
        // This put registers 715 for RFID_ACCESS_TAG_PASSWORD_ERROR. The later puts use only 716
        // to 720, so this entry is never replaced.
        rfidResultsMap.put(new Integer(RFID_ACCESS_TAG_PASSWORD_ERROR.ordinal), RFID_ACCESS_TAG_PASSWORD_ERROR);
        // TAG_ACCESS_REGULATORY_TIMEOUT_ERROR shares code 715 with RFID_ACCESS_TAG_PASSWORD_ERROR;
        // it is not put, so that 715 resolves to the password error.
        rfidResultsMap.put(new Integer(RFID_INVENTORY_DUTY_CYCLE_OUT_OF_RANGE.ordinal),
                RFID_INVENTORY_DUTY_CYCLE_OUT_OF_RANGE);
        // Codes 716 through 720 are put in ascending order from here to the end of the block, one
        // for each remaining constant.
        rfidResultsMap.put(new Integer(RFID_INVENTORY_DUTY_CYCLE_API_PARAM_OUT_OF_RANGE.ordinal),
                RFID_INVENTORY_DUTY_CYCLE_API_PARAM_OUT_OF_RANGE);
        rfidResultsMap.put(new Integer(RFID_READER_TriggerInfo_NOT_CONFIGURED.ordinal),
                RFID_READER_TriggerInfo_NOT_CONFIGURED);
        rfidResultsMap.put(new Integer(RFID_FIRMWARE_UPDATE_FAILED.ordinal), RFID_FIRMWARE_UPDATE_FAILED);
        // This is the last registration. At this point every declared constant except
        // TAG_ACCESS_REGULATORY_TIMEOUT_ERROR is stored under its own code.
        rfidResultsMap.put(new Integer(RFID_WPA_MAX_SAVED_PROFILE_EXCEEDED.ordinal),
                RFID_WPA_MAX_SAVED_PROFILE_EXCEEDED);
    }

    /**
     * Private so that no instances exist beyond the constants above.
     */
    private RFIDResults(String name, int ordinal) {
        // The constructor only stores its two arguments and never touches rfidResultsMap. That
        // matters because the map is still null while the constants above are being built, since
        // its initialiser comes after them in the text.
        this.name = name;
        this.ordinal = ordinal;
    }

    /**
     * Maps a raw numeric code back to its constant. Returns null for any value that was not put in
     * the static block, so callers must handle null. For example, GetRfidStatusValue(0) returns
     * RFID_API_SUCCESS, while a value with no entry, such as 999, returns null.
     */
    public static RFIDResults GetRfidStatusValue(int value) {
        // The raw TreeMap returns Object, hence the cast. When there is no entry, get returns
        // null, and casting null succeeds, so the caller gets null rather than an exception.
        return (RFIDResults) (rfidResultsMap.get(new Integer(value)));
    }

    /**
     * Compares only the numeric code and overloads rather than overrides Object.equals.
     * RFID_API_SUCCESS.equals(0) is true. Every constant that shares a given value matches it.
     */
    public boolean equals(int val) {
        // HashMap, HashSet and List.contains call equals(Object), not this overload. Those
        // collections therefore match results by identity, and passing a boxed Integer to them
        // never matches a constant.
        return (val == ordinal);
    }

    /**
     * Same value as the public ordinal field.
     */
    public int getValue() {
        // A round trip through GetRfidStatusValue(c.getValue()) returns c itself for every
        // constant except TAG_ACCESS_REGULATORY_TIMEOUT_ERROR. That one comes back as
        // RFID_ACCESS_TAG_PASSWORD_ERROR because both have code 715.
        return ordinal;
    }

    /**
     * Printing a result shows its name, such as RFID_API_SUCCESS, not its number, so code that
     * needs the number must call getValue. hashCode is not overridden, which keeps it in line with
     * the identity-based Object.equals when constants are used as map keys.
     */
    public String toString() {
        // name is final and set only in the private constructor, so each constant always prints
        // the same text.
        return this.name;
    }
}
