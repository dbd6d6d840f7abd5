/*
 * Builds and parses the set query params command text. Setters store a value and flag it in a
 * shared map. ToString writes each flagged parameter after the lowercase name: select, session and
 * target use each enum's own value text, and population uses the plain number. FromString reads
 * the nodes before the first comma, converts enum nodes back through each enum's getEnum and
 * population through an int parse, and flags each one found.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Command - SetQueryParams
 */
public class Command_SetQueryParams extends Command {
	@Override
	public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_SETQUERYPARAMS;
    }
	public final static String commandName = "SetQueryParams";
	/**
	 * Each key starts false so that ToString's Boolean lookups always find an entry. The map field
	 * initializer runs before this body.
	 */
	public Command_SetQueryParams() {
		paramSet.put("QuerySelect", false);
		paramSet.put("QuerySession", false);
		paramSet.put("QueryTarget", false);
		paramSet.put("Population", false);
	}
	
	private ENUM_SL_FLAG querySelect;
	/**
	 * Command Parameter - QuerySelect
	 **/
	public ENUM_SL_FLAG getQuerySelect() {
		return querySelect;
	}
	public void setQuerySelect(ENUM_SL_FLAG value) {
		paramSet.put("QuerySelect", true);
		this.querySelect = value;
	}
	
	private ENUM_SESSION querySession;
	/**
	 * Command Parameter - QuerySession
	 **/
	public ENUM_SESSION getQuerySession() {
		return querySession;
	}
	public void setQuerySession(ENUM_SESSION value) {
		paramSet.put("QuerySession", true);
		this.querySession = value;
	}
	
	private ENUM_STATE queryTarget;
	/**
	 * Command Parameter - QueryTarget
	 **/
	public ENUM_STATE getQueryTarget() {
		return queryTarget;
	}
	public void setQueryTarget(ENUM_STATE value) {
		paramSet.put("QueryTarget", true);
		this.queryTarget = value;
	}
	
	private int population;
	/**
	 * Command Parameter - Population, Size of the Tag Population.
	 **/
	public int getPopulation() {
		return population;
	}
	public void setPopulation(int value) {
		paramSet.put("Population", true);
		this.population = value;
	}
	
	
	private Map<String, Boolean> paramSet = new HashMap<String, Boolean>();

	public String ToString() {
		StringBuilder cmdString = new StringBuilder();
		// append the command name first
		cmdString.append(commandName.toLowerCase(Locale.ENGLISH));

		// append command parameters
		
		if (paramSet.get("QuerySelect")) {
			cmdString.append(" " + (".QuerySelect").toLowerCase(Locale.ENGLISH) + " ");
			// Once a query enum parameter is flagged, its value must be non-null, because its enum
			// value is read here.
			cmdString.append(querySelect.getEnumValue());
		}
		
		if (paramSet.get("QuerySession")) {
			cmdString.append(" " + (".QuerySession").toLowerCase(Locale.ENGLISH) + " ");
			cmdString.append(querySession.getEnumValue());
		}
		
		if (paramSet.get("QueryTarget")) {
			cmdString.append(" " + (".QueryTarget").toLowerCase(Locale.ENGLISH) + " ");
			cmdString.append(queryTarget.getEnumValue());
		}
		
		if (paramSet.get("Population")) {
			cmdString.append(" " + (".Population").toLowerCase(Locale.ENGLISH) + " ");
			// For example, with only population 100 set, the result is "setqueryparams .population
			// 100".
			cmdString.append(population);
		}
		
		return cmdString.toString();
	}

	public void FromString(String MsgString) {
		String parameter = null;
		// command body and actual data
		String[] tokens = MsgString.split(",");
		// Only the text before the first comma is split at dots into parameter nodes.
		tokens = tokens[0].split("\\.");
		String nodeValue;

		// command attributes
		
		// check if "QuerySelect" node exists
		
		nodeValue = ASCIIUtil.GetNodeValue(tokens, "QuerySelect");
		
		if (ASCIIUtil.isNullOrBlank(nodeValue) == false) {
			parameter = "QuerySelect";
			// The result of getEnum is stored and flagged as is; what it yields for unrecognized
			// text depends on that enum.
			querySelect = ENUM_SL_FLAG.getEnum(nodeValue);
			paramSet.put(parameter, true);
		}
		// check if "QuerySession" node exists
		
		nodeValue = ASCIIUtil.GetNodeValue(tokens, "QuerySession");
		
		if (ASCIIUtil.isNullOrBlank(nodeValue) == false) {
			parameter = "QuerySession";
			querySession = ENUM_SESSION.getEnum(nodeValue);
			paramSet.put(parameter, true);
		}
		// check if "QueryTarget" node exists
		
		nodeValue = ASCIIUtil.GetNodeValue(tokens, "QueryTarget");
		
		if (ASCIIUtil.isNullOrBlank(nodeValue) == false) {
			parameter = "QueryTarget";
			queryTarget = ENUM_STATE.getEnum(nodeValue);
			paramSet.put(parameter, true);
		}
		// check if "Population" node exists
		
		nodeValue = ASCIIUtil.GetNodeValue(tokens, "Population");
		
		// An absent or blank node leaves the field and its flag untouched, so values from an
		// earlier parse or setter remain.
		if (ASCIIUtil.isNullOrBlank(nodeValue) == false) {
			parameter = "Population";
			population = (Integer) ASCIIUtil.ParseValueTypeFromString(nodeValue, "int", "");
			paramSet.put(parameter, true);
		}
		
		
	}
}
