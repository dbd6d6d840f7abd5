/*
 * Builds and parses the lowercase text form of a log command with four optional short-valued
 * nodes. Setters and FromString mark a node present in presentFlags. ToString writes only the
 * marked nodes, in the fixed order option, target, level, choice, each as a decimal number.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_Log extends Command
{
  public static final String commandName = "Log";
  
  /**
   * Seeded with all four keys set to false so ToString can unbox every lookup; entries are only
   * ever switched to true.
   */
  private Map<String, Boolean> presentFlags = new HashMap<String, Boolean>();
  public Command_Log()
  {
    presentFlags.put("Option", false);
    presentFlags.put("Target", false);
    presentFlags.put("Level", false);
    presentFlags.put("Choice", false);
  }
  
  @Override
  public COMMAND_TYPE getCommandType() { return COMMAND_TYPE.NON_CONFIG; }

  private short option; //short value
  public short getOption() {  return option; }
  public void setOption(short value)
  {
    presentFlags.put("Option", true);
    option = value;
  }
  private short target; //short value
  public short getTarget() {  return target; }
  public void setTarget(short value)
  {
    presentFlags.put("Target", true);
    target = value;
  }
  private short level; //short value
  public short getLevel() {  return level; }
  public void setLevel(short value)
  {
    presentFlags.put("Level", true);
    level = value;
  }
  private short choice; //short value
  public short getChoice() {  return choice; }
  public void setChoice(short value)
  {
    presentFlags.put("Choice", true);
    choice = value;
  }

  //----------------------------------
  //Stringify()
  //----------------------------------
  @Override
  public String ToString()
  {
  	StringBuilder str = new StringBuilder();
	  str.append(Command_Log.commandName.toLowerCase(Locale.ENGLISH));
	  if (presentFlags.get("Option").booleanValue())
	  {
	    // Values are written in decimal, so option 2 and level 5 give "log .option 2 .level 5".
	    str.append(" " + ".Option".toLowerCase(Locale.ENGLISH) + " " + this.option);
	  }
	  if (presentFlags.get("Target").booleanValue())
	  {
	    str.append(" " + ".Target".toLowerCase(Locale.ENGLISH) + " " + this.target);
	  }
	  if (presentFlags.get("Level").booleanValue())
	  {
	    str.append(" " + ".Level".toLowerCase(Locale.ENGLISH) + " " + this.level);
	  }
	  if (presentFlags.get("Choice").booleanValue())
	  {
	    str.append(" " + ".Choice".toLowerCase(Locale.ENGLISH) + " " + this.choice);
	  }
  	return str.toString(); 
  }

  @Override
  public void FromString(String commandStr)
  {
    // Only the segment before the first comma is parsed, split on literal dots into nodes.
    String[] commandLevels = commandStr.split(",");
    String command = commandLevels[0];
    String[] nodes = command.split("\\.");
    String nodeValue;

    // An absent or blank node leaves its field and flag untouched, so a reused object keeps values
    // from earlier calls.
    nodeValue = ASCIIUtil.GetNodeValue(nodes, "Option");
    if (!ASCIIUtil.isNullOrBlank(nodeValue)) 
    {
      option = (Short)ASCIIUtil.ParseValueTypeFromString(nodeValue, "short", "");
      presentFlags.put("Option", true);
    }
    nodeValue = ASCIIUtil.GetNodeValue(nodes, "Target");
    if (!ASCIIUtil.isNullOrBlank(nodeValue)) 
    {
      target = (Short)ASCIIUtil.ParseValueTypeFromString(nodeValue, "short", "");
      presentFlags.put("Target", true);
    }
    nodeValue = ASCIIUtil.GetNodeValue(nodes, "Level");
    if (!ASCIIUtil.isNullOrBlank(nodeValue)) 
    {
      level = (Short)ASCIIUtil.ParseValueTypeFromString(nodeValue, "short", "");
      presentFlags.put("Level", true);
    }
    nodeValue = ASCIIUtil.GetNodeValue(nodes, "Choice");
    if (!ASCIIUtil.isNullOrBlank(nodeValue)) 
    {
      choice = (Short)ASCIIUtil.ParseValueTypeFromString(nodeValue, "short", "");
      presentFlags.put("Choice", true);
    }
  }
}
