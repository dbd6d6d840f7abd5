/*
 * Checks the item-list rules of the multi-tag locate action on a reader object that is never
 * connected: import, re-import, add, delete and the size limit. Each test builds its own reader
 * under Robolectric, so the list loaded in one test does not carry over to the other.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.ArrayMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Api2MultiTagLocateTest {

    /** The item list is loaded once; a deleted item comes back only through addItem, with its new RSSI limit. */
    @Test
    public void itemListKeepsDeletedItemsForAddItem() throws Exception {
        MultiTagLocate locate = new RFIDReader("RFD40", 0, 0, "ASCII", "BLUETOOTH").Actions.MultiTagLocate;
        ArrayMap<String, String> items = new ArrayMap<>();
        items.put("E2801160600002084D6F8B10", "-40");
        items.put("E2801160600002084D6F8B11", "-50");

        // Import returns the number of items loaded, 2 here. A second import while a list is
        // loaded returns -1, and so does adding a key that is already in the list.
        assertEquals(2, locate.importItemList(items));
        assertEquals(-1, locate.importItemList(items));
        assertEquals(-1, locate.addItem("E2801160600002084D6F8B11", "-45"));

        // Delete returns 0 and leaves one item. The deleted key can then be added again with -45,
        // which replaces its old limit of -50.
        assertEquals(0, locate.deleteItem("E2801160600002084D6F8B11"));
        assertEquals(1, locate.getItemList().size());
        assertEquals(0, locate.addItem("E2801160600002084D6F8B11", "-45"));
        assertEquals("-45", locate.getItemList().get("E2801160600002084D6F8B11"));
    }

    /** A list of more than 200 items is refused whole: no list is loaded. */
    @Test
    public void oversizedItemListIsNotLoaded() throws Exception {
        MultiTagLocate locate = new RFIDReader("RFD40", 0, 0, "ASCII", "BLUETOOTH").Actions.MultiTagLocate;
        ArrayMap<String, String> items = new ArrayMap<>();
        // The loop runs for i = 0 to 200 inclusive, which gives 201 distinct keys, one past the
        // limit.
        for (int i = 0; i <= 200; i++)
            items.put(String.format("E2801160600002084D%06X", i), "-40");

        assertEquals(-1, locate.importItemList(items));
        assertNull(locate.getItemList());
    }
}
