/*
 * Plain mutable holder for one endpoint configuration request: an operation code, connection and
 * credential values, per-channel QoS and retain choices, paired enable/disable flags for each
 * event kind, and certificate and key names. Callers fill it through the setters and a consumer
 * reads it back through the getters. No method here validates, copies or links any value to
 * another. Object-typed fields (String, Integer and the enum types) start as null and boolean
 * fields start as false, so a consumer can tell an unset Integer from zero but cannot tell an
 * unset boolean from an explicit false.
 */
package com.zebra.rfid.api3;

/**
 * Has only the implicit no-argument constructor, so every instance starts with all fields at their
 * default values.
 */
public class EndpointConfigurationInfo {
    //Operation Code
    private ENUM_EP_OPERATION operation;

    //Endpoint parameters
    private String epname;
    private ENUM_EP_TYPE type;
    private ENUM_EP_PROTOCOL_TYPE protocol;
    private String url;
    /**
     * Integer rather than int, so null stays distinct from 0 until setPort is called; getPort
     * hands back that null, and unboxing it into an int would throw NullPointerException.
     */
    private Integer port;
    /**
     * Also a nullable Integer; no range is enforced, so zero or negative values are stored as
     * given.
     */
    private Integer keepalive;
    private String clientid;
    private String tenantid;
    /**
     * encleanss and dscleanss are stored independently; nothing here stops both being true or both
     * false, so any meaning of such combinations is left to the code that reads them.
     */
    private boolean encleanss;
    private boolean dscleanss;
    /**
     * rcdelaymin and rcdelaymax are not compared here; a caller can set a minimum above the
     * maximum and both are kept as given.
     */
    private Integer rcdelaymin;
    private Integer rcdelaymax;
    private String username;
    /**
     * Held and returned as the same String reference passed to setPassword, with no masking or
     * encoding in this class.
     */
    private String password;
    private ENUM_HOST_VERIFY hostvfy;
    /**
     * qossub, enretsub, dsretsub and subname form one group; pub1, pub2 and lw repeat the same
     * four-field shape, each with its own QoS enum that stays null until set.
     */
    private ENUM_EP_QOS qossub;
    private boolean enretsub;
    private boolean dsretsub;
    private String subname;
    private ENUM_EP_QOS qospub1;
    private boolean enretpub1;
    private boolean dsretpub1;
    private String pub1name;
    private ENUM_EP_QOS qospub2;
    private boolean enretpub2;
    private boolean dsretpub2;
    private String pub2name;
    private ENUM_EP_QOS qoslw;
    private boolean enretlw;
    private boolean dsretlw;
    private String lwname;
    /**
     * Each event kind from here down to dshbbtstatevt has an en and a ds boolean; both default to
     * false, so on a fresh object neither flag of any pair is raised.
     */
    private boolean entermstevt;
    private boolean dstermstevt;
    private boolean enfwupevt;
    private boolean dsfwupevt;
    private boolean enntwevt;
    private boolean dsntwevt;
    private boolean enexceptevt;
    private boolean dsexceptevt;
    private boolean enntpevt;
    private boolean dsntpevt;
    private boolean enpwrevt;
    private boolean dspwrevt;
    private boolean enbatstevt;
    private boolean dsbatstevt;
    private boolean entmpevt;
    private boolean dstmpevt;
    private boolean enfiledlevt;
    private boolean dsfiledlevt;
    private boolean enhrtbtevt;
    private boolean dshrtbtevt;
    /**
     * Integer so that an unset interval reads back as null rather than 0.
     */
    private Integer hbinterval;
    private boolean enhbbtstatevt;
    private boolean dshbbtstatevt;
    /**
     * keyalg, certname, keyname and cacertname are kept as plain strings; this class does not load
     * or check any key or certificate.
     */
    private String keyalg;
    private String certname;
    private String keyname;
    private String cacertname;
    /**
     * Defaults to false like the other boolean flags; only its own getter and setter touch it
     * here.
     */
    private boolean noexec;

    /**
     * Returns null until setOperation has been called, since no constructor or initializer assigns
     * operation.
     */
    public ENUM_EP_OPERATION getOperation() {
        return operation;
    }
    /**
     * Every setter replaces the field with the argument as given, null included, and returns void,
     * so calls cannot be chained and may be made in any order.
     */
    public void setOperation(ENUM_EP_OPERATION value){operation = value;}
    public String getEpname() {return epname;}
    public void setEpname(String value) {this.epname = value;}
    public ENUM_EP_TYPE getType() {return type;}
    public void setType(ENUM_EP_TYPE value) {this.type = value;}
    public ENUM_EP_PROTOCOL_TYPE getProtocol() {return protocol;}
    public void setProtocol(ENUM_EP_PROTOCOL_TYPE value) {this.protocol = value;}
    public String getUrl() {return url; }
    public void setUrl(String value) {this.url = value;}
    public Integer getPort() {return port;}
    public void setPort(Integer value) {this.port = value;}
    public Integer getKeepalive() {return keepalive;}
    public void setKeepalive(Integer value) {this.keepalive = value;}
    public String getClientid() {return clientid;}
    public void setClientid(String value) {this.clientid = value;}
    public String getTenantid() {return tenantid;}
    public void setTenantid(String value) {this.tenantid = value;}
    /**
     * Returns the primitive false when never set; unlike the Integer getters, the boolean getters
     * can never return null.
     */
    public boolean getEncleanss() {return encleanss;}
    public void setEncleanss(boolean value) {this.encleanss = value;}
    public boolean getDscleanss() {return dscleanss;}
    public void setDscleanss(boolean value) {this.dscleanss = value;}
    public Integer getRcdelaymin() {return rcdelaymin;}
    public void setRcdelaymin(Integer value) {this.rcdelaymin = value;}
    public Integer getRcdelaymax() {return rcdelaymax;}
    public void setRcdelaymax(Integer value) {this.rcdelaymax = value;}
    public ENUM_HOST_VERIFY getHostvfy() {return hostvfy;}
    public void setHostvfy(ENUM_HOST_VERIFY value) {this.hostvfy = value;}
    public String getUsername() {return username;}
    public void setUsername(String value) {this.username = value;}
    public String getPassword() {return password;}
    public void setPassword(String value) {this.password = value;}
    public ENUM_EP_QOS getQossub() {return qossub;}
    public void setQossub(ENUM_EP_QOS value) {this.qossub = value;}
    public boolean getEnretsub() {return enretsub;}
    public void setEnretsub(boolean value) {this.enretsub = value;}
    public boolean getDsretsub() {return dsretsub;}
    public void setDsretsub(boolean value) {this.dsretsub = value;}
    public String getSubname() {return subname;}
    public void setSubname(String value) {this.subname = value;}
    public ENUM_EP_QOS getQospub1() {return qospub1;}
    public void setQospub1(ENUM_EP_QOS value) {this.qospub1 = value;}
    public boolean getEnretpub1() {return enretpub1;}
    public void setEnretpub1(boolean value) {this.enretpub1 = value;}
    public boolean getDsretpub1() {return dsretpub1;}
    public void setDsretpub1(boolean value) {this.dsretpub1 = value;}
    public String getPub1name() {return pub1name;}
    public void setPub1name(String value) {this.pub1name = value;}
    public ENUM_EP_QOS getQospub2() {return qospub2;}
    public void setQospub2(ENUM_EP_QOS value) {this.qospub2 = value;}
    public boolean getEnretpub2() {return enretpub2;}
    public void setEnretpub2(boolean value) {this.enretpub2 = value;}
    public boolean getDsretpub2() {return dsretpub2;}
    public void setDsretpub2(boolean value) {this.dsretpub2 = value;}
    public String getPub2name() {return pub2name;}
    public void setPub2name(String value) {this.pub2name = value;}
    public ENUM_EP_QOS getQoslw() {return qoslw;}
    public void setQoslw(ENUM_EP_QOS value) {this.qoslw = value;}
    public boolean getEnretlw() {return enretlw;}
    public void setEnretlw(boolean value) {this.enretlw = value;}
    public boolean getDsretlw() {return dsretlw;}
    public void setDsretlw(boolean value) {this.dsretlw = value;}
    public String getLwname() {return lwname;}
    public void setLwname(String value) {this.lwname = value;}
    public boolean getEntermstevt() {return entermstevt;}
    public void setEntermstevt(boolean value) {this.entermstevt = value;}
    public boolean getDstermstevt() {return dstermstevt;}
    public void setDstermstevt(boolean value) {this.dstermstevt = value;}
    public boolean getEnfwupevt() {return enfwupevt;}
    public void setEnfwupevt(boolean value) {this.enfwupevt = value;}
    public boolean getDsfwupevt() {return dsfwupevt;}
    public void setDsfwupevt(boolean value) {this.dsfwupevt = value;}
    public boolean getEnntwevt() {return enntwevt;}
    public void setEnntwevt(boolean value) {this.enntwevt = value;}
    public boolean getDsntwevt() {return dsntwevt;}
    public void setDsntwevt(boolean value) {this.dsntwevt = value;}
    public boolean getEnexceptevt() {return enexceptevt;}
    public void setEnexceptevt(boolean value) {this.enexceptevt = value;}
    public boolean getDsexceptevt() {return dsexceptevt;}
    public void setDsexceptevt(boolean value) {this.dsexceptevt = value;}
    public boolean getEnntpevt() {return enntpevt;}
    public void setEnntpevt(boolean value) {this.enntpevt = value;}
    public boolean getDsntpevt() {return dsntpevt;}
    public void setDsntpevt(boolean value) {this.dsntpevt = value;}
    public boolean getEnpwrevt() {return enpwrevt;}
    public void setEnpwrevt(boolean value) {this.enpwrevt = value;}
    public boolean getDspwrevt() {return dspwrevt;}
    public void setDspwrevt(boolean value) {this.dspwrevt = value;}
    public boolean getEnbatstevt() {return enbatstevt;}
    public void setEnbatstevt(boolean value) {this.enbatstevt = value;}
    public boolean getDsbatstevt() {return dsbatstevt;}
    public void setDsbatstevt(boolean value) {this.dsbatstevt = value;}
    public boolean getEntmpevt() {return entmpevt;}
    public void setEntmpevt(boolean value) {this.entmpevt = value;}
    public boolean getDstmpevt() {return dstmpevt;}
    public void setDstmpevt(boolean value) {this.dstmpevt = value;}
    public boolean getEnfiledlevt() {return enfiledlevt;}
    public void setEnfiledlevt(boolean value) {this.enfiledlevt = value;}
    public boolean getDsfiledlevt() {return dsfiledlevt;}
    public void setDsfiledlevt(boolean value) {this.dsfiledlevt = value;}
    public boolean getEnhrtbtevt() {return enhrtbtevt;}
    public void setEnhrtbtevt(boolean value) {this.enhrtbtevt = value;}
    public boolean getDshrtbtevt() {return dshrtbtevt;}
    public void setDshrtbtevt(boolean value) {this.dshrtbtevt = value;}
    /**
     * Returns null when never set, so callers that unbox it to an int must check for null first.
     */
    public Integer getHbinterval() {return hbinterval;}
    public void setHbinterval(Integer value) {this.hbinterval = value;}
    public boolean getEnhbbtstatevt() {return enhbbtstatevt;}
    public void setEnhbbtstatevt(boolean value) {this.enhbbtstatevt = value;}
    public boolean getDshbbtstatevt() {return dshbbtstatevt;}
    public void setDshbbtstatevt(boolean value) {this.dshbbtstatevt = value;}
    public String getKeyalg() {return keyalg;}
    public void setKeyalg(String value) {this.keyalg = value;}
    public String getCertname() {return certname;}
    public void setCertname(String value) {this.certname = value;}
    public String getKeyname() {return keyname;}
    public void setKeyname(String value) {this.keyname = value;}
    public String getCacertname() {return cacertname;}
    public void setCacertname(String value) {this.cacertname = value;}
    public boolean getNoexec() { return noexec; }
    public void setNoexec(boolean value) { this.noexec = value; }
}
