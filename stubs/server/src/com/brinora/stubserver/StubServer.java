// Stand-in for the app's backend server, which is not part of this project: answers the requests the app sends, from members seeded from stubs/server/members.tsv.
package com.brinora.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class StubServer {
    private static final Path MEMBERS_FILE = Path.of("stubs/server/members.tsv");
    private static final Gson GSON = new Gson();

    private record Member(String matriId, String email, String password, String name,
                          String gender, String communityId, String status) {}

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<Member> members;
    private final Map<String, String> sessions = new ConcurrentHashMap<>(); // token -> matriid
    private final List<String> resets = new CopyOnWriteArrayList<>();
    private final Map<String, Set<String>> serviceInterests = new ConcurrentHashMap<>(); // matriid -> brand ids

    private StubServer(HttpServer server, List<Member> members) {
        this.server = server;
        this.members = members;
    }

    public static StubServer start(int port) throws IOException {
        List<Member> members = loadMembers(MEMBERS_FILE.toAbsolutePath());
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer stub = new StubServer(http, members);
        // Add further endpoints here, one route(...) per path.
        stub.route("/login", stub::login);
        stub.route("/forgotpassword", stub::forgotPassword);
        stub.route("/brandserviceinterest", stub::brandServiceInterest);
        http.createContext("/", exchange -> send(exchange, 404, error("404", "Not found")));
        http.setExecutor(stub.executor);
        http.start();
        return stub;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public List<String> resets() {
        return Collections.unmodifiableList(resets);
    }

    /** The paid services (brand ids) that a member asked to hear about. */
    public Set<String> serviceInterests(String matriId) {
        return Set.copyOf(serviceInterests.getOrDefault(matriId, Set.of()));
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(stub.url());
        // The server's threads are not daemons, so the process keeps running.
    }

    // ---- endpoints ----

    private JsonObject login(Map<String, String> form) {
        String id = form.get("ID");
        String password = form.get("PASSWORD");
        if (isBlank(id) || isBlank(password)) {
            return error("612", "Invalid Matrimony ID / E-mail ID / Password");
        }
        Member m = find(id);
        if (m == null) return error("601", "Invalid Matrimony ID / E-mail ID");
        if (!m.password().equals(password)) return error("603", "Invalid Password");
        if ("suspended".equalsIgnoreCase(m.status())) return error("611", "Profile suspended");

        String token = UUID.randomUUID().toString();
        sessions.put(token, m.matriId());

        JsonObject detail = new JsonObject();
        detail.addProperty("MATRIID", m.matriId());
        detail.addProperty("NAME", m.name());
        detail.addProperty("PASSWORD", token);
        JsonArray details = new JsonArray();
        details.add(detail);
        JsonObject accountDetails = new JsonObject();
        accountDetails.add("ACCOUNTDETAIL", details);

        JsonObject out = error("200", "Success");
        out.addProperty("MATRIID", m.matriId());
        out.addProperty("NAME", m.name());
        out.addProperty("GENDER", m.gender());
        out.addProperty("COMMUNITYID", m.communityId());
        out.addProperty("ACCOUNTTYPE", "Single");
        out.add("ACCOUNTDETAILS", accountDetails);
        out.addProperty("DVMAPPUPDATE", "0");
        out.addProperty("APPFORCEUPGRADE", "0");
        return out;
    }

    private JsonObject forgotPassword(Map<String, String> form) {
        Member m = find(form.get("ID"));
        if (m == null) return error("608", "Matrimony ID / E-mail ID is incorrect");
        resets.add(m.matriId());
        return error("200", "Success");
    }

    /** "Get in touch" / "I am interested" on a paid service: recorded once per member and service. */
    private JsonObject brandServiceInterest(Map<String, String> form) {
        Member m = find(form.get("ID"));
        if (m == null) return error("601", "Invalid Matrimony ID / E-mail ID");
        String brand = form.get("BRANDID");
        if (isBlank(brand)) return error("404", "Unknown service");
        serviceInterests.computeIfAbsent(m.matriId(), id -> ConcurrentHashMap.newKeySet()).add(brand.trim());
        return error("200", "Success");
    }

    // ---- plumbing ----

    /** Registers a POST endpoint at exactly {@code path}; the handler maps form fields to a JSON answer. */
    private void route(String path, Function<Map<String, String>, JsonObject> handler) {
        server.createContext(path, exchange -> {
            if (!exchange.getRequestURI().getPath().equals(path)) {
                send(exchange, 404, error("404", "Not found"));
            } else if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                send(exchange, 405, error("405", "Method not allowed"));
            } else {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                send(exchange, 200, handler.apply(parseForm(body)));
            }
        });
    }

    private Member find(String id) {
        if (isBlank(id)) return null;
        String key = id.trim();
        for (Member m : members) {
            if (m.matriId().equalsIgnoreCase(key) || m.email().equalsIgnoreCase(key)) return m;
        }
        return null;
    }

    private static JsonObject error(String code, String desc) {
        JsonObject out = new JsonObject();
        out.addProperty("RESPONSECODE", code);
        out.addProperty("ERRORDESC", desc);
        return out;
    }

    private static void send(HttpExchange exchange, int status, JsonObject json) throws IOException {
        byte[] bytes = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            form.putIfAbsent(name, value);
        }
        return form;
    }

    private static List<Member> loadMembers(Path file) throws IOException {
        List<Member> list = new ArrayList<>();
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        for (String line : lines.subList(Math.min(1, lines.size()), lines.size())) { // skip header
            if (line.isBlank()) continue;
            String[] f = line.split("\t", -1);
            if (f.length < 7) throw new IOException("Bad member line in " + file + ": " + line);
            list.add(new Member(f[0].trim(), f[1].trim(), f[2], f[3].trim(), f[4].trim(), f[5].trim(), f[6].trim()));
        }
        return List.copyOf(list);
    }

    private static boolean isBlank(String s) {
        return s == null || s.isBlank();
    }
}
