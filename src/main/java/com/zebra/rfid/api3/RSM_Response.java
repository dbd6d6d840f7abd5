/*
 * Decodes the reply to an RSM command into its length, opcode, status and checksum fields and sets
 * a one-byte status code. A 10-byte packet is read from offsets 1 to 9 with each byte masked to
 * 0–255; a 20-byte packet is read from offsets 11 to 19 without masking, so bytes of 0x80 or more
 * become negative ints. An empty packet yields 18 and any other size 19. For the two accepted
 * sizes, verifyStatus compares the fields with the opcode of the command being answered.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;
import java.util.List;

public class RSM_Response {
    public int length;
    public int rsmLength_msb;
    public int rsmLength_lsb;
    public int rsmOpcode;
    public int rsmStatus;
    public int flashOpcode;
    public int flashStatus;
    public int checksum_msb;
    public int checksum_lsb;
    public byte status ;
    public List<Byte> raw;
    /**
     * raw receives a copy of the whole packet whichever branch ran, including the empty and
     * wrong-size cases.
     */
    public RSM_Response(List<Byte> packet, byte cmdOpcode){
        if(packet.size() == 0) {
            status = 18;
        }
        else if (packet.size() != 10) {
            if (packet.size() == 20) {
                length = packet.get(11);
                rsmLength_msb = packet.get(12);
                rsmLength_lsb = packet.get(13);
                rsmOpcode = packet.get(14);
                rsmStatus = packet.get(15);
                flashOpcode = packet.get(16);
                flashStatus = packet.get(17);
                checksum_msb = packet.get(18);
                checksum_lsb = packet.get(19);
                status = verifyStatus(cmdOpcode);
            }
            else
            {
                status = 19;
            }
        }
        else {
            if(packet.size()==10) {
                length = packet.get(1) & 0xFF;
                rsmLength_msb = packet.get(2) & 0xFF;
                rsmLength_lsb = packet.get(3) & 0xFF;
                rsmOpcode = packet.get(4) & 0xFF;
                rsmStatus = packet.get(5) & 0xFF;
                flashOpcode = packet.get(6) & 0xFF;
                flashStatus = packet.get(7) & 0xFF;
                checksum_msb = packet.get(8) & 0xFF;
                checksum_lsb = packet.get(9) & 0xFF;
                status = verifyStatus(cmdOpcode);
            }
        }
        raw= new ArrayList<>(packet);
    }

    /**
     * Returns 0 only when every check passes; later checks overwrite earlier ones, so a nonzero
     * flashStatus wins, e.g. rsmOpcode 0x65 with flashStatus 0x05 returns 5, and with flashStatus
     * 0 returns 21. The expected flash opcode is the command opcode with bit 7 set, e.g. a command
     * 0x10 is answered by 0x90.
     */
    private byte verifyStatus( byte cmdOpcode){
        byte status=0;
        if((rsmOpcode & 0xFF )!= 0x64)
            status= 21;
        if((rsmStatus & 0xFF )!= 0x00)
            status =22;
        if((flashOpcode & 0xFF) != (cmdOpcode|0x80))
            status =23;
        if((flashStatus & 0xFF) != 0x00)
            status =(byte)flashStatus;
        return status;
    }

    /**
     * Keeps every bit from the rightmost '1' to the end and flips all bits left of it, editing the
     * buffer in place, e.g. "0110" becomes "1010"; with no '1' present it returns "1" followed by
     * the input.
     */
    private String findTwoscomplement(StringBuffer str)
    {
        // Traverse the string to get first '1' from
        // the last of string
        int n = str.length();

        int i;
        for (i = n - 1 ; i >= 0 ; i--)
            if (str.charAt(i) == '1')
                break;

        // If there exists no '1' concat 1 at the start
        // of string
        if (i == -1)
            return "1" + str;

        // Continue traversal after the position of
        // first '1'
        for (int k = i - 1 ; k >= 0; k--)
        {
            //Just flip the values
            if (str.charAt(k) == '1')
                str.replace(k, k + 1, "0");
            else
                str.replace(k, k + 1, "1");
        }

        // return the modified string
        return str.toString();
    }

    /**
     * Applies the same rule as the RSM_Command checksum to the seven fields: the 16-bit two's
     * complement of their unsigned sum must equal checksum_msb followed by checksum_lsb.
     */
    private boolean validateCRC(){
        boolean status=true;
        int cal_crc=0;
        cal_crc+=length&0xFF;
        cal_crc+=rsmLength_msb&0xFF;
        cal_crc+=rsmLength_lsb&0xFF;
        cal_crc+=rsmOpcode&0xFF;
        cal_crc+=rsmStatus&0xFF;
        cal_crc+=flashOpcode&0xFF;
        cal_crc+=flashStatus&0xFF;
        cal_crc=~cal_crc&0xFFFF;
        cal_crc+=1;
        if(((checksum_msb & 0xFF)!= cal_crc>>8) || ((checksum_lsb & 0xFF)!=(cal_crc&0xFF)))
            status=false;
        return status;
    }




}
