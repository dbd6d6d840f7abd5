/*
 * Mutable set of Wi-Fi security settings for a profile: pairwise and group ciphers, EAP method and
 * identities, CA and client certificates, a private key with its own password, and EAPOL flags.
 * Each field is a String that starts null and is set and read through a matching accessor pair
 * with no checks.
 */
package com.zebra.rfid.api3;

public class WifiSecureConfig {

	private String pairwise;
	private String group;
	private String psk;
	private String eap;
	private String identity;
	/**
	 * Read and written through getAnonymousIdentity and setAnonymousIdentity.
	 */
	private String anonymous_identity;
	/**
	 * Accessed through getcacert and setcacert, as client_cert is through getclientcert and
	 * setclientcert.
	 */
	private String ca_cert;
	private String client_cert;
	/**
	 * Kept apart from privatePassword, which belongs with privateKey rather than with the
	 * identity.
	 */
	private String password;
	private String privateKey;
	private String privatePassword;
	/**
	 * Read and written through geteapolflag and seteapolflag.
	 */
	private String eapoll_flags;

	public String getpairwise() {
		return pairwise;
	}

	public void setpairwise(String value) {
		this.pairwise = value;
	}

	public String getgroup() {
		return group;
	}

	public void setgroup(String value) {
		this.group = value;
	}

	public String geteap() {
		return eap;
	}

	public void seteap(String value) {
		this.eap = value;
	}

	public String getidentity() {
		return identity;
	}

	public void setidentity(String value) {
		this.identity = value;
	}
	
	public String getAnonymousIdentity() {
		return anonymous_identity;
	}

	public void setAnonymousIdentity(String anonymous_identity) {
		this.anonymous_identity = anonymous_identity;
	}
	
	public String getcacert() {
		return ca_cert;
	}

	public void setcacert(String value) {
		this.ca_cert = value;
	}
	
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
    public String getPrivatePassword() {
        return privatePassword;
    }

    public void setPrivatePassword(String privatePassword) {
        this.privatePassword = privatePassword;
    }
	
	public String getclientcert() {
		return client_cert;
	}

	public void setclientcert(String value) {
		this.client_cert = value;
	}

	public String getPrivateKey() {
		return privateKey;
	}

	public void setPrivateKey(String value) {
		this.privateKey = value;
	}


    public String geteapolflag() {
        return eapoll_flags;
    }

    public void seteapolflag(String value) {
        this.eapoll_flags=value;
    }

}
