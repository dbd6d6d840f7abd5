package com.zebra.rfid.api3;

import java.util.logging.Level;

/**
 * The ZIOTC transport's local HTTP side, one per process. TransportZIOTC starts it with the
 * transport connect and stops it on disconnect. Tag data and events reach this build over the
 * reader's web socket (ZIOTCwss), so it serves no endpoint; it keeps the started state the
 * transport drives.
 */
public class ziotcHTTPServer {

    private static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("ziotcHTTPServer");
    private static ziotcHTTPServer instance;

    private boolean started = false;

    private ziotcHTTPServer() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ziotcHTTPServer getInstance() {
        if (instance == null) {
            instance = new ziotcHTTPServer();
        }
        return instance;
    }

    /**
     * Idempotent: a second start does nothing and logs nothing, and the same holds for a stop with
     * no start.
     */
    public synchronized void onStart() {
        if (!started) {
            started = true;
            LOGGER.log(Level.INFO, "ziotcHTTPServer started");
        }
    }

    public synchronized void onStop() {
        if (started) {
            started = false;
            LOGGER.log(Level.INFO, "ziotcHTTPServer stopped");
        }
    }
}
