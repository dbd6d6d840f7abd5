package com.zebra.rfid.api3;

/**
 * Type of the internal queue element.
 */
class QueueElement{
    
    /**
     * Next queue element
     */
    QueueElement next = null;
    /**
     * Previous queue element
     */
    QueueElement prev = null;
    /**
     * Object to hold internal element
     */
    Object obj = null;

    /**
     * Constructor
     * @param    item     object to be stored
     */
    QueueElement(Object  item){
        obj = item;
    }

    /**
    * @return  String  object description
    */
    public String toString(){
        // Shows only whether prev and next are set, not their contents, so printing one element
        // never walks the rest of the chain.
        return "QueueElement[obj=" + obj + (prev == null ? " null" : " prev") + (next == null ? " null" : " next") + "]";
    }
}
