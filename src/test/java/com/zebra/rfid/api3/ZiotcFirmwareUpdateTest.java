/*
 * Checks that a firmware update through the library's REST connection to the simulated ZIOTC
 * reader reports its outcome as firmware update status events. Each test gets a fresh simulator
 * and a connected reader in setUp, and tearDown disconnects the reader before stopping the
 * simulator. The test's listener turns FAILED and COMPLETED events into latch releases, so the
 * test thread can wait on each outcome with a timeout. At the end, the simulator's request log
 * confirms that the update went over REST.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zebra.rfid.api3.support.ZiotcReaderFixture;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Firmware update over REST, progress reported as firmware update events. */
@RunWith(RobolectricTestRunner.class)
public class ZiotcFirmwareUpdateTest {

    private ZiotcReaderFixture fixture;
    private RFIDReader reader;

    @Before
    public void setUp() throws Exception {
        fixture = ZiotcReaderFixture.start();
        reader = fixture.connect();
    }

    @After
    public void tearDown() throws Exception {
        reader.disconnect();
        fixture.stop();
    }

    /** A missing image ends as a failed update; the image the test made is read and completes. */
    @Test
    public void updateReportsProgressUntilCompleted() throws Exception {
        final CountDownLatch failed = new CountDownLatch(1);
        final CountDownLatch completed = new CountDownLatch(1);
        // A one-element array, so the anonymous listener can hand the final progress value back to
        // the test thread.
        final int[] overall = new int[1];
        reader.Events.addEventsListener(new RfidEventsListener() {
            @Override
            public void eventReadNotify(RfidReadEvents e) {
            }

            @Override
            public void eventStatusNotify(RfidStatusEvents e) {
                if (e.StatusEventData.getStatusEventType() == STATUS_EVENT_TYPE.FIRMWARE_UPDATE_EVENT
                        && "FAILED".equals(e.StatusEventData.FWEventData.getStatus()))
                    failed.countDown();
                if (e.StatusEventData.getStatusEventType() == STATUS_EVENT_TYPE.FIRMWARE_UPDATE_EVENT
                        && "COMPLETED".equals(e.StatusEventData.FWEventData.getStatus())) {
                    overall[0] = e.StatusEventData.FWEventData.getOverallUpdateProgress();
                    completed.countDown();
                }
            }
        });
        // Enabled after the listener is added and before either update starts, so the events of
        // both runs reach the listener.
        reader.Events.setFirmwareUpdateEvent(true);

        File image = File.createTempFile("reader", ".img");
        image.deleteOnExit();
        // Asks for the temp file's name plus ".missing", a path that does not exist. The return
        // value is not checked; only the FAILED event counts.
        reader.Config.updateFirmware(image.getPath() + ".missing", fixture.sim.getHost());
        assertTrue("missing image fails", failed.await(10, TimeUnit.SECONDS));
        // Writes five bytes, so the second update finds an existing, non-empty image.
        Files.write(image.toPath(), new byte[]{0x5A, 0x49, 0x4F, 0x54, 0x43});
        assertEquals(RFIDResults.RFID_API_SUCCESS, reader.Config.updateFirmware(image.getPath(), fixture.sim.getHost()));
        assertTrue(completed.await(10, TimeUnit.SECONDS));
        // The progress value comes from the COMPLETED event only, so 100 here means that event
        // reported full overall progress.
        assertEquals(100, overall[0]);
        assertTrue(fixture.sim.getRequests().contains("PUT /cloud/updateFirmware"));
    }
}
