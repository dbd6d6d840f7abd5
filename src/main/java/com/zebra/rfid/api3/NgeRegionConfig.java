/*
 * Defines fixed per-region lookup data as field initializers, with no methods. Each region has a
 * static array of chan_s entries, and regionConfiguration pairs those arrays with a count, a
 * regOnOff and a regLBT object, one entry per position. The static tables are built once when the
 * class loads. The two cable-loss arrays and frequenciesOfChannels are created anew for each
 * instance. Every field except REG_MAX_NUM_CHANNELS is public and non-final, so any element
 * written by outside code is seen by every later reader of the same array.
 */
package com.zebra.rfid.api3;

import com.zebra.rfid.api3.common.regLBT;
import com.zebra.rfid.api3.common.regOnOff;

/**
 * Package-private and without a declared constructor, so only code in this package can create
 * instances, and each one gets its own fresh per-instance arrays.
 */
class NgeRegionConfig {


    // Radio Attenuation
    public int[] cableLossCompensationAAR ={270, 0, 0};
    /**
     * Same three-slot shape as the array above but with different values, so code that picks
     * between the two can use one index for both.
     */
    public int[] cableLossCompensation =     {315, 15, 15 };



    /**
     * Thirty entries, the same number as regionConfiguration has. Nonzero values sit only at
     * positions 0 to 3, 6, 11 and 12, and every other position holds 0. Being static and
     * non-final, one write changes the value for all users.
     */
    public static int[] mapMACRegulatoryIdToLLRPStandard =
            {1,3,2,9,0,0,7,0,0,0,0,5,6,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    /**
     * Static and starts at zero, so unlike frequenciesOfChannels it is one counter shared by every
     * instance and by all threads that touch the class.
     */
    public static int numberOfChannel=0;
    /**
     * The only final field here; it fixes frequenciesOfChannels at ten slots, indices 0 to 9.
     */
    public static final int REG_MAX_NUM_CHANNELS = 10;
    /**
     * Zero-filled at construction. It holds at most ten values, fewer than the fifty in tables
     * such as regChannelFCC, so code copying from a table must stop at index 9.
     */
    public int[] frequenciesOfChannels = new int[REG_MAX_NUM_CHANNELS];

    /**
     * Fifty entries, each built with 1 and 300 around a second value. Those values step by 500
     * from 902750 to 927250 and are listed out of numeric order; the array keeps that written
     * order.
     */
    public static chan_s[] regChannelFCCAAR = {new chan_s(1,915750,300),new chan_s(1,915250,300),new chan_s(1,903250,300),new chan_s(1,926750,300),new chan_s(1,926250,300),new chan_s(1,904250,300),new chan_s(1,927250,300),new chan_s(1,920250,300),new chan_s(1,919250,300),new chan_s(1,909250,300)
            ,new chan_s(1,918750,300),new chan_s(1,917750,300),new chan_s(1,905250,300),new chan_s(1,904750,300),new chan_s(1,925250,300)
            ,new chan_s(1,921750,300),new chan_s(1,914750,300),new chan_s(1,906750,300),new chan_s(1,913750,300),new chan_s(1,922250,300)
            ,new chan_s(1,911250,300),new chan_s(1,911750,300),new chan_s(1,903750,300),new chan_s(1,908750,300),new chan_s(1,905750,300)
            ,new chan_s(1,912250,300),new chan_s(1,906250,300),new chan_s(1,917250,300),new chan_s(1,914250,300),new chan_s(1,907250,300)
            ,new chan_s(1,918250,300), new chan_s(1,916250,300), new chan_s(1,910250,300), new chan_s(1,910750,300), new chan_s(1,907750,300)
            ,new chan_s(1,924750,300), new chan_s(1,909750,300), new chan_s(1,919750,300), new chan_s(1,916750,300), new chan_s(1,913250,300)
            ,new chan_s(1,923750,300), new chan_s(1,908250,300), new chan_s(1,925750,300), new chan_s(1,912750,300), new chan_s(1,924250,300)
            ,new chan_s(1,921250,300), new chan_s(1,920750,300), new chan_s(1,922750,300), new chan_s(1,902750,300), new chan_s(1,923250,300)
    };

    /**
     * Fifty entries whose second values step by 200 from 917350 to 927150, listed unsorted. This
     * array is the one regionConfiguration places at position 0 with a count of 50.
     */
    public static chan_s[] regChannelFCC = {new chan_s(1,922550,300),new chan_s(1,922350,300),new chan_s(1,917550,300),new chan_s(1,926950,300),new chan_s(1,926750,300),new chan_s(1,917950,300),new chan_s(1,927150,300),new chan_s(1,924350,300),new chan_s(1,923950,300),new chan_s(1,919950,300)
            ,new chan_s(1,923750,300),new chan_s(1,923350,300),new chan_s(1,918350,300),new chan_s(1,918150,300),new chan_s(1,926350,300)
            ,new chan_s(1,924950,300),new chan_s(1,922150,300),new chan_s(1,918950,300),new chan_s(1,921750,300),new chan_s(1,925150,300)
            ,new chan_s(1,920750,300),new chan_s(1,920950,300),new chan_s(1,917750,300),new chan_s(1,919750,300),new chan_s(1,918550,300)
            ,new chan_s(1,921150,300),new chan_s(1,918750,300),new chan_s(1,923150,300),new chan_s(1,921950,300),new chan_s(1,919150,300)
            ,new chan_s(1,923550,300), new chan_s(1,922750,300), new chan_s(1,920350,300), new chan_s(1,920550,300), new chan_s(1,919350,300)
            ,new chan_s(1,926150,300), new chan_s(1,920150,300), new chan_s(1,924150,300), new chan_s(1,922950,300), new chan_s(1,921550,300)
            ,new chan_s(1,925750,300), new chan_s(1,919550,300), new chan_s(1,926550,300), new chan_s(1,921350,300), new chan_s(1,925950,300)
            ,new chan_s(1,924750,300), new chan_s(1,924550,300), new chan_s(1,925350,300), new chan_s(1,917350,300), new chan_s(1,925550,300)
    };

    /**
     * Second values step by 600 from 865700 to 867500. regionConfiguration refers to this same
     * array object at positions 1, 2 and 6, so changing an element here changes all three.
     */
    public static chan_s[] regChannelETSI = {new chan_s(1,865700,292),new chan_s(1,866300,292),new chan_s(1,866900,292),new chan_s(1,867500,292)};

    /**
     * Six entries stepping by 600 from 917300 to 920300; positions 3 and 4 of regionConfiguration
     * both point at this one array.
     */
    public static chan_s[] regChannelKORA = {new chan_s(1,917300,300),new chan_s(1, 917900, 300),new chan_s(1,918500,300),new chan_s(1,919100,300),new chan_s(1,919700,300),new chan_s(1,920300,300)};
    /**
     * Sixteen entries whose second values step by 250 from 920625 to 924375, matching the count of
     * 16 given at position 5.
     */
    public static chan_s[] regChannelChina = {new chan_s(1,923375,300),new chan_s(1, 923125, 300),new chan_s(1,921375,300),new chan_s(1,922875,300)
            ,new chan_s(1,921875,300),new chan_s(1,922375,300),new chan_s(1,924125,300),new chan_s(1,922625,300),new chan_s(1,921625,300)
            ,new chan_s(1,922125,300),new chan_s(1,923875,300),new chan_s(1,920875,300),new chan_s(1,924375,300),new chan_s(1,921125,300)
            ,new chan_s(1,923625,300),new chan_s(1,920625,300)
    };
    public static chan_s[] regChannelHKB = {new chan_s(1,923750,300),new chan_s(1,921250,300), new chan_s(1,920750,300),new chan_s(1,922250,300),new chan_s(1,923250,300),new chan_s(1,924250,300),new chan_s(1,922750,300),new chan_s(1,921750,300)};

    /**
     * Fifty unsorted entries, paired with a count of 50 at position 8 of regionConfiguration.
     */
    public static chan_s[] regChannelBrail = {new chan_s(1,919200,300),new chan_s(1,922500,300),new chan_s(1,926400,300),new chan_s(1,906200,300),new chan_s(1,923100,300)
            ,new chan_s(1,905600,300),new chan_s(1,924000,300),new chan_s(1,927000,300),new chan_s(1,922200,300),new chan_s(1,905000,300)
            ,new chan_s(1,917100,300),new chan_s(1,903200,300),new chan_s(1,915900,300),new chan_s(1,920700,300),new chan_s(1,926100,300)
            ,new chan_s(1,917400,300),new chan_s(1,905300,300),new chan_s(1,921000,300),new chan_s(1,905900,300),new chan_s(1,923400,300)
            ,new chan_s(1,918600,300),new chan_s(1,925200,300),new chan_s(1,921900,300),new chan_s(1,916200,300),new chan_s(1,903500,300)
            ,new chan_s(1,916500,300),new chan_s(1,920400,300),new chan_s(1,925500,300),new chan_s(1,921300,300),new chan_s(1,924600,300)
            ,new chan_s(1,920100,300),new chan_s(1,916800,300),new chan_s(1,903800,300),new chan_s(1,918300,300),new chan_s(1,923700,300)
            ,new chan_s(1,926700,300),new chan_s(1,922800,300),new chan_s(1,917700,300),new chan_s(1,904100,300),new chan_s(1,919500,300)
            ,new chan_s(1,924900,300),new chan_s(1,919800,300),new chan_s(1,902900,300),new chan_s(1,921600,300),new chan_s(1,918000,300)
            ,new chan_s(1,925800,300),new chan_s(1,904400,300),new chan_s(1,918900,300),new chan_s(1,924300,300),new chan_s(1,904700,300)
    };

    public static chan_s[] regChannelMalysia = {new chan_s(1, 921750, 300), new chan_s(1, 921250, 300), new chan_s(1, 919750, 300),new chan_s(1, 920250, 300),new chan_s(1, 920750, 300),new chan_s(1, 922250, 300)};

    /**
     * Twelve entries in written order; position 10 of regionConfiguration references it with its
     * own count literal.
     */
    public static chan_s[] regChannelTaian = {new chan_s(1, 924750, 300), new chan_s(1, 926750, 300), new chan_s(1, 927750, 300)
            , new chan_s(1, 923250, 300), new chan_s(1, 924250, 300), new chan_s(1, 925750, 300),new chan_s(1, 927250, 300),new chan_s(1, 922250, 300)
            ,new chan_s(1, 923750, 300),new chan_s(1, 925250, 300),new chan_s(1, 926250, 300),new chan_s(1, 922750, 300)};

    public static chan_s[] regChannelAustralia = {new chan_s(1, 923750, 300), new chan_s(1, 921250, 300), new chan_s(1, 920750, 300), new chan_s(1, 925250, 300)
            ,new chan_s(1, 922250, 300),new chan_s(1, 923250, 300),new chan_s(1, 924250, 300),new chan_s(1, 922750, 300),new chan_s(1, 921750, 300)
            ,new chan_s(1, 924750, 300)};

    /**
     * Four entries, referenced by both position 12 and position 29 of regionConfiguration, so both
     * positions read the same array object.
     */
    public static chan_s[] regChannelJapan = {new chan_s(1, 916800, 300),new chan_s(1, 918000, 300),new chan_s(1, 919200, 300),new chan_s(1, 920400, 300)};

    public static chan_s[] regChannelPeru = {new chan_s(1, 926750, 300), new chan_s(1, 926250, 300), new chan_s(1, 927250, 300),new chan_s(1, 920250, 300),new chan_s(1, 919250, 300)
            ,new chan_s(1, 918750, 300), new chan_s(1, 917750, 300), new chan_s(1, 925250, 300),new chan_s(1, 921750, 300),new chan_s(1, 922250, 300)
            ,new chan_s(1, 917250, 300), new chan_s(1, 918250, 300), new chan_s(1, 924750, 300),new chan_s(1, 919750, 300),new chan_s(1, 916750, 300),new chan_s(1, 923750, 300),new chan_s(1, 925750, 300)
            ,new chan_s(1, 924250, 300), new chan_s(1, 921250, 300), new chan_s(1, 920750, 300),new chan_s(1, 922750, 300),new chan_s(1, 923250, 300)
    };
    public static chan_s[] regChannelIndonesia = {new chan_s(1, 923250, 300),new chan_s(1, 923750, 300),new chan_s(1, 924250, 300),new chan_s(1, 924750, 300)};
    public static chan_s[] regChannelPhilippines = {new chan_s(1, 918500, 300),new chan_s(1, 919000, 300),new chan_s(1, 919500, 300)};
    public static chan_s[] regchannelNewzeland = {new chan_s(1, 926750, 300), new chan_s(1, 926250, 300), new chan_s(1, 927250, 300),new chan_s(1, 925250, 300)
            ,new chan_s(1, 921750, 300), new chan_s(1, 922250, 300), new chan_s(1, 924750, 300),new chan_s(1, 923750, 300),new chan_s(1, 925750, 300)
            ,new chan_s(1, 924250, 300), new chan_s(1, 922750, 300), new chan_s(1, 923250, 300)
    };
    /**
     * Eight entries using 232 as the third argument rather than the 300 most tables use.
     */
    public static chan_s[] regchannelViennam = {new chan_s(1, 921750, 232), new chan_s(1, 919250, 232), new chan_s(1, 918750, 232),new chan_s(1, 920250, 232)
            ,new chan_s(1, 921250, 232), new chan_s(1, 922250, 232), new chan_s(1, 920750, 232),new chan_s(1, 919750, 232)
    };
    /**
     * Reuses the last three second values of regChannelETSI but with 232 as the third argument, so
     * it needs its own array rather than a reference to that table.
     */
    public static chan_s[] regchannelViennam_ETSI = { new chan_s(1, 866300, 232),new chan_s(1, 866900, 232), new chan_s(1, 867500, 232)
    };
    /**
     * Starts with the same four values as regChannelJapan and adds two more. It is the table at
     * position 18, the only entry whose regLBT gets a nonzero first argument.
     */
    public static chan_s[] regchannelJapan_LBT = { new chan_s(1, 916800, 300),new chan_s(1, 918000, 300), new chan_s(1, 919200, 300),new chan_s(1, 920400, 300), new chan_s(1, 920600, 300),new chan_s(1, 920800, 300)
    };
    /**
     * Two entries with 292 as the third argument, matching the count of 2 at position 19.
     */
    public static chan_s[] regchannelIsrael = { new chan_s(1, 915750, 292),new chan_s(1, 916250, 292)};

    public static chan_s[] regchannelColombia = {new chan_s(1, 915750, 300), new chan_s(1, 915250, 300), new chan_s(1, 926750, 300),new chan_s(1, 926250, 300),new chan_s(1, 927250, 300)
            ,new chan_s(1, 920250, 300), new chan_s(1, 919250, 300), new chan_s(1, 918750, 300),new chan_s(1, 917750, 300),new chan_s(1, 925250, 300)
            ,new chan_s(1, 921750, 300), new chan_s(1, 922250, 300), new chan_s(1, 917250, 300),new chan_s(1, 918250, 300),new chan_s(1, 916250, 300),new chan_s(1, 924750, 300),new chan_s(1, 919750, 300)
            ,new chan_s(1, 916750, 300), new chan_s(1, 923750, 300), new chan_s(1, 925750, 300),new chan_s(1, 924250, 300),new chan_s(1, 921250, 300),new chan_s(1, 920750, 300),new chan_s(1, 922750, 300),new chan_s(1, 923250, 300)
    };

    public static chan_s[] regChannelIndia = {new chan_s(1, 865400, 300), new chan_s(1, 866000, 300), new chan_s(1, 866600, 300)};
    /**
     * Four entries using 240 as the third argument.
     */
    public static chan_s[] regChannelChile = {new chan_s(1, 925750, 240), new chan_s(1, 926250, 240), new chan_s(1, 926750, 240), new chan_s(1, 927250, 240)};

    /**
     * Six entries using 230 as the third argument, the smallest third value in the file.
     */
    public static chan_s[] regChannelSriLanka = {new chan_s(1,921250,230), new chan_s(1,921750,230), new chan_s(1,920750,230), new chan_s(1,922250,230), new chan_s(1,923250,230), new chan_s(1,922750,230)};

    /**
     * Same second values as regChannelIndonesia but with 232 as the third argument, so it is a
     * separate array.
     */
    public static chan_s[] regchannelLaos_FCC = { new chan_s(1, 923250, 232), new chan_s(1, 923750, 232), new chan_s(1, 924250, 232),new chan_s(1, 924750, 232) };
    /**
     * Holds the same four second values as regChannelETSI, with 232 instead of 292 as the third
     * argument.
     */
    public static chan_s[] regchannelLaos_ETSI = { new chan_s(1, 865700, 232), new chan_s(1, 866300, 232), new chan_s(1, 866900, 232), new chan_s(1, 867500, 232) };

    public static chan_s[] regChannelBangladesh = { new chan_s(1, 925250, 300), new chan_s(1, 925750, 300), new chan_s(1, 926250, 300), new chan_s(1, 926750, 300)};
    /**
     * Again the four values of regChannelETSI, here with 262 as the third argument; position 28
     * pairs it with regOnOff(4000, 100).
     */
    public static chan_s[] regchannelCambodia_ETSI = { new chan_s(1, 865700, 262), new chan_s(1, 866300, 262), new chan_s(1, 866900, 262), new chan_s(1, 867500, 262)};


    /**
     * Thirty entries, positions 0 to 29. Java runs static initializers in written order, and
     * naming a static field before its declaration in an initializer does not compile, so this
     * array must stay below every table it uses. Each entry creates its own regOnOff and regLBT,
     * while channel tables are shared references. The count is a separate literal, not taken from
     * the array length, so editing a table leaves its count unchanged. regOnOff gets (4000, 100)
     * at positions 1, 2, 6, 21, 22, 25 and 28, (400, 100) at 3, (4000, 50) at 18, and (400, 0)
     * elsewhere.
     */
    public static NGE_Regulatory_Configuration[] regionConfiguration = {

        new NGE_Regulatory_Configuration(50, regChannelFCC, new regOnOff(400, 0), new regLBT(0, 0)), //fcc
        new NGE_Regulatory_Configuration(4, regChannelETSI, new regOnOff(4000, 100), new regLBT(0, 0)), //ETSI
        new NGE_Regulatory_Configuration(4, regChannelETSI, new regOnOff(4000, 100), new regLBT(0, 0)),
        new NGE_Regulatory_Configuration(6, regChannelKORA, new regOnOff(400, 100), new regLBT(0, 0)), //korea
        new NGE_Regulatory_Configuration(6, regChannelKORA, new regOnOff(400, 0), new regLBT(0, 0)), //korea - LBT - no
        new NGE_Regulatory_Configuration(16, regChannelChina, new regOnOff(400, 0), new regLBT(0, 0)), // China - LBT no
        new NGE_Regulatory_Configuration(4, regChannelETSI, new regOnOff(4000, 100), new regLBT(0, 0)),
        new NGE_Regulatory_Configuration(8, regChannelHKB, new regOnOff(400, 0), new regLBT(0, 0)), // Hong Kong - LBT no
        new NGE_Regulatory_Configuration(50, regChannelBrail, new regOnOff(400, 0), new regLBT(0, 0)), // Brazil
        new NGE_Regulatory_Configuration(6, regChannelMalysia, new regOnOff(400, 0), new regLBT(0, 0)), // Malysia
        new NGE_Regulatory_Configuration(8, regChannelTaian, new regOnOff(400, 0), new regLBT(0, 0)), // Taiwan
        new NGE_Regulatory_Configuration(10, regChannelAustralia, new regOnOff(400, 0), new regLBT(0, 0)), // Australia
        new NGE_Regulatory_Configuration(4, regChannelJapan, new regOnOff(400, 0), new regLBT(0, 0)),  // Japan- LBT no
        new NGE_Regulatory_Configuration(22, regChannelPeru, new regOnOff(400, 0), new regLBT(0, 0)), // Peru
        new NGE_Regulatory_Configuration(4, regChannelIndonesia, new regOnOff(400, 0), new regLBT(0, 0)), // Indonesia
        new NGE_Regulatory_Configuration(3, regChannelPhilippines, new regOnOff(400, 0), new regLBT(0, 0)), // Philippines- LBT no
        new NGE_Regulatory_Configuration(12, regchannelNewzeland, new regOnOff(400, 0), new regLBT(0, 0)),  //Newzeland - LBT no
        new NGE_Regulatory_Configuration(8, regchannelViennam, new regOnOff(400, 0), new regLBT(0, 0)),  //Vietnam
        new NGE_Regulatory_Configuration(6, regchannelJapan_LBT, new regOnOff(4000, 50), new regLBT(1, 0)),  //Japan- LBT yes
        new NGE_Regulatory_Configuration(2, regchannelIsrael, new regOnOff(400, 0), new regLBT(0, 0)),  //Israel
        new NGE_Regulatory_Configuration(25, regchannelColombia, new regOnOff(400, 0), new regLBT(0, 0)),  //Colombia // LBT no
        new NGE_Regulatory_Configuration(3, regchannelViennam_ETSI, new regOnOff(4000, 100), new regLBT(0, 0)),  //Vietnam- ETSI
        new NGE_Regulatory_Configuration(3, regChannelIndia, new regOnOff(4000, 100), new regLBT(0, 0)),  //India
        new NGE_Regulatory_Configuration(4, regChannelChile, new regOnOff(400, 0), new regLBT(0, 0)),  //Chile
        new NGE_Regulatory_Configuration(4, regchannelLaos_FCC, new regOnOff(400, 0), new regLBT(0, 0)),  //Laos- FCC
        new NGE_Regulatory_Configuration(4, regchannelLaos_ETSI, new regOnOff(4000, 100), new regLBT(0, 0)),  //Laos- ETSI
        new NGE_Regulatory_Configuration(4, regChannelSriLanka, new regOnOff(400, 0), new regLBT(0, 0)),  //SriLanka
        new NGE_Regulatory_Configuration(4, regChannelBangladesh, new regOnOff(400, 0), new regLBT(0, 0)),  //Bangladesh
        new NGE_Regulatory_Configuration(4, regchannelCambodia_ETSI, new regOnOff(4000, 100), new regLBT(0, 0)),  //Cambodia- ETSI
        new NGE_Regulatory_Configuration(4, regChannelJapan, new regOnOff(400, 0), new regLBT(0, 0)), // Japan- LBT no
    };
}
