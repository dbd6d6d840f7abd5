/*
 * Stand-in for a handheld RFID reader (sled or built-in) speaking the line-based ASCII protocol.
 * It reads the command lines the ASCII_SDK Command_*.ToString produce and answers, computed from
 * its own state, in the format the Response_* / Notification_* FromString parse:
 * "Command:<name>,Status:<text>" status lines, a status line carrying column labels ("EPCId:",
 * "Name:", ...) followed by data lines that start with ",,", an empty line that closes each
 * response, and "Notification:<type>,..." lines. Its state: tags in the field (PC, EPC, TID,
 * USER and RESERVED memory with the kill and access passwords), the connect password, the last
 * settings of every set-command (given back for ".noexec" queries), the access criteria that
 * pick the tag a read or write acts on, and a running inventory that reports the tags in rounds
 * until abort. It is reached through the RFID manager service stand-in (setHost/receive), or
 * over a byte stream pair such as a Bluetooth or USB serial link (serve).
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
    }

    private static final int ROUND_MILLIS = 100;

    private final String name;
    private final String serialNumber;
    private final List<Tag> tags = new ArrayList<>();
    private final Map<String, String> settings = new LinkedHashMap<>();
    private final StringBuilder input = new StringBuilder();
    private Consumer<String> host;
    private String password;
    private Thread inventory;
    private boolean inventoryRunning;

    public SimulatedAsciiReader(String name, String serialNumber) {
        this.name = name;
        this.serialNumber = serialNumber;
        settings.put("setregulatory", " .region USA .hoppingon");
        settings.put("setantennaconfiguration", " .power 300 .linkprofileindex 1 .tari 0");
        settings.put("setqueryparams", " .queryselect all .querysession s0 .querytarget a .population 30");
        settings.put("setstarttrigger", " .triggertype immediate");
        settings.put("setstoptrigger", " .triggertype immediate");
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
                    // A pipe whose last writing thread has ended reports "Write end dead"
                    // until the host writes again from another thread.
                    if (!"Write end dead".equals(e.getMessage()))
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
            case "inventory":
                startInventory(paramText);
                break;
            case "read":
            case "write":
            case "kill":
                access(command, params);
                break;
            default:
                if (command.startsWith("set") || command.equals("protocolconfig")) {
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
        if (!inventoryRunning) {
            status("abort", "No Radio Operation in Progress");
            return;
        }
        inventoryRunning = false;
        inventory.interrupt();
        inventory = null;
        // The inventory's own response ends here.
        send("");
        if (notifies("incstopoperationnotify"))
            send("Notification:StopOperation");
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

    private void startInventory(String paramText) {
        if (inventoryRunning) {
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
        if (notifies("incstartoperationnotify"))
            send("Notification:StartOperation");

        inventoryRunning = true;
        inventory = new Thread(() -> {
            while (true) {
                synchronized (SimulatedAsciiReader.this) {
                    if (!inventoryRunning || Thread.currentThread() != inventory)
                        return;
                    int distance = 0;
                    for (Tag tag : tags) {
                        if (tag.killed)
                            continue;
                        tag.seenCount++;
                        StringBuilder line = new StringBuilder(",,").append(tag.epc);
                        if (pc)
                            line.append(',').append(tag.pc);
                        if (rssi)
                            line.append(',').append(-40 - 5 * distance++);
                        if (seenCount)
                            line.append(',').append(tag.seenCount);
                        send(line.toString());
                    }
                }
                try {
                    Thread.sleep(ROUND_MILLIS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "SimulatedAsciiReader-inventory");
        inventory.setDaemon(true);
        inventory.start();
    }

    /**
     * Read, write and kill act on every live tag that the access criteria (filter 1) select,
     * or on all tags when none are set. Each tag gets one data line: its EPC, the operation's
     * status column (empty means success) and, for read, the data read.
     */
    private void access(String command, Map<String, String> params) {
        if (inventoryRunning) {
            status(command, "Operation in progress-command not allowed");
            return;
        }
        String bank = params.getOrDefault("bank", "epc");
        int offset = Integer.parseInt(params.getOrDefault("offset", "0"));
        String givenPassword = params.get("password");

        String statusLabel = command + "Status:";
        send("Command:" + command + ",Status:OK,EPCId:," + statusLabel + "," + bank + ":");
        for (Tag tag : tags) {
            if (tag.killed || !selectedByCriteria(tag))
                continue;
            String result;
            String data = "";
            if (!passwordMatches(tag, givenPassword)) {
                result = "Incorrect Password";
            } else if (command.equals("read")) {
                String memory = bankData(tag, bank);
                int length = Integer.parseInt(params.getOrDefault("length", "0"));
                int from = offset * 4;
                int to = length == 0 ? memory.length() : from + length * 4;
                if (from > memory.length() || to > memory.length()) {
                    result = "Memory Overrun";
                } else {
                    result = "";
                    data = memory.substring(from, to);
                }
            } else if (command.equals("write")) {
                String value = params.getOrDefault("data", "").toUpperCase(Locale.ENGLISH);
                String memory = bankData(tag, bank);
                int from = offset * 4;
                if (from + value.length() > memory.length()) {
                    result = "Memory Overrun";
                } else {
                    setBankData(tag, bank, memory.substring(0, from) + value + memory.substring(from + value.length()));
                    result = "";
                    data = String.valueOf(value.length() / 4);
                }
            } else {
                // kill
                if (tag.reserved.substring(0, 8).equals("00000000")) {
                    result = "Zero Kill Password";
                } else {
                    tag.killed = true;
                    result = "";
                }
            }
            send(",," + tag.epc + "," + result + (command.equals("kill") ? "" : "," + data));
        }
        send("");
    }

    private boolean passwordMatches(Tag tag, String givenPassword) {
        String access = tag.getAccessPassword();
        if (access.equals("00000000"))
            return true;
        if (givenPassword == null)
            return false;
        return Long.parseLong(givenPassword, 16) == Long.parseLong(access, 16);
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

    private boolean notifies(String option) {
        return parseParams(settings.getOrDefault("protocolconfig", "")).containsKey(option);
    }

    private static boolean hasReportOption(Map<String, String> params) {
        for (String key : params.keySet()) {
            if (key.startsWith("inc") || key.startsWith("exc"))
                return true;
        }
        return false;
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
