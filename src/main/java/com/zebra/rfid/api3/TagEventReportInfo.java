package com.zebra.rfid.api3;

/**
 * Tag event reporting settings of a trigger (reports on new, vanished or moving tags). No protocol
 * reads them yet.
 */
public class TagEventReportInfo {

    /**
     * It has no fields, so a new instance carries no settings.
     */
    public TagEventReportInfo() {
    }
}
