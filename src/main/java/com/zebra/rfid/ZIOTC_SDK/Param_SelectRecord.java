package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One select record (pre-filter): tags whose bank holds the pattern at the bit pointer get the
 * action on the target. JSON: {"bank","pointer","length","pattern","target","action","truncate"}.
 * The pattern holds one hex digit per byte (see ZIOTCUtil).
 */
public class Param_SelectRecord
{
    private byte[] matchPattern;
    private short matchLength;
    private short maskStartPos;
    private ENUM_MEMORY_BANK maskBank;
    private ENUM_TARGET target;
    private ENUM_ACTION action;
    /**
     * The two flags start opposed, so toJson writes truncate false until doTruncate is set and
     * noTruncate is cleared.
     */
    private boolean noTruncate = true;
    private boolean doTruncate = false;

    public byte[] getMatchPattern() { return matchPattern; }
    public void setMatchPattern(byte[] matchPattern) { this.matchPattern = matchPattern; }

    /**
     * Pattern length in bits.
     */
    public short getMatchLength() { return matchLength; }
    public void setMatchLength(short matchLength) { this.matchLength = matchLength; }

    /**
     * Bit pointer into the bank where the pattern starts.
     */
    public short getMaskStartPos() { return maskStartPos; }
    public void setMaskStartPos(short maskStartPos) { this.maskStartPos = maskStartPos; }

    public ENUM_MEMORY_BANK getMaskBank() { return maskBank; }
    public void setMaskBank(ENUM_MEMORY_BANK maskBank) { this.maskBank = maskBank; }

    public ENUM_TARGET getTarget() { return target; }
    public void setTarget(ENUM_TARGET target) { this.target = target; }

    public ENUM_ACTION getAction() { return action; }
    public void setAction(ENUM_ACTION action) { this.action = action; }

    public void setNoTruncate(boolean noTruncate) { this.noTruncate = noTruncate; }

    public boolean getDoTruncate() { return doTruncate; }
    public void setDoTruncate(boolean doTruncate) { this.doTruncate = doTruncate; }

    /**
     * Unset values are left out; truncate is written only as the two flags agree on it.
     */
    JSONObject toJson() throws JSONException
    {
        JSONObject select = new JSONObject();
        if (maskBank != null)
            select.put("bank", maskBank.getEnumValue());
        // Pointer and length are always written, as 0 when never set.
        select.put("pointer", maskStartPos);
        select.put("length", matchLength);
        // putOpt drops the key when the converter gives null, which happens for a null pattern.
        // Bytes {0x0E, 0x02} are written as "E2".
        select.putOpt("pattern", ZIOTCUtil.ConvertArrayToString(matchPattern, "byteArray", "HEX"));
        if (target != null)
            select.put("target", target.getJsonValue());
        if (action != null)
            select.put("action", action.name());
        // True only when doTruncate is set and noTruncate is cleared; either flag alone leaves it
        // false.
        select.put("truncate", doTruncate && !noTruncate);
        return select;
    }

    static Param_SelectRecord fromJson(JSONObject select)
    {
        Param_SelectRecord record = new Param_SelectRecord();
        record.maskBank = ENUM_MEMORY_BANK.getEnum(select.optString("bank"));
        // optInt gives 0 when the key is missing. The short cast keeps the low 16 bits, so 70000
        // becomes 4464.
        record.maskStartPos = (short) select.optInt("pointer");
        record.matchLength = (short) select.optInt("length");
        // A missing pattern leaves matchPattern null, which toJson then leaves out again.
        record.matchPattern = (byte[]) ZIOTCUtil.ParseArrayFromString(select.optString("pattern", null), "byteArray", "HEX");
        record.target = ENUM_TARGET.fromJsonValue(select.optString("target"));
        // Enum.valueOf throws IllegalArgumentException for a name ENUM_ACTION does not hold; a
        // missing key leaves action null.
        if (select.has("action"))
            record.action = ENUM_ACTION.valueOf(select.optString("action"));
        record.doTruncate = select.optBoolean("truncate");
        // Both flags come from the one value, so toJson writes back the same truncate it read.
        record.noTruncate = !record.doTruncate;
        return record;
    }
}
