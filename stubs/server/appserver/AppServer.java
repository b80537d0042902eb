// Stand-in for the app server behind Dalnerix_CommonUtilities.URL, which cannot be had here: a small
// HTTP server on a loopback port. POST .../json-register-user.php records the device's registration
// and answers for the account and application codes sent, from the data file it is given
// (stubs/server/apps.json); codes it does not know get success false and empty lists. It also serves
// the icons (stubs/server/icons) that the answers' imgpath entries name.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppServer implements AutoCloseable {
    static final File ICONS = new File("stubs/server/icons");
    static final String UNKNOWN = "{\"success\":false,\"applist\":[],\"specialapplist\":[]}";

    /** The form fields of each registration received, in order. */
    public final List<Map<String, String>> registrations = new CopyOnWriteArrayList<>();
    private final JSONObject answers;
    private final HttpServer server;

    public AppServer(File answers, int port) throws IOException, JSONException {
        this.answers = new JSONObject(new String(Files.readAllBytes(answers.toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File icon = new File(ICONS, path.substring(path.lastIndexOf('/') + 1));
        if (path.endsWith("/json-register-user.php") && exchange.getRequestMethod().equals("POST")) {
            String answer = register(exchange);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            send(exchange, 200, answer.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/icons/") && icon.isFile()) {
            send(exchange, 200, Files.readAllBytes(icon.toPath()));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private String register(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String field : body.split("&")) {
            String[] pair = field.split("=", 2);
            form.put(URLDecoder.decode(pair[0], "UTF-8"), pair.length > 1 ? URLDecoder.decode(pair[1], "UTF-8") : "");
        }
        registrations.add(form);
        JSONObject account = answers.optJSONObject(String.valueOf(form.get("accountCode")));
        JSONObject answer = account == null ? null : account.optJSONObject(String.valueOf(form.get("applicationCode")));
        if (answer == null) {
            return UNKNOWN;
        }
        try {
            // imgpath entries in the data file are relative to this server.
            JSONObject reply = new JSONObject(answer.toString());
            String base = "http://" + exchange.getLocalAddress().getAddress().getHostAddress() + ":"
                    + exchange.getLocalAddress().getPort() + "/";
            for (String list : new String[]{"applist", "specialapplist"}) {
                JSONArray apps = reply.optJSONArray(list);
                for (int i = 0; apps != null && i < apps.length(); i++) {
                    apps.getJSONObject(i).put("imgpath", base + apps.getJSONObject(i).getString("imgpath"));
                }
            }
            return reply.toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
