/*
 * Event data giving a batch mode value and a repeat-trigger flag. The setters are package-private,
 * so code outside the package can only read these values, which stay null until set.
 */
package com.zebra.rfid.api3;

public class BATCH_MODE_EVENT {

    public Integer getBATCH_MODE() {
        return BATCH_MODE;
    }

    void setBATCH_MODE(Integer BATCH_MODE) {
        this.BATCH_MODE = BATCH_MODE;
    }

    public Boolean getRepeatTrigger() {
        return repeatTrigger;
    }

    void setRepeatTrigger(Boolean repeatTrigger) {
        this.repeatTrigger = repeatTrigger;
    }

    private Integer BATCH_MODE;
    private Boolean repeatTrigger;
}
