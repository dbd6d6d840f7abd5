/*
 * Tests ASCIIProcessor both ways: turning a read command into its text line, parsing that line
 * back from an echoed settings reply, parsing tag data and power state lines against the metadata
 * line that precedes them, parsing status lines and notifications, and handling a malformed line
 * and an unknown notification.
 */
package com.zebra.ASCII_SDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class AsciiSdkTest {

    @Test
    public void readCommandLineParsesBackAsSettings() {
        Command_Read read = new Command_Read();
        read.ReportConfig = new Param_ReportConfig();
        read.ReportConfig.setIncPC(true);
        read.ReportConfig.setIncRSSI(true);
        read.AccessConfig = new Param_AccessConfig();
        read.AccessConfig.setDoSelect(true);
        read.setPassword(0x12345678L);
        read.setBank(ENUM_MEMORY_BANK.USER);
        read.setOffset((short) 2);
        read.setLength((short) 4);

        // Each set flag becomes ".name", then come ".name value" pairs; the password appears as
        // bare hex digits, 0x12345678 giving "12345678".
        String line = ASCIIProcessor.getCommandString(read);
        assertEquals("read .incpc .incrssi .doselect .password 12345678 .bank user .offset 2 .length 4\n", line);

        // The reader echoes a settings query as "Command:<line>,Status:OK" with .noexec.
        IMsg msg = ASCIIProcessor.getReplyMsg("Command:read .noexec " + line.substring(4).trim() + ",Status:OK", null);
        Command_Read back = (Command_Read) msg;
        assertEquals(MSG_TYPE.COMMAND, back.getMsgType());
        assertEquals(0x12345678L, back.getPassword());
        assertEquals(ENUM_MEMORY_BANK.USER, back.getBank());
        assertEquals(4, back.getLength());
        assertTrue(back.ReportConfig.getIncRSSI());
        // IncPhase was never set, so it parses back as false.
        assertEquals(false, back.ReportConfig.getIncPhase());
        // With CURRENT, getCommandConfig gives the command name plus .noexec, a query of the
        // current settings.
        assertEquals("setreportconfig .noexec\n",
                ASCIIProcessor.getCommandConfig(COMMAND_TYPE.COMMAND_SETREPORTCONFIG, CONFIG_TYPE.CURRENT));
    }

    @Test
    public void replyLinesParseIntoResponsesAndNotifications() {
        // The metadata line names the columns; each data line after it is passed this MetaData and
        // read by position against it.
        MetaData meta = (MetaData) ASCIIProcessor.getReplyMsg("Command:read,Status:OK,EPCId:,RSSI:,readStatus:,user:", null);
        assertEquals(RESPONSE_TYPE.TAGDATA, meta.getResponseType());
        // Six columns line up with Command, Status, EPCId, RSSI, readStatus and user; the empty
        // readStatus is reported as "ok".
        Response_TagData tag = (Response_TagData) ASCIIProcessor.getReplyMsg(",,E2801160,-52,,0A0B", meta);
        assertEquals("E2801160", tag.EPCId);
        assertEquals("-52", tag.RSSI);
        assertEquals("read", tag.tagAcessOprations[0].opration);
        assertEquals("user", tag.tagAcessOprations[0].memoryBank);
        assertEquals("ok", tag.tagAcessOprations[0].operationStatus);
        assertEquals("0A0B", tag.tagAcessOprations[0].memoryBankData);
        // A line that ends at the (empty, successful) status column still parses.
        tag = (Response_TagData) ASCIIProcessor.getReplyMsg(",,E2801160,-52,", meta);
        assertEquals("ok", tag.tagAcessOprations[0].operationStatus);
        assertNull(tag.tagAcessOprations[0].memoryBankData);

        MetaData power = (MetaData) ASCIIProcessor.getReplyMsg("Command:getpowerstate,Status:OK,Power_State:", null);
        // The third column maps to Power_State, so ",,2" gives 2.
        assertEquals(2, ((Response_ReaderPowerState) ASCIIProcessor.getReplyMsg(",,2", power)).Power_State);

        // With no metadata and no data columns, the line becomes a Response_Status.
        Response_Status status = (Response_Status) ASCIIProcessor.getReplyMsg("Command:purgetags,Status:OK", null);
        assertEquals("purgetags", status.command);
        assertEquals("OK", status.Status);

        Notification_BatteryEvent battery = (Notification_BatteryEvent)
                ASCIIProcessor.getReplyMsg("Notification:BatteryEvent,Cause:Low,Level:15,Charging:1", null);
        assertEquals("Low", battery.Cause);
        assertEquals(15, battery.Level);
        assertTrue(battery.Charging);

        Notification_TriggerEvent trigger = (Notification_TriggerEvent)
                ASCIIProcessor.getReplyMsg("Notification:TriggerEvent,TriggerValue:1,TriggerType:2", null);
        // TriggerValue 1 maps to TRIGGER_RELEASE, and TriggerType 2 maps to TRIGGER_DUAL.
        assertEquals(ENUM_TRIGGER_ID.TRIGGER_RELEASE, trigger.TriggerValue);
        assertEquals(ENUM_TRIGGER_TYPE.TRIGGER_DUAL, trigger.TriggerType);
    }

    @Test
    public void malformedLineFailsAndUnknownNotificationIsDropped() {
        try {
            ASCIIProcessor.getReplyMsg("garbage", null);
            fail("a line without comma or known prefix must not parse");
        } catch (RuntimeException e) {
            // The failure arrives wrapped in a RuntimeException whose cause carries the format
            // message.
            assertEquals("Incorrect Message Format", e.getCause().getMessage());
        }
        // An unknown notification name gives null instead of throwing.
        assertNull(ASCIIProcessor.getReplyMsg("Notification:NoSuchEvent,Cause:x", null));
    }
}
