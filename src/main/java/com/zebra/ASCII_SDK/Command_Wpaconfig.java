package com.zebra.ASCII_SDK;

import com.zebra.rfid.api3.ENUM_WIFI_COMMAND_TYPE;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Command - WPA configuration<p> One Wi-Fi operation, sent as the command word wifi_cmdmap gives
 * for it, with the network's ssid and password when set, e.g. "wpaaddbss .ssid Lab .password
 * secret". The reader's status reply names the same command word. wpascan, wpalistbss and
 * wpagetstatus are answered with Response_WPAScan, Response_WPAListBSS and Response_WPAStatus
 * lines.
 */
public class Command_Wpaconfig extends Command {
	@Override
	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.NON_CONFIG;
	}

	/**
	 * Command word of each operation; callers wait for the status of this command.
	 */
	public final Map<ENUM_WIFI_COMMAND_TYPE, String> wifi_cmdmap = new HashMap<ENUM_WIFI_COMMAND_TYPE, String>();

	private ENUM_WIFI_COMMAND_TYPE wpaconfigCommand;
	private String ssid;
	private String password;

	public Command_Wpaconfig() {
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_SETCONFIG, "wpasetconfig");
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_CONNECT, "wpaconnect");
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_DISCONNECT, "wpadisconnect");
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_ENABLE, "wpaenable");
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_DISABLE, "wpadisable");
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_ADDBSS, "wpaaddbss");
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_DELETEBSS, "wpadeletebss");
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_SAVEBSS, "wpasavebss");
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_SCAN, "wpascan");
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_lISTBSS, "wpalistbss");
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_GETSTATUS, "wpagetstatus");
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_PREFERRED, "wpapreferred");
	}

	public void set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE value) {
		this.wpaconfigCommand = value;
	}

	public void set_wifissid(String value) {
		this.ssid = value;
	}

	public void set_wifipassword(String value) {
		this.password = value;
	}

	/**
	 * The operation must be set first; ToString throws NullPointerException without one.
	 */
	public String ToString() {
		StringBuilder cmdString = new StringBuilder();
		cmdString.append(wifi_cmdmap.get(wpaconfigCommand));
		// ssid and password are written only when set, each after its lowercase node name.
		if (null != ssid) {
			cmdString.append(" " + (".SSID").toLowerCase(Locale.ENGLISH) + " ");
			cmdString.append(ssid);
		}
		if (null != password) {
			cmdString.append(" " + (".Password").toLowerCase(Locale.ENGLISH) + " ");
			cmdString.append(password);
		}
		return cmdString.toString();
	}

	/**
	 * The operation is found from the command word, the ssid and password from their nodes.
	 */
	public void FromString(String MsgString) {
		String[] tokens = MsgString.split(",")[0].split("\\.");
		// The command word is the first token after its first colon, trimmed, e.g. "abc:wpascan "
		// gives "wpascan". With no colon, indexOf gives -1 and the whole token is used.
		String word = tokens[0].substring(tokens[0].indexOf(":") + 1).trim();
		// All entries are scanned because the map has no reverse lookup. A word not in the map
		// leaves the previously set operation in place.
		for (Map.Entry<ENUM_WIFI_COMMAND_TYPE, String> entry : wifi_cmdmap.entrySet()) {
			if (entry.getValue().equals(word)) {
				wpaconfigCommand = entry.getKey();
			}
		}
		// Only the text before the first comma is read, split at each dot, so a dot ends the ssid
		// or password value.
		String nodeValue = ASCIIUtil.GetNodeValue(tokens, "SSID");
		if (ASCIIUtil.isNullOrBlank(nodeValue) == false) {
			ssid = nodeValue;
		}
		nodeValue = ASCIIUtil.GetNodeValue(tokens, "Password");
		if (ASCIIUtil.isNullOrBlank(nodeValue) == false) {
			password = nodeValue;
		}
	}
}
