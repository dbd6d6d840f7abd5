/*
 * Groups repeat, delay, duration and two CountValue parameters, which StopTrigger holds as
 * trigger.
 */
package com.zebra.rfid.api3;

class StopParams {

    public RepeatConfig repeat;
    public DelayConfig delayLimit;
    public int duration;
    public CountValue firstCount;
    public CountValue lastCount;

}
