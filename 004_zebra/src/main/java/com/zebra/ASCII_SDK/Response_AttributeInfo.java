package com.zebra.ASCII_SDK;

/**
 * Fields are read by position, with the indexes supplied by AttributeMetaData.
 */
public class Response_AttributeInfo extends ResponseMsg {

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
     * mData must be an AttributeMetaData or the cast throws. An index of -1 or one past the end
     * leaves the field at its default.
     */
    public static Response_AttributeInfo FromString(String cmdArgs, MetaData mData)
       {
        AttributeMetaData attMetaData = (AttributeMetaData)mData;

           Response_AttributeInfo rObj = new Response_AttributeInfo();

           String[] responseArguments = cmdArgs.split(",", -1);

           String responseValue = null;

          if(-1 != attMetaData.attNum && attMetaData.attNum < responseArguments.length)
          {
              responseValue = responseArguments[attMetaData.attNum];
              // Split never yields null elements, so this check always passes. An empty field
              // still reaches the int parse and throws.
              if(null != responseValue)
              {
                  rObj.AttNum = (Integer)ASCIIUtil.ParseValueTypeFromString(responseValue, "int", "");
              }
          }
        if(-1 != attMetaData.attType && attMetaData.attType < responseArguments.length)
        {
            responseValue = responseArguments[attMetaData.attType];
            if(null != responseValue)
            {
                rObj.Type = responseValue;
            }
        }
        if(-1 != attMetaData.propertyVal && attMetaData.propertyVal < responseArguments.length)
        {
            responseValue = responseArguments[attMetaData.propertyVal];
            if(null != responseValue)
            {
                rObj.propertyVal = (Integer)ASCIIUtil.ParseValueTypeFromString(responseValue, "int", "");
            }
        }
        if(-1 != attMetaData.length && attMetaData.length < responseArguments.length)
        {
            responseValue = responseArguments[attMetaData.length];
            if(null != responseValue)
            {
                rObj.Length = (Integer)ASCIIUtil.ParseValueTypeFromString(responseValue, "int", "");
            }
        }
        if(-1 != attMetaData.offset && attMetaData.offset < responseArguments.length)
        {
            responseValue = responseArguments[attMetaData.offset];
            if(null != responseValue)
            {
                rObj.Offset = (Integer)ASCIIUtil.ParseValueTypeFromString(responseValue, "int", "");
            }
        }
        if(-1 != attMetaData.value && attMetaData.value < responseArguments.length)
        {
              responseValue = responseArguments[attMetaData.value];
              if(null != responseValue)
              {
                  rObj.Value = responseValue;
              }
        }

        return rObj;
       }
}
