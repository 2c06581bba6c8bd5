// Stand-in for the game studio's server, which is not rebuilt here: a small in-memory HTTP server on
// this machine answering the /users.svc/Rest/* calls that TiddaUser1 makes, from what it was sent,
// and serving the cross-promotion images published to it under /img/<n>.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudioServer implements HttpHandler {
    /** Hours the game waits before it asks for cross-promotion ads again. */
    public static final int CROSS_AD_REFRESH_HOURS = 12;

    private final HttpServer http;
    private final List<JSONObject> accounts = new ArrayList<JSONObject>();
    private final List<String> crossAdUrls = new ArrayList<String>();
    private final List<byte[]> crossAdImages = new ArrayList<byte[]>();
    private final Map<String, Integer> crossAdClicks = new HashMap<String, Integer>();
    private final Map<String, JSONObject> adSettings = new HashMap<String, JSONObject>();
    private final Map<String, Integer> referrals = new HashMap<String, Integer>();
    private int keysIssued = 0;

    public StudioServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this);
        http.start();
    }

    /** The host[:port] that TiddaUser1.strHost takes. */
    public String host() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Lists another game in the cross-promotion answer, with its image. */
    public synchronized void publishCrossAd(String url, byte[] png) {
        crossAdUrls.add(url);
        crossAdImages.add(png);
    }

    public synchronized int clicks(String id) {
        Integer n = crossAdClicks.get(id);
        return n == null ? 0 : n;
    }

    /** The ad settings given to a game: refresh time, flag and the ad networks in order. */
    public synchronized void setAdSettings(String game, int refresh, int flag, int... networks) throws JSONException {
        JSONArray list = new JSONArray();
        for (int n : networks) list.put(n);
        adSettings.put(game, new JSONObject().put("t", refresh).put("f", flag).put("list", list));
    }

    /** A player who installed the game with the referral key of uid. */
    public synchronized void addReferral(String uid) {
        Integer n = referrals.get(uid);
        referrals.put(uid, n == null ? 1 : n + 1);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] reply;
        String type = "application/json";
        int code = 200;
        try {
            synchronized (this) {
                if (path.startsWith("/img/")) {
                    reply = crossAdImages.get(Integer.parseInt(path.substring(5)));
                    type = "image/png";
                } else {
                    JSONObject in = new JSONObject(read(ex.getRequestBody()));
                    JSONObject out = answer(path.substring(path.lastIndexOf('/') + 1), in, ex);
                    if (out == null) {
                        code = 404;
                        out = new JSONObject();
                    }
                    reply = out.toString().getBytes("UTF-8");
                }
            }
        } catch (Exception e) {
            code = 400;
            reply = String.valueOf(e).getBytes("UTF-8");
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, reply.length);
        OutputStream os = ex.getResponseBody();
        os.write(reply);
        os.close();
    }

    private JSONObject answer(String call, JSONObject in, HttpExchange ex) throws JSONException {
        switch (call) {
            case "account": {
                if (find("uid", in.getString("uid")) != null) return null;
                JSONObject acc = new JSONObject().put("pid", String.valueOf(accounts.size() + 1))
                        .put("uid", in.getString("uid")).put("name", in.getString("name"))
                        .put("email", in.getString("email")).put("pass", in.getString("pass"))
                        .put("type", in.getInt("type")).put("city", "").put("cont", "").put("crd", 0L);
                accounts.add(acc);
                return new JSONObject().put("pid", acc.getString("pid"));
            }
            case "valid": {
                JSONObject acc = find("uid", in.getString("uid"));
                boolean ok = acc != null && acc.getString("pass").equals(in.getString("pass"));
                return new JSONObject().put("pid", ok ? acc.getString("pid") : "").put("valid", ok ? "yes" : "no");
            }
            case "updateprofile": {
                JSONObject acc = find("pid", in.getString("pid"));
                if (acc == null) return null;
                acc.put("name", in.getString("name")).put("email", in.getString("email"))
                        .put("pass", in.getString("pass")).put("city", in.getString("city")).put("cont", in.getString("cont"));
                return new JSONObject().put("pid", acc.getString("pid"));
            }
            case "profile": {
                JSONObject acc = find("pid", in.getString("pid"));
                if (acc == null) return null;
                return new JSONObject().put("name", acc.getString("name")).put("city", acc.getString("city"))
                        .put("cont", acc.getString("cont")).put("pass", acc.getString("pass")).put("email", acc.getString("email"));
            }
            case "password":
                return new JSONObject().put("sent", find("email", in.getString("email")) != null ? "yes" : "no");
            case "credits": {
                JSONObject acc = find("pid", in.getString("pid"));
                if (acc == null) return null;
                long crd = Long.parseLong(in.getString("crd"));
                int op = in.getInt("op");
                long now = acc.getLong("crd");
                acc.put("crd", op == 1 ? now + crd : op == 2 ? now - crd : crd);
                return new JSONObject().put("crd", String.valueOf(acc.getLong("crd")));
            }
            case "coins": {
                JSONObject acc = find("pid", in.getString("pid"));
                if (acc == null) return null;
                return new JSONObject().put("crd", String.valueOf(acc.getLong("crd")));
            }
            case "richest": {
                List<JSONObject> sorted = new ArrayList<JSONObject>(accounts);
                sorted.sort((a, b) -> Long.compare(b.optLong("crd"), a.optLong("crd")));
                JSONArray list = new JSONArray();
                String rank = "";
                for (int i = 0; i < sorted.size(); i++) {
                    JSONObject acc = sorted.get(i);
                    if (acc.getString("pid").equals(in.getString("pid"))) rank = String.valueOf(i + 1);
                    list.put(new JSONObject().put("name", acc.getString("name")).put("city", acc.getString("city"))
                            .put("cont", acc.getString("cont")).put("scr", String.valueOf(acc.getLong("crd"))));
                }
                return new JSONObject().put("rank", rank).put("list", list);
            }
            case "ads1": {
                JSONObject settings = adSettings.get(in.getString("game"));
                return settings == null ? null : new JSONObject(settings.toString());
            }
            case "crossad": {
                JSONArray list = new JSONArray();
                String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/img/";
                for (int i = 0; i < crossAdUrls.size(); i++) {
                    String url = crossAdUrls.get(i);
                    if (url.equals(in.getString("code"))) continue;
                    list.put(new JSONObject().put("image", base + i).put("url", url).put("id", String.valueOf(i + 1)));
                }
                return new JSONObject().put("list", list).put("stamp", String.valueOf(crossAdUrls.size()))
                        .put("reftime", CROSS_AD_REFRESH_HOURS);
            }
            case "updatecrossad": {
                String id = in.getString("id");
                crossAdClicks.put(id, clicks(id) + 1);
                return new JSONObject().put("clicks", clicks(id));
            }
            case "key": {
                keysIssued++;
                String uid = String.valueOf(keysIssued);
                return new JSONObject().put("key", in.getString("game") + "-" + uid).put("uid", uid);
            }
            case "bonus": {
                Integer count = referrals.get(in.getString("key"));
                int n = count == null ? 0 : count;
                return new JSONObject().put("bonus", n * 100).put("count", n);
            }
            default:
                return null;
        }
    }

    private JSONObject find(String field, String value) throws JSONException {
        for (JSONObject acc : accounts) {
            if (acc.getString(field).equals(value)) return acc;
        }
        return null;
    }

    static String read(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = is.read(buf)) != -1) bos.write(buf, 0, n);
        return bos.toString("UTF-8");
    }
}
