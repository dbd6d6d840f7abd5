/*
 * Frames a command record for sending: FormatPacket puts 0x02 and a length byte in front, appends
 * a 16-bit checksum and returns unsigned byte values as ints, while the constructor keeps the
 * record's bytes at index 2 and 4 as the command and flash opcodes.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;
import java.util.List;

public class RSM_Command {
    public int[] TxPacket;
    public byte rsmOpcode;
    public byte flashOpcode;

    public RSM_Command(List<Byte> record){
        TxPacket=FormatPacket(record);
        // The record needs at least five elements, or these reads throw IndexOutOfBoundsException.
        rsmOpcode=record.get(2);
        flashOpcode=record.get(4);
    }

    private int[] FormatPacket(List<Byte> packet){
        int checksum=0;
        List<Byte> data =new ArrayList<Byte>();
        data.add((byte)0x02);
        // The length counts the record plus the length byte itself, e.g. a 5-byte record gives 6;
        // the leading 0x02 is neither counted nor summed.
        int length= (int) (packet.size()+1);
        checksum+= length & 0xFF;
        data.add((byte)(length));
        for(byte ele:packet) {
            checksum+= ele & 0xFF;
            data.add(ele);
        }
        // Two's complement of the 16-bit sum, so sum plus checksum is 0 mod 0x10000: a sum of
        // 0x0123 gives 0xFEDC + 1 = 0xFEDD, sent as 0xFE then 0xDD.
        checksum= ~checksum & 0xFFFF;
        checksum=checksum+1;
        data.add((byte) (checksum >> 8));
        data.add((byte)(checksum & 0xFF));
        int byteResult[]=new int[data.size()];
        for(int i=0; i< data.size();i++){
            byteResult[i]=data.get(i) & 0xFF;
        }
        return byteResult;
    }
}
