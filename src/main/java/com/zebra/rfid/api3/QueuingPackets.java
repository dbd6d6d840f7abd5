package com.zebra.rfid.api3;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

/**
 * Reads the radio's byte stream on its own thread, cuts it into NGE packets and queues them:
 * command answers (ACK, GET, API error) on the command queue for NGEApi, everything else (tag
 * reports, inventory and alarm events, ASCII lines) on the inventory queue for
 * InventoryOperations. During a firmware update the thread is stopped and the RSM replies are read
 * directly by ReturnRSMPackets.
 */
public class QueuingPackets implements Runnable {
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(QueuingPackets.class.getSimpleName());
    private static final long RSM_REPLY_TIMEOUT = 3000;
    /** Least time a read that brings nothing takes: the USB link's read wait. */
    private static final long READ_TIMEOUT = 20;

    private final API3NgeService api3NgeService;
    /**
     * Both queues are unbounded, so add never blocks the reader thread, and unread packets keep
     * them growing.
     */
    private final LinkedBlockingQueue<NGE_packet_s> inventoryQueue = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<NGE_packet_s> commandQueue = new LinkedBlockingQueue<>();
    private volatile boolean queuing = true;
    private DatFileFwUpdate firmwareUpdateCallback;
    /**
     * Only the reader thread touches this, through append and parseFrames, so it takes no lock.
     */
    private byte[] pending = new byte[0];

    public QueuingPackets(API3NgeService api3NgeService) {
        this.api3NgeService = api3NgeService;
    }

    @Override
    public void run() {
        byte[] buffer = new byte[2048];
        while (queuing) {
            // Taken before the read, so the sleep below only tops a fast read up to READ_TIMEOUT.
            long readStart = System.currentTimeMillis();
            int len = api3NgeService.serialReadData(buffer);
            if (len > 0) {
                append(buffer, len);
                parseFrames();
            } else {
                // no port open: the read returns 0 at once, so wait as a read with a timeout would
                long left = readStart + READ_TIMEOUT - System.currentTimeMillis();
                if (left > 0) {
                    try {
                        Thread.sleep(left);
                    } catch (InterruptedException e) {
                        // Keep the interrupt flag set and leave the loop; the stop message is
                        // still logged.
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }
        }
        LOGGER.log(Level.INFO, "packet queuing stopped");
    }

    public void setQueuing(boolean queuing) {
        this.queuing = queuing;
    }

    public boolean isQueuing() {
        return queuing;
    }

    public void setFirmwareUpdateCallback(DatFileFwUpdate firmwareUpdate) {
        this.firmwareUpdateCallback = firmwareUpdate;
    }

    public DatFileFwUpdate getFirmwareUpdateCallback() {
        return firmwareUpdateCallback;
    }

    private void append(byte[] data, int len) {
        byte[] joined = new byte[pending.length + len];
        System.arraycopy(pending, 0, joined, 0, pending.length);
        System.arraycopy(data, 0, joined, pending.length, len);
        pending = joined;
    }

    private void parseFrames() {
        int pos = 0;
        // Bytes 0-1 are the big-endian type and 2-3 the length, so HEADER_LENGTH must be at least
        // 4. For example, 0x01 0x02 gives length 258.
        while (pending.length - pos >= Packets.HEADER_LENGTH) {
            int type = ((pending[pos] & 0xFF) << 8) | (pending[pos + 1] & 0xFF);
            int length = ((pending[pos + 2] & 0xFF) << 8) | (pending[pos + 3] & 0xFF);
            if ((type & ~Packets.PACKET_CODE_MASK) != Packets.BIN_PROT_REV) {
                // not a frame start: skip one byte and look again
                pos++;
                continue;
            }
            // The payload is not all here yet: stop and keep from pos, so this header is parsed
            // again after the next read.
            if (pending.length - pos - Packets.HEADER_LENGTH < length) {
                break;
            }
            int[] payload = new int[length];
            for (int i = 0; i < length; i++) {
                payload[i] = pending[pos + Packets.HEADER_LENGTH + i] & 0xFF;
            }
            dispatch(new NGE_packet_s(type, payload));
            pos += Packets.HEADER_LENGTH + length;
        }
        // Bytes skipped before pos are dropped; only the unparsed tail is kept.
        byte[] rest = new byte[pending.length - pos];
        System.arraycopy(pending, pos, rest, 0, rest.length);
        pending = rest;
    }

    private void dispatch(NGE_packet_s packet) {
        int code = packet.type & Packets.PACKET_CODE_MASK;
        // Only ACK, GET and code 1023 go to the command queue; every other code, unknown ones
        // included, goes to inventory.
        if (code == RespPackets.BIN_RESP_ACK || code == RespPackets.BIN_RESP_GET || code == 1023) {
            commandQueue.add(packet);
        } else {
            inventoryQueue.add(packet);
        }
    }

    /**
     * Next packet for the inventory worker, or null when none arrives within 100 ms.
     */
    public NGE_packet_s getInventoryDataQueuePacket() {
        try {
            // An interrupt also gives null, so callers cannot tell it from a timeout.
            return inventoryQueue.poll(100, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return null;
        }
    }

    /**
     * Next command answer, or null when none arrives within timeout ms.
     */
    public NGE_packet_s getCommandResponse(long timeout) {
        try {
            return commandQueue.poll(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return null;
        }
    }

    public void clearInventoryQueue() {
        inventoryQueue.clear();
    }

    public void clearCommandQueue() {
        commandQueue.clear();
    }

    /**
     * Reads one RSM reply from the port: start byte 0x02, a length byte, then length + 1 more
     * bytes (RSM length, opcode, status, flash opcode and status, checksum). Returns what arrived
     * before the timeout, so a missing reply gives an empty list.
     */
    public List<Byte> ReturnRSMPackets() {
        // Call only while the queuing thread is stopped, or both read the same port.
        List<Byte> reply = new ArrayList<>();
        byte[] buffer = new byte[64];
        int expected = -1;
        long deadline = System.currentTimeMillis() + RSM_REPLY_TIMEOUT;
        // Ends at the deadline or once expected bytes are in; the 3000 ms cover the whole reply,
        // not each read.
        while (System.currentTimeMillis() < deadline && (expected < 0 || reply.size() < expected)) {
            int len = api3NgeService.serialReadData(buffer);
            for (int i = 0; i < len; i++) {
                if (reply.isEmpty() && buffer[i] != 0x02) {
                    continue;
                }
                reply.add(buffer[i]);
                if (reply.size() == 2) {
                    // Start byte, length byte and length + 1 more: a length byte of 5 means 8
                    // bytes. Later bytes from the same read are still added.
                    expected = (reply.get(1) & 0xFF) + 3;
                }
            }
        }
        return reply;
    }
}
