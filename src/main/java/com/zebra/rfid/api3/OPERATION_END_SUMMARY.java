package com.zebra.rfid.api3;

/**
 * Defines the total summary of Tag commands like Read/Write, if applicable.
 */
public class OPERATION_END_SUMMARY
{
  private int totalTags;
  private int totalRounds;
  /**
   * Time is in microseconds and kept as a long, so long totals do not overflow an int.
   */
  private long totalTimeuS;

  /**
   * @return total rounds of commands executed.
   **/
  public int getTotalRounds()
  {
    return totalRounds;
  }
  public void setTotalRounds(int m_nrounds)
  {
    this.totalRounds=m_nrounds;
  }
  /**
   * Gets total number of tags encountered.
   * @return int
   */
  public int getTotalTags()
  {
    return totalTags;
  }
  public void setTotalTags(int m_ntags)
  {
    this.totalTags=m_ntags;
  }

  /**
   * Gets cumulative time ( in microseconds) spent executing the operation.
   * @return long
   */
  public long getTotalTimeuS() {
	  return totalTimeuS;
  }
  public void setTotalTimeuS(long time) {
	  this.totalTimeuS = time;
  }

}
