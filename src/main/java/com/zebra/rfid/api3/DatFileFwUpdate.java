/*
 * Runs a firmware update from a .dat file over the serial link of API3NgeService and reports every
 * step to listeners of events as FIRMWARE_UPDATE_EVENT status events. Start sets the host to 9600
 * baud, calls ngeApi.wakeUp(0), stops packet queuing, registers this object as the firmware-update
 * callback and writes a fixed flash-program command. initiateFirmwareUpdate parses the file with
 * DatFileParser, clears the service queue, negotiates the fastest rate the device accepts and
 * uploads the packets one by one. TransferCommand writes each command and reads the reply from
 * queuingPackets, so the device's status byte drives progress, skipping and abort.
 */
package com.zebra.rfid.api3;

import com.zebra.rfid.api3.common.FIRMWARE_UPDATE_EVENT_TYPE;
import com.zebra.rfid.api3.common.STATUS_EVENT_TYPE;
import com.zebra.rfid.api3.common.StatusEventData;
import com.zebra.rfid.api3.eventHandling.Events;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

public class DatFileFwUpdate {
    /**
     * Path given to DatFileParser when initiateFirmwareUpdate runs; a change through setFilename
     * takes effect on the next call.
     */
    public String Filename;
    /**
     * All progress reports, messages and final statuses of this class are published through this
     * single Events instance, so listeners must be registered on it.
     */
    public Events events;
    /**
     * Source of device replies: TransferCommand reads each response from it, and
     * StopFormatPacketWorker switches its queuing off.
     */
    QueuingPackets queuingPackets;
    NGEApi ngeApi;

    public DatFileFwUpdate(QueuingPackets queuingPackets, API3NgeService api3NgeService, String filename, NGEApi nge) {
        this.api3NgeService = api3NgeService;
        this.queuingPackets = queuingPackets;
        this.Filename = filename;
        events = new Events();
        this.ngeApi = nge;
    }

    public void setFilename(String filename) {

        this.Filename = filename;

    }

    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(DatFileFwUpdate.class.toString());

    private final API3NgeService api3NgeService;
    //region ClearBuffer

    private void ClearBuffer() {
        api3NgeService.ClearQueue();
    }
    // endregion

    //region StopFormatPacketWorker

    private void StopFormatPacketWorker() {
        LOGGER.log(Level.INFO, "Stopping queuing packets thread");
        // Queuing is switched off first, then a fixed 2 s wait follows; an interrupt only shortens
        // the wait.
        queuingPackets.setQueuing(false);
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {

        }
    }
    //endregion

    //region FlashProgram
    private boolean FlashProgram() {
        LOGGER.log(Level.INFO, "Sending FLASH PROGRAM");
        List<Byte> flash_cmd = new ArrayList<>();
        flash_cmd.add((byte) 0x06);
        flash_cmd.add((byte) 0xee);
        flash_cmd.add((byte) 0x04);
        flash_cmd.add((byte) 0x00);
        flash_cmd.add((byte) 0x46);
        flash_cmd.add((byte) 0x44);
        flash_cmd.add((byte) 0xfe);
        flash_cmd.add((byte) 0x7E);
        byte[] flashByteArr = new byte[flash_cmd.size()];
        for (int i = 0; i < flash_cmd.size(); i++) {
            flashByteArr[i] = flash_cmd.get(i);
        }
        NGE_API_STATUS result = api3NgeService.serialWriteData(flashByteArr, flashByteArr.length, 500);
        LOGGER.log(Level.INFO, "Writing FlashCommand status -> " + result.toString());
        // The connection state is only logged; the return value depends solely on the write status
        // below.
        if (api3NgeService.isConnected()) {
            LOGGER.log(Level.INFO, "Sending FLASH PROGRAM: connection status: " + (true));
        } else {
            LOGGER.log(Level.INFO, "Sending FLASH PROGRAM: connection status: " + (false));
        }
        return result == NGE_API_STATUS.NGE_API_STATUS_SUCCESS;
    }
    //endregion

    //region NegotiateBaudRate
    private byte NegotiateBaudRate() {

        // Rates are tried fastest first, and baudrate_indexes is parallel to this array: attempt i
        // writes baudrate_indexes[i] into byte 5, e.g. 0xa for 921600, then 0x9 for 460800 if that
        // is refused. Both arrays must keep the same length and order.
        int[] supported_baudrates = new int[]{921600, 460800, 256000, 230400, 153600, 128000,
                115200, 76800, 57600, 38400, 19200, 9600};

        byte[] baudrate_indexes = new byte[]{0xa, 0x9, 0xc, 0x8, 0x6, 0xb,
                0x5, 0x4, 0x3, 0x2, 0x1, 0x0};
        // Six-byte template; only byte 5 changes between attempts, and a new RSM_Command is built
        // from the list each time.
        List<Byte> change_baudrate_cmd = new ArrayList<>();
        change_baudrate_cmd.add((byte) 0x00);
        change_baudrate_cmd.add((byte) 0x06);
        change_baudrate_cmd.add((byte) 0x64);
        change_baudrate_cmd.add((byte) 0x00);
        change_baudrate_cmd.add((byte) 0x07);
        change_baudrate_cmd.add((byte) 0x00);
        byte status = 0;
        for (int i = 0; i < supported_baudrates.length; i++) {
            change_baudrate_cmd.set(5, baudrate_indexes[i]);
            RSM_Command change_baud = new RSM_Command(change_baudrate_cmd);
            status = TransferCommand(change_baud);
            if (status != 0) {
                LOGGER.log(Level.INFO, "TransferCommand state gets non successful result " + status);
            } else {
                // The host side is reprogrammed only after the device answers 0; the boolean
                // result is logged but does not change the returned status.
                boolean programBaudRateStatus = api3NgeService.ProgramBaudRate(supported_baudrates[i]);
                String msg = String.format(Locale.getDefault(), "Negotiate Baudrate Successful, Changing system Baudrate to %d"
                        , supported_baudrates[i]);
                LOGGER.log(Level.INFO, "ProgramBaudRate Status - " + programBaudRateStatus + ", " + msg);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {

                }
                break;
            }
        }
        // 0 when some rate was accepted; if all twelve attempts fail, the nonzero status of the
        // last attempt, at 9600.
        return status;
    }
    //endregion

    //region TransferCommand

    private byte TransferCommand(RSM_Command cmd_packet) {
        // Writes the packet, takes the next response list from queuingPackets.ReturnRSMPackets and
        // parses it with RSM_Response against the command's flashOpcode; the response status byte
        // is returned, and both callers treat 0 as success.
        byte status = 0;
        int[] Command = cmd_packet.TxPacket;
        byte[] commandByte = new byte[Command.length];
        try {
            //convert int array to byte array
            for (int i = 0; i < Command.length; i++) {
                commandByte[i] = (byte) Command[i];
            }
            api3NgeService.serialWriteData(commandByte, commandByte.length, 200);
            List<Byte> response = queuingPackets.ReturnRSMPackets();
            RSM_Response rsp_packet = new RSM_Response(response, cmd_packet.flashOpcode);
            status = rsp_packet.status;
        } catch (Exception ex) {
            String bitString = new String(commandByte);
            LOGGER.log(Level.INFO, "command: %s" + bitString);
            LOGGER.log(Level.INFO, "<<< catch : " + ex.toString());
            // Any exception while converting, writing, reading or parsing yields 0x11 (17);
            // UploadDatFile sees that as above the warning range 1..15, so the upload stops with
            // an error.
            status = 0x11;
        }
        return status;
    }
    //endregion

    //region display component name during FW update
    private void UpdateSofwareComponentInfo(RSM_Command Packet) {
        int[] Command = Packet.TxPacket;
        byte[] commandByte = new byte[Command.length];
        //convert int array to byte array
        for (int i = 0; i < Command.length; i++) {
            commandByte[i] = (byte) Command[i];
        }
        // Characters 24 to 42 of the UTF-8 text are logged as the component name; shorter text
        // makes substring throw, and UploadDatFile does not catch that.
        String scrnWhole = new String(commandByte, StandardCharsets.UTF_8);
        String scrn = scrnWhole.substring(24, 43);
        LOGGER.log(Level.INFO, "Updating " + scrn);
        String msg = "FWUpdate_START";

        StatusEventData statusEventData = new StatusEventData();
        statusEventData.setStatusEventType(STATUS_EVENT_TYPE.FIRMWARE_UPDATE_EVENT);
        statusEventData.FirmwareUpdateEventData.SetFirmwareUpdateEventData(FIRMWARE_UPDATE_EVENT_TYPE.StatusMessage, msg);
        events.notifyStatusEvent(statusEventData);

    }
    //endregion

    //region UploadDatFile

    private byte UploadDatFile(DatFileParser DatFile) {
        LOGGER.log(Level.INFO, "dat file upload begin");
        byte status = 0;
        boolean skip_sc = false;
        int PktSent = 0;
        double lastPercentage = 0;
        // Statuses 1..15 are warnings that skip the rest of the current component; 0 is success,
        // and anything else, including negative values from reply bytes 0x80 and above, aborts the
        // upload.
        final int FLASH_STATUS_SUCCESS = 0;
        final int D_WARNING_MAX = 15;
        // Packets is null when DatFileParser could not read the file and empty when parsing
        // failed, so both cases end here with 0x12 and no packet is written.
        if (DatFile == null || DatFile.Packets == null || DatFile.Packets.size() == 0) {
            LOGGER.log(Level.WARNING, "dat file packet is null or empty");
            StatusEventData statusEventData = new StatusEventData();
            statusEventData.setStatusEventType(STATUS_EVENT_TYPE.FIRMWARE_UPDATE_EVENT);
            statusEventData.FirmwareUpdateEventData.SetFirmwareUpdateEventData(FIRMWARE_UPDATE_EVENT_TYPE.StatusMessage, "Error: dat file could not be read");
            events.notifyStatusEvent(statusEventData);
            status = 0x12;
        } else {
            int i = 0;
            for (RSM_Command Packet : DatFile.Packets) {
                i++;
                PktSent++;
                // Skipped packets still count. With numPackets 40, packet 2 gives 5 and is
                // reported, while packet 3 gives 7.5, rounded to 8, and is not; the value stays a
                // double, so the text sent reads 5.0.
                double percentage = ((double) PktSent / (double) DatFile.numPackets);
                percentage = (int) Math.round(percentage * 100);
                //Reporting progress in multiples of 5%
                if ((percentage % 5 == 0) && percentage > lastPercentage) {
                    if (percentage == 100) {
                        // progress is capped at 99%; completion is reported through the update status
                        percentage = 99;
                    }

                    StatusEventData statusEventData = new StatusEventData();
                    statusEventData.setStatusEventType(STATUS_EVENT_TYPE.FIRMWARE_UPDATE_EVENT);
                    statusEventData.FirmwareUpdateEventData.SetFirmwareUpdateEventData(FIRMWARE_UPDATE_EVENT_TYPE.Progress, String.valueOf(percentage));
                    events.notifyStatusEvent(statusEventData);

                    lastPercentage = percentage;

                }

                // The first packet whose rsmOpcode is not 0x64 aborts the loop with 0x15; earlier
                // packets have already been handled, and i in the log is its 1-based position.
                if (Packet.rsmOpcode != 0x64) {
                    LOGGER.log(Level.INFO, "Error: Attempted to send non FLASH_RECORD cmd during FW update" + i);
                    StatusEventData statusEventData = new StatusEventData();
                    statusEventData.setStatusEventType(STATUS_EVENT_TYPE.FIRMWARE_UPDATE_EVENT);
                    statusEventData.FirmwareUpdateEventData.SetFirmwareUpdateEventData(FIRMWARE_UPDATE_EVENT_TYPE.StatusMessage, "Error: Attempted to send non FLASH_RECORD cmd during FW update");
                    events.notifyStatusEvent(statusEventData);

                    status = 0x15;
                    break;
                }
                // This check comes before the skip test, so a 0x04 packet still raises
                // FWUpdate_START while a component is being skipped.
                if (Packet.flashOpcode == 0x04) UpdateSofwareComponentInfo(Packet); // display component name before sending logic software data
                // A 0x06 packet reports FWUpdate_END and clears skip_sc, so it is always
                // transferred and skipping ends at it.
                if (Packet.flashOpcode == 0x06) {
                    StatusEventData statusEventData = new StatusEventData();
                    statusEventData.setStatusEventType(STATUS_EVENT_TYPE.FIRMWARE_UPDATE_EVENT);
                    statusEventData.FirmwareUpdateEventData.SetFirmwareUpdateEventData(FIRMWARE_UPDATE_EVENT_TYPE.StatusMessage, "FWUpdate_END");
                    events.notifyStatusEvent(statusEventData);
                    skip_sc = false;
                }
                if (skip_sc) continue;
                // status changes only here, so after a warning the returned value stays that
                // warning until another packet is transferred.
                status = TransferCommand(Packet);
                if (status == 0) {
                    LOGGER.log(Level.INFO, "Packet - flashing Success");
                    continue;
                }
                if (status > FLASH_STATUS_SUCCESS && status <= D_WARNING_MAX) {
                    if (status == 2) {
                        LOGGER.log(Level.INFO, "Packet - SC is resident so skipping");
                        StatusEventData statusEventData = new StatusEventData();
                        statusEventData.setStatusEventType(STATUS_EVENT_TYPE.FIRMWARE_UPDATE_EVENT);
                        statusEventData.FirmwareUpdateEventData.SetFirmwareUpdateEventData(FIRMWARE_UPDATE_EVENT_TYPE.StatusMessage, "   - SC is resident so skipping");
                        events.notifyStatusEvent(statusEventData);
                    } else if (status == 1) {
                        LOGGER.log(Level.INFO, "Packet - SC is 'unknown' so skipping");
                    } else if (status == 5) {
                        LOGGER.log(Level.INFO, "Packet - SC is not allowed so skipping");
                        StatusEventData statusEventData = new StatusEventData();
                        statusEventData.setStatusEventType(STATUS_EVENT_TYPE.FIRMWARE_UPDATE_EVENT);
                        statusEventData.FirmwareUpdateEventData.SetFirmwareUpdateEventData(FIRMWARE_UPDATE_EVENT_TYPE.StatusMessage, "   - SC is not allowed so skipping");
                        events.notifyStatusEvent(statusEventData);
                    } else {
                        LOGGER.log(Level.INFO, "Packet - Unknown warning, skipping. Try using latest DAT-Server");
                        StatusEventData statusEventData = new StatusEventData();
                        statusEventData.setStatusEventType(STATUS_EVENT_TYPE.FIRMWARE_UPDATE_EVENT);
                        statusEventData.FirmwareUpdateEventData.SetFirmwareUpdateEventData(FIRMWARE_UPDATE_EVENT_TYPE.StatusMessage, "   - Unknown warning, skipping. Try using latest DAT-Server");
                        events.notifyStatusEvent(statusEventData);
                    }
                    skip_sc = true;
                    continue;
                }
                // %s formats the signed byte in decimal, e.g. {17} for the 0x11 that
                // TransferCommand returns on an exception.
                String msg = String.format("Error: Firmware update failed with status: {%s}, Reboot the device manually and try again", status);
                StatusEventData statusEventData = new StatusEventData();
                statusEventData.setStatusEventType(STATUS_EVENT_TYPE.FIRMWARE_UPDATE_EVENT);
                statusEventData.FirmwareUpdateEventData.SetFirmwareUpdateEventData(FIRMWARE_UPDATE_EVENT_TYPE.StatusMessage, msg);
                events.notifyStatusEvent(statusEventData);
                break;
            }
        }
        return status;
    }
    //endregion

    //region Start
    public void Start() {
        // If programming 9600 baud fails, every later step is skipped and only the failure event
        // is sent.
        boolean status =api3NgeService.ProgramBaudRate(9600);
        LOGGER.log(Level.INFO,"Initial Program Baud rate status -> "+status);
        if(status){
            this.ngeApi.wakeUp(0);
            StopFormatPacketWorker();
            this.ngeApi.queuingPackets.setFirmwareUpdateCallback(this);
            status = FlashProgram();
            LOGGER.log(Level.INFO,"Flash Program Status -> "+status);
        }
        // A failed baud programming and a failed flash-command write both end with the same
        // UpdateStatus text, 22.
        if (!status) {
            StatusEventData updateStatusEventData = new StatusEventData();
            updateStatusEventData.setStatusEventType(STATUS_EVENT_TYPE.FIRMWARE_UPDATE_EVENT);
            updateStatusEventData.FirmwareUpdateEventData.SetFirmwareUpdateEventData(FIRMWARE_UPDATE_EVENT_TYPE.UpdateStatus, "22");

            events.notifyStatusEvent(updateStatusEventData);
        }
    }
    //endregion

    public void initiateFirmwareUpdate(){
        final int STATUS_SUCCESS = 0;

        // The file is read and CRC-checked before negotiation; a parse failure does not stop
        // negotiation and only surfaces in UploadDatFile as 0x12.
        DatFileParser DatFile = new DatFileParser(this.Filename);

        ClearBuffer();
        byte status = NegotiateBaudRate();
        LOGGER.log(Level.INFO,"negotiate baud rate done: "+(status & 0xFF));
        // A failed negotiation sends UpdateStatus 22 and returns before any packet is uploaded.
        if (status != STATUS_SUCCESS) {
            StatusEventData updateStatusEventData = new StatusEventData();
            updateStatusEventData.setStatusEventType(STATUS_EVENT_TYPE.FIRMWARE_UPDATE_EVENT);
            updateStatusEventData.FirmwareUpdateEventData.SetFirmwareUpdateEventData(FIRMWARE_UPDATE_EVENT_TYPE.UpdateStatus, "22");

            events.notifyStatusEvent(updateStatusEventData);
            return;
        }
        LOGGER.log(Level.INFO,"Begin dat file upload: ");
        status = UploadDatFile(DatFile);
        LOGGER.log(Level.INFO,"Completed dat file upload: "+status);

        StatusEventData updateStatusEventData = new StatusEventData();
        updateStatusEventData.setStatusEventType(STATUS_EVENT_TYPE.FIRMWARE_UPDATE_EVENT);
        // Sent as the signed byte in decimal: 0 on success, 18 for 0x12, 21 for 0x15, 17 for 0x11,
        // and a negative number for reply bytes of 0x80 or more.
        updateStatusEventData.FirmwareUpdateEventData.SetFirmwareUpdateEventData(FIRMWARE_UPDATE_EVENT_TYPE.UpdateStatus, String.valueOf(status));
        events.notifyStatusEvent(updateStatusEventData);

    }

}
