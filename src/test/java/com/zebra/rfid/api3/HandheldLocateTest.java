package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.ArrayMap;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/** Locating one tag by its EPC, and several at once by their signal strength. */
public class HandheldLocateTest extends HandheldTest {

    /** The read events carry the tag's proximity as the reader measures it, until Stop. */
    @Test
    public void locateReportsProximity() throws Exception {
        tag1.setProximity(70);
        BlockingQueue<TagData> events = readEvents();
        reader.Actions.TagLocationing.Perform(EPC1, null, null);
        TagData first = events.poll(5, TimeUnit.SECONDS);
        assertTrue(first.isContainsLocationInfo());
        assertEquals(70, first.LocationInfo.getRelativeDistance());

        tag1.setProximity(90);
        short distance = 0;
        for (long end = System.currentTimeMillis() + 5000; distance != 90 && System.currentTimeMillis() < end; )
            distance = events.poll(5, TimeUnit.SECONDS).LocationInfo.getRelativeDistance();
        assertEquals(90, distance);
        reader.Actions.TagLocationing.Stop();
    }

    /** Multi-tag locate scores each listed tag's peak RSSI against the item's RSSI limit. */
    @Test
    public void multiTagLocateScoresListedTags() throws Exception {
        ArrayMap<String, String> items = new ArrayMap<>();
        items.put(EPC1, "-40");
        items.put(EPC2, "-40");
        MultiTagLocate locate = reader.Actions.MultiTagLocate;
        assertEquals(2, locate.importItemList(items));
        Semaphore tagsRead = new Semaphore(0);
        reader.Events.setTagReadEvent(true);
        reader.Events.addEventsListener(new RfidEventsListener() {
            @Override
            public void eventReadNotify(RfidReadEvents e) {
                tagsRead.release();
            }

            @Override
            public void eventStatusNotify(RfidStatusEvents e) {
            }
        });
        locate.perform();
        Map<String, Short> distances = new HashMap<>();
        while (distances.size() < 2 && tagsRead.tryAcquire(5, TimeUnit.SECONDS)) {
            for (TagData tag : reader.Actions.getMultiTagLocateTagInfo(10))
                distances.put(tag.getTagID(), tag.MultiTagLocateInfo.getRelativeDistance());
        }
        locate.stop();
        // The reader hears the first tag at -40 dBm, the second at -45 dBm: 5 dB short of the limit.
        assertEquals(Short.valueOf((short) 100), distances.get(EPC1));
        assertEquals(Short.valueOf((short) 90), distances.get(EPC2));
    }
}
