/*
 * Stand-in for a handheld RFID reader (sled or built-in) speaking the line-based ASCII protocol.
 * It reads the command lines the ASCII_SDK Command_*.ToString produce and answers, computed from
 * its own state, in the format the Response_* / Notification_* FromString parse:
 * "Command:<name>,Status:<text>" status lines, a status line carrying column labels ("EPCId:",
 * "Name:", ...) followed by data lines that start with ",,", an empty line that closes each
 * response, and "Notification:<type>,..." lines. Its state: the tags in the field (PC, EPC, TID,
 * USER and RESERVED memory with the kill and access passwords, lock state per area, killed flag,
 * proximity), the last settings of every set-command (given back for
 * ".noexec" queries; start/stop triggers, report fields and access criteria act on the
 * commands), the notifications protocolconfig turns on, a running inventory or locate, the hand
 * trigger, battery and temperatures, the attributes (setattr), friendly name, regions and their
 * channels, the Wi-Fi module (power, supplicant, profiles, joined network), the IP settings and
 * the loggers. Read, write, block erase, block permalock, lock and kill act on the tag
 * memory and fail as a tag would (wrong password, locked area, memory overrun); an access
 * sequence keeps them and runs them per tag; the Gen2v2 commands use each tag's AES keys and
 * response buffer; select records and the query decide which tags answer an inventory; a brand
 * check marks the tags carrying the brand ID. It is reached
 * through the RFID manager service stand-in (setHost/receive), or over a byte stream pair such as
 * a Bluetooth socket or a USB serial link (serve).
 */
package standin.reader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Consumer;

public class SimulatedAsciiReader {

    /** One tag in the reader's field. Memory banks are kept as upper-case hex, 4 digits a word. */
    public static final class Tag {
        String pc;
        String epc;
        String tid;
        String user;
        String reserved;
        boolean killed;
        int seenCount;
        /** How near the tag is, in percent, as locating reports it. */
        int proximity = 50;
        /** Lock state per area (killpwd, accesspwd, epcmem, tidmem, usermem): 0 open, 1 always open, 2 secured, 3 never. */
        final Map<String, String> locks = new LinkedHashMap<>();
        /** The USER memory blocks (one word each) that block permalock has locked for good. */
        final java.util.Set<Integer> permalockedBlocks = new java.util.TreeSet<>();

        /** The kill password is word 0-1 of RESERVED, the access password word 2-3. */
        public String getAccessPassword() {
            return reserved.substring(8, 16);
        }

        public String getUser() {
            return user;
        }

        public boolean isKilled() {
            return killed;
        }

        /** NXP brand identifier (4 hex digits) the tag answers a brand check with, null for none. */
        String brandId;
        /** Gen2v2 crypto keys (32 hex digits, AES-128) by key number. */
        final Map<Integer, String> keys = new LinkedHashMap<>();
        /** What the last authenticate stored in the tag's response buffer (hex). */
        String responseBuffer = "";
        /** Untraceable: EPC words still shown (-1 shows all), user memory hidden. */
        int shownEpcWords = -1;
        boolean userHidden;

        public void setBrandId(String brandIdHex) {
            brandId = brandIdHex.toUpperCase(Locale.ENGLISH);
        }

        public void setKey(int keyId, String keyHex) {
            keys.put(keyId, keyHex.toUpperCase(Locale.ENGLISH));
        }

        /** The EPC the tag backscatters: untraceable may hide its end. */
        String reportedEpc() {
            return shownEpcWords < 0 ? epc : epc.substring(0, Math.min(epc.length(), shownEpcWords * 4));
        }

        public void setProximity(int percent) {
            proximity = percent;
        }
    }

    private static final int ROUND_MILLIS = 100;
    private static final List<String> ACCESS_COMMANDS = java.util.Arrays.asList("read", "write", "blockerase", "lock", "kill", "blockpermalock");
    /** The channels (kHz) of each region the reader supports. */
    private static final Map<String, String> REGION_CHANNELS = new LinkedHashMap<>();

    static {
        REGION_CHANNELS.put("USA", "902750 903250 903750");
        REGION_CHANNELS.put("EU", "865700 866300 866900 867500");
        REGION_CHANNELS.put("JPN", "916800 918000 919200 920400");
    }

    private final String name;
    private final String serialNumber;
    private final List<Tag> tags = new ArrayList<>();
    private final Map<String, String> settings = new LinkedHashMap<>();
    private final StringBuilder input = new StringBuilder();
    private Consumer<String> host;
    /** The running inventory or locate, null when the radio is idle. */
    private Thread operation;
    /** The access commands (name, parameters) between beginaccesssequence and endaccesssequence. */
    private List<String[]> recording;
    private List<String[]> accessSequence = new ArrayList<>();
    private boolean waitForTrigger;
    private boolean stopOnTrigger;
    private boolean triggerPressed;
    private int batteryLevel = 80;
    private boolean charging;
    private int ambientTemperature = 30;
    private int paTemperature = 35;
    private int voltage = 4;
    private int current = 1;
    /** Reader attributes (setattr/getattrinfo) by number: type and value. */
    private final Map<String, String[]> attributes = new LinkedHashMap<>();
    private String friendlyName;
    /** The Wi-Fi module: powered, its supplicant enabled, the profiles (ssid, password), the network joined. */
    private boolean wifiOn = true;
    private boolean wpaEnabled;
    private final Map<String, String> wifiProfiles = new LinkedHashMap<>();
    private String wifiNetwork;
    /** The network settings "network .status" reports (ipaddr, netmask, gateway, dns, dhcp). */
    private final Map<String, String> network = new LinkedHashMap<>();
    /** The reader's loggers by option (1 realtime, 3 debug or buffered): where their lines go, 0 off. */
    private final Map<String, String> loggers = new LinkedHashMap<>();

    public SimulatedAsciiReader(String name, String serialNumber) {
        this.name = name;
        this.serialNumber = serialNumber;
        settings.put("setregulatory", " .region USA .hoppingon .enabledchannels 902750 903250 903750");
        settings.put("setantennaconfiguration", " .power 300 .linkprofileindex 1 .tari 0");
        settings.put("setqueryparams", " .queryselect 0 .querysession 0 .querytarget 0 .population 30");
        settings.put("setstarttrigger", " .ignorehandheldtrigger .triggertype 0");
        settings.put("setstoptrigger", " .ignorehandheldtrigger .triggertype 0");
    }

    public String getName() {
        return name;
    }

    /** Puts a tag into the field; its access and kill passwords start as 0. */
    public synchronized Tag addTag(String epcHex, String tidHex, String userHex) {
        Tag tag = new Tag();
        tag.epc = epcHex.toUpperCase(Locale.ENGLISH);
        // PC bits 15-11 give the EPC length in words.
        tag.pc = String.format("%04X", (tag.epc.length() / 4) << 11);
        tag.tid = tidHex.toUpperCase(Locale.ENGLISH);
        tag.user = userHex.toUpperCase(Locale.ENGLISH);
        tag.reserved = "0000000000000000";
        tags.add(tag);
        return tag;
    }

    /** Where the reader's lines go, without line ends; null cuts the link. */
    public synchronized void setHost(Consumer<String> host) {
        this.host = host;
    }

    /**
     * Serves a byte link: reads command text from the host and writes each answer line followed
     * by CR LF. One writer thread sends every line, so the link always has the same writing
     * thread. Returns the thread that reads; it ends when the input stream closes.
     */
    public Thread serve(InputStream fromHost, OutputStream toHost) {
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        setHost(lines::add);
        Thread writer = new Thread(() -> {
            try {
                while (true) {
                    toHost.write((lines.take() + "\r\n").getBytes(StandardCharsets.UTF_8));
                    toHost.flush();
                }
            } catch (IOException | InterruptedException e) {
                setHost(null);
            }
        }, "SimulatedAsciiReader-out");
        writer.setDaemon(true);
        writer.start();
        Thread reader = new Thread(() -> {
            byte[] buffer = new byte[1024];
            while (true) {
                try {
                    // Reads what has come, looking every few milliseconds: a pipe's blocking read
                    // notices new bytes only once a second unless the writer flushes.
                    int len = fromHost.available() > 0 ? fromHost.read(buffer) : 0;
                    if (len < 0)
                        return;
                    if (len > 0) {
                        receive(new String(buffer, 0, len, StandardCharsets.UTF_8));
                        continue;
                    }
                } catch (IOException e) {
                    // A pipe whose last writing (or reading) thread has ended reports "Write end
                    // dead" (or "Pipe broken") until the host uses it again from another thread.
                    if (!"Write end dead".equals(e.getMessage()) && !"Pipe broken".equals(e.getMessage()))
                        return;
                }
                try {
                    Thread.sleep(5);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }, "SimulatedAsciiReader-in");
        reader.setDaemon(true);
        reader.start();
        return reader;
    }

    /** Takes text from the host; every complete line is one command. */
    public void receive(String text) {
        List<String> lines = new ArrayList<>();
        synchronized (input) {
            input.append(text);
            int end;
            while ((end = input.indexOf("\n")) >= 0) {
                lines.add(input.substring(0, end).replace("\r", "").trim());
                input.delete(0, end + 1);
            }
        }
        for (String line : lines) {
            if (!line.isEmpty())
                execute(line);
        }
    }

    private synchronized void execute(String line) {
        int space = line.indexOf(' ');
        String command = (space < 0 ? line : line.substring(0, space)).toLowerCase(Locale.ENGLISH);
        String paramText = space < 0 ? "" : line.substring(space);
        Map<String, String> params = parseParams(paramText);

        if (params.containsKey("noexec")) {
            // The Wi-Fi module reports whether it is powered.
            if (command.equals("wificonfig")) {
                table(command, new String[]{"NxpModuleStatus:"}, new String[][]{{wifiOn ? "On" : "Off"}});
                return;
            }
            // A set-command never given has no settings beyond the reader's defaults.
            if (command.startsWith("set") || command.equals("protocolconfig")) {
                send("Command:" + command + " .noexec" + settings.getOrDefault(command, ""));
                send("");
            } else {
                status(command, "Command Not Found");
            }
            return;
        }
        if (recording != null && ACCESS_COMMANDS.contains(command)) {
            // Between begin and end of an access sequence, access commands are kept, not run.
            recording.add(new String[]{command, paramText});
            status(command, "OK");
            return;
        }
        switch (command) {
            case "beginaccesssequence":
                recording = new ArrayList<>();
                status(command, "OK");
                break;
            case "endaccesssequence":
                if (recording != null)
                    accessSequence = recording;
                recording = null;
                status(command, "OK");
                break;
            case "execaccesssequence":
                execAccessSequence(params);
                break;
            case "authenticate":
            case "readbuffer":
            case "untraceable":
            case "crypto":
                gen2v2(command, params);
                break;
            case "brandcheck":
                // The brand to check goes with every inventory from now on.
                settings.put(command, paramText);
                status(command, "OK");
                break;
            case "connect":
                status(command, "Connection Successful");
                break;
            case "abort":
                abort();
                break;
            case "keepalive":
                status(command, "OK");
                break;
            case "getversion":
                table(command, new String[]{"Device:", "Version:"},
                        new String[][]{{"RFID_DEVICE", "2.0.0.0"}, {"NGE", "3.2.10"}, {"PL33", "1.4.3"}});
                break;
            case "getcapabilities":
                getCapabilities();
                break;
            case "getsupportedlinkprofiles":
                table(command, new String[]{"RFModeIndex:", "DivideRatio:", "BDR:", "M:", "FLM:", "PIE:",
                                "MinTari:", "MaxTari:", "StepTari:", "SpectralMaskIndicator:", "EPCHAGTCConformance:"},
                        new String[][]{{"0", "64/3", "640000", "FM0", "PR_ASK", "1500", "6250", "6250", "0", "Multi", "false"},
                                {"1", "64/3", "640000", "M2", "PR_ASK", "1500", "6250", "6250", "0", "Multi", "false"}});
                break;
            case "getregion":
                // The region asked for, else the one set; each region has its own channels.
                String regionCode = params.getOrDefault("region", nodeValue(settings.get("setregulatory"), "region"));
                if (!REGION_CHANNELS.containsKey(regionCode)) {
                    status(command, "Region Not Supported");
                    break;
                }
                table(command, new String[]{"RegionCode:", "HoppingConfigurable:", "SupportedChannels:"},
                        new String[][]{{regionCode, "true", REGION_CHANNELS.get(regionCode)}});
                break;
            case "setregulatory":
                // The reader keeps the enabled channels as a space-separated list.
                settings.put(command, paramText.replace(',', ' '));
                status(command, "OK");
                break;
            case "getallsupportedregions":
                table(command, new String[]{"RegionCode:", "Name:"},
                        new String[][]{{"USA", "United States"}, {"EU", "European Union"}, {"JPN", "Japan"}});
                break;
            case "getdeviceinfo":
                deviceInfo(params);
                break;
            case "setattr":
                attributes.put(params.get("attnum"), new String[]{params.getOrDefault("atttype", "B"), params.get("attvalue")});
                status(command, "OK");
                break;
            case "getattrinfo":
                // An attribute never set reads as 0.
                String[] attribute = attributes.getOrDefault(params.get("attnum"), new String[]{"B", "0"});
                table(command, new String[]{"AttNum:", "Type:", "Length:", "Offset:", "Value:"},
                        new String[][]{{params.get("attnum"), attribute[0], "1", "0", attribute[1]}});
                break;
            case "cmfriendlyname":
                // With a name the reader takes it; without one it reports its name.
                if (params.containsKey("name")) {
                    friendlyName = params.get("name");
                    status(command, "OK");
                } else {
                    table(command, new String[]{"FriendlyName:"}, new String[][]{{friendlyName == null ? name : friendlyName}});
                }
                break;
            case "getpowerstate":
                // The state setpowerstate gave, 2 (active) until then.
                String powerState = nodeValue(settings.get("setpowerstate"), "state");
                table(command, new String[]{"Power_State:"}, new String[][]{{powerState == null ? "2" : powerState}});
                break;
            case "purgetags":
                // The reader forgets the tags it has seen.
                for (Tag tag : tags)
                    tag.seenCount = 0;
                status(command, "OK");
                break;
            case "wificonfig":
                wifiOn = params.containsKey("wifion") || (wifiOn && !params.containsKey("wifioff"));
                if (!wifiOn)
                    wifiNetwork = null;
                status(command, "OK");
                break;
            case "wpaenable":
            case "wpadisable":
            case "wpaaddbss":
            case "wpadeletebss":
            case "wpasavebss":
            case "wpaconnect":
            case "wpadisconnect":
            case "wpalistbss":
            case "wpagetstatus":
            case "wpapreferred":
                wpa(command, params);
                break;
            case "network":
                network(params);
                break;
            case "log":
                // Setting a logger's target switches it on (2 host, 3 buffer) or off (0).
                if (params.containsKey("target"))
                    loggers.put(params.get("option"), params.get("target"));
                status(command, "OK");
                break;
            case "inventory":
                inventory(paramText);
                break;
            case "locatetag":
                locate(params);
                break;
            case "read":
            case "write":
            case "blockerase":
            case "lock":
            case "kill":
            case "blockpermalock":
                access(command, params);
                break;
            case "protocolconfig":
                // Notification options add up: each include or exclude replaces its opposite.
                Map<String, String> config = parseParams(settings.getOrDefault(command, ""));
                for (String option : params.keySet()) {
                    config.remove((option.startsWith("inc") ? "exc" : "inc") + option.substring(3));
                    config.put(option, "");
                }
                StringBuilder text = new StringBuilder();
                for (String option : config.keySet())
                    text.append(" .").append(option);
                settings.put(command, text.toString());
                status(command, "OK");
                break;
            default:
                if (command.startsWith("set")) {
                    // A set-command takes effect as given; the text is kept for ".noexec".
                    settings.put(command, paramText);
                    status(command, "OK");
                } else {
                    status(command, "Command Not Found");
                }
                break;
        }
    }

    private void abort() {
        if (operation == null) {
            status("abort", "No Radio Operation in Progress");
            return;
        }
        stopOperation();
        status("abort", "OK");
    }

    private void getCapabilities() {
        String[][] rows = {
                {"SERIAL_NUMBER", serialNumber},
                {"MODEL_NAME", name},
                {"MANUFACTURER_NAME", "Zebra Technologies"},
                {"MANUFACTURING_DATE", "2024-01-01"},
                {"SCANNER_NAME", "SE4107"},
                {"ASCII_VERSION", "3.0"},
                {"AIR_PROTOCOL_VERSION", "2.0"},
                {"BD_ADDRESS", serialNumber},
                {"SELECT_FILTERS", "4"},
                {"MIN_POWER", "0"},
                {"MAX_POWER", "300"},
                {"POWER_STEPS", "10"},
                {"MAX_ACCESS_SEQUENCE", "8"},
        };
        table("getcapabilities", new String[]{"Name:", "Value:"}, rows);
    }

    /** The device status asked for comes back as notifications caused by the user's request. */
    private void deviceInfo(Map<String, String> params) {
        if (params.containsKey("battery"))
            send(batteryEvent("User Request"));
        if (params.containsKey("temperature"))
            send(temperatureEvent("User Request"));
        if (params.containsKey("power"))
            send("Notification:PowerEvent,Cause:User Request,Voltage:" + voltage + ",Current:" + current
                    + ",Power:" + (voltage * current));
        if (params.containsKey("trigger"))
            send(triggerEvent(triggerPressed));
        send("");
    }

    /** A status line with column labels, one data line per row, and the closing empty line. */
    private void table(String command, String[] labels, String[][] rows) {
        send("Command:" + command + ",Status:OK," + String.join(",", labels));
        for (String[] row : rows)
            send(",," + String.join(",", row));
        send("");
    }

    private void status(String command, String status) {
        send("Command:" + command + ",Status:" + status);
        send("");
    }

    /**
     * Starts an inventory: the status line names the report columns, then every round reports
     * each live tag until abort, the hand trigger or a stop condition of setstoptrigger ends it.
     * With ".startonhandheldtrigger" set the rounds begin only when the trigger is pressed.
     */
    private void inventory(String paramText) {
        if (operation != null) {
            status("inventory", "Operation in progress-command not allowed");
            return;
        }
        // The report fields come from the inventory command, else from setreportconfig.
        Map<String, String> report = parseParams(paramText);
        if (!hasReportOption(report))
            report = parseParams(settings.getOrDefault("setreportconfig", ""));
        final boolean pc = report.containsKey("incpc");
        final boolean rssi = report.containsKey("incrssi");
        final boolean seenCount = report.containsKey("inctagseencount");
        // With ".doselect" the select records run before the rounds and the query picks the tags.
        final List<Tag> answering = parseParams(paramText).containsKey("doselect") ? selectedByRecords() : null;

        StringBuilder labels = new StringBuilder("Command:inventory,Status:OK,EPCId:");
        if (pc)
            labels.append(",PC:");
        if (rssi)
            labels.append(",RSSI:");
        if (seenCount)
            labels.append(",TagSeenCount:");
        final String brand = nodeValue(settings.get("brandcheck"), "brandid");
        if (brand != null)
            labels.append(",BrandIdStatus:");
        send(labels.toString());

        Map<String, String> start = parseParams(settings.getOrDefault("setstarttrigger", ""));
        Map<String, String> stop = parseParams(settings.getOrDefault("setstoptrigger", ""));
        final long stopTimeout = stop.containsKey("enablestopontimeout") ? Long.parseLong(stop.get("stoptimeout")) : 0;
        final int stopTagCount = stop.containsKey("enablestopontagcount") ? Integer.parseInt(stop.get("stoptagcount")) : 0;
        final int stopRounds = stop.containsKey("enablestoponinventorycount") ? Integer.parseInt(stop.get("stopinventorycount")) : 0;
        stopOnTrigger = stop.containsKey("stoponhandheldtrigger");
        waitForTrigger = start.containsKey("startonhandheldtrigger");
        if (!waitForTrigger)
            startOperationNotify();

        operation = new Thread(() -> {
            long started = System.currentTimeMillis();
            int reported = 0;
            int rounds = 0;
            while (true) {
                synchronized (SimulatedAsciiReader.this) {
                    if (Thread.currentThread() != operation)
                        return;
                    if (!waitForTrigger) {
                        int distance = 0;
                        for (Tag tag : tags) {
                            if (tag.killed || (answering != null && !answering.contains(tag)))
                                continue;
                            tag.seenCount++;
                            reported++;
                            StringBuilder line = new StringBuilder(",,").append(tag.reportedEpc());
                            if (pc)
                                line.append(',').append(tag.pc);
                            if (rssi)
                                line.append(',').append(-40 - 5 * distance++);
                            if (seenCount)
                                line.append(',').append(tag.seenCount);
                            if (brand != null)
                                line.append(',').append(brand.equalsIgnoreCase(tag.brandId));
                            send(line.toString());
                        }
                        rounds++;
                        if ((stopTagCount > 0 && reported >= stopTagCount) || (stopRounds > 0 && rounds >= stopRounds)
                                || (stopTimeout > 0 && System.currentTimeMillis() - started >= stopTimeout)) {
                            stopOperation();
                            return;
                        }
                    }
                }
                try {
                    Thread.sleep(ROUND_MILLIS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "SimulatedAsciiReader-inventory");
        operation.setDaemon(true);
        operation.start();
    }

    /**
     * Gen2 Select: every select record of setselectrecords, in order, sets or clears a flag of
     * each tag (SL, or the inventoried flag A/B of session S0-S3) by whether the pattern stands at
     * the bit position of its bank; then the query of setqueryparams takes the tags whose SL flag
     * (queryselect 2 deasserted, 3 asserted, else all) and session flag (querytarget 0 A, 1 B)
     * match. Before the Select, SL is deasserted and every session flag is A.
     */
    private List<Tag> selectedByRecords() {
        String[] records = (" " + settings.getOrDefault("setselectrecords", "")).split(" \\.selectrecord");
        Map<String, String> query = parseParams(settings.getOrDefault("setqueryparams", ""));
        int sel = Integer.parseInt(query.getOrDefault("queryselect", "0"));
        int session = Integer.parseInt(query.getOrDefault("querysession", "0"));
        boolean targetB = "1".equals(query.get("querytarget"));
        List<Tag> answering = new ArrayList<>();
        for (Tag tag : tags) {
            boolean[] flags = new boolean[5]; // S0-S3 inventoried B, then SL asserted
            for (int r = 1; r < records.length; r++) {
                Map<String, String> record = parseParams(records[r]);
                if (!record.containsKey("matchpattern"))
                    continue;
                String bits = new java.math.BigInteger("1" + bankData(tag, record.getOrDefault("maskbank", "epc")), 16).toString(2).substring(1);
                int from = Integer.parseInt(record.getOrDefault("maskstartpos", "0"));
                int length = Integer.parseInt(record.getOrDefault("matchlength", "0"));
                String pattern = new java.math.BigInteger("1" + record.get("matchpattern"), 16).toString(2).substring(1);
                boolean match = from + length <= bits.length() && length <= pattern.length()
                        && bits.substring(from, from + length).equals(pattern.substring(0, length));
                int flag = Integer.parseInt(record.getOrDefault("target", "4"));
                // Actions 0-7: what a matching and a non-matching tag do (1 set, 0 clear, 2 negate, -1 nothing).
                int[][] actions = {{1, 0}, {1, -1}, {-1, 0}, {2, -1}, {0, 1}, {0, -1}, {-1, 1}, {-1, 2}};
                int act = actions[Integer.parseInt(record.getOrDefault("action", "0"))][match ? 0 : 1];
                // For a session flag "set" means A (false), for SL it means asserted (true).
                boolean set = flag == 4;
                if (act == 2)
                    flags[flag] = !flags[flag];
                else if (act >= 0)
                    flags[flag] = act == 1 ? set : !set;
            }
            boolean slMatch = sel < 2 || flags[4] == (sel == 3);
            if (slMatch && flags[session] == targetB)
                answering.add(tag);
        }
        return answering;
    }

    /** Locating reports the proximity of the tag with the given EPC every round until abort. */
    private void locate(Map<String, String> params) {
        if (operation != null) {
            status("locatetag", "Operation in progress-command not allowed");
            return;
        }
        final String epc = params.getOrDefault("epc", "").toUpperCase(Locale.ENGLISH);
        send("Command:locatetag,Status:OK,Proximitypercent:");
        startOperationNotify();
        waitForTrigger = false;
        stopOnTrigger = false;
        operation = new Thread(() -> {
            while (true) {
                synchronized (SimulatedAsciiReader.this) {
                    if (Thread.currentThread() != operation)
                        return;
                    for (Tag tag : tags) {
                        if (!tag.killed && tag.epc.equals(epc))
                            send(",," + tag.proximity);
                    }
                }
                try {
                    Thread.sleep(ROUND_MILLIS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "SimulatedAsciiReader-locate");
        operation.setDaemon(true);
        operation.start();
    }

    private void startOperationNotify() {
        if (notifies("startoperationnotify", false))
            send("Notification:StartOperation");
    }

    private void stopOperation() {
        operation = null;
        // The operation's own response ends here.
        send("");
        if (notifies("stopoperationnotify", false))
            send("Notification:StopOperation");
    }

    /**
     * Read, write, block erase, lock and kill act on every live tag the access criteria (filter 1)
     * select, or on all tags when none are set. Each tag gets one data line: its EPC, the
     * operation's status column (empty means success) and, for read the data read, for write and
     * block erase the words done.
     */
    private void access(String command, Map<String, String> params) {
        if (operation != null) {
            status(command, "Operation in progress-command not allowed");
            return;
        }
        String bank = params.getOrDefault("bank", "epc");
        String label = command.equals("blockerase") ? "blockEraseStatus:"
                : command.equals("blockpermalock") ? "blockPermaLockStatus:" : command + "Status:";
        send("Command:" + command + ",Status:OK,EPCId:," + label + "," + bank + ":");
        // An access runs as a radio operation, announced like an inventory.
        startOperationNotify();
        for (Tag tag : tags) {
            if (tag.killed || !selectedByCriteria(tag))
                continue;
            String[] result = accessOne(tag, command, bank, params);
            send(",," + tag.epc + "," + result[0] + "," + result[1]);
        }
        stopOperation();
    }

    /** One access command on one tag: its status (empty for success) and its data column. */
    private String[] accessOne(Tag tag, String command, String bank, Map<String, String> params) {
        String[] result;
        switch (command) {
            case "read":
                result = read(tag, bank, params);
                break;
            case "write":
                result = write(tag, bank, params, params.getOrDefault("data", "").toUpperCase(Locale.ENGLISH));
                break;
            case "blockerase":
                int length = Integer.parseInt(params.getOrDefault("length", "1"));
                result = write(tag, bank, params, repeat("0000", length));
                break;
            case "lock":
                result = new String[]{lock(tag, params), ""};
                break;
            default:
                result = command.equals("blockpermalock") ? blockPermalock(tag, bank, params)
                        : new String[]{kill(tag, params.get("password")), ""};
                break;
        }
        return result;
    }

    /**
     * Runs the access sequence as a radio operation: every live tag (those the access criteria
     * select, with ".criteriaindex") gets the operations in order, one pair of columns each, and
     * a failed operation ends that tag's sequence. The operation then runs until abort.
     */
    private void execAccessSequence(Map<String, String> execParams) {
        if (operation != null) {
            status("execaccesssequence", "Operation in progress-command not allowed");
            return;
        }
        StringBuilder labels = new StringBuilder("Command:execaccesssequence,Status:OK,EPCId:");
        for (String[] op : accessSequence) {
            String label = op[0].equals("blockerase") ? "blockErase" : op[0].equals("blockpermalock") ? "blockPermaLock" : op[0];
            labels.append(',').append(label).append("Status:,").append(parseParams(op[1]).getOrDefault("bank", "epc")).append(':');
        }
        send(labels.toString());
        startOperationNotify();
        for (Tag tag : tags) {
            if (tag.killed || (execParams.containsKey("criteriaindex") && !selectedByCriteria(tag)))
                continue;
            StringBuilder line = new StringBuilder(",,").append(tag.epc);
            boolean failed = false;
            for (String[] op : accessSequence) {
                Map<String, String> params = parseParams(op[1]);
                String[] result = failed ? new String[]{"", ""} : accessOne(tag, op[0], params.getOrDefault("bank", "epc"), params);
                failed |= !result[0].isEmpty();
                line.append(',').append(result[0]).append(',').append(result[1]);
            }
            send(line.toString());
        }
        operation = new Thread(() -> {
            while (true) {
                synchronized (SimulatedAsciiReader.this) {
                    if (Thread.currentThread() != operation)
                        return;
                }
                try {
                    Thread.sleep(ROUND_MILLIS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "SimulatedAsciiReader-accesssequence");
        operation.setDaemon(true);
        operation.start();
    }

    private String[] read(Tag tag, String bank, Map<String, String> params) {
        String area = area(bank, Integer.parseInt(params.getOrDefault("offset", "0")));
        String lock = tag.locks.getOrDefault(area, "0");
        // Only the passwords are hidden by a lock; memory banks stay readable.
        if (area.endsWith("pwd") && (lock.equals("3") || (lock.equals("2") && !secured(tag, params.get("password")))))
            return new String[]{"Tag Locked Error", ""};
        // Untraceable hides the user memory from a reader that has not secured the tag.
        if (bank.equals("user") && tag.userHidden && (tag.getAccessPassword().equals("00000000") || !secured(tag, params.get("password"))))
            return new String[]{"Tag Access Memory Over Run Error", ""};
        String memory = bankData(tag, bank);
        int from = Integer.parseInt(params.getOrDefault("offset", "0")) * 4;
        int length = Integer.parseInt(params.getOrDefault("length", "0"));
        int to = length == 0 ? memory.length() : from + length * 4;
        if (from > memory.length() || to > memory.length())
            return new String[]{"Tag Access Memory Over Run Error", ""};
        return new String[]{"", memory.substring(from, to)};
    }

    private String[] write(Tag tag, String bank, Map<String, String> params, String value) {
        int offset = Integer.parseInt(params.getOrDefault("offset", "0"));
        String givenPassword = params.get("password");
        String lock = tag.locks.getOrDefault(area(bank, offset), "0");
        // With a non-zero access password the write needs that password, where a Gen2 tag also
        // writes unlocked memory in the open state.
        if (!tag.getAccessPassword().equals("00000000") && !secured(tag, givenPassword))
            return new String[]{"Tag Password Error", "0"};
        // Lock state 1 refuses the write here as 3 does, where Gen2 keeps such an area writable in
        // either state.
        if (lock.equals("1") || lock.equals("3") || (lock.equals("2") && !secured(tag, givenPassword)))
            return new String[]{"Tag Locked Error", "0"};
        for (int word = offset; bank.equals("user") && word < offset + value.length() / 4; word++) {
            if (tag.permalockedBlocks.contains(word))
                return new String[]{"Tag Locked Error", "0"};
        }
        String memory = bankData(tag, bank);
        int from = offset * 4;
        if (from + value.length() > memory.length())
            return new String[]{"Tag Access Memory Over Run Error", "0"};
        setBankData(tag, bank, memory.substring(0, from) + value + memory.substring(from + value.length()));
        return new String[]{"", String.valueOf(value.length() / 4)};
    }

    /** Lock needs the tag secured by its (non-zero) access password; permanent locks stay. */
    private String lock(Tag tag, Map<String, String> params) {
        // A zero access password gives this error, where a Gen2 tag with a zero access password is
        // secured at once and accepts Lock.
        if (!secured(tag, params.get("password")) || tag.getAccessPassword().equals("00000000"))
            return "Tag Password Error";
        String[] areas = {"killpwd", "accesspwd", "epcmem", "tidmem", "usermem"};
        for (String area : areas) {
            String now = tag.locks.getOrDefault(area, "0");
            String wanted = params.get(area);
            if (wanted != null && !wanted.equals(now) && (now.equals("1") || now.equals("3")))
                return "Tag Locked Error";
        }
        for (String area : areas) {
            if (params.containsKey(area))
                tag.locks.put(area, params.get(area));
        }
        return "";
    }

    /**
     * Block permalock on USER memory, a block being one word: the mask (16 bits for every 16
     * blocks from blockptr * 16) names the blocks. With ".dolock" the tag, in the secured state,
     * locks them for good; without it, the tag reports which blocks of the range are permalocked.
     */
    private String[] blockPermalock(Tag tag, String bank, Map<String, String> params) {
        if (!secured(tag, params.get("password")))
            return new String[]{"Tag Password Error", ""};
        if (!bank.equals("user"))
            return new String[]{"Tag Access Memory Over Run Error", ""};
        int first = Integer.parseInt(params.getOrDefault("blockptr", "0")) * 16;
        int blocks = Integer.parseInt(params.getOrDefault("blockrange", "1")) * 16;
        if (!params.containsKey("dolock")) {
            StringBuilder status = new StringBuilder();
            for (int i = 0; i < blocks; i += 4) {
                int nibble = 0;
                for (int b = 0; b < 4; b++)
                    nibble = nibble << 1 | (tag.permalockedBlocks.contains(first + i + b) ? 1 : 0);
                status.append(Integer.toHexString(nibble).toUpperCase(Locale.ENGLISH));
            }
            return new String[]{"", status.toString()};
        }
        String mask = params.getOrDefault("blockmask", "");
        for (int i = 0; i < blocks && i / 4 < mask.length(); i++) {
            if ((Character.digit(mask.charAt(i / 4), 16) >> (3 - i % 4) & 1) == 1) {
                if ((first + i) * 4 >= tag.user.length())
                    return new String[]{"Tag Access Memory Over Run Error", ""};
                tag.permalockedBlocks.add(first + i);
            }
        }
        return new String[]{"", ""};
    }

    /**
     * Gen2v2 operations on every live tag (those the access criteria select, with
     * ".criteriaindex"), one line each with the tag's response and the result. authenticate
     * enciphers the challenge (the last 128 bits of the message) with the tag's key 0 (AES-128)
     * and sends and/or stores the response; readbuffer gives bits of the stored response;
     * crypto enciphers the challenge with the key named; untraceable, in the secured state,
     * hides the EPC beyond epclen words and the user memory, or shows them again.
     */
    private void gen2v2(String command, Map<String, String> params) {
        if (operation != null) {
            status(command, "Operation in progress-command not allowed");
            return;
        }
        send("Command:" + command + ",Status:OK,EPCId:,response:,result:");
        startOperationNotify();
        for (Tag tag : tags) {
            if (tag.killed || (params.containsKey("criteriaindex") && !selectedByCriteria(tag)))
                continue;
            String response = "";
            String result = "ok";
            if (params.containsKey("password") && !secured(tag, params.get("password"))) {
                result = "tag password error";
            } else if (command.equals("authenticate") || command.equals("crypto")) {
                String challenge = params.getOrDefault(command.equals("crypto") ? "challenge" : "msgdata", "");
                String key = tag.keys.get(command.equals("crypto") ? Integer.parseInt(params.getOrDefault("keyid", "0")) : 0);
                if (key == null || challenge.length() < 32) {
                    result = "tag access unspecified error";
                } else {
                    response = encipher(key, challenge.substring(challenge.length() - 32));
                    if (command.equals("authenticate")) {
                        String length = params.containsKey("incresplen") ? "with length" : "without length";
                        if (params.containsKey("storeresp"))
                            tag.responseBuffer = response;
                        result = params.containsKey("sentresp") ? "send " + length : "stored " + length;
                        if (!params.containsKey("sentresp"))
                            response = "";
                    }
                }
            } else if (command.equals("readbuffer")) {
                int from = Integer.parseInt(params.getOrDefault("wordptr", "0")) * 4;
                int to = from + Integer.parseInt(params.getOrDefault("bitcount", "0")) / 4;
                if (to > tag.responseBuffer.length())
                    result = "tag access memory over run error";
                else
                    response = tag.responseBuffer.substring(from, to);
            } else if (!secured(tag, params.get("password")) || tag.getAccessPassword().equals("00000000")) {
                result = "tag password error";
            } else {
                tag.shownEpcWords = params.containsKey("hideepc") ? Integer.parseInt(params.getOrDefault("epclen", "0")) : -1;
                tag.userHidden = params.containsKey("hideuser");
            }
            send(",," + tag.reportedEpc() + "," + response + "," + result);
        }
        stopOperation();
    }

    private static String encipher(String keyHex, String blockHex) {
        try {
            javax.crypto.Cipher aes = javax.crypto.Cipher.getInstance("AES/ECB/NoPadding");
            aes.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(hexBytes(keyHex), "AES"));
            StringBuilder hex = new StringBuilder();
            for (byte b : aes.doFinal(hexBytes(blockHex)))
                hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hexBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }

    /** Kill takes the kill password; a tag whose kill password is zero cannot be killed. */
    private String kill(Tag tag, String givenPassword) {
        String killPassword = tag.reserved.substring(0, 8);
        if (killPassword.equals("00000000"))
            return "Tag Access Unspecified Error";
        if (givenPassword == null || Long.parseLong(givenPassword, 16) != Long.parseLong(killPassword, 16))
            return "Tag Password Error";
        tag.killed = true;
        return "";
    }

    private static boolean secured(Tag tag, String givenPassword) {
        String access = tag.getAccessPassword();
        if (access.equals("00000000"))
            return true;
        return givenPassword != null && Long.parseLong(givenPassword, 16) == Long.parseLong(access, 16);
    }

    /** The lock area a bank position falls in: RESERVED words 0-1 kill, 2-3 access password. */
    private static String area(String bank, int offset) {
        switch (bank) {
            case "reserved":
                return offset < 2 ? "killpwd" : "accesspwd";
            case "tid":
                return "tidmem";
            case "user":
                return "usermem";
            default:
                return "epcmem";
        }
    }

    /** Filter 1 of the access criteria: its data must stand at its word position in its bank. */
    private boolean selectedByCriteria(Tag tag) {
        Map<String, String> criteria = parseParams(settings.getOrDefault("setaccesscriteria", ""));
        String data = criteria.get("filter1data");
        if (data == null || data.isEmpty())
            return true;
        String memory = bankData(tag, criteria.getOrDefault("filter1maskbank", "epc"));
        int from = Integer.parseInt(criteria.getOrDefault("filter1maskstartpos", "2")) * 4;
        boolean match = from <= memory.length() && memory.substring(from).startsWith(data.toUpperCase(Locale.ENGLISH));
        return criteria.containsKey("filter1nomatch") ? !match : match;
    }

    /** The EPC bank is CRC (word 0), PC (word 1) and the EPC. */
    private static String bankData(Tag tag, String bank) {
        switch (bank) {
            case "tid":
                return tag.tid;
            case "user":
                return tag.user;
            case "reserved":
                return tag.reserved;
            default:
                return "0000" + tag.pc + tag.epc;
        }
    }

    private static void setBankData(Tag tag, String bank, String memory) {
        switch (bank) {
            case "tid":
                tag.tid = memory;
                break;
            case "user":
                tag.user = memory;
                break;
            case "reserved":
                tag.reserved = memory;
                break;
            default:
                tag.pc = memory.substring(4, 8);
                tag.epc = memory.substring(8);
                break;
        }
    }

    /**
     * The Wi-Fi supplicant: profiles are added, deleted and saved; connecting needs the module
     * powered, the supplicant enabled and a profile for the ssid (without an ssid, the first
     * profile, as roaming would pick).
     */
    private void wpa(String command, Map<String, String> params) {
        String ssid = params.get("ssid");
        switch (command) {
            case "wpaenable":
            case "wpadisable":
                wpaEnabled = command.equals("wpaenable");
                if (!wpaEnabled)
                    wifiNetwork = null;
                break;
            case "wpaaddbss":
                wifiProfiles.put(ssid, params.getOrDefault("password", ""));
                break;
            case "wpadeletebss":
                if (wifiProfiles.remove(ssid) == null) {
                    status(command, "Profile Not Found");
                    return;
                }
                if (ssid.equals(wifiNetwork))
                    wifiNetwork = null;
                break;
            case "wpaconnect":
                String target = ssid != null ? ssid : wifiProfiles.keySet().stream().findFirst().orElse(null);
                if (!wifiOn || !wpaEnabled) {
                    status(command, "Wifi Disabled");
                    return;
                }
                if (target == null || !wifiProfiles.containsKey(target)) {
                    status(command, "Profile Not Found");
                    return;
                }
                wifiNetwork = target;
                break;
            case "wpadisconnect":
                wifiNetwork = null;
                break;
            case "wpapreferred":
                // The preferred profile goes first, so roaming joins it first.
                if (!wifiProfiles.containsKey(ssid)) {
                    status(command, "Profile Not Found");
                    return;
                }
                Map<String, String> reordered = new LinkedHashMap<>();
                reordered.put(ssid, wifiProfiles.get(ssid));
                reordered.putAll(wifiProfiles);
                wifiProfiles.clear();
                wifiProfiles.putAll(reordered);
                break;
            case "wpalistbss":
                List<String[]> rows = new ArrayList<>();
                for (Map.Entry<String, String> profile : wifiProfiles.entrySet())
                    rows.add(new String[]{profile.getKey(), profile.getValue(),
                            profile.getKey().equals(wifiNetwork) ? "connected" : "disconnect"});
                table(command, new String[]{"ssid:", "password:", "state:"}, rows.toArray(new String[0][]));
                return;
            case "wpagetstatus":
                table(command, new String[]{"Name:", "Value:"}, new String[][]{
                        {"ssid", wifiNetwork == null ? "" : wifiNetwork},
                        {"wpa_state", wifiNetwork == null ? "DISCONNECTED" : "COMPLETED"}});
                return;
            default:
                break;
        }
        status(command, "OK");
    }

    /**
     * "network .status" reports the IP settings; an ipaddress of 0.0.0.0 turns DHCP on (the
     * static settings are dropped), any other address and its netmask, gateway and dns are static.
     */
    private void network(Map<String, String> params) {
        if (params.containsKey("status")) {
            List<String[]> rows = new ArrayList<>();
            for (Map.Entry<String, String> setting : network.entrySet())
                rows.add(new String[]{setting.getKey(), setting.getValue()});
            rows.add(new String[]{"dhcp", network.isEmpty() ? "enable" : "disable"});
            table("network", new String[]{"Name:", "Value:"}, rows.toArray(new String[0][]));
            return;
        }
        network.clear();
        if (!"0.0.0.0".equals(params.get("ipaddress"))) {
            String[][] names = {{"ipaddress", "ipaddr"}, {"netmask", "netmask"}, {"gateway", "gateway"}, {"dns", "dns"}};
            for (String[] n : names) {
                if (params.containsKey(n[0]))
                    network.put(n[1], params.get(n[0]));
            }
        }
        status("network", "OK");
    }

    /** Where a logger (1 realtime, 3 debug or buffered) sends its lines: 0 off, 2 host, 3 buffer. */
    public synchronized String getLoggerTarget(int option) {
        return loggers.getOrDefault(String.valueOf(option), "0");
    }

    /** Presses (true) or releases the hand trigger. */
    public synchronized void setTrigger(boolean pressed) {
        triggerPressed = pressed;
        if (notifies("triggereventnotify", true))
            send(triggerEvent(pressed));
        if (operation == null)
            return;
        if (pressed && waitForTrigger) {
            waitForTrigger = false;
            startOperationNotify();
        } else if (!pressed && stopOnTrigger && !waitForTrigger) {
            stopOperation();
        }
    }

    /** Sets the battery; a change is announced when battery events are on. */
    public synchronized void setBattery(int level, boolean charging) {
        batteryLevel = level;
        this.charging = charging;
        if (notifies("batteryeventnotify", false))
            send(batteryEvent(level <= 10 ? "Critical" : level <= 20 ? "Low" : "Charging"));
    }

    private String batteryEvent(String cause) {
        return "Notification:BatteryEvent,Level:" + batteryLevel + ",Charging:" + charging + ",Cause:" + cause;
    }

    private String temperatureEvent(String cause) {
        return "Notification:TemperatureEvent,AmbTemp:" + ambientTemperature + ",PATemp:" + paTemperature + ",Cause:" + cause;
    }

    private static String triggerEvent(boolean pressed) {
        return "Notification:TriggerEvent,TriggerValue:" + (pressed ? 0 : 1) + ",TriggerType:0";
    }

    /**
     * Whether a notification is on: protocolconfig's ".inc..." or ".exc..." option decides; without
     * one, the events the reader only lets a host exclude are on and the others off.
     */
    private boolean notifies(String event, boolean onByDefault) {
        Map<String, String> config = parseParams(settings.getOrDefault("protocolconfig", ""));
        if (config.containsKey("inc" + event))
            return true;
        if (config.containsKey("exc" + event))
            return false;
        return onByDefault;
    }

    private static boolean hasReportOption(Map<String, String> params) {
        for (String key : params.keySet()) {
            if (key.startsWith("inc") || key.startsWith("exc"))
                return true;
        }
        return false;
    }

    private static String repeat(String s, int times) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < times; i++)
            sb.append(s);
        return sb.toString();
    }

    /** " .name value .flag" -> {name=value, flag=""}; names in lower case. */
    private static Map<String, String> parseParams(String text) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String part : (" " + text).split(" \\.")) {
            String p = part.trim();
            if (p.isEmpty())
                continue;
            int space = p.indexOf(' ');
            if (space < 0)
                params.put(p.toLowerCase(Locale.ENGLISH), "");
            else
                params.put(p.substring(0, space).toLowerCase(Locale.ENGLISH), p.substring(space + 1).trim());
        }
        return params;
    }

    private static String nodeValue(String paramText, String name) {
        return parseParams(paramText == null ? "" : paramText).get(name);
    }

    private void send(String line) {
        Consumer<String> sink = host;
        if (sink != null)
            sink.accept(line);
    }
}
