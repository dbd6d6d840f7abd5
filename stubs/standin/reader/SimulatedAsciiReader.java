/*
 * Stand-in for a handheld RFID reader (sled or built-in) speaking the line-based ASCII protocol.
 * It reads the command lines the ASCII_SDK Command_*.ToString produce and answers, computed from
 * its own state, in the format the Response_* / Notification_* FromString parse:
 * "Command:<name>,Status:<text>" status lines, a status line carrying column labels ("EPCId:",
 * "Name:", ...) followed by data lines that start with ",,", an empty line that closes each
 * response, and "Notification:<type>,..." lines. Its state: the tags in the field (PC, EPC, TID,
 * USER and RESERVED memory with the kill and access passwords, lock state per area, killed flag,
 * proximity), the connect password, the last settings of every set-command (given back for
 * ".noexec" queries; start/stop triggers, report fields and access criteria act on the
 * commands), the notifications protocolconfig turns on, a running inventory or locate, the hand
 * trigger, battery and temperatures. Read, write, block erase, lock and kill act on the tag
 * memory and fail as a tag would (wrong password, locked area, memory overrun). It is reached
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

        /** The kill password is word 0-1 of RESERVED, the access password word 2-3. */
        public String getAccessPassword() {
            return reserved.substring(8, 16);
        }

        public String getEpc() {
            return epc;
        }

        public String getUser() {
            return user;
        }

        public boolean isKilled() {
            return killed;
        }

        public void setProximity(int percent) {
            proximity = percent;
        }

        /** Sets the kill and access passwords (8 hex digits each). */
        public void setPasswords(String killPassword, String accessPassword) {
            reserved = (killPassword + accessPassword).toUpperCase(Locale.ENGLISH);
        }
    }

    private static final int ROUND_MILLIS = 100;

    private final String name;
    private final String serialNumber;
    private final List<Tag> tags = new ArrayList<>();
    private final Map<String, String> settings = new LinkedHashMap<>();
    private final StringBuilder input = new StringBuilder();
    private Consumer<String> host;
    private String password;
    /** The running inventory or locate, null when the radio is idle. */
    private Thread operation;
    private boolean waitForTrigger;
    private boolean stopOnTrigger;
    private boolean triggerPressed;
    private int batteryLevel = 80;
    private boolean charging;
    private int ambientTemperature = 30;
    private int paTemperature = 35;
    private int voltage = 4;
    private int current = 1;

    public SimulatedAsciiReader(String name, String serialNumber) {
        this.name = name;
        this.serialNumber = serialNumber;
        settings.put("setregulatory", " .region USA .hoppingon");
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

    /** A reader with a connect password refuses a connect that does not give it. */
    public synchronized void setPassword(String password) {
        this.password = password;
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
                    int len = fromHost.read(buffer);
                    if (len < 0)
                        return;
                    receive(new String(buffer, 0, len, StandardCharsets.UTF_8));
                } catch (IOException e) {
                    // A pipe whose last writing (or reading) thread has ended reports "Write end
                    // dead" (or "Pipe broken") until the host uses it again from another thread.
                    if (!"Write end dead".equals(e.getMessage()) && !"Pipe broken".equals(e.getMessage()))
                        return;
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException ie) {
                        return;
                    }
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
            String current = settings.get(command);
            if (current == null) {
                status(command, "Command Not Found");
            } else {
                send("Command:" + command + " .noexec" + current);
                send("");
            }
            return;
        }
        switch (command) {
            case "connect":
                connect(params);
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
                        new String[][]{{"0", "64/3", "640000", "fm0", "pr-ask", "1500", "6250", "6250", "0", "mi", "false"},
                                {"1", "64/3", "640000", "mv-2", "pr-ask", "1500", "6250", "6250", "0", "mi", "false"}});
                break;
            case "getregion":
                table(command, new String[]{"RegionCode:", "HoppingConfigurable:", "SupportedChannels:"},
                        new String[][]{{nodeValue(settings.get("setregulatory"), "region"), "true", "902750 903250 903750"}});
                break;
            case "getallsupportedregions":
                table(command, new String[]{"RegionCode:", "Name:"},
                        new String[][]{{"USA", "United States"}, {"EU", "European Union"}, {"JPN", "Japan"}});
                break;
            case "getdeviceinfo":
                deviceInfo(params);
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

    private void connect(Map<String, String> params) {
        if (password != null && !password.equals(params.get("password"))) {
            status("connect", "Password mismatch error");
            return;
        }
        status("connect", "Connection Successful");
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

        StringBuilder labels = new StringBuilder("Command:inventory,Status:OK,EPCId:");
        if (pc)
            labels.append(",PC:");
        if (rssi)
            labels.append(",RSSI:");
        if (seenCount)
            labels.append(",TagSeenCount:");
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
                            if (tag.killed)
                                continue;
                            tag.seenCount++;
                            reported++;
                            StringBuilder line = new StringBuilder(",,").append(tag.epc);
                            if (pc)
                                line.append(',').append(tag.pc);
                            if (rssi)
                                line.append(',').append(-40 - 5 * distance++);
                            if (seenCount)
                                line.append(',').append(tag.seenCount);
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
        String label = command.equals("blockerase") ? "blockEraseStatus:" : command + "Status:";
        send("Command:" + command + ",Status:OK,EPCId:," + label + "," + bank + ":");
        for (Tag tag : tags) {
            if (tag.killed || !selectedByCriteria(tag))
                continue;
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
                    result = new String[]{kill(tag, params.get("password")), ""};
                    break;
            }
            send(",," + tag.epc + "," + result[0] + "," + result[1]);
        }
        send("");
    }

    private String[] read(Tag tag, String bank, Map<String, String> params) {
        String area = area(bank, Integer.parseInt(params.getOrDefault("offset", "0")));
        String lock = tag.locks.getOrDefault(area, "0");
        // Only the passwords are hidden by a lock; memory banks stay readable.
        if (area.endsWith("pwd") && (lock.equals("3") || (lock.equals("2") && !secured(tag, params.get("password")))))
            return new String[]{"Tag Locked Error", ""};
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
        if (!tag.getAccessPassword().equals("00000000") && !secured(tag, givenPassword))
            return new String[]{"Tag Password Error", "0"};
        if (lock.equals("1") || lock.equals("3") || (lock.equals("2") && !secured(tag, givenPassword)))
            return new String[]{"Tag Locked Error", "0"};
        String memory = bankData(tag, bank);
        int from = offset * 4;
        if (from + value.length() > memory.length())
            return new String[]{"Tag Access Memory Over Run Error", "0"};
        setBankData(tag, bank, memory.substring(0, from) + value + memory.substring(from + value.length()));
        return new String[]{"", String.valueOf(value.length() / 4)};
    }

    /** Lock needs the tag secured by its (non-zero) access password; permanent locks stay. */
    private String lock(Tag tag, Map<String, String> params) {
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

    /** Sets the temperatures; a change is announced when temperature events are on. */
    public synchronized void setTemperature(int ambient, int powerAmplifier) {
        ambientTemperature = ambient;
        paTemperature = powerAmplifier;
        if (notifies("temperatureeventnotify", true))
            send(temperatureEvent(powerAmplifier >= 70 ? "High" : "Normal"));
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
