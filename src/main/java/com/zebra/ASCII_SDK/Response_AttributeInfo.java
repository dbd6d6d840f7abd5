/*
 * Turns one comma-separated attribute-info reply into a Response_AttributeInfo, taking each field
 * from the position that AttributeInfoMetaData names for it. Integer fields go through
 * ASCIIUtil.ParseValueTypeFromString with type "int", while Type and Value are copied as text.
 */
package com.zebra.ASCII_SDK;

/**
 * Fields are read by position, with the indexes supplied by AttributeInfoMetaData.
 */
public class Response_AttributeInfo extends ResponseMsg {

    /**
     * Any field whose index is skipped keeps its Java default, 0 for the ints and null for the
     * Strings, so callers cannot tell a missing field from a real zero.
     */
    public int AttNum;
    public String Type;
    public int propertyVal;
    public int Length;
    public int Offset;
    public String Value;


@Override
    public RESPONSE_TYPE getResponseType(){
        return RESPONSE_TYPE.ATTRIBUTEINFO;
    }

    /**
     * mData must be an AttributeInfoMetaData or the cast throws. An index of -1 or one past the end
     * leaves the field at its default.
     */
    public static Response_AttributeInfo FromString(String cmdArgs, MetaData mData)
       {
        AttributeInfoMetaData attMetaData = (AttributeInfoMetaData)mData;

           Response_AttributeInfo rObj = new Response_AttributeInfo();

           // The limit of -1 keeps trailing empty fields, so "7,,," splits into four elements
           // rather than one and the positional indexes still line up.
           String[] responseArguments = cmdArgs.split(",", -1);

           String responseValue = null;

          // The upper-bound check turns a short reply into a skipped field rather than an
          // ArrayIndexOutOfBoundsException; with attNumIndex 3 and only two fields, AttNum stays
          // 0.
          if(-1 != attMetaData.attNumIndex && attMetaData.attNumIndex < responseArguments.length)
          {
              responseValue = responseArguments[attMetaData.attNumIndex];
              // Split never yields null elements, so this check always passes. An empty field
              // still reaches the int parse and throws.
              if(null != responseValue)
              {
                  // The parse result is cast and unboxed, so a null return here would throw
                  // NullPointerException.
                  rObj.AttNum = (Integer)ASCIIUtil.ParseValueTypeFromString(responseValue, "int", "");
              }
          }
        if(-1 != attMetaData.typeIndex && attMetaData.typeIndex < responseArguments.length)
        {
            responseValue = responseArguments[attMetaData.typeIndex];
            if(null != responseValue)
            {
                // Unlike the int fields, an empty text field is stored as "" and never fails.
                rObj.Type = responseValue;
            }
        }
        if(-1 != attMetaData.propertyValIndex && attMetaData.propertyValIndex < responseArguments.length)
        {
            responseValue = responseArguments[attMetaData.propertyValIndex];
            if(null != responseValue)
            {
                rObj.propertyVal = (Integer)ASCIIUtil.ParseValueTypeFromString(responseValue, "int", "");
            }
        }
        if(-1 != attMetaData.lengthIndex && attMetaData.lengthIndex < responseArguments.length)
        {
            responseValue = responseArguments[attMetaData.lengthIndex];
            if(null != responseValue)
            {
                rObj.Length = (Integer)ASCIIUtil.ParseValueTypeFromString(responseValue, "int", "");
            }
        }
        if(-1 != attMetaData.offsetIndex && attMetaData.offsetIndex < responseArguments.length)
        {
            responseValue = responseArguments[attMetaData.offsetIndex];
            if(null != responseValue)
            {
                rObj.Offset = (Integer)ASCIIUtil.ParseValueTypeFromString(responseValue, "int", "");
            }
        }
        if(-1 != attMetaData.valueIndex && attMetaData.valueIndex < responseArguments.length)
        {
              responseValue = responseArguments[attMetaData.valueIndex];
              if(null != responseValue)
              {
                  rObj.Value = responseValue;
              }
        }

        return rObj;
       }
}
