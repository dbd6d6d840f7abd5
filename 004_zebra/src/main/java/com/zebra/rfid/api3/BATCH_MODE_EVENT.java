package com.zebra.rfid.api3;

/**
 * <b>Description: </b><br/> Batch Mode Event Information and status
 */
public class BATCH_MODE_EVENT {
    /**
     * Boxed types stay null until set, so callers must check before unboxing.
     */
    private Integer batchMode;
    private Boolean repeatTrigger;

    /**
     *@return Batch Mode Status. Returns:
     * 0 - Disable
     * 1 - Auto
     * 2 - Enable
     */
    public Integer getBATCH_MODE() {
        return batchMode;
    }

    /**
     * Sets the BATCH_MODE from Integer Input.
     * @param batchMode BATCH_MODE
     */
    void setBatchMode(Integer batchMode) {
        this.batchMode = batchMode;
    }

    /**
     *@return Boolean Value describing repeat trigger
     */
    public Boolean getRepeatTrigger() {
        return repeatTrigger;
    }

    /**
     *A Boolean Setter value that notifies about the Trigger.
     *@param repeatTrigger Boolean Value describing repeat trigger
     */
    void setRepeatTrigger(Boolean repeatTrigger) {
        this.repeatTrigger = repeatTrigger;
    }
}
