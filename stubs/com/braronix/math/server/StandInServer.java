package com.braronix.math.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in for the course server, which can't be had here: a small HTTP server on this machine
 * (the app's server_url) serving the course and banner lists from the data files beside it, the
 * user updates and the app wall's getinfo with its pages.
 */
public class StandInServer {
    public static final int PORT = 8089;
    /**
     * The app wall page of each package, loaded from appwall.json.
     */
    public static final Map<String, String> appWalls = new HashMap<>();
    /**
     * Letters, digits and underscores: no emoji, punctuation or spaces.
     */
    private static final Pattern NICKNAME = Pattern.compile("[\\p{L}\\p{N}_]+");
    private static final Gson GSON = new Gson();
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        appWalls.clear();
        appWalls.putAll(GSON.fromJson(read("appwall.json"), new TypeToken<Map<String, String>>() {}.getType()));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/course/list", ex -> send(ex, "application/json", ok(JsonParser.parseString(read("courses.json")))));
        server.createContext("/banner/list", ex -> send(ex, "application/json", ok(JsonParser.parseString(read("banners.json")))));
        server.createContext("/user/update", StandInServer::updateUser);
        server.createContext("/api/Recommendation/getinfo", StandInServer::appWall);
        server.createContext("/appwall/", StandInServer::appWallPage);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void updateUser(HttpExchange ex) throws IOException {
        Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String userId = form.getOrDefault("userId", "");
        String nickname = form.getOrDefault("nickname", "");
        String sex = form.getOrDefault("sex", "");
        String reply;
        if (userId.isEmpty()) {
            reply = error("用户不存在");
        } else if (!NICKNAME.matcher(nickname).matches()) {
            reply = error("昵称不合法");
        } else {
            JsonObject user = new JsonObject();
            user.addProperty("userId", userId);
            user.addProperty("userNickName", nickname);
            if (!sex.isEmpty()) {
                user.addProperty("userSex", "男".equals(sex) ? 1 : 2);
            }
            reply = ok(user);
        }
        send(ex, "application/json", reply);
    }

    private static void appWall(HttpExchange ex) throws IOException {
        String url = appWalls.get(form(ex.getRequestURI().getRawQuery()).get("bname"));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", url == null ? 0 : 1);
        reply.addProperty("msg", url == null ? "暂无推荐应用" : "");
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        reply.add("data", data);
        send(ex, "application/json", reply.toString());
    }

    /**
     * A store link to each package that has an app wall.
     */
    private static void appWallPage(HttpExchange ex) throws IOException {
        StringBuilder page = new StringBuilder("<html><body><h3>推荐应用</h3>");
        for (String pkg : appWalls.keySet()) {
            page.append("<p><a href=\"market://details?id=").append(pkg).append("\">").append(pkg).append("</a></p>");
        }
        send(ex, "text/html", page.append("</body></html>").toString());
    }

    private static String ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        reply.addProperty("statusCode", 200);
        reply.addProperty("timeStamp", System.currentTimeMillis());
        return reply.toString();
    }

    private static String error(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("statusCode", 400);
        reply.addProperty("errorMsg", message);
        reply.addProperty("timeStamp", System.currentTimeMillis());
        return reply.toString();
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    private static String read(String name) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void send(HttpExchange ex, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
