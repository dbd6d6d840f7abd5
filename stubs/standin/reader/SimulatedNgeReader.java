/*
 * Stand-in for the built-in RFID reader of a handheld (the NGE radio and the platform's RFID host
 * service in front of it). The RfidHost and RfidSerial stand-ins talk to it; the library's NGE
 * engine reaches its radio through the IPort it hands out, or over a USB CDC link (serve).
 *
 * The radio reads the NGE binary frames the library writes (16-bit type with the protocol
 * revision 0x1000 over a 10-bit code, 16-bit length, payload) and answers in the same framing,
 * computed from its state: parameters and NVM words it stores (set, get, reset to factory
 * values), its model information, and a few tags in its field. A start runs inventory rounds over
 * the enabled OLIOs (parameters 0x400..0x7FF), reporting every tag in the report packet type the
 * host enabled (parameter 4), until the stop condition of parameter 5 or a stop command, and ends
 * with an operation end summary. Values are the radio's C structs, packed big-endian field by
 * field as the library packs them.
 *
 * The host side keeps the radio's power state (unavailable, asleep, on, off), battery, serial
 * number, service settings and regulatory records, and posts
 * host events (for example trigger presses) to the registered callback.
 */
package standin.reader;

import android.os.RemoteException;

import com.zebra.rfidhost.IRFIDHostCallBack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import vendor.zebra.hardware.rfidserial.IPort;

public class SimulatedNgeReader {

    /** Host service states as RfidHost.getRfidState reports them. */
    public static final int STATE_UNAVAILABLE = 0;
    public static final int STATE_SLEEP = 1;
    public static final int STATE_ON = 2;
    public static final int STATE_OFF = 3;

    /** Host event codes posted to the callback. */
    public static final int EVENT_READER_UNAVAILABLE = 0;
    public static final int EVENT_READER_AVAILABLE = 3;
    public static final int EVENT_TRIGGER_PRESSED = 9;

    private static final int PROT_REV = 0x1000;
    private static final int CODE_MASK = 0x03FF;

    private static final int CMD_SET_PARAM = 0x002;
    private static final int CMD_GET_PARAM = 0x003;
    private static final int CMD_SET_NVM = 0x004;
    private static final int CMD_GET_NVM = 0x005;
    private static final int CMD_START = 0x00A;
    private static final int CMD_STOP = 0x00B;
    private static final int CMD_RESET_DB = 0x00C;
    private static final int CMD_RESET_DEFAULTS = 0x00D;
    private static final int CMD_SLEEP = 0x00E;
    private static final int CMD_ASCII = 0x010;

    private static final int RESP_ACK = 0x001;
    private static final int RESP_ASCII = 0x010;
    private static final int RESP_GET = 0x011;
    private static final int RESP_INV_BEGIN = 0x309;
    private static final int RESP_INV_END = 0x30A;
    private static final int RESP_OPERATION_END = 0x291;

    private static final int ACK_SUCCESS = 0;
    private static final int ACK_UNKNOWN_PARAM = 1;
    private static final int ACK_BAD_VALUE = 2;
    private static final int ACK_BUSY = 3;

    private static final int PARAM_REL_VERSION = 0x0001;
    private static final int PARAM_PACKET_TYPE_ENABLE = 0x0004;
    private static final int PARAM_PER_RADIO_STOP = 0x0005;
    private static final int PARAM_MODEL_NAME = 0x000E;
    private static final int PARAM_REV_STR = 0x000F;
    private static final int PARAM_NUM_ANTENNAS = 0x0011;
    private static final int PARAM_MANUFACTURE_DATE = 0x0012;
    private static final int PARAM_SERIAL_NUMBER = 0x0013;
    private static final int PARAM_OLIO_MIN = 0x0400;
    private static final int PARAM_OLIO_MAX = 0x07FF;
    private static final int PARAM_CHANNEL_MIN = 0x0801;
    private static final int PARAM_CHANNEL_MAX = 0x087F;
    private static final int PARAM_PA_TEMPERATURE = 0x2100;
    private static final int NVM_REGULATORY_REGION = 0x0400;
    private static final int NVM_USER_REGION = 0x040C;
    private static final int NVM_USER_SKU = 0x0416;

    /** Tag report packet types, short to complete. */
    private static final int[] TAG_REPORT_TYPES = {0x005, 0x006, 0x007, 0x008};

    private static SimulatedNgeReader current;

    /** The built-in reader of this device; a default one with three tags until one is installed. */
    public static synchronized SimulatedNgeReader current() {
        if (current == null) {
            current = new SimulatedNgeReader("RE40", "22118520100123");
            current.addTag("E28068940000501EC0B8C28F", -48);
            current.addTag("E28068940000401EC0B8C29A", -55);
            current.addTag("300833B2DDD9014000000000", -61);
        }
        return current;
    }

    /** Makes this the device's built-in reader; null leaves the device without one. */
    public static synchronized void install(SimulatedNgeReader reader) {
        current = reader;
    }

    /**
     * A tag in the field and the strength it answers with. Its memory banks: RESERVED (kill and
     * access password), EPC (CRC, PC, EPC; the PC gives the EPC length), TID and USER. Its lock
     * bits are a Gen2 lock action: for the kill password, access password, EPC, TID and USER
     * fields in turn, a password lock bit and a permalock bit. A killed tag no longer answers.
     */
    public static final class Tag {
        final byte[] reserved = new byte[8];
        byte[] epcBank;
        final byte[] tid;
        final byte[] user;
        final int rssi;
        int seenCount;
        int lockBits;
        boolean killed;
        int qtControl;

        Tag(byte[] epc, byte[] tid, byte[] user, int rssi) {
            this.epcBank = new byte[4 + epc.length];
            int pc = (epc.length / 2) << 11;
            epcBank[2] = (byte) (pc >> 8);
            epcBank[3] = (byte) pc;
            System.arraycopy(epc, 0, epcBank, 4, epc.length);
            this.tid = tid;
            this.user = user;
            this.rssi = rssi;
        }

        int pc() {
            return ((epcBank[2] & 0xFF) << 8) | (epcBank[3] & 0xFF);
        }

        byte[] epc() {
            int len = Math.min((pc() >> 11) * 2, epcBank.length - 4);
            return java.util.Arrays.copyOfRange(epcBank, 4, 4 + len);
        }

        /** Memory bank by its Gen2 number: 0 RESERVED, 1 EPC, 2 TID, 3 USER. */
        byte[] bank(int membank) {
            switch (membank) {
                case 0:
                    return reserved;
                case 1:
                    return epcBank;
                case 2:
                    return tid;
                case 3:
                    return user;
                default:
                    return null;
            }
        }

        long accessPassword() {
            return readInt(reserved, 4, 4);
        }

        long killPassword() {
            return readInt(reserved, 0, 4);
        }

        /**
         * True when a word of the bank lies in a field that needs the secured state the tag is
         * not in, or that is locked for good (password lock and permalock bits both set).
         */
        boolean locked(int membank, int pointer, int count, boolean secured) {
            for (int word = pointer; word < pointer + count; word++) {
                int field = membank == 0 ? word / 2 : membank + 1;
                boolean passwordLock = ((lockBits >> (9 - 2 * field)) & 1) != 0;
                boolean permalock = ((lockBits >> (8 - 2 * field)) & 1) != 0;
                if (passwordLock && (!secured || permalock)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Applies a Gen2 lock payload (mask in bits 19-10, action in bits 9-0); false, and no
         * change, when it would change a permalocked field.
         */
        boolean lock(int maskAction) {
            int mask = (maskAction >> 10) & 0x3FF;
            int bits = (lockBits & ~mask) | (maskAction & mask);
            for (int shift = 8; shift >= 0; shift -= 2) {
                if (((lockBits >> shift) & 1) != 0 && (((bits ^ lockBits) >> shift) & 3) != 0) {
                    return false;
                }
            }
            lockBits = bits;
            return true;
        }
    }

    private final String modelName;
    private final String serialNumber;
    private final List<Tag> tags = new ArrayList<>();
    private final Map<Integer, byte[]> params = new TreeMap<>();
    private final Map<Integer, byte[]> nvm = new TreeMap<>();
    private final Map<Integer, String> serviceConfig = new HashMap<>();
    private final List<String> regulatoryRecords = new ArrayList<>();
    private final List<IRFIDHostCallBack> hostListeners = new ArrayList<>();
    private final List<String> log = new ArrayList<>();
    private final ByteArrayOutputStream toHost = new ByteArrayOutputStream();
    private byte[] fromHost = new byte[0];

    private boolean available = true;
    private int hostState = STATE_OFF;
    private int batteryLevel = 86;
    private boolean charging = false;
    private final String batteryHealth = "Good";
    private final int batteryTemperature = 29;
    private final int batteryCriticalLevel = 5;
    private Thread inventory;
    private volatile boolean stopRequested;
    private Port openPort;

    public SimulatedNgeReader(String modelName, String serialNumber) {
        this.modelName = modelName;
        this.serialNumber = serialNumber;
        factoryParams();
        // Region word: communication standard in the top byte, regulatory domain in bits 21-23,
        // channel mask (0 = all channels) below; the SKU word 1 is the US SKU.
        nvm.put(NVM_USER_REGION, int32((1 << 24) | (1 << 21)));
        nvm.put(NVM_USER_SKU, int32(1));
        nvm.put(NVM_REGULATORY_REGION, int16(1));
        serviceConfig.put(5, "ON");
        serviceConfig.put(8, "OFF");
        serviceConfig.put(9, "100");
        // RF time and loop time bounds of a duty-cycled inventory, in ms
        serviceConfig.put(11, "40");
        serviceConfig.put(12, "5000");
        serviceConfig.put(14, "100");
        serviceConfig.put(15, "10000");
        serviceConfig.put(17, "OFF");
        // highest transmit power of the module, in dBm
        serviceConfig.put(19, "27");
        serviceConfig.put(22, "OFF");
        serviceConfig.put(23, "20");
        // A record's country is the country's name, as the library's region mapping names it.
        regulatoryRecords.add(regulatoryRecord(1, "United States/Canada", "United States", "FCC", true, (1 << 24) | (1 << 21), "US",
                new int[]{902750, 915250, 927250}, 300, 400, 0));
        regulatoryRecords.add(regulatoryRecord(2, "Germany", "Europe", "ETSI", true, (2 << 24) | (2 << 21), "EA",
                new int[]{865700, 866300, 866900, 867500}, 315, 4000, 100));
        regulatoryRecords.add(regulatoryRecord(3, "Canada", "Canada", "FCC", true, (3 << 24) | (1 << 21), "US",
                new int[]{902750, 910250, 915750, 927250}, 300, 400, 0));
    }

    private void factoryParams() {
        params.clear();
        params.put(PARAM_REL_VERSION, concat(int16(2), int16(1), int16(17), int16(0)));
        params.put(PARAM_MODEL_NAME, string(modelName));
        params.put(PARAM_REV_STR, string("PAAFCS00-002-R01"));
        params.put(PARAM_NUM_ANTENNAS, int32(1));
        params.put(PARAM_MANUFACTURE_DATE, int32(20240315));
        params.put(PARAM_SERIAL_NUMBER, string(serialNumber));
        params.put(PARAM_PA_TEMPERATURE, int16(38));
    }

    private static String regulatoryRecord(int index, String country, String region, String standard, boolean hopping,
                                           int userNvm, String sku, int[] channels, int power, int onTime, int offTime) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < channels.length; i++) {
            list.append(i == 0 ? "" : ",").append("{\"Frequency\":\"").append(channels[i])
                    .append("\",\"Power\":\"").append(power).append("\"}");
        }
        return "{\"Index\":\"" + index + "\",\"Country\":\"" + country + "\",\"RegionName\":\"" + region
                + "\",\"StandardName\":\"" + standard + "\",\"HoppingConfigurable\":" + hopping
                + ",\"UserNVM\":\"" + userNvm + "\",\"SKU\":\"" + sku + "\",\"ChannelListWithPower\":[" + list
                + "],\"ChannelTiming\":{\"ChannelOnTime\":\"" + onTime + "\",\"ChannelOffTime\":\"" + offTime
                + "\",\"NoHopChannelOffTime\":\"" + offTime + "\"}}";
    }

    //region state the tests and the host side use

    /** A tag with a TID made from the model number and its EPC, and 32 bytes of empty USER memory. */
    public synchronized void addTag(String epcHex, int rssi) {
        addTag(epcHex, "E2806894" + epcHex.substring(epcHex.length() - 16), "", rssi);
    }

    public synchronized void addTag(String epcHex, String tidHex, String userHex, int rssi) {
        byte[] user = new byte[32];
        byte[] given = hex(userHex);
        System.arraycopy(given, 0, user, 0, Math.min(given.length, user.length));
        tags.add(new Tag(hex(epcHex), hex(tidHex), user, rssi));
    }

    /** Memory bank contents of the tag with this EPC, as upper-case hex; null for an unknown tag. */
    public synchronized String readBank(String epcHex, int membank) {
        for (Tag tag : tags) {
            if (toHex(tag.epc()).equalsIgnoreCase(epcHex)) {
                return toHex(tag.bank(membank));
            }
        }
        return null;
    }

    /**
     * An unavailable reader reports state 0 and its radio does not answer. A change is posted to
     * the host callbacks as event 0 (reader unavailable) or 3 (reader available).
     */
    public void setAvailable(boolean available) {
        synchronized (this) {
            if (this.available == available) {
                return;
            }
            this.available = available;
        }
        postHostEvent(available ? EVENT_READER_AVAILABLE : EVENT_READER_UNAVAILABLE, getHostStateReason());
    }

    public synchronized int getHostState() {
        return available ? hostState : STATE_UNAVAILABLE;
    }

    public synchronized String getHostStateReason() {
        switch (getHostState()) {
            case STATE_UNAVAILABLE:
                return "RFID module not available";
            case STATE_SLEEP:
                return "RFID module asleep";
            case STATE_ON:
                return "RFID module on";
            default:
                return "RFID module off";
        }
    }

    /** 0 powers the radio off, 1 powers it on, 3 wakes it from sleep. */
    public synchronized void performReaderAction(int action) {
        if (!available) {
            return;
        }
        switch (action) {
            case 0:
                hostState = STATE_OFF;
                stopRequested = true;
                flashMode = false;
                break;
            case 1:
                if (hostState == STATE_OFF) {
                    hostState = STATE_ON;
                }
                break;
            case 3:
                if (hostState == STATE_SLEEP) {
                    hostState = STATE_ON;
                }
                break;
            default:
                break;
        }
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public synchronized String getServiceConfig(int key) {
        return serviceConfig.get(key);
    }

    public synchronized boolean setServiceConfig(int key, String value) {
        serviceConfig.put(key, value);
        return true;
    }

    /** Records are numbered from 1; null past the last. */
    public synchronized String getRegulatoryRecord(int index) {
        return (index >= 1 && index <= regulatoryRecords.size()) ? regulatoryRecords.get(index - 1) : null;
    }

    public synchronized void setBattery(int level, boolean charging) {
        this.batteryLevel = level;
        this.charging = charging;
    }

    /**
     * The host service hands the battery state over as a quoted, escaped JSON string: level and
     * scale in percent, critical level, health, temperature in degrees C, voltage in mV (a cell
     * at 3.4 V empty and 4.2 V full), the power source and the charge status.
     */
    public synchronized String getBatteryStatus() {
        Map<String, String> battery = new java.util.LinkedHashMap<>();
        battery.put("Level", String.valueOf(batteryLevel));
        battery.put("Scale", "100");
        battery.put("Battery Critical Level", String.valueOf(batteryCriticalLevel));
        battery.put("Health", batteryHealth);
        battery.put("Temperature", String.valueOf(batteryTemperature));
        battery.put("Voltage", String.valueOf(3400 + batteryLevel * 8));
        battery.put("Plugged", charging ? "AC" : "Battery");
        battery.put("Status", charging ? "charging" : "discharging");
        StringBuilder json = new StringBuilder();
        for (Map.Entry<String, String> e : battery.entrySet()) {
            json.append(json.length() == 0 ? "{" : ",").append("\\\"").append(e.getKey())
                    .append("\\\":\\\"").append(e.getValue()).append("\\\"");
        }
        return "\"" + json + "}\"";
    }

    public synchronized void addHostListener(IRFIDHostCallBack listener) {
        hostListeners.add(listener);
    }

    public synchronized void removeHostListener(IRFIDHostCallBack listener) {
        hostListeners.remove(listener);
    }

    /** Posts a host event (for example EVENT_TRIGGER_PRESSED) to the registered callbacks. */
    public void postHostEvent(int event, String param) {
        List<IRFIDHostCallBack> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(hostListeners);
        }
        for (IRFIDHostCallBack listener : listeners) {
            try {
                listener.postHostEvent(event, param);
            } catch (RemoteException ignored) {
                // a dead client is skipped
            }
        }
    }

    /** The region word the host stored in the radio's user NVM. */
    public synchronized int getUserRegionWord() {
        return (int) readInt(nvm.get(NVM_USER_REGION), 0, 4);
    }

    public String getPortName() {
        return "/dev/ttyHS1";
    }

    /** The radio's serial port, or null for another name. */
    public synchronized IPort openPort(String name) {
        if (!getPortName().equals(name)) {
            return null;
        }
        openPort = new Port();
        return openPort;
    }
    //endregion

    //region the serial port

    private final class Port implements IPort {
        private boolean open = true;
        private int baudRate;

        @Override
        public boolean configure(int baudRate, int dataBits, int parity, int stopBits, int flowControl) {
            synchronized (SimulatedNgeReader.this) {
                if (!open || baudRate <= 0 || dataBits != 8) {
                    return false;
                }
                this.baudRate = baudRate;
                return true;
            }
        }

        @Override
        public int readData(byte[] data, int size) {
            int max = size < 0 ? data.length : Math.min(size, data.length);
            synchronized (SimulatedNgeReader.this) {
                if (!open) {
                    return -1;
                }
                if (toHost.size() == 0) {
                    try {
                        SimulatedNgeReader.this.wait(50);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return 0;
                    }
                }
                byte[] pending = toHost.toByteArray();
                int n = Math.min(max, pending.length);
                System.arraycopy(pending, 0, data, 0, n);
                toHost.reset();
                toHost.write(pending, n, pending.length - n);
                return n;
            }
        }

        @Override
        public boolean writeData(byte[] data) {
            synchronized (SimulatedNgeReader.this) {
                if (!open || baudRate == 0) {
                    return false;
                }
                // An unpowered or sleeping radio does not hear the host.
                if (getHostState() != STATE_ON) {
                    return true;
                }
                receive(data);
                return true;
            }
        }

        @Override
        public void closeFileDesc() {
        }

        @Override
        public void closePort() {
            synchronized (SimulatedNgeReader.this) {
                open = false;
                stopRequested = true;
                SimulatedNgeReader.this.notifyAll();
            }
        }
    }
    //endregion

    //region the USB link

    /**
     * Serves the radio on a USB CDC data interface instead of the serial port: bytes the host
     * sends on the bulk OUT endpoint are read as they come, and one writer thread puts the radio's
     * answers on the bulk IN endpoint. The link ends when the host's stream closes.
     */
    public void serve(final InputStream fromHostLink, final OutputStream toHostLink) {
        final Thread writer = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        byte[] out;
                        synchronized (SimulatedNgeReader.this) {
                            while (toHost.size() == 0) {
                                SimulatedNgeReader.this.wait();
                            }
                            out = toHost.toByteArray();
                            toHost.reset();
                        }
                        toHostLink.write(out);
                        toHostLink.flush();
                    }
                } catch (IOException | InterruptedException e) {
                    // the link is gone
                }
            }
        }, "simulated NGE radio USB IN");
        writer.setDaemon(true);
        writer.start();
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[1024];
                try {
                    while (true) {
                        int len = fromHostLink.available() > 0 ? fromHostLink.read(buffer) : 0;
                        if (len < 0) {
                            break;
                        }
                        if (len == 0) {
                            Thread.sleep(5);
                            continue;
                        }
                        synchronized (SimulatedNgeReader.this) {
                            // An unpowered or sleeping radio does not hear the host.
                            if (getHostState() == STATE_ON) {
                                receive(java.util.Arrays.copyOf(buffer, len));
                            }
                        }
                    }
                } catch (IOException | InterruptedException e) {
                    // the link is gone
                }
                writer.interrupt();
                synchronized (SimulatedNgeReader.this) {
                    stopRequested = true;
                }
            }
        }, "simulated NGE radio USB OUT");
        reader.setDaemon(true);
        reader.start();
    }
    //endregion

    //region the radio

    //region flash mode (firmware update)

    /** Set by the host's FLASH PROGRAM frame; the radio speaks RSM frames until it is powered off. */
    private boolean flashMode;
    private byte[] fromHostRsm = new byte[0];
    private String flashComponent;
    private ByteArrayOutputStream flashImage;
    private final Map<String, byte[]> firmware = new TreeMap<>();

    /** The components flashed so far, by name, with the bytes of their data records. */
    public synchronized Map<String, byte[]> getFirmware() {
        return new TreeMap<>(firmware);
    }

    /**
     * The FLASH PROGRAM frame (length 6, opcode 0xEE, data "FD", two's complement checksum) puts
     * the radio in flash mode. There every RSM frame (0x02, length, record, checksum; the record
     * holds RSM length, opcode 0x64, 0, flash opcode, data) gets a 10-byte RSM answer: flash
     * opcode 0x07 selects a baud rate index, 0x04 opens a component named by its data, 0x06
     * installs the open component, any other opcode adds its data to the open component.
     */
    private boolean flashing(byte[] data) {
        if (!flashMode) {
            flashMode = data.length == 8 && data[0] == 6 && (data[1] & 0xFF) == 0xEE && data[4] == 'F' && data[5] == 'D'
                    && readInt(data, 6, 2) == twosComplement(data, 0, 6);
            return flashMode;
        }
        fromHostRsm = concat(fromHostRsm, data);
        while (fromHostRsm.length >= 2) {
            if (fromHostRsm[0] != 0x02) {
                fromHostRsm = java.util.Arrays.copyOfRange(fromHostRsm, 1, fromHostRsm.length);
                continue;
            }
            int total = (fromHostRsm[1] & 0xFF) + 3;
            if (fromHostRsm.length < total) {
                break;
            }
            byte[] record = java.util.Arrays.copyOfRange(fromHostRsm, 2, total - 2);
            boolean intact = record.length >= 5 && readInt(fromHostRsm, total - 2, 2) == twosComplement(fromHostRsm, 1, total - 2);
            fromHostRsm = java.util.Arrays.copyOfRange(fromHostRsm, total, fromHostRsm.length);
            if (!intact || record[2] != 0x64) {
                rsmAnswer(record.length > 2 ? record[2] : 0, 1, record.length > 4 ? record[4] : 0, 0);
                continue;
            }
            int opcode = record[4] & 0xFF;
            byte[] value = java.util.Arrays.copyOfRange(record, 5, record.length);
            int status = 0;
            if (opcode == 0x07) {
                status = value.length == 1 && value[0] >= 0 && value[0] <= 0xC ? 0 : 0x20;
            } else if (opcode == 0x04) {
                flashComponent = new String(value, StandardCharsets.US_ASCII).trim();
                flashImage = new ByteArrayOutputStream();
            } else if (flashComponent == null) {
                // data or an end with no component open
                status = 0x24;
            } else if (opcode == 0x06) {
                firmware.put(flashComponent, flashImage.toByteArray());
                flashComponent = null;
            } else {
                flashImage.write(value, 0, value.length);
            }
            rsmAnswer(0x64, 0, opcode, status);
        }
        return true;
    }

    private void rsmAnswer(int rsmOpcode, int rsmStatus, int flashOpcode, int flashStatus) {
        byte[] answer = {0x02, 7, 0, 6, (byte) rsmOpcode, (byte) rsmStatus, (byte) (flashOpcode | 0x80), (byte) flashStatus, 0, 0};
        int checksum = twosComplement(answer, 1, 8);
        answer[8] = (byte) (checksum >> 8);
        answer[9] = (byte) checksum;
        toHost.write(answer, 0, answer.length);
        notifyAll();
    }

    /** Two's complement of the 16-bit sum of the bytes from..to-1. */
    private static int twosComplement(byte[] b, int from, int to) {
        int sum = 0;
        for (int i = from; i < to; i++) {
            sum += b[i] & 0xFF;
        }
        return -sum & 0xFFFF;
    }
    //endregion

    private void receive(byte[] data) {
        if (flashing(data)) {
            return;
        }
        fromHost = concat(fromHost, data);
        int pos = 0;
        while (fromHost.length - pos >= 4) {
            int type = ((fromHost[pos] & 0xFF) << 8) | (fromHost[pos + 1] & 0xFF);
            int length = ((fromHost[pos + 2] & 0xFF) << 8) | (fromHost[pos + 3] & 0xFF);
            if ((type & ~CODE_MASK) != PROT_REV) {
                pos++;
                continue;
            }
            if (fromHost.length - pos - 4 < length) {
                break;
            }
            byte[] payload = new byte[length];
            System.arraycopy(fromHost, pos + 4, payload, 0, length);
            pos += 4 + length;
            command(type & CODE_MASK, payload);
        }
        byte[] rest = new byte[fromHost.length - pos];
        System.arraycopy(fromHost, pos, rest, 0, rest.length);
        fromHost = rest;
    }

    private void command(int code, byte[] payload) {
        int id = payload.length >= 2 ? ((payload[0] & 0xFF) << 8) | (payload[1] & 0xFF) : -1;
        byte[] value = payload.length >= 2 ? java.util.Arrays.copyOfRange(payload, 2, payload.length) : new byte[0];
        log.add(String.format("cmd 0x%03X id 0x%04X len %d", code, id & 0xFFFF, value.length));
        switch (code) {
            case CMD_SET_PARAM:
                ack(setParam(id, value));
                break;
            case CMD_GET_PARAM:
                get(id, params.get(id));
                break;
            case CMD_SET_NVM:
                nvm.put(id, value);
                ack(ACK_SUCCESS);
                break;
            case CMD_GET_NVM:
                get(id, nvm.get(id));
                break;
            case CMD_START:
                ack(start());
                break;
            case CMD_STOP:
                stopRequested = true;
                ack(ACK_SUCCESS);
                break;
            case CMD_RESET_DB:
                for (Tag tag : tags) {
                    tag.seenCount = 0;
                }
                ack(ACK_SUCCESS);
                break;
            case CMD_RESET_DEFAULTS:
                factoryParams();
                ack(ACK_SUCCESS);
                break;
            case CMD_SLEEP:
                hostState = STATE_SLEEP;
                ack(ACK_SUCCESS);
                break;
            case CMD_ASCII:
                for (String line : new ArrayList<>(log)) {
                    send(RESP_ASCII, line.getBytes(StandardCharsets.US_ASCII));
                }
                ack(ACK_SUCCESS);
                break;
            default:
                ack(ACK_UNKNOWN_PARAM);
                break;
        }
    }

    private int setParam(int id, byte[] value) {
        if (id == PARAM_PER_RADIO_STOP && value.length < 8) {
            return ACK_BAD_VALUE;
        }
        if (id == PARAM_PACKET_TYPE_ENABLE && value.length < 3) {
            return ACK_BAD_VALUE;
        }
        if (id == PARAM_PACKET_TYPE_ENABLE) {
            // one parameter per packet type, kept under the type's own key
            int type = ((value[1] & 0xFF) << 8) | (value[2] & 0xFF);
            params.put(packetTypeKey(type), new byte[]{value[0]});
            return ACK_SUCCESS;
        }
        params.put(id, value);
        return ACK_SUCCESS;
    }

    private static int packetTypeKey(int type) {
        return 0x10000 | type;
    }

    private boolean packetTypeEnabled(int type) {
        byte[] v = params.get(packetTypeKey(type));
        return v != null && v[0] != 0;
    }

    private void ack(int status) {
        send(RESP_ACK, new byte[]{(byte) status});
    }

    private void get(int id, byte[] value) {
        if (value == null) {
            ack(ACK_UNKNOWN_PARAM);
            return;
        }
        send(RESP_GET, concat(int16(id), value));
    }

    private void send(int code, byte[] payload) {
        int type = code | PROT_REV;
        toHost.write(type >> 8);
        toHost.write(type & 0xFF);
        toHost.write(payload.length >> 8);
        toHost.write(payload.length & 0xFF);
        toHost.write(payload, 0, payload.length);
        notifyAll();
    }

    /**
     * An enabled OLIO: the antenna it transmits on, its power in tenths of dBm and the access
     * steps it runs on each tag (bit n is access parameter 0x301 + n).
     */
    private static final class Olio {
        final int index;
        final int antenna;
        final int power;
        final long accessOps;

        Olio(int index, int antenna, int power, long accessOps) {
            this.index = index;
            this.antenna = antenna;
            this.power = power;
            this.accessOps = accessOps;
        }
    }

    /**
     * OLIO layout: enabled, tx antenna, rx antenna (shorts), stop type (int), stop value, tx
     * power, link profile (shorts), select mask (int), inventory index (short), access mask (long).
     */
    private List<Olio> enabledOlios() {
        List<Olio> olios = new ArrayList<>();
        for (Map.Entry<Integer, byte[]> e : params.entrySet()) {
            byte[] v = e.getValue();
            if (e.getKey() >= PARAM_OLIO_MIN && e.getKey() <= PARAM_OLIO_MAX && v.length >= 14 && readInt(v, 0, 2) != 0) {
                olios.add(new Olio(e.getKey() - PARAM_OLIO_MIN, (int) readInt(v, 2, 2), (int) readInt(v, 12, 2), readInt(v, 22, 8)));
            }
        }
        return olios;
    }

    private int start() {
        if (inventory != null && inventory.isAlive()) {
            return ACK_BUSY;
        }
        final List<Olio> olios = enabledOlios();
        final int channels = enabledChannels();
        if (olios.isEmpty() || channels == 0) {
            return ACK_BAD_VALUE;
        }
        // Stop condition: time in ms (long), OLIO loops, tag count (shorts); zero means unused.
        byte[] stop = params.get(PARAM_PER_RADIO_STOP);
        final long stopTime = stop == null ? 0 : readInt(stop, 0, 8);
        final long stopLoops = stop == null ? 0 : readInt(stop, 8, 2);
        final long stopTags = stop == null ? 0 : readInt(stop, 10, 2);
        stopRequested = false;
        inventory = new Thread(new Runnable() {
            @Override
            public void run() {
                runInventory(olios, channels, stopTime, stopLoops, stopTags);
            }
        }, "simulated NGE radio");
        inventory.setDaemon(true);
        inventory.start();
        return ACK_SUCCESS;
    }

    /** Channels the host enabled (parameters 0x801..0x87F: enable, frequency, power as ints). */
    private int enabledChannels() {
        int count = 0;
        for (int id = PARAM_CHANNEL_MIN; id <= PARAM_CHANNEL_MAX; id++) {
            byte[] v = params.get(id);
            if (v != null && v.length >= 4 && readInt(v, 0, 4) != 0) {
                count++;
            }
        }
        return count;
    }

    /** Hops over the enabled channels; reports carry the 1-based channel index. */
    private void runInventory(List<Olio> olios, int channels, long stopTime, long stopLoops, long stopTags) {
        long begin = System.nanoTime();
        int rounds = 0;
        long tagsReported = 0;
        int reason;
        int channel = 0;
        while (true) {
            synchronized (this) {
                if (stopRequested) {
                    reason = 0x1;
                    break;
                }
                for (Olio olio : olios) {
                    send(RESP_INV_BEGIN, int16(olio.index));
                    for (Tag tag : tags) {
                        if (tag.killed) {
                            continue;
                        }
                        int type = reportType();
                        tag.seenCount++;
                        if (type != 0) {
                            send(type, tagReport(tag, olio, channel + 1));
                        }
                        if (olio.accessOps == 0) {
                            tagsReported += type != 0 ? 1 : 0;
                        } else if (access(tag, olio)) {
                            tagsReported++;
                        }
                        channel = (channel + 1) % channels;
                    }
                    send(RESP_INV_END, int16(olio.index));
                }
                rounds++;
            }
            long elapsedMs = (System.nanoTime() - begin) / 1000000L;
            if (stopLoops > 0 && rounds >= stopLoops) {
                reason = 0x2;
                break;
            }
            if (stopTags > 0 && tagsReported >= stopTags) {
                reason = 0x8;
                break;
            }
            if (stopTime > 0 && elapsedMs >= stopTime) {
                reason = 0x4;
                break;
            }
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                reason = 0x20;
                break;
            }
        }
        long totalUs = (System.nanoTime() - begin) / 1000L;
        synchronized (this) {
            // total time (8 bytes, us), tags (4), rounds (2), reserved (1), end reason (1)
            send(RESP_OPERATION_END, concat(int64(totalUs), int32((int) tagsReported), int16(rounds), new byte[]{0, (byte) reason}));
            // the radio is idle once it has reported the end, though this thread may not have ended yet
            inventory = null;
        }
    }

    //region access

    private static final int ACCESS_PARAM_MIN = 0x0301;
    private static final int ACCESS_CRITERIA_MIN = 0x0380;
    private static final int RESP_ACCESS_INFO = 0x30C;
    private static final int OP_READ = 1;
    private static final int OP_KILL = 3;
    private static final int OP_LOCK = 4;
    private static final int OP_ACCESS_PASSWORD = 5;
    private static final int OP_BLOCK_WRITE = 6;
    private static final int OP_MULTI_WORD_WRITE = 11;
    private static final int OP_QT = 65;

    /** Reads packed struct fields in order. */
    private static final class Fields {
        private final byte[] v;
        private int pos;

        Fields(byte[] v) {
            this.v = v;
        }

        long next(int bytes) {
            long r = readInt(v, pos, bytes);
            pos += bytes;
            return r;
        }

        boolean present() {
            return next(1) != 0;
        }

        int[] words() {
            int n = (int) next(2);
            int[] w = new int[n];
            for (int i = 0; i < n; i++) {
                w[i] = (int) next(2);
            }
            return w;
        }
    }

    /** One access step as the host packed it (an AccessOperations struct). */
    private static final class AccessOp {
        int enabled;
        int type;
        int criteria;
        int membank;
        int wordPointer;
        int wordCount;
        long password;
        long killPassword;
        int maskAction;
        int[] data = new int[0];
        boolean qtWrite;
        int qtControl;

        static AccessOp parse(byte[] v) {
            Fields f = new Fields(v);
            AccessOp op = new AccessOp();
            op.enabled = (int) f.next(4);
            op.type = (int) f.next(4);
            op.criteria = (int) f.next(1);
            f.next(2);
            if (f.present()) {                  // read: bank, pointer, count, expected count
                int bank = (int) f.next(1);
                int pointer = (int) f.next(2);
                int count = (int) f.next(1);
                f.next(1);
                if (op.type == OP_READ) {
                    op.membank = bank;
                    op.wordPointer = pointer;
                    op.wordCount = count;
                }
            }
            if (f.present()) {                  // write: bank
                f.next(1);
            }
            if (f.present()) {                  // kill: password, recommission
                op.killPassword = f.next(8);
                f.next(1);
            }
            if (f.present()) {                  // lock: mask and action
                op.maskAction = (int) f.next(4);
            }
            if (f.present()) {                  // access password
                op.password = f.next(8);
            }
            for (int writeKind : new int[]{OP_BLOCK_WRITE, OP_MULTI_WORD_WRITE}) {
                if (f.present()) {              // block / multi-word write: bank, pointer, count, words
                    int bank = (int) f.next(1);
                    int pointer = (int) f.next(2);
                    f.next(1);
                    int[] words = f.words();
                    if (op.type == writeKind) {
                        op.membank = bank;
                        op.wordPointer = pointer;
                        op.data = words;
                    }
                }
            }
            if (f.present()) {                  // block erase: bank, pointer, count
                f.next(4);
            }
            if (f.present()) {                  // block permalock: bank, read lock, pointer, range, mask
                f.next(5);
                f.words();
            }
            if (f.present()) {                  // QT: read (0) or write (1), persistence, control word
                op.qtWrite = f.next(1) == 1;
                f.next(1);
                op.qtControl = (int) f.next(2);
            }
            return op;
        }
    }

    /** True when the tag passes the access criteria with this index (0 or a disabled one: all tags). */
    private boolean matchesCriteria(Tag tag, int index) {
        byte[] v = index == 0 ? null : params.get(ACCESS_CRITERIA_MIN + index);
        if (v == null) {
            return true;
        }
        Fields f = new Fields(v);
        if (f.next(4) == 0) {
            return true;
        }
        for (int filter = 0; filter < 2; filter++) {
            if (!f.present()) {
                continue;
            }
            int bank = (int) f.next(1);
            int pointer = (int) f.next(2);
            int count = (int) f.next(1);
            boolean match = f.next(1) != 0;
            int[] mask = f.words();
            int[] pattern = f.words();
            if (count == 0) {
                continue;
            }
            byte[] memory = tag.bank(bank);
            boolean equal = memory != null && (pointer + count) * 2 <= memory.length;
            for (int i = 0; equal && i < count; i++) {
                int word = (int) readInt(memory, (pointer + i) * 2, 2);
                int m = i < mask.length ? mask[i] : 0xFFFF;
                int p = i < pattern.length ? pattern[i] : 0;
                equal = (word & m) == (p & m);
            }
            if (equal != match) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the OLIO's access steps on the tag when it passes their criteria, reporting each as an
     * access info packet (step number, result, data); a multi-word write reports every word.
     * Result 0 is success, 1 with detail 3 a memory overrun or detail 4 locked memory, 2 no
     * answer: a wrong access password sends the tag back to arbitrate, so its later steps are not
     * run; a tag not secured ignores a lock, and a wrong kill password gets no answer.
     */
    private boolean access(Tag tag, Olio olio) {
        boolean accessed = false;
        boolean secured = tag.accessPassword() == 0;
        int step = 0;
        for (int bit = 0; bit < 64; bit++) {
            if ((olio.accessOps & (1L << bit)) == 0) {
                continue;
            }
            step++;
            byte[] v = params.get(ACCESS_PARAM_MIN + bit);
            if (v == null) {
                continue;
            }
            AccessOp op = AccessOp.parse(v);
            if (op.enabled == 0 || !matchesCriteria(tag, op.criteria)) {
                continue;
            }
            accessed = true;
            byte[] memory = tag.bank(op.membank);
            switch (op.type) {
                case OP_ACCESS_PASSWORD:
                    if (op.password != tag.accessPassword()) {
                        send(RESP_ACCESS_INFO, new byte[]{(byte) step, 2});
                        return true;
                    }
                    secured = true;
                    send(RESP_ACCESS_INFO, new byte[]{(byte) step, 0});
                    break;
                case OP_READ: {
                    int count = op.wordCount == 0 && memory != null ? memory.length / 2 - op.wordPointer : op.wordCount;
                    if (memory == null || count < 0 || (op.wordPointer + count) * 2 > memory.length) {
                        send(RESP_ACCESS_INFO, new byte[]{(byte) step, 1, 3});
                    } else if (op.membank == 0 && tag.locked(0, op.wordPointer, count, secured)) {
                        send(RESP_ACCESS_INFO, new byte[]{(byte) step, 1, 4});
                    } else {
                        send(RESP_ACCESS_INFO, concat(new byte[]{(byte) step, 0},
                                java.util.Arrays.copyOfRange(memory, op.wordPointer * 2, (op.wordPointer + count) * 2)));
                    }
                    break;
                }
                case OP_BLOCK_WRITE:
                case OP_MULTI_WORD_WRITE:
                    if (memory == null || (op.wordPointer + op.data.length) * 2 > memory.length) {
                        send(RESP_ACCESS_INFO, new byte[]{(byte) step, 1, 0, 3});
                    } else if (tag.locked(op.membank, op.wordPointer, op.data.length, secured)) {
                        send(RESP_ACCESS_INFO, new byte[]{(byte) step, 1, 0, 4});
                    } else {
                        for (int i = 0; i < op.data.length; i++) {
                            memory[(op.wordPointer + i) * 2] = (byte) (op.data[i] >> 8);
                            memory[(op.wordPointer + i) * 2 + 1] = (byte) op.data[i];
                            if (op.type == OP_MULTI_WORD_WRITE) {
                                send(RESP_ACCESS_INFO, new byte[]{(byte) step, 0});
                            }
                        }
                        if (op.type == OP_BLOCK_WRITE) {
                            send(RESP_ACCESS_INFO, new byte[]{(byte) step, 0});
                        }
                    }
                    break;
                case OP_LOCK:
                    if (!secured) {
                        send(RESP_ACCESS_INFO, new byte[]{(byte) step, 2});
                    } else if (!tag.lock(op.maskAction)) {
                        send(RESP_ACCESS_INFO, new byte[]{(byte) step, 1, 4});
                    } else {
                        send(RESP_ACCESS_INFO, new byte[]{(byte) step, 0});
                    }
                    break;
                case OP_KILL:
                    // a tag whose kill password is zero is not killed
                    if (tag.killPassword() == 0) {
                        send(RESP_ACCESS_INFO, new byte[]{(byte) step, 1, 0});
                    } else if (op.killPassword != tag.killPassword()) {
                        send(RESP_ACCESS_INFO, new byte[]{(byte) step, 2});
                    } else {
                        tag.killed = true;
                        send(RESP_ACCESS_INFO, new byte[]{(byte) step, 0});
                        return true;
                    }
                    break;
                case OP_QT:
                    // a QT write stores the control word; both answer with the tag's word
                    if (op.qtWrite) {
                        tag.qtControl = op.qtControl;
                    }
                    send(RESP_ACCESS_INFO, concat(new byte[]{(byte) step, 0}, int16(tag.qtControl)));
                    break;
                default:
                    // a step this radio does not carry out
                    send(RESP_ACCESS_INFO, new byte[]{(byte) step, 1, 0});
                    break;
            }
        }
        return accessed;
    }
    //endregion

    private int reportType() {
        for (int type : TAG_REPORT_TYPES) {
            if (packetTypeEnabled(type)) {
                return type;
            }
        }
        return 0;
    }

    /**
     * A 96-bit EPC goes after marker 0x8D; any other length after 0x00 0xF1 and its byte and bit
     * lengths. Then antenna, RSSI, channel, seen count, PC and CRC, each after its tag byte.
     */
    private byte[] tagReport(Tag tag, Olio olio, int channel) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] epc = tag.epc();
        int pc = tag.pc();
        if (epc.length == 12) {
            out.write(0x8D);
        } else {
            out.write(0x00);
            out.write(0xF1);
            out.write(epc.length >> 8);
            out.write(epc.length);
            out.write((epc.length * 8) >> 8);
            out.write(epc.length * 8);
        }
        out.write(epc, 0, epc.length);
        // Weaker transmit power gives a weaker answer: 1 dB less per dB below 30 dBm.
        int rssi = tag.rssi - Math.max(0, (300 - olio.power) / 10);
        out.write(0x81);
        out.write(olio.antenna >> 8);
        out.write(olio.antenna);
        out.write(0x86);
        out.write(rssi);
        out.write(0x87);
        out.write(channel >> 8);
        out.write(channel);
        out.write(0x88);
        out.write(tag.seenCount >> 8);
        out.write(tag.seenCount);
        out.write(0x8C);
        out.write(pc >> 8);
        out.write(pc);
        int crc = crc16(concat(int16(pc), epc));
        out.write(0x8B);
        out.write(crc >> 8);
        out.write(crc);
        return out.toByteArray();
    }

    /** Gen2 CRC-16 (CCITT polynomial, preset 0xFFFF, ones' complement) over PC and EPC. */
    private static int crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
                crc &= 0xFFFF;
            }
        }
        return ~crc & 0xFFFF;
    }
    //endregion

    //region bytes

    private static long readInt(byte[] v, int offset, int bytes) {
        long r = 0;
        for (int i = 0; i < bytes && offset + i < v.length; i++) {
            r = (r << 8) | (v[offset + i] & 0xFF);
        }
        return r;
    }

    private static byte[] int16(int v) {
        return new byte[]{(byte) (v >> 8), (byte) v};
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    private static byte[] int64(long v) {
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++) {
            b[i] = (byte) (v >> (56 - 8 * i));
        }
        return b;
    }

    private static byte[] string(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        return concat(int16(b.length), b);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    private static String toHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xFF));
        }
        return sb.toString();
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
    //endregion
}
