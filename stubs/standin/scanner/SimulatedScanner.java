/*
 * Stand-in for a barcode scanner device speaking SSI. It is reached over USB CDC through the
 * usbiomgr stand-in (it is a usbiomgr.DeviceEnd) or over a Bluetooth SPP socket (serve() on the
 * socket's streams). It answers every SSI frame from its own state: attributes (model, serial
 * number, beeper volume and frequency) read and written by RSM management commands, scanning
 * enabled or disabled, the beeper and the green LED driven by beep codes and by the action
 * attribute 6000 (which takes the other LED codes and refuses unknown codes), and the barcode
 * held in front of it, sent as decode data when the trigger is pulled while scanning is enabled.
 */
package standin.scanner;

import com.zebra.commoniolib.usbiomgr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SimulatedScanner implements usbiomgr.DeviceEnd {

    private static final int ACTION = 6000;
    private static final int PERMISSION_READ = 1;
    private static final int PERMISSION_WRITE = 2;

    /** One attribute: type letter, value bytes as sent in RSM, permission bits. */
    private static final class Attribute {
        final char type;
        byte[] value;
        final int permission;

        Attribute(char type, byte[] value, int permission) {
            this.type = type;
            this.value = value;
            this.permission = permission;
        }
    }

    private final Map<Integer, Attribute> attributes = new LinkedHashMap<>();
    private final ByteArrayOutputStream fromHost = new ByteArrayOutputStream();
    private final List<Integer> beeps = new ArrayList<>();
    private usbiomgr.HostEnd host;
    private boolean scanEnabled = true;
    private boolean greenLed;
    private int barcodeType;
    private byte[] barcode;

    public SimulatedScanner(String model, String serialNumber) {
        attributes.put(533, new Attribute('S', lengthPrefixed(model), PERMISSION_READ));
        attributes.put(534, new Attribute('S', lengthPrefixed(serialNumber), PERMISSION_READ));
        attributes.put(140, new Attribute('B', new byte[]{0}, PERMISSION_READ | PERMISSION_WRITE));
        attributes.put(145, new Attribute('B', new byte[]{0}, PERMISSION_READ | PERMISSION_WRITE));
    }

    /** Holds a barcode of the given symbology type in front of the scanner. */
    public synchronized void presentBarcode(int type, String data) {
        barcodeType = type;
        barcode = data.getBytes(StandardCharsets.ISO_8859_1);
    }

    public synchronized List<Integer> getBeeps() {
        return new ArrayList<>(beeps);
    }

    public synchronized boolean isGreenLedOn() {
        return greenLed;
    }

    /** The current value bytes of an attribute (strings and arrays with their length first). */
    public synchronized byte[] getAttributeValue(int id) {
        return attributes.get(id).value.clone();
    }

    @Override
    public synchronized void open(usbiomgr.HostEnd host) {
        this.host = host;
        fromHost.reset();
    }

    @Override
    public synchronized void close() {
        host = null;
    }

    /**
     * Serves a Bluetooth SPP connection: reads the host's bytes from in until the stream ends and
     * writes the answers to out, each frame in one write.
     */
    public void serve(final InputStream in, final OutputStream out) {
        open(data -> {
            try {
                out.write(data);
                out.flush();
            } catch (IOException e) {
                close();
            }
        });
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[512];
            try {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    write(Arrays.copyOf(buffer, n));
                }
            } catch (IOException e) {
                // the host closed the socket
            }
            close();
        }, "SimulatedScanner");
        thread.setDaemon(true);
        thread.start();
    }

    /** Bytes from the host: every complete SSI frame among them is answered. */
    @Override
    public synchronized void write(byte[] data) {
        fromHost.write(data, 0, data.length);
        byte[] pending = fromHost.toByteArray();
        int start = 0;
        while (pending.length - start >= 2) {
            int length = pending[start] & 0xFF;
            if (pending.length - start < length + 2) {
                break;
            }
            byte[] frame = Arrays.copyOfRange(pending, start, start + length + 2);
            start += length + 2;
            if (length < 4 || checksum(frame, length) != (((frame[length] & 0xFF) << 8) | (frame[length + 1] & 0xFF))) {
                send(0xD1, 0, new byte[]{1});
            } else {
                handleFrame(frame[1] & 0xFF, Arrays.copyOfRange(frame, 4, length));
            }
        }
        fromHost.reset();
        fromHost.write(pending, start, pending.length - start);
    }

    private void handleFrame(int opcode, byte[] data) {
        switch (opcode) {
            case 0x90: // host init
                send(0x91, 0, new byte[0]);
                break;
            case 0xE6: // beep
                beep(data[0] & 0xFF);
                ack();
                break;
            case 0xE9: // scan enable
                scanEnabled = true;
                ack();
                break;
            case 0xEA: // scan disable
                scanEnabled = false;
                ack();
                break;
            // Aim on and aim off are only acknowledged here, and no aiming pattern lights, unlike
            // a real scanner, which switches its aiming pattern on and off.
            case 0xC4: // aim off
            case 0xC5: // aim on
            case 0xE5: // release trigger
                ack();
                break;
            case 0xE4: // pull trigger: decode what is in front of the window
                ack();
                if (scanEnabled && barcode != null) {
                    byte[] decode = new byte[barcode.length + 1];
                    decode[0] = (byte) barcodeType;
                    System.arraycopy(barcode, 0, decode, 1, barcode.length);
                    send(0xF3, 0, decode);
                }
                break;
            case 0x96: // decode flags after SSI+ decode data: beep code, LED bits
                beep(data[0] & 0xFF);
                greenLed = (data[1] & 0x02) != 0;
                break;
            case 0x80: // management (RSM)
                send(0x80, 0, management(data));
                break;
            case 0xD0: // the host's acknowledgements
            case 0xD1:
            case 0x74:
                break;
            default:
                send(0xD1, 0, new byte[]{2});
        }
    }

    /** Runs an RSM command: header length(2), opcode, status; answers with status 0 or 1. */
    private byte[] management(byte[] rsm) {
        int opcode = rsm[2] & 0xFF;
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        int status = 0;
        try {
            if (opcode == 2) {
                for (int i = 4; i + 1 < rsm.length; i += 2) {
                    int id = ((rsm[i] & 0xFF) << 8) | (rsm[i + 1] & 0xFF);
                    Attribute attribute = attributes.get(id);
                    if (attribute != null && (attribute.permission & PERMISSION_READ) != 0) {
                        reply.write(id >> 8);
                        reply.write(id);
                        reply.write(attribute.type);
                        reply.write(attribute.value, 0, attribute.value.length);
                        reply.write(attribute.permission);
                    }
                }
            } else if (opcode == 5 || opcode == 6) {
                int i = 4;
                while (i < rsm.length) {
                    int id = ((rsm[i] & 0xFF) << 8) | (rsm[i + 1] & 0xFF);
                    char type = (char) rsm[i + 2];
                    int size = valueSize(type, rsm, i + 3);
                    byte[] value = Arrays.copyOfRange(rsm, i + 3, i + 3 + size);
                    i += 3 + size + 1;
                    if (id == ACTION) {
                        action(value[0] & 0xFF);
                        continue;
                    }
                    Attribute attribute = attributes.get(id);
                    if (attribute == null || attribute.type != type || (attribute.permission & PERMISSION_WRITE) == 0) {
                        status = 1;
                        continue;
                    }
                    attribute.value = value;
                }
                if (i != rsm.length) {
                    status = 1;
                }
            } else {
                status = 1;
            }
        } catch (RuntimeException e) {
            status = 1;
        }
        byte[] body = reply.toByteArray();
        byte[] answer = new byte[4 + body.length];
        answer[0] = (byte) (answer.length >> 8);
        answer[1] = (byte) answer.length;
        answer[2] = (byte) opcode;
        answer[3] = (byte) status;
        System.arraycopy(body, 0, answer, 4, body.length);
        return answer;
    }

    private static int valueSize(char type, byte[] rsm, int at) {
        switch (type) {
            case 'F':
            case 'B':
            case 'C':
            case 'X':
                return 1;
            case 'I':
            case 'W':
                return 2;
            case 'L':
            case 'D':
                return 4;
            case 'S':
            case 'A':
                return 2 + (((rsm[at] & 0xFF) << 8) | (rsm[at + 1] & 0xFF));
            default:
                throw new IllegalArgumentException("type " + type);
        }
    }

    /** Codes 0-26 sound the beeper; 0x2A/0x2B switch the green LED; 0x2D-0x30 (other, red LED) are taken. */
    private void action(int code) {
        switch (code) {
            case 0x2A: greenLed = false; break;
            case 0x2B: greenLed = true; break;
            case 0x2D:
            case 0x2E:
            case 0x2F:
            case 0x30: break;
            default:
                if (code > 26) {
                    throw new IllegalArgumentException("action " + code);
                }
                beep(code);
        }
    }

    /**
     * The code is only recorded for getBeeps, and nothing sounds, unlike a real scanner, which
     * plays the beep pattern.
     */
    private void beep(int code) {
        beeps.add(code);
    }

    private void ack() {
        send(0xD0, 0, new byte[0]);
    }

    /** An SSI frame from the scanner: length, opcode, source 0 (decoder), status, data, checksum. */
    private void send(int opcode, int status, byte[] data) {
        int length = 4 + data.length;
        byte[] frame = new byte[length + 2];
        frame[0] = (byte) length;
        frame[1] = (byte) opcode;
        frame[2] = 0;
        frame[3] = (byte) status;
        System.arraycopy(data, 0, frame, 4, data.length);
        int sum = checksum(frame, length);
        frame[length] = (byte) (sum >> 8);
        frame[length + 1] = (byte) sum;
        if (host != null) {
            host.receive(frame);
        }
    }

    private static int checksum(byte[] frame, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += frame[i] & 0xFF;
        }
        return (-sum) & 0xFFFF;
    }

    private static byte[] lengthPrefixed(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        byte[] value = new byte[bytes.length + 2];
        value[0] = (byte) (bytes.length >> 8);
        value[1] = (byte) bytes.length;
        System.arraycopy(bytes, 0, value, 2, bytes.length);
        return value;
    }
}
