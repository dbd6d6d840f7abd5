package com.zebra.scannercontrol;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static com.zebra.scannercontrol.DebugConfig.DEBUG_TYPE.TYPE_DEBUG;
import static com.zebra.scannercontrol.DebugConfig.DEBUG_TYPE.TYPE_ERROR;

/**
 * A scanner reached over a Bluetooth SPP socket. BluetoothManager hands it the socket's output
 * stream and every complete SSI frame read from the socket; commands go out as SSI frames and
 * wait for the scanner's acknowledgement or, for management (RSM) commands, its reply.
 */
public class BluetoothScanner extends FasterFirmwareFlags {

    private static final String TAG = "BluetoothScanner";
    /**
     * The wait for the ACK or NAK of simple opcodes: 8 s.
     */
    private static final long ACK_TIMEOUT = 8000L;
    /**
     * The default wait for a management reply; flash records (opcode 100) use the request's own
     * timeout.
     */
    private static final long MGMT_TIMEOUT = 1000L;
    private static final long STREAM_TIMEOUT = 1000L;

    private OutputStream outputStream;
    private OutputStream bulkOutputStream;
    private int connectionDirection;
    private boolean autoSessionReestablishment = true;

    /**
     * Guards answered, commandStatus and mgmtData. These are shared by command callers and by the
     * thread that hands over received frames.
     */
    private final Object responseLock = new Object();
    private boolean answered;
    /**
     * -1 means no answer yet or timed out, 0 means NAK, and 1 means ACK, init or a management
     * reply.
     */
    private int commandStatus;
    private final ByteArrayOutputStream mgmtData = new ByteArrayOutputStream();

    BluetoothScanner(Context context) {
        super(context);
    }

    /** mfrName is the first word of the device name; the scanner is known by its address. */
    BluetoothScanner initialize(String address, String name, String mfrName, SDKHandler sdkHandler) {
        setScannerHWSerialNumber(address);
        setScannerName(name);
        setSdkHandler(sdkHandler);
        return this;
    }

    synchronized void setOutputStream(OutputStream outputStream) {
        this.outputStream = outputStream;
        // Wakes any write() waiting for the stream; write() waits on this same monitor.
        notifyAll();
    }

    void setBulkOutputStream(OutputStream bulkOutputStream) {
        this.bulkOutputStream = bulkOutputStream;
    }

    /** 0 when the host opened the session, 1 when the scanner did. */
    int getConnectionDirection() {
        return connectionDirection;
    }

    void setConnectionDirection(int connectionDirection) {
        this.connectionDirection = connectionDirection;
    }

    void setAutoSessionReestablishment(boolean autoSessionReestablishment) {
        this.autoSessionReestablishment = autoSessionReestablishment;
    }

    /** Stops the scanner from decoding until a scan-enable command (2014) arrives. */
    boolean disable() {
        // The same frame as command 2013; returns true only on an ACK within ACK_TIMEOUT.
        return sendAndWaitAck(0xEA, 0x08, new byte[0]) == 1;
    }

    @Override
    boolean isBusy() {
        return isSdkCallInProgress();
    }

    @Override
    public void cleanUp() {
        // Later writes wait STREAM_TIMEOUT and then fail, instead of using the old stream.
        outputStream = null;
        bulkOutputStream = null;
    }

    @Override
    DCSSDKDefs.DCSSDK_RESULT processInterfaceCommand(CommandRequest commandRequest,
            CommandResponse commandResponse, boolean isBulkFirmwareUpdateInProgress) {
        int value;
        switch (commandRequest.getCommandType()) {
            // Opcodes 2002..2014 each map to a single SSI opcode with no data and wait for an ACK.
            case 2002:
                value = sendAndWaitAck(0xC4, 0, new byte[0]);
                break;
            case 2003:
                value = sendAndWaitAck(0xC5, 0, new byte[0]);
                break;
            case 2011:
                value = sendAndWaitAck(0xE4, 0, new byte[0]);
                break;
            case 2012:
                value = sendAndWaitAck(0xE5, 0, new byte[0]);
                break;
            case 2013:
                value = sendAndWaitAck(0xEA, 0x08, new byte[0]);
                break;
            case 2014:
                value = sendAndWaitAck(0xE9, 0x08, new byte[0]);
                break;
            case 6000: {
                // The action (beep or LED code) is set as attribute 6000 of type X.
                int action = Integer.parseInt(((String) commandRequest.getParameters().get(0).getValue()).trim());
                byte[] setting = {0, 9, 5, 0, 0x17, 0x70, 0x58, (byte) action, 0};
                value = sendMgmt(setting, MGMT_TIMEOUT);
                break;
            }
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 32:
            case 101:
                value = sendMgmt(commandRequest.getPayload(), MGMT_TIMEOUT);
                break;
            case 100:
                // Without waitForResults, success is reported as soon as the frame is written, and
                // the payload holds only what has arrived so far.
                value = sendMgmt(commandRequest.getPayload(), commandRequest.isWaitForResults() ? commandRequest.getTimeout() : -1);
                break;
            default:
                return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
        }
        // On failure the reply buffer is left as it is; the next sendMgmt resets it.
        if (value != 1) {
            return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
        }
        // Copied and cleared under the same lock that dispatch uses to append reply bytes.
        synchronized (responseLock) {
            commandResponse.setPayload(mgmtData.toByteArray());
            mgmtData.reset();
        }
        commandResponse.setCommandType(commandRequest.getCommandType());
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    /**
     * Sends a management command wrapped in an SSI frame of opcode 0x80 and waits up to timeout
     * ms for the reply frame; a negative timeout does not wait.
     */
    private int sendMgmt(byte[] rsm, long timeout) {
        synchronized (responseLock) {
            // Reset before the write, so a reply that arrives right after the write is not wiped.
            mgmtData.reset();
            answered = false;
            commandStatus = -1;
        }
        if (!write(frame(0x80, 0, rsm))) {
            return -1;
        }
        // A negative timeout returns 1 at once, without waiting for any reply.
        return (timeout < 0) ? 1 : waitForAnswer(timeout);
    }

    private int sendAndWaitAck(int opcode, int status, byte[] data) {
        // Cleared before the write so that a fast ACK is not overwritten.
        synchronized (responseLock) {
            answered = false;
            commandStatus = -1;
        }
        if (!write(frame(opcode, status, data))) {
            return -1;
        }
        return waitForAnswer(ACK_TIMEOUT);
    }

    private int waitForAnswer(long timeout) {
        // An absolute deadline, so each wakeup waits only for the time still left.
        long end = System.currentTimeMillis() + timeout;
        synchronized (responseLock) {
            try {
                long left;
                while (!answered && (left = end - System.currentTimeMillis()) > 0) {
                    responseLock.wait(left);
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns the status seen so far, which is -1 if
                // none.
                Thread.currentThread().interrupt();
            }
            return commandStatus;
        }
    }

    private void answer(int status) {
        synchronized (responseLock) {
            commandStatus = status;
            answered = true;
            responseLock.notifyAll();
        }
    }

    /** An SSI frame from the host: length, opcode, source 4 (host), status, data, checksum. */
    private static byte[] frame(int opcode, int status, byte[] data) {
        // length counts the four header bytes plus the data, not the checksum. Data over 251 bytes
        // makes the length byte wrap.
        int length = 4 + data.length;
        byte[] frame = new byte[length + 2];
        frame[0] = (byte) length;
        frame[1] = (byte) opcode;
        frame[2] = 0x04;
        frame[3] = (byte) status;
        System.arraycopy(data, 0, frame, 4, data.length);
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += frame[i] & 0xFF;
        }
        // The byte sum plus the checksum is 0 mod 65536. Example: opcode 0xC4 with no data gives
        // bytes 04 C4 04 00, a sum of 0xCC and a checksum of FF 34.
        frame[length] = (byte) ((-sum) >> 8);
        frame[length + 1] = (byte) (-sum);
        return frame;
    }

    /**
     * Writes one frame. Right after a connect the socket's reader thread may not have handed over
     * the output stream yet, so a missing stream is waited for up to STREAM_TIMEOUT ms.
     */
    private synchronized boolean write(byte[] frame) {
        long end = System.currentTimeMillis() + STREAM_TIMEOUT;
        long left;
        while (outputStream == null && (left = end - System.currentTimeMillis()) > 0) {
            try {
                // wait releases this monitor, so setOutputStream can run and wake this writer.
                wait(left);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // An interrupted write fails at once, with the flag restored.
                return false;
            }
        }
        if (outputStream == null) {
            return false;
        }
        try {
            DebugConfig.log(TYPE_DEBUG, TAG, "write " + DebugConfig.toHexString(frame));
            outputStream.write(frame);
            outputStream.flush();
            return true;
        } catch (IOException e) {
            DebugConfig.log(TYPE_ERROR, TAG, "write failed " + e);
            return false;
        }
    }

    /**
     * Takes the SSI frames in the first length bytes of data. A frame whose checksum does not
     * match is dropped, and so is a frame cut short.
     */
    void handleReceivedData(byte[] data, int length) {
        int start = 0;
        // At least two bytes must remain, so a single trailing byte is ignored without a log.
        while (start + 1 < length) {
            int frameLength = data[start] & 0xFF;
            // A length below 4 cannot hold the header. This case, or a cut-off frame, also drops
            // every byte after it in the buffer.
            if (frameLength < 4 || start + frameLength + 2 > length) {
                DebugConfig.log(TYPE_ERROR, TAG, "incomplete SSI frame dropped at " + start);
                return;
            }
            SsiPacket packet = new SsiPacket();
            packet.setStartByte((char) frameLength);
            packet.setCommandId((char) (data[start + 1] & 0xFF));
            packet.setSource((char) (data[start + 2] & 0xFF));
            packet.setStatus((char) (data[start + 3] & 0xFF));
            int sum = 0;
            for (int i = 0; i < frameLength; i++) {
                sum += data[start + i] & 0xFF;
                if (i >= 4) {
                    packet.getData()[i - 4] = (char) (data[start + i] & 0xFF);
                }
            }
            packet.setChecksum(((data[start + frameLength] & 0xFF) << 8) | (data[start + frameLength + 1] & 0xFF));
            // Same rule as frame(): the 16-bit checksum must equal the negated byte sum.
            if (packet.getChecksum() == ((-sum) & 0xFFFF)) {
                dispatch(packet);
            } else {
                DebugConfig.log(TYPE_ERROR, TAG, "SSI frame with bad checksum dropped");
            }
            // Skips the frame and its two checksum bytes, whether or not it was dispatched.
            start += frameLength + 2;
        }
    }

    private void dispatch(SsiPacket packet) {
        switch (packet.getCommandId()) {
            case 0xD0: // CMD_ACK
            // The scanner's init frame also ends a pending wait as success.
            case 0x91: // SSI_SCANNER_INIT
                answer(1);
                break;
            case 0xD1: // CMD_NAK
                answer(0);
                break;
            case 0x80: // management reply
                synchronized (responseLock) {
                    // Appends rather than replaces, so reply frames pile up until the next
                    // sendMgmt reset.
                    for (int i = 0; i < packet.getLength() - 4; i++) {
                        mgmtData.write(packet.getData()[i]);
                    }
                }
                // Answers after each reply frame, so a waiter may wake before later frames of the
                // same reply arrive.
                answer(1);
                break;
            case 0xF3: { // DECODE_DATA: barcode type, then the barcode
                // The first data byte is the barcode type, so the barcode is one byte shorter than
                // the data.
                byte[] barcode = new byte[packet.getLength() - 5];
                for (int i = 0; i < barcode.length; i++) {
                    barcode[i] = (byte) packet.getData()[i + 1];
                }
                // The ACK goes out before the handler runs, so a slow handler does not delay it.
                write(frame(0xD0, 0, new byte[0]));
                barcodeEvent(barcode, packet.getData()[0]);
                break;
            }
            default:
                DebugConfig.log(TYPE_DEBUG, TAG, "SSI opcode " + packet.getCommandId() + " ignored");
        }
    }
}
