/*
 * Holds multi-tag locate settings: three public lock values and five Profile objects named
 * detection, low, medium, high and max. Each Profile keeps a level, time and volume both as ints
 * and as three SetAttribute entries carrying the same values as strings, each with an attribute
 * number fixed at creation. getProfiles hands out the five profiles as an array in that order.
 */
package com.zebra.rfid.api3;

public class MultiLocateParams {
    /**
     * These defaults are kept by the no-argument and five-profile constructors; only the three-int
     * constructor replaces them.
     */
    public int lock_on = 15;
    public int lock_off = 10;
    public int lock_off_time = 2;

    public MultiLocateParams()
    {
    }

    public MultiLocateParams(int lock_on, int lock_off, int lock_off_time)
    {
        this.lock_on = lock_on;
        this.lock_off = lock_off;
        this.lock_off_time = lock_off_time;
    }

    /**
     * The profile field initializers run before this body, so a default set is built first and
     * then replaced by the given profiles, which may be null.
     */
    public MultiLocateParams(Profile detectionProfile, Profile lowProfile, Profile mediumProfile,
                             Profile highProfile, Profile maxProfile)
    {
        this.detectionProfile = detectionProfile;
        this.lowProfile = lowProfile;
        this.mediumProfile = mediumProfile;
        this.highProfile = highProfile;
        this.maxProfile = maxProfile;
    }

    /**
     * A new array is built on each call, but it holds the current profile objects, not copies.
     */
    Profile[] getProfiles()
    {
        return new Profile[]{detectionProfile,lowProfile,mediumProfile,highProfile,maxProfile};
    }
    /**
     * Inner rather than static, so every Profile is tied to an enclosing MultiLocateParams
     * instance; its constructor is package-private.
     */
    public class Profile
    {
        int level;
        int time;
        int volume;
        /**
         * Index 0 mirrors level, 1 mirrors time and 2 mirrors volume; each setter rewrites its
         * entry so the string value stays equal to the int field.
         */
        SetAttribute []attr = new SetAttribute[3];
        Profile(int nLevel, int nTime, int nVolume, int attrL, int attrT, int attrV)
        {
            level = nLevel;
            time = nTime;
            volume = nVolume;

            attr[0] = new SetAttribute() ;
            attr[0].setAtttype( "B" );
            attr[0].setAttnum( attrL );
            attr[0].setAttvalue( new Integer(nLevel).toString() );

            attr[1] = new SetAttribute() ;
            attr[1].setAtttype( "W" );
            attr[1].setAttnum( attrT );
            attr[1].setAttvalue( new Integer(nTime).toString() );

            attr[2] = new SetAttribute() ;
            attr[2].setAtttype( "B" );
            attr[2].setAttnum( attrV );
            attr[2].setAttvalue( new Integer(nVolume).toString() );

        }
        public int getTime() {
            return time;
        }

        /**
         * For example, setTime(300) stores 300 and sets attr[1]'s value to "300", keeping its type
         * and attribute number.
         */
        public void setTime(int time) {
            this.time = time;
            attr[1].setAttvalue( new Integer(time).toString() );

        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
            attr[0].setAttvalue( new Integer(level).toString() );

        }
        public int getVolume() {
            return volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
            attr[2].setAttvalue( new Integer(volume).toString() );
        }
        SetAttribute[] getAttribute(){return attr;}
    }
    /**
     * Default profiles: level rises 1, 20, 40, 60, 80 while time falls 600, 400, 200, 100, 50, and
     * each profile gets its own three attribute numbers.
     */
    Profile detectionProfile = new Profile(1 ,600  ,1,1955,1956,2035);
    Profile lowProfile = new Profile(20 ,400  ,1,1957,1958,2036);
    Profile mediumProfile = new Profile(40 ,200  ,2,1959,1960,2037);
    Profile highProfile = new Profile(60 ,100  ,2,1961,1962,2038);
    Profile maxProfile = new Profile(80 ,50  ,3,1963,1964,2039);

    public Profile getDetectionProfile() {
        return detectionProfile;
    }

    /**
     * Replaces the reference only; the new profile brings its own attribute numbers.
     */
    public void setDetectionProfile(Profile detectionProfile) {

        this.detectionProfile = detectionProfile;

    }

    public Profile getLowProfile() {
        return lowProfile;
    }

    public void setLowProfile(Profile lowProfile) {
        this.lowProfile = lowProfile;
    }

    public Profile getMediumProfile() {
        return mediumProfile;
    }

    public void setMediumProfile(Profile mediumProfile) {
        this.mediumProfile = mediumProfile;
    }

    public Profile getHighProfile() {
        return highProfile;
    }

    public void setHighProfile(Profile highProfile) {
        this.highProfile = highProfile;
    }

    public Profile getMaxProfile() {
        return maxProfile;
    }

    public void setMaxProfile(Profile maxProfile) {
        this.maxProfile = maxProfile;
    }


}
