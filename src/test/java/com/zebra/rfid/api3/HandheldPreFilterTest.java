package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** Pre-filters (Gen2 Select) decide which tags answer the inventory. */
public class HandheldPreFilterTest extends HandheldTest {

    /** Matching tags go to state A of session S0, the others to B; the inventory queries S0 A. */
    private PreFilters.PreFilter epcStartsWith(String hex) {
        PreFilters.PreFilter filter = reader.Actions.PreFilters.new PreFilter();
        filter.setMemoryBank(MEMORY_BANK.MEMORY_BANK_EPC);
        filter.setBitOffset(32);
        filter.setTagPattern(hex);
        filter.setTagPatternBitCount(hex.length() * 4);
        filter.setFilterAction(FILTER_ACTION.FILTER_ACTION_STATE_AWARE);
        filter.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S0);
        filter.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A_NOT_INV_B);
        return filter;
    }

    private Set<String> inventory() throws Exception {
        BlockingQueue<TagData> events = readEvents();
        reader.Actions.Inventory.perform();
        Thread.sleep(500);
        reader.Actions.Inventory.stop();
        Set<String> seen = new HashSet<>();
        for (TagData tag; (tag = events.poll(100, TimeUnit.MILLISECONDS)) != null; )
            seen.add(tag.getTagID());
        return seen;
    }

    @Test
    public void inventoryReportsOnlyMatchingTags() throws Exception {
        PreFilters.PreFilter first = epcStartsWith("3008");
        reader.Actions.PreFilters.add(first);
        assertEquals(Collections.singleton(EPC2), inventory());

        // The select records run in order: the second one sets the same flag again.
        PreFilters.PreFilter second = epcStartsWith("E280");
        reader.Actions.PreFilters.add(second);
        assertEquals(2, reader.Actions.PreFilters.length());
        assertEquals(Collections.singleton(EPC1), inventory());

        // Deleting the last filter leaves the others where they stand on the reader.
        PreFilters.PreFilter third = epcStartsWith("3008");
        reader.Actions.PreFilters.add(third);
        reader.Actions.PreFilters.delete(third);
        reader.Actions.PreFilters.delete(second);
        assertEquals(1, reader.Actions.PreFilters.length());
        assertEquals(Collections.singleton(EPC2), inventory());

        reader.Actions.PreFilters.deleteAll();
        assertEquals(0, reader.Actions.PreFilters.length());
        assertEquals(new HashSet<>(java.util.Arrays.asList(EPC1, EPC2)), inventory());
    }
}
