/*
 * Connects the app to a reader over HTTPS REST calls and a secure WebSocket, and reports every
 * result as a JSON string on a queue the caller supplies through SetQueue. Connect(host, port,
 * password) logs in with Basic auth. WriteData(JSONObject) then sends Bearer-token requests whose
 * method and path come from the message, and WriteData(String) opens the WebSocket. The static
 * fields isSecureConnection, sslSocketFactory and hostnameVerifier are shared by every instance.
 * setSSLCerticate rebuilds the factory and verifier before each REST request, so a change made
 * through SecureConnection applies to the next request. SetQueue must run before any method that
 * posts a result, because posting calls put on the stored queue.
 */
package com.zebra.rfid.api3;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.protocols.IProtocol;
import org.java_websocket.protocols.Protocol;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Many of the abstract transport operations below return a fixed false, null or 0, or do nothing.
 * Only the REST, queue and WebSocket methods carry real behaviour.
 */
public class TransportZIOTC extends TransportAbstract {

    private static final String TAG = "TransportZIOTC";
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(TAG);

    /**
     * This is a shared singleton. The one-argument Connect starts it and Disconnect stops it.
     */
    private final ziotcHTTPServer mziotcHTTPServer = ziotcHTTPServer.getInstance();
    /**
     * This stays null until SetQueue is called. put blocks while a bounded queue is full, so a
     * slow consumer stalls the thread that posts.
     */
    private BlockingQueue<String> mResponseQ;
    /**
     * The host, password and port are stored by Connect(host, port, password). WriteData builds
     * every later request URL from mHostName and mPort.
     */
    private String mHostName;
    private String mPassword;
    private int mPort;
    /**
     * This is assigned only in initwss, so Disconnect skips closing it if no WebSocket was ever
     * opened.
     */
    private ZIOTCwss ziotCwss;
    /**
     * This flag is static, so SecureConnection on any instance changes the trust setup that the
     * next setSSLCerticate or initwss call uses for all instances.
     */
    private static boolean isSecureConnection = false;
    /**
     * The factory and the verifier start as the platform defaults and are replaced by
     * setSSLCerticate. Both are applied to every connection that executeHttpRequest and
     * runBearerHttpRequest open.
     */
    private static SSLSocketFactory sslSocketFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
    private static HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * The name is ignored. The method only starts the shared HTTP server and reports success
     * unconditionally.
     */
    public boolean Connect(String name) {
        mziotcHTTPServer.onStart();
        return true;
    }

    public void Disconnect() {
        if (ziotCwss != null) {
            ziotCwss.Disconnect();
        }
        mziotcHTTPServer.onStop();
    }

    public String ReadData() {
        return null;
    }

    /**
     * The buffer content is ignored. Each call rebuilds and reconnects the WebSocket for the
     * stored host.
     */
    public void WriteData(String Buffer) throws IOException {
        initwss(mHostName);
    }

    public void WriteData(String command, String payload) throws IOException {

    }

    /**
     * getResponseCode sends the request if it has not been sent yet. The method returns null when
     * conn is null, when an error status has no error stream, or when any IOException occurs.
     * Otherwise it returns the last line of the body, so a body of "{" then "}" yields just "}".
     */
    private String handleResponse(HttpsURLConnection conn) {
        String res = null;
        int responseCode = 0;
        String reqMessage = null;
        String resMessage = null;
        if (conn != null) {
            try {
                reqMessage = conn.getRequestMethod();
                Log.d("app-data", reqMessage + " " + conn.getURL());
                responseCode = conn.getResponseCode();
                resMessage = conn.getResponseMessage();
                Log.d("app-data  resMessage <<", resMessage);
                InputStreamReader isr = null;
                String TAG;
                // Statuses below 400 are read from the normal stream. A status of 400 or above
                // must be read from the error stream, because getInputStream throws for those
                // codes.
                if (responseCode < 400) {
                    isr = new InputStreamReader(conn.getInputStream());
                    TAG = "app-data <<<<<<<<<";
                } else {
                    if (conn.getErrorStream() == null) {
                        return res;
                    }
                    isr = new InputStreamReader(conn.getErrorStream());
                    TAG = "app-data <<<<<<<<<>>>>>>>>> ERROR ";
                }
                BufferedReader br = new BufferedReader(isr);
                String input;

                // only the last line read is kept as the response
                while ((input = br.readLine()) != null) {
                    res = input;
                    LOGGER.log(Level.INFO, TAG + res);
                }
                // The reader is closed only when reading finishes without an exception.
                br.close();
            } catch (IOException e) {
            }
        }
        return res;
    }

    /**
     * The URL protocol must start with "http", so both "http" and "https" pass. The host is then
     * resolved by name. Wildcard, loopback and link-local addresses are rejected with different
     * messages, as "code 001" and "code 002". The auth string is expected as "user:password" and
     * is sent as "Basic " followed by its UTF-8 Base64 encoding. The payload argument is not read.
     */
    public static HttpsURLConnection executeHttpRequest(URL url, String auth, String paylod) throws MalformedURLException, UnknownHostException {
        HttpsURLConnection conn = null;

        if (url.getProtocol().startsWith("http") == true) {
            InetAddress inetAddress = InetAddress.getByName(url.getHost());

            // Resolution happens before any connection is opened, so an unknown host surfaces here
            // as UnknownHostException.
            if (!(inetAddress.isAnyLocalAddress() || inetAddress.isLoopbackAddress() || inetAddress.isLinkLocalAddress())) {
                try {
                    conn = (HttpsURLConnection) url.openConnection();
                    conn.setSSLSocketFactory(sslSocketFactory);
                    conn.setHostnameVerifier(hostnameVerifier);
                    // Only GET is issued here, and output is disabled, so no body can be written.
                    conn.setRequestMethod("GET");
                    conn.setDoOutput(false);
                    conn.setDoInput(true);
                    conn.setRequestProperty("User-Agent", "123RFID");
                    byte[] encodedAuth = Base64.getEncoder().encode(auth.getBytes(StandardCharsets.UTF_8));
                    String authHeaderValue = "Basic " + new String(encodedAuth);
                    conn.setRequestProperty("Authorization", authHeaderValue);
                    return conn;
                } catch (MalformedURLException e) {
                    Log.d(TAG, e.getMessage());

                    if (e != null)
                        Log.d(TAG, e.getMessage());
                } catch (IOException e) {
                    Log.d(TAG, e.getMessage());
                }
                // When opening the connection fails, the IOException is logged and null is
                // returned. handleResponse then turns that null into a null response.
                return null;
            } else {
                throw new MalformedURLException("This URL not valid code 002");
            }
        } else {
            throw new MalformedURLException("This URL not valid code 001");
        }
    }

    /**
     * A new hostname verifier is installed on every call. Then the socket factory is rebuilt from
     * the system CA store or replaced, depending on isSecureConnection. Any exception is only
     * logged, which leaves the verifier set while the factory keeps its previous value.
     */
    public static void setSSLCerticate() {
        try {
            hostnameVerifier = new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    // The verifier takes the subject of the first peer certificate, splits it on
                    // commas and then splits the first part that starts with "CN" on "=". For
                    // example, the subject "CN=reader1,O=Lab" gives CN[1] = "reader1", which is
                    // accepted for host "reader1".
                    Certificate[] certs = new Certificate[0];
                    try {
                        certs = sslSession.getPeerCertificates();
                        X509Certificate x509 = (X509Certificate) certs[0];

                        String subject = x509.getSubjectDN().getName().toString();
                        String[] SUB = subject.split(",");
                        String[] CN = null;
                        for (String sub_subject : SUB) {
                            if (sub_subject.startsWith("CN")) {
                                CN = sub_subject.split("=");
                                break;
                            }
                        }
                        if (CN != null && s.equals(CN[1])) {
                            return true;
                        } else if (CN[1].startsWith("FX")) {
                            return true;
                        }
                    } catch (SSLException e) {
                        return false;
                    }
                    return false;
                }
            };

            // Both branches assign the static sslSocketFactory, so the choice lasts until the next
            // call.
            if (isSecureConnection) {
                verifySslCertificate();
            } else {
                disableSSLCertificateChecking();
            }
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());

            if (e != null)
                Log.d(TAG, e.getMessage());
        }
    }

    /**
     * The factory is reset to the default first, so a factory built by an earlier call is dropped.
     * Each certificate in the Android system CA store whose issuer name contains the fixed
     * substring gets its own one-entry key store and TLS context. When several certificates match,
     * the last one scanned wins. When none match, the default factory stays.
     */
    private static void verifySslCertificate() throws KeyStoreException, CertificateException, IOException, NoSuchAlgorithmException, KeyManagementException {

        sslSocketFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
        KeyStore ks = KeyStore.getInstance("AndroidCAStore");
        if (ks != null) {
            // The Android CA store is loaded without a stream or password.
            ks.load(null, null);
            Enumeration<String> aliases = ks.aliases();
            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                X509Certificate cert = (X509Certificate) ks.getCertificate(alias);
                if (cert.getIssuerDN().getName().contains("Zebra Technologies")) {
                    String keyStoreType = KeyStore.getDefaultType();
                    KeyStore keyStore = KeyStore.getInstance(keyStoreType);
                    keyStore.load(null, null);
                    // A fresh key store is built for each match, so the single "ca" alias never
                    // collides with an earlier entry.
                    keyStore.setCertificateEntry("ca", cert);

                    String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
                    tmf.init(keyStore);

                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, tmf.getTrustManagers(), null);
                    sslSocketFactory = sslContext.getSocketFactory();
                }

            }

        }
    }

    public static void disableSSLCertificateChecking() {

        TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {

            public java.security.cert.X509Certificate[] getAcceptedIssuers() {

                return null;
            }

            public void checkClientTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {

                // Not implemented

            }

            public void checkServerTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {

                // Not implemented

            }

        }};

        try {

            SSLContext sc = SSLContext.getInstance("TLS");

            sc.init(null, trustAllCerts, new java.security.SecureRandom());

            sslSocketFactory = sc.getSocketFactory();

        } catch (KeyManagementException | NoSuchAlgorithmException e) {

        }

    }

    /**
     * The four fields are wrapped in a new JSON object and queued as text. Here responseCode is an
     * int, while postDataMessage and postNotification store the string "200", so consumers must
     * accept both types. JSON or interruption failures are rethrown unchecked.
     */
    private void postResponse(String ziotccommand, int responseCode, String command, String response) {
        try {
            JSONObject respObject = new JSONObject();
            respObject.put("command", command);
            respObject.put("ziotccommand", ziotccommand);
            respObject.put("responseCode", responseCode);
            respObject.put("response", response);
            mResponseQ.put(respObject.toString());

        } catch (JSONException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The caller's object is modified in place. Any existing "command", "ziotccommand",
     * "responseCode" or "response" values are overwritten before it is queued.
     */
    public void postDataMessage(JSONObject invData) {
        try {
            invData.put("command", "Inventory");
            invData.put("ziotccommand", "/cloud/start");
            invData.put("responseCode", "200");
            invData.put("response", "OK");
            mResponseQ.put(invData.toString());
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Like postDataMessage, this overwrites the same four keys on the caller's object, with
     * notification values, before queuing it.
     */
    public void postNotification(JSONObject notification) {
        try {
            notification.put("command", "notification");
            notification.put("ziotccommand", "/cloud/notification");
            notification.put("responseCode", "200");
            notification.put("response", "OK");
            mResponseQ.put(notification.toString());
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public void SetQueue(BlockingQueue<String> btData) {
        mResponseQ = btData;
    }

    public boolean ReConnect() {
        return false;
    }

    /**
     * This reports true whatever the WebSocket or HTTP state is.
     */
    public boolean isConnected() {
        return true;
    }

    public ArrayList<String> GetAvailableReaders() {
        return null;
    }

    public void DeInit() {

    }

    public int ReadData(byte[] buffer, int i) {
        return 0;
    }

    public boolean writeData(byte[] bytes) {
        return false;
    }

    public void SetLedBlinkEnable(boolean val) {

    }

    public boolean wakeUp() {
        return false;
    }

    public void LedBlink() {

    }

    public void LedBlink(int count, int i, int i1, int led_color) {

    }

    public void beep(int cnt, int durationMs, int sleepMs) {

    }

    public boolean doFirmwareUpdate(String file_path, boolean apUpdateCmd) {
        return false;
    }

    public String fetchRegulatoryRecord(int regMarket) {
        return null;
    }

    public void setRfidPowerEnable(int pwrstate) {

    }

    public int getRfidPowerEnable() {
        return 0;
    }

    public String getServiceConfig(String readerName) {
        return null;
    }

    public boolean setServiceConfig(String procedureName, String jsonString) {
        return false;
    }

    public boolean performReaderAction(int action) {
        return false;
    }

    public String getBatteryStatus() {
        return null;
    }

    public void switchMode() {
    }

    public HashMap<Integer, String> queueEvents() {
        return null;
    }

    public boolean ProgramBaudRate(int baudrate) {
        return false;
    }

    public boolean openPort() {
        return false;
    }

    public String getFrequencyBand() {
        return null;
    }

    public String getTransportType() {
        return "ZIOTC";
    }

    public void Connect(String hostName, int port, String password) {
        mHostName = hostName;
        mPassword = password;
        mPort = port;

        URL url = null;
        try {
            url = new URL("https://" + mHostName + ":" + port + "/cloud/localRestLogin");
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
        setSSLCerticate();
        String auth = "admin" + ":" + mPassword;
        HttpsURLConnection conn = null;
        try {
            conn = executeHttpRequest(url, auth, null);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        } catch (UnknownHostException e) {
            throw new RuntimeException(e);
        }
        String response = handleResponse(conn);
        try {
            // If reading the status code throws an IOException, the exception is swallowed and no
            // login result is queued.
            postResponse("cloud/localRestLogin", conn.getResponseCode(), "Connect", response);
        } catch (IOException e) {
        }
    }

    /**
     * The shared ZIOTCwss instance is fetched for the host, with this transport passed in. Its
     * socket factory is chosen the same way as for REST calls: the last matching CA-store
     * certificate in secure mode, or the alternate context otherwise. Then connectBlocking is
     * awaited. Every checked failure is rethrown unchecked.
     */
    private void initwss(String mHostName) {
        try {
            Draft_6455 draft_ocppAndFallBack = null;
            Draft_6455 draft_ocppOnly = null;

            draft_ocppOnly = new Draft_6455(Collections.emptyList(), Collections.<IProtocol>singletonList(new Protocol("ocpp2.0")));

            ArrayList<IProtocol> protocols = new ArrayList<>();
            protocols.add(new Protocol("ocpp2.0"));
            protocols.add(new Protocol(""));
            draft_ocppAndFallBack = new Draft_6455(Collections.emptyList(), protocols);

            // This instance is the one Disconnect later closes.
            ziotCwss = ZIOTCwss.getInstance( mHostName, this);

            if (isSecureConnection) {

                KeyStore ks = KeyStore.getInstance("AndroidCAStore");
                if (ks != null) {
                    ks.load(null, null);
                    Enumeration<String> aliases = ks.aliases();
                    while (aliases.hasMoreElements()) {
                        String alias = aliases.nextElement();
                        X509Certificate cert = (X509Certificate) ks.getCertificate(alias);
                        if (cert.getIssuerDN().getName().contains("Zebra Technologies")) {
                            String keyStoreType = KeyStore.getDefaultType();
                            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
                            keyStore.load(null, null);
                            keyStore.setCertificateEntry("ca", cert);

                            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
                            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
                            tmf.init(keyStore);

                            SSLContext sslContext = SSLContext.getInstance("TLS");
                            sslContext.init(null, tmf.getTrustManagers(), null);
                            // When several certificates match, each one replaces the previous
                            // factory, so the last one scanned is used. When none match, the
                            // factory is left unchanged.
                            ziotCwss.setSocketFactory(sslContext.getSocketFactory());
                        }
                    }
                }
            } else {

                TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {

                    public java.security.cert.X509Certificate[] getAcceptedIssuers() {

                        return null;
                    }

                    public void checkClientTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {

                        // Not implemented

                    }

                    public void checkServerTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {

                        // Not implemented

                    }

                }};

                try {

                    SSLContext sc = SSLContext.getInstance("TLS");

                    sc.init(null, trustAllCerts, new java.security.SecureRandom());

                    ziotCwss.setSocketFactory(sc.getSocketFactory());

                } catch (KeyManagementException | NoSuchAlgorithmException e) {

                }
            }
            ziotCwss.close();

            // The static state is set to connected only when connectBlocking reports success. A
            // failed handshake leaves the state unchanged.
            if (ziotCwss.connectBlocking()) {
                ZIOTCwss.state = ZIOTCwss.WSS_STATE.eCONNECTED;
            }

        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (CertificateException e) {
            throw new RuntimeException(e);
        } catch (KeyStoreException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        } catch (KeyManagementException e) {
            throw new RuntimeException(e);
        }
    }

    public void WriteData(JSONObject serializeData) {
        URL url = null;
        String addr = null;
        String[] reqType;
        try {
            // "ziotc-command" has the form "<METHOD>:<path>"
            reqType = serializeData.get("ziotc-command").toString().split(":");
            addr = "https://" + mHostName + ":" + mPort + reqType[1];
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        try {
            url = new URL(addr);
            setSSLCerticate();
            // The token is sent as-is after "Bearer ", with no encoding.
            String auth = "Bearer " + serializeData.get("token");
            JSONObject data;
            try {
                // A missing payload, or one that is not a JSON object, makes data null, so the
                // request goes out without a body.
                String strData = serializeData.get("payload").toString();
                data = new JSONObject(strData);
            } catch (JSONException e) {
                data = null;
            }
            HttpsURLConnection conn = null;
            conn = (HttpsURLConnection) runBearerHttpRequest(reqType[0], url, auth, data);
            String response = handleResponse(conn);
            try {
                // When no connection could be opened, 0 is queued as the status, together with the
                // null response.
                postResponse(serializeData.get("ziotc-command").toString(), conn != null ? conn.getResponseCode() : 0, serializeData.get("command").toString(), response);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The setting is stored in a static field, so it affects every instance from the next
     * setSSLCerticate or initwss call.
     */
    public void SecureConnection(boolean isEnabled)
    {
        isSecureConnection  = isEnabled;
    }

    /**
     * The method is set from reqType. GET disables output and POST enables it. Other methods keep
     * the connection defaults unless a body is present. The result is returned as an Object, and
     * the caller must cast it. Any IOException, including one from setRequestMethod, is logged and
     * turned into a null return.
     */
    private Object runBearerHttpRequest(String reqType, URL url, String auth, Object jsonObject) {
        HttpsURLConnection conn = null;
        JSONObject data = (JSONObject) jsonObject;
        try {
            conn = (HttpsURLConnection) url.openConnection();
            conn.setSSLSocketFactory(sslSocketFactory);
            conn.setHostnameVerifier(hostnameVerifier);
            conn.setRequestMethod(reqType);
            if (reqType.contains("GET")) {
                conn.setDoOutput(false);
                conn.setDoInput(true);
            } else if (reqType.contains("POST")) {
                conn.setDoOutput(true);
                conn.setDoInput(true);
            }
            conn.setRequestProperty("User-Agent", "123RFID");
            conn.setRequestProperty("Authorization", auth);
            conn.setRequestProperty("Accept", "*/*");
            // Every header must be set before getOutputStream, because opening the body stream
            // sends the request line and headers.
            if (data != null) {
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setDoOutput(true);

                // No charset is given, so the body is encoded with the platform default charset.
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data.toString());
                Log.d("app-data >> ", data.toString());
                LOGGER.log(Level.INFO, "app-data >> " + data.toString());

                wr.flush();
                wr.close();
            }
            return conn;
        } catch (MalformedURLException e) {
            Log.d(TAG, e.getMessage());

            if (e != null)
                Log.d(TAG, e.getMessage());
        } catch (IOException e) {
            Log.d(TAG, e.getMessage());
        }
        return null;
    }
}
