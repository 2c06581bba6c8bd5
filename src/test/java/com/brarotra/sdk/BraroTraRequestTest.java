/*
 * Runs the SDK's request classes against a local JDK HttpServer under Robolectric and checks what
 * reaches registered ResponseCallbacks. setUp clears the listener singleton through reflection,
 * fills a patterned 20000-byte file and starts a server whose reply depends on the path. Each test
 * executes requests and then calls deliver, so callbacks posted to the main looper run before the
 * assertions read heard.
 */
package com.brarotra.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.brarotra.sdk.internal.server.events.BraroTraServiceListener;
import com.brarotra.sdk.internal.server.events.ResponseCallback;
import com.brarotra.sdk.internal.server.request.HttpJsonRequest;
import com.brarotra.sdk.internal.server.request.RequestContext;
import com.brarotra.sdk.internal.server.request.impl.LoadFileRequest;
import com.brarotra.sdk.internal.server.request.impl.data.LoadFileData;
import com.brarotra.sdk.internal.server.response.BaseResponse;
import com.brarotra.sdk.internal.server.response.impl.ErrorResponse;
import com.brarotra.sdk.internal.server.response.impl.LoadFileProgressResponse;
import com.brarotra.sdk.internal.server.response.impl.LoadFileSuccessResponse;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BraroTraRequestTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    Application app = RuntimeEnvironment.getApplication();
    HttpServer http;
    String base;
    /**
     * (byte) i repeats 0..127, -128..-1 every 256 bytes, so a shifted or truncated download fails
     * the array comparison.
     */
    byte[] file = new byte[20000];
    /**
     * Every Recorder appends here, so the order of entries is the order in which callbacks ran
     * across all requests in a test.
     */
    List<Object> heard = new ArrayList<Object>();

    class Recorder implements ResponseCallback {
        public void onSuccess(BaseResponse r) { heard.add(r); }
        public void onProgress(BaseResponse r) { heard.add(r); }
        public void onError(BaseResponse r) { heard.add(r); }
        public void onCanceled() { heard.add("canceled"); }
    }

    /**
     * A minimal JSON request: the URL comes from data.url, the body is empty and the raw reply
     * text is wrapped in a BaseResponse.
     */
    class JsonRequest extends HttpJsonRequest<BaseResponse, LoadFileData> {
        JsonRequest(String path, int id) {
            super(new RequestContext(app), new LoadFileData(base + path, ""), id);
        }
        public String getUrl() { return data.url; }
        public JSONObject getJsonBody() { return new JSONObject(); }
        public BaseResponse parseResponse(String json) { return new BaseResponse(json, requestId); }
        public void onSuccess() { }
    }

    @Before
    public void setUp() throws Exception {
        // Nulls the static instance so callbacks registered in an earlier test do not carry over.
        Field f = BraroTraServiceListener.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        for (int i = 0; i < file.length; i++) file[i] = (byte) i;
        // Port 0 asks the OS for a free port, which is read back into base.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            String p = ex.getRequestURI().getPath();
            byte[] body = p.equals("/file") ? file : ("{\"path\":\"" + p + "\"}").getBytes();
            // "/file" gives 200 with the file and "/missing" gives 404. Any other path is parsed
            // as the status, so "/500" gives 500 with body {"path":"/500"}, and a non-numeric path
            // throws in the handler.
            int code = p.equals("/file") ? 200 : p.equals("/missing") ? 404 : Integer.parseInt(p.substring(1));
            // -1 tells HttpServer there is no body, which is required for 204.
            ex.sendResponseHeaders(code, code == 204 ? -1 : body.length);
            if (code != 204) {
                OutputStream os = ex.getResponseBody();
                os.write(body);
            }
            ex.close();
        });
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    @After
    public void stop() {
        http.stop(0);
    }

    void deliver() {
        // Runs every task queued on the main looper, including the callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadFileReportsProgressThenThePathAndThenForgetsTheCallback() throws Exception {
        BraroTraServiceListener listener = BraroTraServiceListener.getInstance(app);
        int id = listener.register(new Recorder());
        String path = new File(tmp.getRoot(), "dl/file.bin").getPath();
        LoadFileRequest request = new LoadFileRequest(new RequestContext(app), id, new LoadFileData(base + "/file", path));
        request.execute();
        deliver();

        LoadFileProgressResponse first = (LoadFileProgressResponse) heard.get(0);
        assertEquals(20000, first.fileSize);
        assertEquals(id, first.requestId);
        // The second-to-last entry is the final progress, carrying all 20000 bytes; the last is
        // the success.
        assertEquals(20000, ((LoadFileProgressResponse) heard.get(heard.size() - 2)).bytes);
        assertEquals(path, ((LoadFileSuccessResponse) heard.get(heard.size() - 1)).filePath);
        // The request created the missing dl directory and wrote the bytes unchanged.
        assertArrayEquals(file, Files.readAllBytes(new File(path).toPath()));

        int delivered = heard.size();
        // Re-running with the same id delivers nothing, because success unregistered the callback.
        request.execute();
        deliver();
        assertEquals("success removed the callback", delivered, heard.size());

        String spaced = new File(tmp.getRoot(), "dl/file two.bin").getPath();
        new LoadFileRequest(new RequestContext(app), listener.register(new Recorder()),
                new LoadFileData(base + "/file?name=file%20two", spaced)).execute();
        deliver();
        assertEquals("a percent-encoded url downloads too", spaced, ((LoadFileSuccessResponse) heard.get(heard.size() - 1)).filePath);
    }

    @Test
    public void missingFileReachesOnError() {
        int id = BraroTraServiceListener.getInstance(app).register(new Recorder());
        String path = new File(tmp.getRoot(), "missing.bin").getPath();
        new LoadFileRequest(new RequestContext(app), id, new LoadFileData(base + "/missing", path)).execute();
        deliver();
        assertEquals(1, heard.size());
        assertEquals(id, ((ErrorResponse) heard.get(0)).requestId);
        // A 404 leaves no partial file behind.
        assertFalse(new File(path).exists());
    }

    @Test
    public void jsonRequestSucceedsOnlyForTwoHundredWithABody() {
        BraroTraServiceListener listener = BraroTraServiceListener.getInstance(app);
        for (String path : new String[]{"/200", "/204", "/300", "/500"}) {
            new JsonRequest(path, listener.register(new Recorder())).execute();
        }
        deliver();
        // One entry per request, read by index in submission order.
        assertEquals(4, heard.size());
        assertEquals("{\"path\":\"/200\"}", ((BaseResponse) heard.get(0)).message);
        assertFalse(heard.get(0) instanceof ErrorResponse);
        ErrorResponse noFill = (ErrorResponse) heard.get(1);
        // A 204 with no body counts as an error ("NO FILL"), and so does 300.
        assertEquals("NO FILL", noFill.message);
        assertEquals(204, noFill.status);
        assertEquals(300, ((ErrorResponse) heard.get(2)).status);
        assertEquals(500, ((ErrorResponse) heard.get(3)).status);
        // The error keeps the server's body as its message.
        assertEquals("{\"path\":\"/500\"}", ((ErrorResponse) heard.get(3)).message);
    }

    @Test
    public void callbackThatThrowsGetsTheFallbackError() {
        int id = BraroTraServiceListener.getInstance(app).register(new Recorder() {
            @Override
            public void onSuccess(BaseResponse r) {
                throw new IllegalStateException("broken callback");
            }
        });
        JsonRequest request = new JsonRequest("/200", id);
        request.execute();
        // Cancelling right after execute still yields exactly one entry: a throwing onSuccess is
        // replaced by an ErrorResponse with an empty message.
        request.cancel();
        deliver();
        assertEquals(1, heard.size());
        ErrorResponse fallback = (ErrorResponse) heard.get(0);
        assertEquals(id, fallback.requestId);
        assertEquals("", fallback.message);
    }

    @Test
    public void cancelReachesOnCanceled() {
        int id = BraroTraServiceListener.getInstance(app).register(new Recorder());
        // Cancelling a request that was never executed still reaches onCanceled.
        new JsonRequest("/200", id).cancel();
        deliver();
        assertEquals("canceled", heard.get(0));
    }
}
