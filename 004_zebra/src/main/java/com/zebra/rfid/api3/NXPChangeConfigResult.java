package com.zebra.rfid.api3;

/**
 * <h3>Overview</h3>
 * <para>Holds the result of an NXP Change Config operation.</para> 
 */
public class NXPChangeConfigResult
{
  /**
   *  Returns configuration word.
   * @return config word 
   */
public int getConfigWord() {
	return configWord;
}
  
 
 /**
  * Package-private with a package-private constructor, so only this package creates the result and
  * fills the word. It starts at zero.
  */
 int configWord=0;

   
  
  
  NXPChangeConfigResult()
  {
  }
}
