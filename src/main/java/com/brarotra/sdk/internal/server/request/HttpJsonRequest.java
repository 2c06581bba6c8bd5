/*
 * Runs a JSON request over HttpURLConnection and turns the reply into a typed response. Subclasses
 * supply the URL, the body, the parser and a success hook. execute sends the body and picks the
 * stream by status. It then either parses, validates and calls onSuccess before registering the
 * request with serviceListener, or passes the raw text and status to handleError. A 204 reply
 * counts as an error unless allowNoFill is overridden to return true.
 */
package com.brarotra.sdk.internal.server.request;

import android.os.Build;
import android.os.Parcelable;

import com.brarotra.sdk.internal.util.Logger;
import com.brarotra.sdk.internal.server.response.BaseResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public abstract class HttpJsonRequest<S extends BaseResponse, D extends Parcelable>
        extends BaseRequest<D> {

    public HttpJsonRequest(RequestContext requestContext, D data, int requestId) {
        super(requestContext, data, requestId);
    }

    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public void execute() {
        // Keep-alive is turned off on releases older than FROYO.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            System.setProperty("http.keepAlive", "false");
        }

        // Declared outside the try so the catch blocks can report whatever was read; a failure
        // before the reply gives handleError "" and status 0.
        String response = "";
        HttpURLConnection urlConnection = null;
        int status = 0;
        final String url = getUrl();
        final String logMsg = requestId + ": ";

        try {
            urlConnection = (HttpURLConnection)new URL(url).openConnection();
            Logger.log(logMsg + "connection opened");

            JSONObject jsonBody = getJsonBody();
            urlConnection.setRequestMethod(getHttpMethod().name());
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setDoInput(true);
            if (jsonBody != null) {
                // Output must be enabled before getOutputStream is called; with a null body
                // nothing is written.
                urlConnection.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(urlConnection.getOutputStream());
                wr.write(jsonBody.toString());
                wr.close();
            }

            status = urlConnection.getResponseCode();
            Logger.log(logMsg + "status = " + status);

            boolean error = true;
            InputStream is;
            // Only 2xx codes read the normal stream; other codes read the error stream, which
            // readStream turns into "" when it is null.
            if (status >= 200 && status < 300) {
                error = false;
                is = urlConnection.getInputStream();
            } else {
                is = urlConnection.getErrorStream();
            }
            response = readStream(is);
            // For example, status 204 with the default allowNoFill reports "NO FILL" with status
            // 204 through handleError.
            if (status == HttpURLConnection.HTTP_NO_CONTENT && !allowNoFill()) {
                error = true;
                response = "NO FILL";
            }

            if (error) {
                handleError(response, status);
                return;
            } else {
                // A failure in parsing, validation or onSuccess lands in the catch below, so
                // status is set and the request registered only after all three pass.
                this.response = parseResponse(response);
                this.response.validate();
                onSuccess();
                this.status = RequestStatus.REQUEST_SUCCESS;
                this.serviceListener.register(this);
            }
        } catch (Exception e) {
            Logger.log(logMsg + e.getMessage());
            e.printStackTrace();
            handleError(response, status);
        } catch (OutOfMemoryError e) {
            Logger.log(logMsg + e.getMessage());
            e.printStackTrace();
            handleError(response, status);
        } finally {
            // Runs on every path, including the early return after handleError.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        Logger.log(logMsg + "response status = " + this.status);
    }

    protected boolean allowNoFill() {
        return false;
    }

    /**
     * Joins lines without their terminators, so a multi-line body comes back as a single line.
     */
    private String readStream(InputStream is) throws IOException {
        if (is != null) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;
            StringBuilder sb = new StringBuilder("");

            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        }
        return "";
    }

    public abstract String getUrl();

    public abstract JSONObject getJsonBody();

    public abstract S parseResponse(String json);

    public abstract void onSuccess();
}
