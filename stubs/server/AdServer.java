// Stand-in for the VelleRio ad server, which is not rebuilt here: a small HTTP server on this
// machine. Its direct link (GET /directLink) answers the base url ads are served under, which is
// this server's own address with the path /v1; it records the remote log lines posted to <base>/log
// and the ad requests it gets (GET <base>/ad), answering those with a plain page. It takes them under
// any base path, so also under the default base url used until the direct link has answered.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdServer implements HttpHandler {
    private final HttpServer http;
    private final List<String> logLines = new ArrayList<String>();
    private final List<String> adRequests = new ArrayList<String>();

    public AdServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.start();
    }

    /** The base url the direct link hands out. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/v1";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized List<String> logLines() {
        return new ArrayList<String>(logLines);
    }

    public synchronized List<String> adRequests() {
        return new ArrayList<String>(adRequests);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String reply;
        int code = 200;
        synchronized (this) {
            if (path.equals("/directLink")) {
                reply = baseUrl();
            } else if (path.endsWith("/log") && ex.getRequestMethod().equals("POST")) {
                logLines.addAll(Arrays.asList(StudioServer.read(ex.getRequestBody()).split("\n")));
                reply = "";
            } else if (path.endsWith("/ad")) {
                adRequests.add(ex.getRequestURI().toString());
                reply = "<html><body>Ad</body></html>";
            } else {
                code = 404;
                reply = "";
            }
        }
        byte[] body = reply.getBytes("UTF-8");
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(body);
        }
        ex.close();
    }
}
