/*
 * Builds and parses the text form of a power-off command whose two options, sled and radio, are
 * bare nodes with no values. A node is written only when it is both marked present and true, and
 * parsing sets each value from whether its node appears.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_PowerOff extends Command
{
  public static final String commandName = "PowerOff";
  private Map<String, Boolean> presentFlags = new HashMap<String, Boolean>();
  public Command_PowerOff()
  {
    presentFlags.put("Sled", false);
    presentFlags.put("Radio", false);
  }
  
  @Override
  public COMMAND_TYPE getCommandType() { return COMMAND_TYPE.NON_CONFIG; }

  private boolean sled; //boolean value
  public boolean getSled() {  return sled; }
  public void setSled(boolean value)
  {
    presentFlags.put("Sled", true);
    sled = value;
  }
  private boolean radio; //boolean value
  public boolean getRadio() {  return radio; }
  public void setRadio(boolean value)
  {
    presentFlags.put("Radio", true);
    radio = value;
  }

  //----------------------------------
  //Stringify()
  //----------------------------------
  @Override
  public String ToString()
  {
  	StringBuilder str = new StringBuilder();
	  str.append(Command_PowerOff.commandName.toLowerCase(Locale.ENGLISH));
	  // A present but false option is left out, so setSled(false) produces the same text as never
	  // calling it: "poweroff" alone.
	  if (presentFlags.get("Sled").booleanValue() && this.sled)
    {
	    str.append(" " + ".Sled".toLowerCase(Locale.ENGLISH));
    }
	  if (presentFlags.get("Radio").booleanValue() && this.radio)
    {
	    str.append(" " + ".Radio".toLowerCase(Locale.ENGLISH));
    }
  	return str.toString(); 
  }

  @Override
  public void FromString(String commandStr)
  {
    String[] commandLevels = commandStr.split(",");
    String command = commandLevels[0];
    String[] nodes = command.split("\\.");
    
    // Presence alone means true. When the node is missing, the value is reset to false and the
    // flag stays as it was, and ToString then skips the node because the value is false.
    if (ASCIIUtil.IsNodePresent(nodes, "Sled"))
    {
      presentFlags.put("Sled", true);
      this.sled = true;
    }		
    else
      this.sled = false;
    if (ASCIIUtil.IsNodePresent(nodes, "Radio"))
    {
      presentFlags.put("Radio", true);
      this.radio = true;
    }		
    else
      this.radio = false;
  }
}
