/*
 * Tests the serial transport when the system RFID service is unavailable and the manager app's
 * service has to be bound instead. Setup wraps a simulated reader in an RFIDService. The first
 * test hands that service to Robolectric's bind, so the connection callback runs directly. Reply
 * lines to written commands and trigger key broadcasts then both arrive on one shared queue. The
 * second test binds to nothing, and Connect returns false.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.zebra.rfid.rfidmanager.RFIDService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.reader.SimulatedAsciiReader;

@RunWith(RobolectricTestRunner.class)
public class TransSerialServiceTest {
    private RFIDService service;
    private final BlockingQueue<String> queue = new LinkedBlockingQueue<>();

    @Before
    public void startRfidService() {
        service = new RFIDService(new SimulatedAsciiReader("RFD4031-SIM", "20345520100099"));
        IReaders.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Without the system service the RFID manager app's service is bound; the trigger key
     * broadcasts then come to the reader's line queue as trigger notifications.
     */
    @Test
    public void boundManagerServiceCarriesLinesAndTriggerKeys() throws Exception {
        // With the system service marked unavailable, the transport has to take the bind path.
        ShadowServiceManager.setServiceAvailability(RFIDService.SERVICE_NAME, false);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.setComponentNameAndServiceForBindService(RFIDService.COMPONENT, service);
        app.setBindServiceCallsOnServiceConnectedDirectly(true);

        TransportSerial transport = new TransportSerial();
        transport.SetQueue(queue);
        assertTrue(transport.Connect(null));
        // Exactly one bound connection shows that Connect bound the service once.
        assertEquals(1, app.getBoundServiceConnections().size());

        transport.WriteData("abort\n");
        assertEquals("Command:abort,Status:No Radio Operation in Progress", next());
        // The empty line ends the response to abort.
        assertEquals("", next());

        Intent press = new Intent("com.symbol.button.R1");
        press.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_R1));
        RuntimeEnvironment.getApplication().sendBroadcast(press);
        // Idling the main looper delivers the broadcast to its receivers before the queue is
        // polled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Notification:TriggerEvent,TriggerValue:0,TriggerType:0", next());
    }

    /** A manager service that never answers the bind makes Connect fail instead of waiting forever. */
    @Test
    public void unansweredBindFailsConnect() throws Exception {
        // No service is registered for the bind here, so nothing ever answers it.
        ShadowServiceManager.setServiceAvailability(RFIDService.SERVICE_NAME, false);
        TransportSerial transport = new TransportSerial();
        FutureTask<Boolean> connect = new FutureTask<>(() -> transport.Connect(null));
        Thread caller = new Thread(connect);
        caller.setDaemon(true);
        caller.start();
        assertFalse(connect.get(10, TimeUnit.SECONDS));
    }

    /**
     * Returns null if no line arrives within 5 seconds, which then fails the caller's
     * assertEquals.
     */
    private String next() throws InterruptedException {
        return queue.poll(5, TimeUnit.SECONDS);
    }
}
