/*
 * Maintains a secure WebSocket client to a host's "/ws" path and turns its binary frames into JSON
 * records for a shared TransportZIOTC. onMessage queues each binary frame, and a single background
 * thread takes frames from the queue, splits them into top-level brace blocks, parses them and
 * passes "data" records to postDataMessage and "component" records to postNotification. The client
 * instance, transport, state flag and queue are static, so each getInstance call replaces the
 * previous client for the whole process. Closes with any code other than 3003 trigger a delayed
 * reconnect, while Disconnect closes with 3003 so that it does not.
 */
package com.zebra.rfid.api3;

import android.util.Log;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;
import org.java_websocket.protocols.IProtocol;
import org.java_websocket.protocols.Protocol;
import org.json.JSONException;
import org.json.JSONObject;

public  class ZIOTCwss extends WebSocketClient implements Runnable {

    /**
     * The read loop reads this field when it routes records, so every frame goes to the transport
     * passed to the latest getInstance call.
     */
    private static TransportZIOTC mTransportZIOTC;
    /**
     * Set to eCONNECTED as soon as getInstance builds a client, before any handshake, and again in
     * onOpen; onError and non-3003 closes set it to eDISCONNECTED.
     */
    public static WSS_STATE state = WSS_STATE.eDISCONNECTED;
    public static  ZIOTCwss mZIOTCwss = null;
    /**
     * Started by the first constructed instance and never stopped, because its loop has no exit.
     */
    static Thread wssreadloop = null;
    // Shared by every instance: the one read loop (wssreadloop, started by the first instance)
    // drains it, also for the clients getInstance makes on later connects.
    private static BlockingQueue<ByteBuffer> bufferqueue = new LinkedBlockingQueue<>();
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("API3");

    public void Disconnect() {
        LOGGER.log(Level.INFO, "ws socket disconnect");
        // onClose checks for this code to skip the reconnect, so an explicit Disconnect leaves the
        // socket closed.
        close(3003);
    }

    public enum WSS_STATE {
        eCONNECTED,
        eDISCONNECTED;
    }

    private ZIOTCwss(URI serverUri, Draft_6455 draft_ocppOnly) {
        super(serverUri, draft_ocppOnly);

        // Later instances see the thread already set and share it.
        if(wssreadloop == null )
        {
            wssreadloop  = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true)
                    {
                        processwsdata();
                    }
                }
            });
            wssreadloop.start();
        }
    }

    // Splits the text into its top-level {...} blocks.
    private String[] printSubsInDelimiters(String str) {
        String ans = "";
        List<String> records = new ArrayList<>();
        Stack<Integer> delims = new Stack<>();
        for (int i = 0; i < str.length(); ++i) {
            if (str.charAt(i) == '{') {
                // The stack holds the indexes of opening braces that are still unmatched, so its
                // size is the current nesting depth.
                delims.add(i);
            } else if (str.charAt(i) == '}' && !delims.isEmpty()) {
                int pos = delims.peek();
                delims.pop();
                // An empty stack after the pop means this brace closes an outermost block; for
                // "{a{b}}{c}" this yields "{a{b}}" and "{c}", and the inner "{b}" is never emitted
                // on its own.
                if (delims.isEmpty()) {
                    int    len = i-pos;
                    ans = (str.substring(pos + 1, pos + 1 + len));
                    records.add("{"+ans);
                }
            }
        }
        Object[] recordArray =  records.toArray();
        String[] tagList = Arrays.copyOf(recordArray, recordArray.length, String[].class);
        return tagList;
    }

    private void processwsdata()
    {
        ByteBuffer bytes = null;
        try {
            // Blocks until onMessage queues a frame.
            bytes = bufferqueue.take();
        } catch (InterruptedException e) {

        }
        // Decodes the whole backing array with the platform default charset.
        String data = new String(bytes.array());
        Log.d("app-data-ziotcwss","onMessage"+data);
        String[] nextData = printSubsInDelimiters(data);
        for (int index = 0; index < nextData.length; index++) {
            try {
                // The key must come right after the opening brace with no whitespace, or the
                // record matches neither branch and is ignored.
                if (nextData[index].startsWith("{\"data\":")) {
                    JSONObject invData = new JSONObject(nextData[index]);
                    mTransportZIOTC.postDataMessage(invData);
                } else if (nextData[index].startsWith("{\"component\":")) {
                    JSONObject notification = new JSONObject(nextData[index]);
                    mTransportZIOTC.postNotification(notification);
                }
            } catch (JSONException e) {
                Log.e("app-data-ziotcwss", "invalid record " + e.getMessage());
            }

        }
    }

    /**
     * Both branches build a fresh client and overwrite mZIOTCwss, and neither opens the
     * connection, so the caller still has to connect the returned client.
     */
    public static ZIOTCwss getInstance(String mHostName,TransportZIOTC transportZIOTC)
    {
        if( mZIOTCwss == null )
        {
            Draft_6455 draft_ocppAndFallBack = null;
            Draft_6455 draft_ocppOnly = null;

            draft_ocppOnly = new Draft_6455(Collections.emptyList(), Collections.<IProtocol>singletonList(new Protocol("ocpp2.0")));

            ArrayList<IProtocol> protocols = new ArrayList<>();
            protocols.add(new Protocol("ocpp2.0"));
            protocols.add(new Protocol(""));
            draft_ocppAndFallBack = new Draft_6455(Collections.emptyList(), protocols);
            mTransportZIOTC = transportZIOTC;
            try {

                // A host that does not form a valid URI surfaces as a RuntimeException.
                mZIOTCwss  = new ZIOTCwss(new URI("wss://" + mHostName + "/ws"), draft_ocppAndFallBack);
                state = WSS_STATE.eCONNECTED;


            } catch (URISyntaxException e) {
                throw new RuntimeException(e);
            }

        }
        else {
            try {
                Draft_6455 draft_ocppOnly = null;
                draft_ocppOnly = new Draft_6455(Collections.emptyList(), Collections.<IProtocol>singletonList(new Protocol("ocpp2.0")));
                ArrayList<IProtocol> protocols = new ArrayList<>();
                protocols.add(new Protocol("ocpp2.0"));
                protocols.add(new Protocol(""));
                Draft_6455 draft_ocppAndFallBack = new Draft_6455(Collections.emptyList(), protocols);
                mTransportZIOTC = transportZIOTC;
                mZIOTCwss = new ZIOTCwss(new URI("wss://" + mHostName + "/ws"), draft_ocppAndFallBack);
                state = WSS_STATE.eCONNECTED;
                LOGGER.log(Level.INFO, "ws socket connected" );
            } catch (URISyntaxException e) {
                throw new RuntimeException(e);
            }
        }
        return mZIOTCwss;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        state = WSS_STATE.eCONNECTED;
    }

    @Override
    public void onMessage(ByteBuffer bytes) {
        try {
            // The queue is an unbounded LinkedBlockingQueue, so put does not wait for free space.
            bufferqueue.put(bytes);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onWebsocketPing(WebSocket conn, Framedata f) {
        super.onWebsocketPing(conn, f);
    }

    @Override
    public void onWebsocketPong(WebSocket conn, Framedata f) {
        super.onWebsocketPong(conn, f);
        Log.d("ziotcwss", "onWebsocketPong");
    }

    @Override
    public void onMessage(String message) {
        // Text frames are only logged; only binary frames reach the transport.
        Log.d("app-data-ziotcwss","onMessage"+message);
    }

    public void onClose(int code, String reason, boolean remote) {
        Log.d("app-data-ziotcwss","onClose "+code+" "+reason+" "+remote);
        LOGGER.log(Level.INFO, "onClose "+code+" "+reason+" "+remote );
       // 3003 is the code sent by Disconnect, so the method returns without changing state or
       // reconnecting.
       if(code == 3003)	return;
        state = WSS_STATE.eDISCONNECTED;
        // reconnect in the background after a short delay
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Closing with 3003 first means the onClose this triggers returns early instead of
                // starting another reconnect thread.
                Disconnect();
                mZIOTCwss.close();
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }

                try {
                    if(mZIOTCwss != null) {
                        // Reconnects whichever instance is current at this point and blocks until
                        // the handshake succeeds or fails.
                        mZIOTCwss.reconnectBlocking();
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }).start();
    }

    public void onError(Exception ex) {
        Log.d("app-data-ziotcwss","onError "+ex.toString());
        LOGGER.log(Level.INFO, "onError "+ex.toString() );
        // Only the flag changes here, and any reconnection is left to onClose.
        state = WSS_STATE.eDISCONNECTED;
    }
}
