package com.zebra.rfid.api3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.reader.SimulatedNgeReader;

/** J21: the built-in reader's firmware is updated from a .dat file over NGE, with progress. */
@RunWith(RobolectricTestRunner.class)
public class MgmtUpdateTest {
    private static final String COMPONENT = "RADIO APPLICATION PAAFCS00-003-R02";

    private SimulatedNgeReader device;
    private RFIDReader reader;
    private String vendor;

    @Before
    public void builtInReader() throws Exception {
        vendor = System.getProperty("java.vendor");
        System.setProperty("java.vendor", "The Android Project");
        ShadowBuild.setProduct("TC53E_US");
        device = new SimulatedNgeReader("RE40", "22118520100777");
        SimulatedNgeReader.install(device);
        IReaders.getInstance(RuntimeEnvironment.getApplication());
        reader = new RFIDReader("rfid", 921600, "RE_SERIAL");
        reader.connect();
    }

    @After
    public void disconnect() throws Exception {
        if (reader.isConnected()) {
            reader.disconnect();
        }
        System.setProperty("java.vendor", vendor);
    }

    /** The update streams the file's records to the radio, reports progress and ends at 100%. */
    @Test
    public void datFileUpdateFlashesTheRadioAndReportsProgress() throws Exception {
        byte[] image = new byte[64];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) (i * 7);
        }
        File dat = writeDat(COMPONENT, image, 8);

        final List<Integer> progress = Collections.synchronizedList(new ArrayList<Integer>());
        reader.Events.addEventsListener(new RfidEventsListener() {
            @Override
            public void eventReadNotify(RfidReadEvents e) {
            }

            @Override
            public void eventStatusNotify(RfidStatusEvents e) {
                if (e.StatusEventData.getStatusEventType() == STATUS_EVENT_TYPE.FIRMWARE_UPDATE_EVENT) {
                    progress.add(e.StatusEventData.FWEventData.getImageDownloadProgress());
                }
            }
        });
        reader.Events.setFirmwareUpdateEvent(true);

        // the update object RFIDManagerAPI.FirmwareUpdate makes; login is unsupported on NGE
        SoftwareUpdate update = new SoftwareUpdate();
        update.Update(new SoftwareUpdateInfo(dat.getPath(), null, null, false));
        UpdateStatus status = null;
        long deadline = System.currentTimeMillis() + 30000;
        while (status == null && System.currentTimeMillis() < deadline) {
            try {
                status = update.getUpdateStatus();
            } catch (OperationFailureException inProgress) {
                assertEquals(RFIDResults.RFID_OPERATION_IN_PROGRESS, inProgress.getResults());
                Thread.sleep(200);
            }
        }
        assertTrue("update did not end", status != null);
        assertEquals(100, status.getPercentage());
        assertEquals("FWUpdate_END", status.getUpdateInfo());
        assertArrayEquals(image, device.getFirmware().get(COMPONENT));
        // each event carries the progress at the time it is read; the last one is the end
        assertTrue(progress.toString(), progress.size() > 1 && progress.get(0) < 100);
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
    }

    /** Data for no open component is refused by the radio: the update ends as failed. */
    @Test
    public void updateRefusedByTheRadioFails() throws Exception {
        File dat = writeDat(null, new byte[16], 2);
        SoftwareUpdate update = new SoftwareUpdate();
        update.Update(new SoftwareUpdateInfo(dat.getPath(), null, null, false));
        RFIDResults result = RFIDResults.RFID_OPERATION_IN_PROGRESS;
        long deadline = System.currentTimeMillis() + 30000;
        while (result == RFIDResults.RFID_OPERATION_IN_PROGRESS && System.currentTimeMillis() < deadline) {
            try {
                update.getUpdateStatus();
                fail("a refused update was reported as done");
            } catch (OperationFailureException e) {
                result = e.getResults();
                Thread.sleep(200);
            }
        }
        assertEquals(RFIDResults.RFID_FIRMWARE_UPDATE_FAILED, result);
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
        SoftwareUpdate update = new SoftwareUpdate();
        update.Update(new SoftwareUpdateInfo(dat.getPath(), null, null, false));
        RFIDResults result = RFIDResults.RFID_OPERATION_IN_PROGRESS;
        long deadline = System.currentTimeMillis() + 30000;
        while (result == RFIDResults.RFID_OPERATION_IN_PROGRESS && System.currentTimeMillis() < deadline) {
            try {
                update.getUpdateStatus();
                fail("an unreadable file was reported as flashed");
            } catch (OperationFailureException e) {
                result = e.getResults();
                Thread.sleep(200);
            }
        }
        assertEquals(RFIDResults.RFID_FIRMWARE_UPDATE_FAILED, result);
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
