// Stand-in for a fixed RFID reader with the ZIOTC interface (HTTPS REST commands with a bearer
// token, tag data and events on a secure web socket at wss://host/ws). It runs on this machine
// only, holds a few tags (EPC, TID, USER memory, passwords, lock states) and computes every
// answer from them and from the reader mode it was given.
package com.zebra.rfid.sim;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A stand-in ZIOTC fixed reader. The REST interface listens on a free port of the given address;
 * the web socket listens on port 443 of the same address, because the library connects to
 * wss://host/ws without a port. The library refuses loopback and link-local addresses for the
 * login, so the address is the non-loopback one of the network namespace that .ci/run makes for
 * the tests (see hostAddress).
 */
public class ZiotcFixedReaderSim {

    /** A tag the reader holds. Memory is hex text; passwords are 32-bit values. */
    public static class Tag {
        public String epc;
        public String tid;
        public String user;
        public long accessPassword;
        public long killPassword;
        public boolean killed;
        /** Lock state per field: killPassword, accessPassword, epc, tid, user. */
        public final Map<String, String> locks = new LinkedHashMap<>();
        /** The USER memory blocks (one word each) that block permalock has locked for good. */
        final java.util.Set<Integer> permalockedBlocks = new java.util.TreeSet<>();
        /** Session flags S0..S3 ("A"/"B") and the SL flag of the current inventory. */
        final String[] sessionFlags = {"A", "A", "A", "A"};
        boolean sl;

        public Tag(String epc, String tid, String user, long accessPassword, long killPassword) {
            this.epc = epc;
            this.tid = tid;
            this.user = user;
            this.accessPassword = accessPassword;
            this.killPassword = killPassword;
            for (String field : new String[]{"killPassword", "accessPassword", "epc", "tid", "user"})
                locks.put(field, "ACCESSIBLE");
        }

        String pc() {
            return String.format("%04X", (epc.length() / 4) << 11);
        }

        String reserved() {
            return String.format("%08X%08X", killPassword, accessPassword);
        }

        /** Bank content as hex: EPC bank is CRC, PC, EPC. */
        String bank(String name) {
            switch (name) {
                case "epc": return crc16(pc() + epc) + pc() + epc;
                case "tid": return tid;
                case "user": return user;
                default: return reserved();
            }
        }

        void writeBank(String name, int wordOffset, String data) {
            String bank = bank(name);
            int start = wordOffset * 4;
            StringBuilder memory = new StringBuilder(bank);
            while (memory.length() < start + data.length())
                memory.append('0');
            memory.replace(start, start + data.length(), data);
            String value = memory.toString();
            switch (name) {
                case "epc": epc = value.substring(8); break;
                case "tid": tid = value; break;
                case "user": user = value; break;
                default:
                    killPassword = Long.parseLong(value.substring(0, 8), 16);
                    accessPassword = Long.parseLong(value.substring(8, 16), 16);
            }
        }
    }

    private final String password;
    private final InetAddress address;
    private final int numAntennas = 4;
    private final List<Tag> tags = new ArrayList<>();
    private final String[] gpi = {"LOW", "HIGH"};
    private final String[] gpo = {"LOW", "LOW", "LOW", "LOW"};
    private final JSONObject cableLoss = new JSONObject();
    private String token;
    private JSONObject mode;
    private String region = "USA";
    private String standard = "FCC";
    private volatile boolean running;
    private Thread radio;
    private HttpsServer rest;
    private WebSocketServer events;
    private ExecutorService restThreads;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final List<JSONObject> modes = Collections.synchronizedList(new ArrayList<JSONObject>());

    /**
     * A reader whose login takes user "admin" with the given password, holding three tags.
     */
    public ZiotcFixedReaderSim(InetAddress address, String password) {
        this.address = address;
        this.password = password;
        tags.add(new Tag("E2801160600002054E4A6F30", "E2801160200074CF085A", "0123456789ABCDEF", 0, 0));
        tags.add(new Tag("E2801160600002054E4A6F31", "E2801160200074CF085B", "00000000000000000000", 0x11112222L, 0x33334444L));
        tags.add(new Tag("300833B2DDD9014000000001", "E2003412012CFF0000000001", "CAFE", 0, 0x12345678L));
        mode = defaultMode();
    }

    /**
     * This machine's first IPv4 address that is neither loopback nor link-local, or null. The
     * system property "ziotc.sim.host" names another address instead.
     */
    public static InetAddress hostAddress() throws IOException {
        String setting = System.getProperty("ziotc.sim.host");
        if (setting != null)
            return InetAddress.getByName(setting);
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (!nif.isUp() || nif.isLoopback())
                continue;
            for (InetAddress candidate : Collections.list(nif.getInetAddresses())) {
                if (candidate instanceof Inet4Address && !candidate.isLoopbackAddress() && !candidate.isLinkLocalAddress())
                    return candidate;
            }
        }
        return null;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public synchronized void setGpi(int port, boolean high) {
        gpi[port - 1] = high ? "HIGH" : "LOW";
    }

    public synchronized boolean getGpo(int port) {
        return "HIGH".equals(gpo[port - 1]);
    }

    /** Every reader mode set by the library, in order. */
    public List<JSONObject> getModes() {
        return modes;
    }

    /** Requests received, as "METHOD path". */
    public List<String> getRequests() {
        return requests;
    }

    public int getRestPort() {
        return rest.getAddress().getPort();
    }

    public String getHost() {
        return address.getHostAddress();
    }

    public void start() throws Exception {
        SSLContext ssl = selfSignedContext();
        restThreads = Executors.newCachedThreadPool();
        rest = HttpsServer.create(new InetSocketAddress(address, 0), 0);
        rest.setHttpsConfigurator(new HttpsConfigurator(ssl));
        rest.createContext("/cloud/", this::handle);
        rest.setExecutor(restThreads);
        rest.start();
        events = new WebSocketServer(new InetSocketAddress(address, 443)) {
            @Override public void onOpen(WebSocket conn, ClientHandshake handshake) { }
            @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
            @Override public void onMessage(WebSocket conn, String message) { }
            @Override public void onError(WebSocket conn, Exception ex) { }
            @Override public void onStart() { }
        };
        events.setReuseAddr(true);
        events.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(ssl));
        events.start();
    }

    /**
     * Stops the radio and both servers. Web socket clients are closed with code 3003, which the
     * library takes as final (no reconnect).
     */
    public void stop() throws InterruptedException {
        stopRadio(false);
        for (WebSocket conn : events.getConnections())
            conn.close(3003, "reader stopped");
        events.stop(1000);
        rest.stop(0);
        restThreads.shutdownNow();
    }

    /** Certificate for this address, made at run time with the JDK's keytool. */
    private SSLContext selfSignedContext() throws Exception {
        File dir = Files.createTempDirectory("ziotc-sim").toFile();
        File store = new File(dir, "reader.p12");
        char[] secret = UUID.randomUUID().toString().toCharArray();
        String host = address.getHostAddress();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "reader", "-keyalg", "RSA", "-keysize", "2048", "-validity", "1",
                "-dname", "CN=" + host, "-ext", "san=ip:" + host, "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", new String(secret), "-keypass", new String(secret))
                .redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0)
            throw new IOException("keytool failed");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, secret);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, secret);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        store.delete();
        dir.delete();
        return context;
    }

    // ---------------------------------------------------------------- REST

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(method + " " + path + (query == null ? "" : "?" + query));
        int status;
        JSONObject reply;
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (path.equals("/cloud/localRestLogin")) {
                String expected = "Basic " + Base64.getEncoder().encodeToString(("admin:" + password).getBytes(StandardCharsets.UTF_8));
                if (method.equals("GET") && expected.equals(auth)) {
                    synchronized (this) {
                        token = UUID.randomUUID().toString();
                        reply = new JSONObject().put("token", token);
                    }
                    status = 200;
                } else {
                    status = 401;
                    reply = message("invalid user or password");
                }
            } else if (auth == null || token == null || !auth.equals("Bearer " + token)) {
                status = 401;
                reply = message("invalid or missing token");
            } else {
                Object[] result = command(method, path, parameter(query, "region"), parameter(query, "verbose"), body);
                status = (Integer) result[0];
                reply = (JSONObject) result[1];
            }
        } catch (JSONException | RuntimeException e) {
            status = 400;
            reply = new JSONObject();
            try {
                reply.put("message", String.valueOf(e.getMessage()));
            } catch (JSONException ignored) {
            }
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String parameter(String query, String name) throws IOException {
        if (query == null)
            return null;
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name))
                return kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
        }
        return null;
    }

    private static JSONObject message(String text) throws JSONException {
        return new JSONObject().put("message", text);
    }

    private synchronized Object[] command(String method, String path, String regionParam, String verbose, String body) throws JSONException {
        String call = method + " " + path;
        switch (call) {
            case "GET /cloud/version":
                return ok(new JSONObject().put("model", "ZIOTC-SIM-4").put("serialNumber", "SIM000001").put("readerApplication", "3.0.1"));
            case "GET /cloud/supportedRegions":
                return ok(new JSONObject().put("regions", new JSONArray().put("USA").put("EU")));
            case "GET /cloud/supportedStandards":
                if (standardOf(regionParam) == null)
                    return new Object[]{404, message("unknown region " + regionParam)};
                return ok(new JSONObject().put("region", regionParam).put("standards", new JSONArray().put(standardOf(regionParam))));
            case "GET /cloud/region": {
                String name = regionParam == null ? region : regionParam;
                JSONObject std = standardOf(name);
                if (std == null)
                    return new Object[]{404, message("unknown region " + name)};
                JSONObject reply = new JSONObject(std.toString()).put("region", name).put("standard", std.getString("name"));
                reply.remove("name");
                return ok(reply);
            }
            case "PUT /cloud/region": {
                JSONObject request = new JSONObject(body);
                JSONObject std = standardOf(request.optString("region"));
                if (std == null || (request.has("standard") && !std.getString("name").equals(request.getString("standard"))))
                    return new Object[]{400, message("region or standard not supported")};
                region = request.getString("region");
                standard = std.getString("name");
                return ok(message("region set"));
            }
            case "GET /cloud/supportedLinkProfiles":
                return ok(new JSONObject().put("contact", "ZIOTC stand-in").put("linkProfiles", new JSONArray().put(1).put(4)));
            case "GET /cloud/network":
                return ok(new JSONObject().put("eth0_ipaddr", address.getHostAddress()).put("eth0_macaddr", "02:00:5E:00:00:01")
                        .put("eth0_netmask", "255.255.255.0").put("eth0_gateway", "0.0.0.0").put("eth0_dns", "0.0.0.0"));
            case "GET /cloud/status": {
                JSONObject status = new JSONObject().put("numAntennasSupported", String.valueOf(numAntennas));
                for (int i = 1; i <= numAntennas; i++)
                    status.put("Antenna_" + i, i <= 2 ? "connected" : "disconnected");
                // Temperature, uptime and the two connected antennas are fixed here, whereas a
                // real reader reports its measured state; only radioActivity follows the simulated
                // radio.
                return ok(status.put("radioActivity", running ? "active" : "inactive").put("temperature", "41")
                        .put("powerSource", "DC").put("powerNegotiation", "NOT_APPLICABLE").put("radioConnection", "connected")
                        .put("systemTime", String.valueOf(System.currentTimeMillis())).put("uptime", "00:10:00"));
            }
            case "GET /cloud/gpi":
                return ok(ports(gpi));
            case "GET /cloud/gpo":
                return ok(ports(gpo));
            case "PUT /cloud/gpo": {
                JSONObject request = new JSONObject(body);
                int port = request.getInt("port");
                String state = request.getString("state");
                if (port < 1 || port > gpo.length || !(state.equals("HIGH") || state.equals("LOW")))
                    return new Object[]{400, message("invalid gpo port or state")};
                gpo[port - 1] = state;
                return ok(message("gpo set"));
            }
            case "GET /cloud/cableLossCompensation":
                return ok(cableLoss);
            case "PUT /cloud/cableLossCompensation": {
                JSONObject request = new JSONObject(body);
                for (String key : iterable(request.keys()))
                    cableLoss.put(key, request.getJSONObject(key));
                return ok(message("cable loss set"));
            }
            case "GET /cloud/mode":
                return ok(verbose != null ? withDefaults(mode) : mode);
            case "PUT /cloud/mode":
                if (running)
                    return new Object[]{409, message("radio is running")};
                mode = new JSONObject(body);
                modes.add(mode);
                return ok(message("mode set"));
            case "PUT /cloud/start":
                if (running)
                    return new Object[]{409, message("radio already running")};
                startRadio();
                return ok(message("started"));
            case "PUT /cloud/stop":
                stopRadio(true);
                return ok(message("stopped"));
            // The image is only read to count its bytes, and the progress events are sent at once;
            // no firmware is installed, unlike on a real reader.
            case "PUT /cloud/updateFirmware": {
                JSONObject request = new JSONObject(body);
                byte[] image;
                try {
                    image = Files.readAllBytes(new File(request.optString("path")).toPath());
                } catch (IOException e) {
                    notification("FIRMWARE_UPDATE", new JSONObject().put("status", "FAILED")
                            .put("imageDownloadProgress", 0).put("overallUpdateProgress", 0));
                    return new Object[]{404, message("no firmware image at " + request.optString("path"))};
                }
                notification("FIRMWARE_UPDATE", new JSONObject().put("status", "DOWNLOADING")
                        .put("imageDownloadProgress", 100).put("overallUpdateProgress", 50));
                notification("FIRMWARE_UPDATE", new JSONObject().put("status", "COMPLETED")
                        .put("imageDownloadProgress", 100).put("overallUpdateProgress", 100));
                return ok(message("firmware updated from " + request.getString("path") + " (" + image.length + " bytes)"));
            }
        }
        return new Object[]{404, message("unknown request " + call)};
    }

    private static Object[] ok(JSONObject reply) {
        return new Object[]{200, reply};
    }

    private static JSONObject ports(String[] states) throws JSONException {
        JSONObject reply = new JSONObject();
        for (int i = 0; i < states.length; i++)
            reply.put(String.valueOf(i + 1), states[i]);
        return reply;
    }

    private static Iterable<String> iterable(java.util.Iterator<String> keys) {
        List<String> list = new ArrayList<>();
        keys.forEachRemaining(list::add);
        return list;
    }

    private JSONObject standardOf(String name) throws JSONException {
        if ("USA".equals(name))
            return new JSONObject().put("name", "FCC").put("hopping", true)
                    .put("channels", new JSONArray().put("902750").put("915250").put("927250"))
                    .put("channelSelectable", false).put("lbtConfigurable", false).put("maxTxPower", 300).put("minTxPower", 100);
        if ("EU".equals(name))
            return new JSONObject().put("name", "ETSI").put("hopping", false)
                    .put("channels", new JSONArray().put("865700").put("866300").put("866900").put("867500"))
                    .put("channelSelectable", true).put("lbtConfigurable", true).put("maxTxPower", 315).put("minTxPower", 100);
        return null;
    }

    private JSONObject defaultMode() {
        try {
            JSONArray antennas = new JSONArray();
            JSONArray power = new JSONArray();
            for (int i = 1; i <= numAntennas; i++) {
                antennas.put(i);
                power.put(30);
            }
            return new JSONObject().put("type", "CUSTOM").put("antennas", antennas).put("transmitPower", power)
                    .put("tagMetaData", new JSONArray().put("ANTENNA").put("PEAK_RSSI").put("SEEN_COUNT"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The mode with every default the reader runs with filled in. */
    private JSONObject withDefaults(JSONObject current) throws JSONException {
        JSONObject full = new JSONObject(current.toString());
        JSONObject defaults = defaultMode();
        for (String key : iterable(defaults.keys())) {
            if (!full.has(key))
                full.put(key, defaults.get(key));
        }
        if (!full.has("query"))
            full.put("query", new JSONObject().put("session", "S0").put("target", "A").put("sel", "ALL").put("tagPopulation", 32));
        if (!full.has("environment"))
            full.put("environment", "AUTO_DETECT");
        return full;
    }

    // ---------------------------------------------------------------- radio

    private void startRadio() throws JSONException {
        final JSONObject runMode = new JSONObject(mode.toString());
        for (Tag tag : tags) {
            java.util.Arrays.fill(tag.sessionFlags, "A");
            tag.sl = false;
        }
        running = true;
        notification("START", new JSONObject());
        radio = new Thread(() -> runRadio(runMode), "ziotc-sim-radio");
        radio.start();
    }

    private void stopRadio(boolean wait) {
        Thread current;
        synchronized (this) {
            if (!running)
                return;
            running = false;
            current = radio;
        }
        if (wait && current != null && current != Thread.currentThread()) {
            try {
                current.join(2000);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * One antenna round after the other until stopped or a stop condition holds; then the STOP
     * event. The stop conditions are those of Command_SetStopTrigger: duration (s), tagCount,
     * antennaCycles and accessCount.
     */
    private void runRadio(JSONObject runMode) {
        long start = System.currentTimeMillis();
        JSONObject stop = runMode.optJSONObject("radioStopConditions");
        java.util.Set<String> seen = new java.util.HashSet<>();
        int rounds = 0;
        int accessed = 0;
        try {
            applySelects(runMode);
            while (running) {
                JSONArray antennas = runMode.optJSONArray("antennas");
                int count = antennas == null ? 1 : antennas.length();
                for (int i = 0; i < count && running; i++) {
                    int antenna = antennas == null ? 1 : antennas.getInt(i);
                    for (Tag tag : tags) {
                        if (!running)
                            break;
                        synchronized (this) {
                            if (tag.killed || !queried(runMode, tag) || !filtered(runMode, tag))
                                continue;
                            JSONArray accesses = accessesOf(runMode, i);
                            JSONObject report = report(runMode, tag, antenna, accesses);
                            if (accesses != null && accesses.length() > 0)
                                accessed++;
                            seen.add(tag.epc);
                            push("{\"data\":" + report + ",\"timestamp\":" + System.currentTimeMillis() + ",\"type\":\"" + runMode.optString("type", "CUSTOM") + "\"}");
                        }
                    }
                }
                rounds++;
                if (stop != null && ((stop.has("duration") && stop.getInt("duration") > 0 && System.currentTimeMillis() - start >= stop.getInt("duration") * 1000L)
                        || (stop.has("tagCount") && stop.getInt("tagCount") > 0 && seen.size() >= stop.getInt("tagCount"))
                        || (stop.has("antennaCycles") && stop.getInt("antennaCycles") > 0 && rounds >= stop.getInt("antennaCycles"))
                        || (stop.has("accessCount") && stop.getInt("accessCount") > 0 && accessed >= stop.getInt("accessCount"))))
                    break;
                Thread.sleep(100);
            }
        } catch (InterruptedException | JSONException e) {
            // the round in progress ends the radio
        }
        synchronized (this) {
            running = false;
        }
        try {
            notification("STOP", new JSONObject());
        } catch (JSONException ignored) {
        }
    }

    /** Select records set the session / SL flags of matching and non-matching tags. */
    private void applySelects(JSONObject runMode) throws JSONException {
        JSONArray selects = runMode.optJSONArray("selects");
        if (selects != null && selects.length() > 0 && selects.optJSONArray(0) != null)
            selects = selects.optJSONArray(0);
        for (int i = 0; selects != null && i < selects.length(); i++) {
            JSONObject select = selects.getJSONObject(i);
            String action = select.optString("action");
            int index = actionIndex(action);
            // Per action: what matching and what non-matching tags get (A/assert, B/deassert,
            // T/toggle, -/nothing).
            String[] effects = {"AB", "A-", "-B", "T-", "BA", "B-", "-A", "-T"};
            String effect = index < 0 ? "--" : effects[index];
            String target = select.optString("target", "S0");
            for (Tag tag : tags) {
                String bank = tag.bank(select.optString("bank", "epc"));
                int pointer = select.optInt("pointer");
                int length = select.optInt("length");
                String pattern = select.optString("pattern", "");
                boolean match = bitsMatch(bank, pointer, length, pattern);
                char todo = effect.charAt(match ? 0 : 1);
                if (todo == '-')
                    continue;
                if (target.equals("SL")) {
                    tag.sl = todo == 'A' || (todo == 'T' && !tag.sl);
                } else {
                    int session = target.charAt(1) - '0';
                    String flag = tag.sessionFlags[session];
                    tag.sessionFlags[session] = todo == 'T' ? (flag.equals("A") ? "B" : "A") : String.valueOf(todo);
                }
            }
        }
    }

    private static int actionIndex(String action) {
        String[] names = {"INV_A_NOT_INV_B_OR_ASRT_SL_NOT_DSRT_SL", "INV_A_OR_ASRT_SL", "NOT_INV_B_OR_NOT_DSRT_SL",
                "INV_A2BB2A_NOT_INV_A_OR_NEG_SL_NOT_ASRT_SL", "INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL", "INV_B_OR_DSRT_SL",
                "NOT_INV_A_OR_NOT_ASRT_SL", "NOT_INV_A2BB2A_OR_NOT_NEG_SL"};
        for (int i = 0; i < names.length; i++)
            if (names[i].equals(action))
                return i;
        return -1;
    }

    /** The query: session flag equal to the target, and the SL selection. No query takes all. */
    private boolean queried(JSONObject runMode, Tag tag) {
        JSONObject query = runMode.optJSONObject("query");
        if (query == null && runMode.optJSONArray("query") != null)
            query = runMode.optJSONArray("query").optJSONObject(0);
        if (query == null || !query.has("session"))
            return true;
        int session = query.optString("session", "S0").charAt(1) - '0';
        String target = query.optString("target", "A");
        if (!target.equals("AB_FLIP") && !tag.sessionFlags[session].equals(target))
            return false;
        String sel = query.optString("sel", "ALL");
        return sel.equals("ALL") || (sel.equals("ASSERTED") == tag.sl);
    }

    /** The tag filter: data compared in the bank from the word pointer (whole data, or masked). */
    private boolean filtered(JSONObject runMode, Tag tag) {
        JSONObject filter = runMode.optJSONObject("filter");
        if (filter == null || !filter.has("data"))
            return true;
        String bank = tag.bank(filter.optString("bank", "epc"));
        String data = filter.optString("data");
        String mask = filter.optString("mask", "");
        int start = filter.optInt("pointer") * 4;
        if (bank.length() < start + data.length())
            return !filter.optBoolean("match", true);
        String part = bank.substring(start, start + data.length());
        boolean equal;
        if (mask.length() == data.length()) {
            equal = true;
            for (int i = 0; i < data.length(); i++) {
                int m = Character.digit(mask.charAt(i), 16);
                equal &= (Character.digit(part.charAt(i), 16) & m) == (Character.digit(data.charAt(i), 16) & m);
            }
        } else {
            equal = part.equalsIgnoreCase(data);
        }
        return equal == filter.optBoolean("match", true);
    }

    private static boolean bitsMatch(String hex, int pointer, int length, String pattern) {
        for (int bit = 0; bit < length; bit++) {
            int at = pointer + bit;
            if (at / 4 >= hex.length() || bit / 4 >= pattern.length())
                return false;
            int memory = (Character.digit(hex.charAt(at / 4), 16) >> (3 - at % 4)) & 1;
            int wanted = (Character.digit(pattern.charAt(bit / 4), 16) >> (3 - bit % 4)) & 1;
            if (memory != wanted)
                return false;
        }
        return true;
    }

    /** Accesses of the antenna at list position i (a merged mode holds one list per antenna). */
    private static JSONArray accessesOf(JSONObject runMode, int i) {
        JSONArray accesses = runMode.optJSONArray("accesses");
        if (accesses != null && accesses.length() > 0 && accesses.optJSONArray(0) != null)
            return accesses.optJSONArray(Math.min(i, accesses.length() - 1));
        return accesses;
    }

    private JSONObject report(JSONObject runMode, Tag tag, int antenna, JSONArray accesses) throws JSONException {
        JSONObject data = new JSONObject().put("idHex", tag.epc);
        JSONArray fields = runMode.optJSONArray("tagMetaData");
        long now = System.currentTimeMillis() * 1000;
        for (int i = 0; fields != null && i < fields.length(); i++) {
            switch (fields.getString(i)) {
                case "ANTENNA": data.put("antenna", antenna); break;
                // Peak RSSI is derived here, not measured as on a real reader: it comes from the
                // tag's list position and the antenna, e.g. the second tag on antenna 2 gives -40
                // - 5 - 2 = -47.
                case "PEAK_RSSI": data.put("peakRssi", -40 - 5 * tags.indexOf(tag) - antenna); break;
                case "SEEN_COUNT": data.put("seenCount", 1); break;
                case "PC": data.put("pc", tag.pc()); break;
                case "CRC": data.put("crc", crc16(tag.pc() + tag.epc)); break;
                // Phase is a fixed 17.5 degrees times the tag's list position plus one, e.g. 35.0
                // for the second tag, where a real reader measures it.
                case "PHASE": data.put("phase", String.valueOf(17.5f * (tags.indexOf(tag) + 1))); break;
                // The channel is always the region's first listed one, even for the hopping USA
                // standard, where a real reader reports the channel in use.
                case "CHANNEL": data.put("channel", standardOf(region).getJSONArray("channels").getString(0)); break;
                case "TID": data.put("TID", tag.tid); break;
                case "USER": data.put("USER", tag.user); break;
            }
        }
        data.put("firstSeen", now).put("lastSeen", now);
        if (accesses != null && accesses.length() > 0) {
            JSONArray results = new JSONArray();
            for (int i = 0; i < accesses.length(); i++) {
                JSONObject access = accesses.optJSONObject(i);
                if (access != null)
                    results.put(runAccess(tag, access));
            }
            data.put("accessResults", results);
        }
        return data;
    }

    /** Runs one access on the tag and gives its result. */
    private JSONObject runAccess(Tag tag, JSONObject access) throws JSONException {
        String type = access.optString("type");
        String bankName = access.optString("bank", "epc");
        long password = access.optLong("password");
        JSONObject result = new JSONObject().put("operation", type.equals("blockwrite") ? "write" : type).put("memoryBank", bankName);
        boolean secured = tag.accessPassword == 0 || password == tag.accessPassword;
        String field = bankName.equals("reserved") ? "accessPassword" : bankName;
        String lock = tag.locks.get(field);
        switch (type) {
            case "read": {
                if (bankName.equals("reserved") && !secured)
                    return result.put("status", "tag password error");
                String bank = tag.bank(bankName);
                int start = access.optInt("offset") * 4;
                int length = access.optInt("length") * 4;
                int end = length == 0 ? bank.length() : start + length;
                if (end > bank.length() || start > bank.length())
                    return result.put("status", "tag access memory over run error");
                return result.put("status", "ACCESS_SUCCESS").put("data", bank.substring(start, end)).put("wordsSucceeded", (end - start) / 4);
            }
            case "write":
            case "blockwrite":
            case "blockerase": {
                if (!secured)
                    return result.put("status", "tag password error");
                if ("ALWAYS_NOT_ACCESSIBLE".equals(lock) || ("SECURED_ACCESSIBLE".equals(lock) && tag.accessPassword != 0 && password != tag.accessPassword))
                    return result.put("status", "tag locked error");
                String data = type.equals("blockerase") ? new String(new char[access.optInt("length") * 4]).replace('\0', '0') : access.optString("data");
                if (bankName.equals("tid"))
                    return result.put("status", "tag locked error");
                for (int word = access.optInt("offset"); bankName.equals("user") && word < access.optInt("offset") + data.length() / 4; word++) {
                    if (tag.permalockedBlocks.contains(word))
                        return result.put("status", "tag locked error");
                }
                tag.writeBank(bankName, access.optInt("offset"), data);
                return result.put("status", "ACCESS_SUCCESS").put("wordsSucceeded", data.length() / 4);
            }
            case "lock": {
                if (!secured)
                    return result.put("status", "tag password error");
                JSONObject privileges = access.optJSONObject("privileges");
                for (String name : privileges == null ? new ArrayList<String>() : iterable(privileges.keys())) {
                    String now = tag.locks.get(name);
                    String wanted = privileges.getString(name);
                    if (("ALWAYS_NOT_ACCESSIBLE".equals(now) || "PERM_ACCESSIBLE".equals(now)) && !now.equals(wanted))
                        return result.put("status", "tag locked error");
                }
                for (String name : privileges == null ? new ArrayList<String>() : iterable(privileges.keys()))
                    tag.locks.put(name, privileges.getString(name));
                return result.put("status", "ACCESS_SUCCESS");
            }
            case "kill":
                if (tag.killPassword == 0 || password != tag.killPassword)
                    return result.put("status", "tag password error");
                tag.killed = true;
                return result.put("status", "ACCESS_SUCCESS");
            case "blockpermalock": {
                // USER memory, a block being one word: the mask (16 bits for every 16 blocks from
                // blockPtr * 16) names the blocks. With "lock" the tag, in the secured state, locks
                // them for good; without it, the tag reports which blocks of the range are permalocked.
                if (!secured)
                    return result.put("status", "tag password error");
                if (!bankName.equals("user"))
                    return result.put("status", "tag access memory over run error");
                int first = access.optInt("blockPtr") * 16;
                int blocks = access.optInt("blockRange", 1) * 16;
                if (!access.optBoolean("lock")) {
                    StringBuilder state = new StringBuilder();
                    for (int i = 0; i < blocks; i += 4) {
                        int nibble = 0;
                        for (int b = 0; b < 4; b++)
                            nibble = nibble << 1 | (tag.permalockedBlocks.contains(first + i + b) ? 1 : 0);
                        state.append(Integer.toHexString(nibble).toUpperCase(java.util.Locale.ENGLISH));
                    }
                    return result.put("status", "ACCESS_SUCCESS").put("permaLockResult", state.toString());
                }
                String mask = access.optString("blockMask", "");
                for (int i = 0; i < blocks && i / 4 < mask.length(); i++) {
                    if ((Character.digit(mask.charAt(i / 4), 16) >> (3 - i % 4) & 1) == 1) {
                        if ((first + i) * 4 >= tag.user.length())
                            return result.put("status", "tag access memory over run error");
                        tag.permalockedBlocks.add(first + i);
                    }
                }
                return result.put("status", "ACCESS_SUCCESS");
            }
        }
        return result.put("status", "tag access unspecified error");
    }

    // ---------------------------------------------------------------- web socket

    /** Event message on the web socket; "component" must come first. */
    private void notification(String type, JSONObject data) throws JSONException {
        push("{\"component\":\"RFID\",\"type\":\"" + type + "\",\"data\":" + data + "}");
    }

    private void push(String message) {
        byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
        for (WebSocket conn : events.getConnections()) {
            if (conn.isOpen())
                conn.send(bytes);
        }
    }

    /** CRC-16/GENIBUS over the hex text, as a Gen2 tag stores it before the PC. */
    static String crc16(String hex) {
        int crc = 0xFFFF;
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            crc ^= Integer.parseInt(hex.substring(i, i + 2), 16) << 8;
            for (int b = 0; b < 8; b++)
                crc = (crc & 0x8000) != 0 ? ((crc << 1) ^ 0x1021) & 0xFFFF : (crc << 1) & 0xFFFF;
        }
        return String.format("%04X", ~crc & 0xFFFF);
    }
}
