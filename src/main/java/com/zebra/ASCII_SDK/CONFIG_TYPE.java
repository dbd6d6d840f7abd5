package com.zebra.ASCII_SDK;

/**
 * Which settings ASCIIProcessor.getCommandConfig asks for: the current ones, or the defaults
 * (".defaults").
 */
public enum CONFIG_TYPE
{
    /**
     * CURRENT sends the plain settings query; DEFAULT adds ".defaults".
     */
    CURRENT,
    DEFAULT
}
