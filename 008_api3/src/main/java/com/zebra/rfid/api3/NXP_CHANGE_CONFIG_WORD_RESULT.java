package com.zebra.rfid.api3;

public class NXP_CHANGE_CONFIG_WORD_RESULT {
}
