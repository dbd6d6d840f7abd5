/*
 * Get passes parameter id 0x400 and the caller's region object to NGE_getNVMParam on an NGEApi
 * handle that the constructor stores in a static field, so every call uses the handle of the most
 * recently built instance; any exception is printed, not thrown.
 */
package com.zebra.rfid.api3;

public class RegulatorRegion{
    public short regionIdx;

    private static NGEApi cmd;

    public RegulatorRegion(NGEApi obj){
        this.cmd=obj;
    }

    public static void Get(com.zebra.rfid.api3.common.RegulatorRegion regulatorRegion) {
        try{
              cmd.NGE_getNVMParam( (short) 0x400, regulatorRegion);
            } catch (Exception ex) {
            System.out.println(ex.toString());
        }

    }

}
