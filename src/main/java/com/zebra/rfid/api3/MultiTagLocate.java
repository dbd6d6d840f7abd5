/*
 * Runs a locate session for an imported list of tag IDs, each mapped to an RSSI limit string.
 * perform saves antenna 1's session, the tag storage fields and the transmit power, then forces
 * session S0, adds PEAK_RSSI, raises power, disables dynamic power optimization, starts a poll
 * thread and starts inventory; stop writes the saved values back. filterTagList, guarded by a
 * one-permit semaphore, queues matching reads from actions.preGetReadTags into pendingTags and
 * tracks when each was last seen. The poll thread calls it every two seconds to expire tags.
 * Callers drain the queue through getMultiTagLocateTagInfo.
 */
package com.zebra.rfid.api3;

import android.os.SystemClock;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;
import java.util.concurrent.Semaphore;

public class MultiTagLocate
{
    /**
     * Maps tag ID to its RSSI limit string. It stays null until importItemList runs, and only one
     * list can be loaded at a time.
     */
    private TreeMap<String, String> itemList = null;
    /**
     * Holds items taken out by deleteItem together with their limits. addItem only accepts IDs
     * found here.
     */
    private TreeMap<String, String> deletedItems = null;
    /**
     * Listed tags seen while performing, each with its last-seen uptime in milliseconds.
     */
    private ArrayList<TrackedTag> trackedTags = null;

    /**
     * Copied from Actions.m_hReaderHandle in Actions.init.
     */
    int readerHandle;

    /**
     * FIFO queue of located tags; getMultiTagLocateTagInfo removes them from the front.
     */
    private LinkedList<TagData> pendingTags = null;
    private boolean performing = false;
    private TagPollThread pollThread = null;
    /**
     * Cleared in the poll thread's finally block. stop waits on this flag.
     */
    private boolean threadRunning = false;
    /**
     * Read by perform before it forces S0, and written back by stop.
     */
    private SESSION originalSession = SESSION.SESSION_S0;
    private int originalPower = 300;
    private TagStorageSettings storageSettings = null;
    private TAG_FIELD[] originalTagFields = null;
    /**
     * The tag field list as it was before PEAK_RSSI was added; stop restores it.
     */
    private TAG_FIELD[] savedTagFields = null;

    Actions actions;

    Events events;

    /**
     * A single permit, so only one filterTagList pass runs at a time.
     */
    private Semaphore lock = new Semaphore(1);

    MultiTagLocate(Actions actions)
    {
        this.pendingTags = new LinkedList<TagData>();
        this.trackedTags = new ArrayList<TrackedTag>();
        this.actions = actions;
    }

    public void perform() throws InvalidUsageException, OperationFailureException
    {
        RFIDResults result;
        Antennas antennas;
        Antennas.SingulationControl singControl;
        AntennaInfo antennaInfo = null;
        PostFilter tagStartParams = null;
        TriggerInfo triggerInfo = null;

        // All singulation and RF settings in this method are read and written for antenna 1.
        antennas = new Antennas(this.readerHandle, 1);

        singControl = antennas.getSingulationControl(1);

        this.originalSession = singControl.getSession();

        singControl.setSession(SESSION.SESSION_S0);

        antennas.setSingulationControl(1, singControl);

        this.storageSettings = new TagStorageSettings();

        API3Wrapper.GetTagStorageSettings(readerHandle, storageSettings);

        this.originalTagFields = storageSettings.getTagFields();

        // PEAK_RSSI is detected by its name. If the field is already present, the storage settings
        // are left untouched.
        boolean setPeak = true;
        ArrayList<TAG_FIELD> tagFields = new ArrayList<TAG_FIELD>();
        for (int n = 0; n < originalTagFields.length; n++) {
            tagFields.add(originalTagFields[n]);
            if (originalTagFields[n].toString().equals("PEAK_RSSI"))
                setPeak = false;
        }
        this.savedTagFields = new TAG_FIELD[tagFields.size()];
        this.savedTagFields = this.originalTagFields;

        // The relative distance reported per tag depends on peak RSSI, so the field is added only
        // when it is missing.
        if (setPeak) {
            tagFields.add(TAG_FIELD.PEAK_RSSI);

            storageSettings.setTagFields(tagFields.toArray(new TAG_FIELD[tagFields.size()]));

            API3Wrapper.SetTagStorageSettings(readerHandle, storageSettings);
        }

        Antennas.AntennaRfConfig rfConfig = antennas.getAntennaRfConfig(1);

        this.originalPower = rfConfig.getTransmitPowerIndex();

        // MAX_POWER is parsed as an integer, so a non-numeric capability value throws
        // NumberFormatException here. Without the capability, index 300 is used.
        if(ResponseHandler.capabilities.containsKey("MAX_POWER"))
            rfConfig.setTransmitPowerIndex(Integer.parseInt(ResponseHandler.capabilities.get("MAX_POWER")));
        else
            rfConfig.setTransmitPowerIndex(300);

        antennas.setAntennaRfConfig(1, rfConfig);

        API3Wrapper.SetDPOState(readerHandle, DYNAMIC_POWER_OPTIMIZATION.DISABLE);

        SetAttribute resetCount = new SetAttribute(1500,"B", Integer.toString(0), 0);

        API3Wrapper.SetAttribute(readerHandle, resetCount);

        // Drops tags queued by an earlier session so they are not reported in this one.
        this.pendingTags.clear();

        // Must be set before the thread starts, because the poll loop exits as soon as performing
        // is false.
        this.performing = true;

        // A poll thread that is still running from before is reused rather than doubled.
        if (!threadRunning) {
            pollThread = new TagPollThread();
            pollThread.start();
            threadRunning = true;
        }

        // Empties the reader's tag buffer first, so reads from before this session are not
        // matched.
        API3Wrapper.PurgeTags(this.readerHandle);

        result = API3Wrapper.PerformInventory(this.readerHandle, tagStartParams, antennaInfo, triggerInfo);

        // On failure the poll thread is stopped and performing is cleared before the error is
        // thrown.
        if (RFIDResults.RFID_API_SUCCESS != result)
        {
            this.performing = false;
            if (threadRunning) {
                pollThread.interrupt();
                threadRunning = false;
            }
            ProcessErrorCode.ThrowException(readerHandle, "PerformMultiTagLocate", result, true);
        }
    }

    public void stop() throws InvalidUsageException, OperationFailureException
    {

        // The result is kept until the settings below are restored, so an error is thrown only
        // after restoring.
        RFIDResults result = API3Wrapper.StopInventory(readerHandle);

        // The poll loop ends after its current sleep.
        this.performing = false;

        int count = 0;
        // Waits at most 10 × 100 ms, about one second, for the thread to clear threadRunning. An
        // interrupted sleep does not count toward the limit.
        while (threadRunning)
        {
            if (count >= 10)
                break;
            try { Thread.sleep(100); count++; }
            catch (InterruptedException ie) { }
        }

        // With no perform before it, nothing was saved, so nothing is put back.
        if (pollThread == null) {
            // RFID_NO_INVENTORY_IN_PROGRESS is treated like success.
            if (RFIDResults.RFID_API_SUCCESS != result && RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS != result)
                ProcessErrorCode.ThrowException(readerHandle, "StopMultiTagLocate", result, true);
            return;
        }
        // Wakes the thread if it is still sleeping, so it ends through its InterruptedException
        // handler.
        pollThread.interrupt();

        Antennas antennas = new Antennas(this.readerHandle, 1);
        Antennas.AntennaRfConfig rfConfig = antennas.getAntennaRfConfig(1);

        // Puts back the power index saved by perform.
        rfConfig.setTransmitPowerIndex(originalPower);

        antennas.setAntennaRfConfig(1, rfConfig);

        // Writes back the field list as it was before PEAK_RSSI was added.
        if (savedTagFields != null) {
            this.storageSettings = new TagStorageSettings();

            API3Wrapper.GetTagStorageSettings(readerHandle, storageSettings);

            storageSettings.setTagFields(savedTagFields);

            API3Wrapper.SetTagStorageSettings(readerHandle, storageSettings);
        }

        Antennas.SingulationControl singControl = antennas.getSingulationControl(1);

        // Puts back the session saved by perform.
        singControl.setSession(this.originalSession);

        antennas.setSingulationControl(1, singControl);

        if (RFIDResults.RFID_API_SUCCESS != result && RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS != result) {
            ProcessErrorCode.ThrowException(readerHandle, "StopMultiTagLocate", result, true);
        }
    }

    public boolean isMultiTagLocatePerforming()
    {
        return this.performing;
    }

    public int importItemList(ArrayMap<String, String> importList) throws InvalidUsageException, OperationFailureException
    {
        TreeMap<String, String> tempList;

        // The method returns -1 when a list is already loaded or the import holds more than 200
        // entries. Otherwise it returns the number of items loaded.
        int count = -1;

        if (this.itemList == null)
        {
            if (importList.size() <= 200L)
            {
                // A TreeMap keeps the tag IDs sorted. A new deletedItems map is created with each
                // import.
                this.itemList = new TreeMap<String, String>(importList);
                deletedItems = new TreeMap<String, String> ();
                tempList = new TreeMap<String, String>(this.itemList);

                this.itemList.clear();

                for (String item : tempList.keySet())
                {
                    String rssi = tempList.get(item);
                    this.itemList.put(item, rssi);
                }
                count = this.itemList.size();
                // Tags tracked under an earlier list are dropped, so they are not expired into
                // this session.
                trackedTags.clear();
            }
        }
        return count;
    }

    /**
     * Returns the stored map itself, not a copy, so a caller's changes affect matching. The result
     * is null when no list has been imported.
     */
    public TreeMap<String, String> getItemList() throws InvalidUsageException, OperationFailureException
    {
        TreeMap<String,String> itemList = null;
        if (this.itemList != null)
            itemList = this.itemList;
        return itemList;
    }

    /**
     * Drops the list and returns 0, or returns -1 when no list is loaded.
     */
    public int purgeItemList() throws InvalidUsageException, OperationFailureException
    {
        int count = -1;

        if (this.itemList != null)
        {
            this.itemList.clear();

            this.itemList = null;

            if (this.itemList != null)
            {
                this.deletedItems.clear();
                this.deletedItems = null;
            }
            count = 0;
        }
        return count;
    }

    /**
     * Moves the entry into deletedItems and keeps its limit. It returns -1 when no list is loaded
     * or the ID is absent, so deleting the same ID twice gives 0 and then -1.
     */
    public int deleteItem(String tid) throws InvalidUsageException, OperationFailureException
    {
        int count = -1;
        boolean successFlag = false;
        String rssi = null;

        if (this.itemList != null)
        {
            if (this.itemList.containsKey(tid))
            {
                rssi = this.itemList.get(tid);
                this.itemList.remove(tid);
                successFlag = true;
            }
            if (successFlag == true)
            {
                this.deletedItems.put(tid, rssi);
                count = 0;
            }
        }
        return count;
    }

    /**
     * Only an ID removed earlier by deleteItem can come back, and the rssi argument replaces its
     * old limit. A new ID returns -1.
     */
    public int addItem(String epc, String rssi) throws InvalidUsageException, OperationFailureException
    {
        int count = -1;
        boolean successFlag = false;

        if (this.itemList != null)
        {
            if (this.deletedItems.containsKey(epc))
            {
                this.deletedItems.remove(epc);
                successFlag = true;
            }

            if (successFlag == true)
            {
                this.itemList.put(epc, rssi);
                count = 0;
            }
        }
        return count;
    }

    /**
     * Without an Events object, the poll thread still expires tags but raises no notification.
     */
    protected void setEventsObj(Events events) { this.events = events; }

    /**
     * With true, no new tags are read and only expiry runs. The method returns true when anything
     * was queued, and also whenever performing is false.
     */
    protected boolean filterTagList(boolean notReadTagsCheckOnly)
    {
        boolean isFound = false;
        boolean result = false;

        try {
            lock.acquire();

            if (!this.performing) {

                isFound = true;
                result = true;
            }
            else {
                TagData[] tagData = null;
                if (!notReadTagsCheckOnly) {
                    // Reads up to 100 tags from the reader per pass.
                    tagData = actions.preGetReadTags(100);
                    if (tagData != null) {
                        for (int index = 0; index < tagData.length; index++) {
                            // Only tags whose ID is in the item list are located.
                            if (this.itemList.containsKey(tagData[index].getTagID())) {
                                isFound = false;
                                // Refreshes the last-seen time of a tag already tracked. A tag not
                                // tracked yet starts being tracked.
                                Iterator<TrackedTag> iterator = this.trackedTags.iterator();
                                while (iterator.hasNext()) {
                                    TrackedTag tracked = iterator.next();
                                    if (tracked.tagData.getTagID().equals(tagData[index].getTagID())) {
                                        tracked.lastSeenMillis = SystemClock.uptimeMillis();
                                        isFound = true;
                                    }
                                }
                                if (!isFound) {
                                    this.trackedTags.add(new TrackedTag(tagData[index], SystemClock.uptimeMillis()));
                                }
                                tagData[index].multiTagLocated = true;
                                // Each queued copy carries its item's limit. An unparseable limit
                                // becomes -33 inside setRssiValueLimit.
                                tagData[index].MultiTagLocateInfo.setRssiValueLimit(this.itemList.get(tagData[index].getTagID()));
                                this.pendingTags.add(tagData[index]);
                                result = true;
                            }
                        }
                    }
                }
                // Expired tags are collected first and removed afterwards, because removing from
                // trackedTags inside the for-each loop would throw
                // ConcurrentModificationException.
                ArrayList<TrackedTag> settingTags = new ArrayList<TrackedTag>();

                // tags not seen for 10 seconds are reported once more with no signal and dropped
                for (TrackedTag tracked : this.trackedTags) {
                    // For example, a tag last seen at 5000 ms expires once the uptime passes 15000
                    // ms. A peak of 0 then reports distance 0.
                    if (SystemClock.uptimeMillis() > tracked.lastSeenMillis + 10000L) {
                        tracked.tagData.m_PeakRSSI = 0;
                        this.pendingTags.add(tracked.tagData);
                        settingTags.add(tracked);
                        result = true;
                    }
                }
                if (settingTags.size() > 0) {
                    for (TrackedTag tagEntry : settingTags) {
                        this.trackedTags.remove(tagEntry);
                    }
                }
            }
        }
        catch (Exception e) {
        }
        finally {
            // The release is in finally, so the permit is returned even when an exception was
            // caught.
            lock.release();
        }
        return result;
    }

    /**
     * Removes the oldest pending tags, at most maxtags of them. With 3 pending and maxtags 100 the
     * array has 3 entries; with 150 pending it has 100 and 50 stay queued. An empty queue gives an
     * empty array, and a negative maxtags gives null.
     */
    protected TagData[] getMultiTagLocateTagInfo(int maxtags) {
        TagData[] tags = null;
        try {
            if (this.pendingTags != null) {
                if (this.pendingTags.size() <= maxtags)
                    maxtags = this.pendingTags.size();
                tags = new TagData[maxtags];
                for (int index = 0; index < maxtags; index++)
                    tags[index] = this.pendingTags.removeFirst();
            }
        } catch (Exception e) {
        }
        return tags;
    }

    /**
     * Counts 250 ms sleeps and runs an expiry-only filter pass every 8 of them, about every two
     * seconds. It notifies events when that pass queued anything.
     */
    private class TagPollThread extends Thread {
        @Override
        public void run() {
            short counter = 0;
            try {
                while (performing) {
                    Thread.sleep(250);
                    counter++;
                    if (counter >= 8) {
                        if (filterTagList(true)) {
                            if (events != null)
                                events.notifyReadEventSchedule();
                        }
                        counter = 0;
                    }
                }
            } catch (InterruptedException e) { }
            finally {
                // Runs whether the loop ended or was interrupted, which lets stop and the next
                // perform see that the thread is gone.
                threadRunning = false;
            }
        }
    }

    public void setBeeperVolume(short volume) {

    }
}
