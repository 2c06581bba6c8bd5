/*
 * Runs one JSON POST per call and reports the outcome both in the return value and in the status
 * field. A caller sets jsonData, username and password on the instance before calling
 * executePostRequest. Each call overwrites status, so status has to be read right after the call
 * it belongs to.
 */
package com.ts.social;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.iharder.Base64;

import org.json.JSONObject;

/**
 * Posts jsonData to the studio's server at http://host/path, signed with username and password.
 * status is "success" after a reply that parsed, or says what went wrong.
 */
public class TiddaRestService {
    String host;
    public String jsonData = "";
    public String status = "";
    public String username = "";
    public String password = "";

    public TiddaRestService(String host) {
        this.host = host;
    }

    /**
     * Returns the server's reply as JSON, or null when the call or the reply failed.
     */
    public JSONObject executePostRequest(String path) {
        JSONObject json = null;
        HttpURLConnection conn = null;
        try {
            // path is appended straight after host, so it needs its own leading slash.
            conn = (HttpURLConnection) new URL("http://" + host + path).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Both the connect and read timeouts are 15 seconds; a timeout throws and ends with
            // status failed.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Basic authentication: username and password joined by a colon, encoded as UTF-8,
            // then as Base64.
            conn.setRequestProperty("Authorization", "Basic " + Base64.encodeBytes((username + ":" + password).getBytes("UTF-8")));
            OutputStream os = conn.getOutputStream();
            os.write(jsonData.getBytes("UTF-8"));
            os.close();

            int code = conn.getResponseCode();
            // Any code other than 200, including other 2xx codes, returns null with a status such
            // as error 404.
            if (code != HttpURLConnection.HTTP_OK) {
                status = "error " + code;
                return null;
            }
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            is.close();
            // A body that is not a JSON object throws here, which leaves json null and status
            // failed.
            json = new JSONObject(bos.toString("UTF-8"));
            status = "success";
        } catch (Exception ex) {
            status = "failed";
        } finally {
            // disconnect runs on every path, including the early return after a bad code.
            if (conn != null)
                conn.disconnect();
        }
        return json;
    }
}
