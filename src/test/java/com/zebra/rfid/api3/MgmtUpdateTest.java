package com.zebra.rfid.api3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

import standin.reader.SimulatedNgeReader;

/** The built-in reader's firmware is updated from a .dat file over NGE, through the RFID manager facade. */
@RunWith(RobolectricTestRunner.class)
public class MgmtUpdateTest {
    private static final String COMPONENT = "RADIO APPLICATION PAAFCS00-003-R02";

    private final RFIDManagerAPI manager = RFIDManagerAPI.getRFIDManagerAPI();
    private SimulatedNgeReader device;

    @Before
    public void builtInReader() throws Exception {
        ShadowBuild.setProduct("TC53E_US");
        device = new SimulatedNgeReader("RE40", "22118520100777");
        SimulatedNgeReader.install(device);
        IReaders.getInstance(RuntimeEnvironment.getApplication());
        manager.initialize(RuntimeEnvironment.getApplication(), ENUM_TRANSPORT.RE_SERIAL);
        assertTrue(manager.connect());
    }

    @After
    public void disconnect() {
        manager.Disconnect();
    }

    /** The update streams the file's records to the radio; the call returns once it has ended. */
    @Test
    public void datFileUpdateFlashesTheRadio() throws Exception {
        byte[] image = new byte[64];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) (i * 7);
        }
        File dat = writeDat(COMPONENT, image, 8);

        assertTrue(manager.doFirmwareUpdate(dat.getPath(), false, false));
        assertEquals("Command:updatefirmware,Status:0", manager.ReadData());
        assertArrayEquals(image, device.getFirmware().get(COMPONENT));
    }

    /** Data for no open component is refused by the radio: the update ends as failed. */
    @Test
    public void updateRefusedByTheRadioFails() throws Exception {
        File dat = writeDat(null, new byte[16], 2);
        assertFalse(manager.FirmwareUpdate(dat.getPath(), false, false));
        assertTrue(device.getFirmware().isEmpty());
    }

    /** A file whose checksum does not match is not flashed: the update ends as failed. */
    @Test
    public void fileWithBadChecksumFails() throws Exception {
        File dat = writeDat(COMPONENT, new byte[16], 2);
        try (RandomAccessFile file = new RandomAccessFile(dat, "rw")) {
            file.seek(file.length() - 1);
            int last = file.read();
            file.seek(file.length() - 1);
            file.write(last ^ 0xFF);
        }
        assertFalse(manager.FirmwareUpdate(dat.getPath(), false, false));
        assertTrue(device.getFirmware().isEmpty());
    }

    /**
     * A file cut short, without its end record and checksum, is not flashed: the update ends as
     * failed at once, as for a bad checksum, rather than after the update's wait runs out.
     */
    @Test
    public void truncatedFileFailsAtOnce() throws Exception {
        File dat = writeDat(COMPONENT, new byte[16], 2);
        try (RandomAccessFile file = new RandomAccessFile(dat, "rw")) {
            file.setLength(file.length() - 20);
        }
        long start = System.currentTimeMillis();
        assertFalse(manager.FirmwareUpdate(dat.getPath(), false, false));
        assertTrue(System.currentTimeMillis() - start < 20000);
        assertTrue(device.getFirmware().isEmpty());
    }

    /**
     * A .dat file: product id, release level, records (length, 3 reserved bytes, the record:
     * RSM length, opcode 0x64, 0, flash opcode, data), a zero length and the CRC-16/CCITT of
     * everything before it with the reserved bytes as zeros. The component is opened by name
     * (flash opcode 0x04; none when component is null), filled with chunks (0x05) and closed
     * (0x06).
     */
    private static File writeDat(String component, byte[] image, int chunks) throws Exception {
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write("RE40".getBytes(StandardCharsets.US_ASCII));
        file.write("0003".getBytes(StandardCharsets.US_ASCII));
        if (component != null) {
            StringBuilder name = new StringBuilder(component);
            while (name.length() < 36) {
                name.append(' ');
            }
            record(file, 0x04, name.toString().getBytes(StandardCharsets.US_ASCII));
        }
        int size = image.length / chunks;
        for (int i = 0; i < chunks; i++) {
            record(file, 0x05, java.util.Arrays.copyOfRange(image, i * size, i == chunks - 1 ? image.length : (i + 1) * size));
        }
        record(file, 0x06, new byte[0]);
        file.write(0);
        int crc = 0xFFFF;
        for (byte b : file.toByteArray()) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = ((crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1) & 0xFFFF;
            }
        }
        file.write(crc >> 8);
        file.write(crc);
        File dat = File.createTempFile("radio", ".dat");
        dat.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(dat)) {
            out.write(file.toByteArray());
        }
        return dat;
    }

    private static void record(ByteArrayOutputStream file, int flashOpcode, byte[] data) {
        int length = 5 + data.length;
        file.write(length);
        file.write(new byte[3], 0, 3);
        file.write(length >> 8);
        file.write(length);
        file.write(0x64);
        file.write(0);
        file.write(flashOpcode);
        file.write(data, 0, data.length);
    }
}
