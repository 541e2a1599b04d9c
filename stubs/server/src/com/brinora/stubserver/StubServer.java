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
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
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
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class StubServer {
    private static final Path MEMBERS_FILE = Path.of("stubs/server/members.tsv");
    private static final Path PHOTOS_FILE = Path.of("stubs/server/photos.tsv");
    private static final Path PHOTOS_DIR = Path.of("stubs/server/photos");
    private static final Path PAGES_DIR = Path.of("stubs/server/pages");
    private static final Gson GSON = new Gson();

    private record Member(String matriId, String email, String password, String name,
                          String gender, String communityId, String status) {}

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<Member> members;
    private final Map<String, String> sessions = new ConcurrentHashMap<>(); // token -> matriid
    private final List<String> resets = new CopyOnWriteArrayList<>();
    private final Map<String, Set<String>> serviceInterests = new ConcurrentHashMap<>(); // matriid -> brand ids
    private final Map<String, List<String>> feedback = new ConcurrentHashMap<>(); // matriid -> texts sent
    private final Map<String, List<String>> photos = new ConcurrentHashMap<>(); // matriid -> photo files, primary first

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
        stub.route("/feedback", stub::feedback, "ID", "FEEDBACK");
        stub.loadExchanges(EXCHANGES_FILE.toAbsolutePath());
        stub.route("/sendinterest", stub::sendInterest);
        stub.route("/sendreminder", stub::sendReminder);
        stub.route("/communicationhistory", stub::communicationHistory);
        stub.route("/sendmessage", stub::sendMessage);
        stub.route("/markread", stub::markRead);
        stub.route("/deleteconversation", stub::deleteConversation);
        stub.route("/requestaction", stub::requestAction);
        stub.loadPhotos(PHOTOS_FILE.toAbsolutePath());
        stub.route("/deletephoto", stub::deletePhoto);
        stub.route("/setprimaryphoto", stub::setPrimaryPhoto);
        http.createContext("/photos/", StubServer::photoFile);
        // horoscope generation (issue 15)
        stub.loadPlaces(PLACES_FILE.toAbsolutePath());
        stub.route("/horoscopeplaces", stub::horoscopePlaces);
        stub.route("/horoscopeform", stub::horoscopeForm);
        stub.route("/generatehoroscope", stub::generateHoroscope);
        stub.route("/uploadhoroscope", stub::uploadHoroscope);
        // the web pages that the app shows (WebViewActivity)
        stub.page("/cbsmob/registration/terms.php", "terms.html");
        stub.page("/cbsmob/registration/privacypolicy.php", "privacy.html");
        stub.page("/safematrimony/", "safetytips.html");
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

    /** The feedback texts that a member has sent, oldest first. */
    public List<String> feedback(String matriId) {
        return List.copyOf(feedback.getOrDefault(matriId, List.of()));
    }

    /** The member's photo URLs as the server holds them now, primary first. */
    public List<String> photoUrls(String matriId) {
        List<String> list = photos.getOrDefault(matriId, new ArrayList<>());
        List<String> urls = new ArrayList<>();
        synchronized (list) {
            for (String file : list) {
                urls.add(url() + "photos/" + file);
            }
        }
        return urls;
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

    private JsonObject feedback(Map<String, String> form) {
        Member m = find(form.get("ID"));
        if (m == null) return error("601", "Invalid Matrimony ID / E-mail ID");
        String text = form.get("FEEDBACK");
        if (isBlank(text)) return error("612", "Please enter feedback");
        feedback.computeIfAbsent(m.matriId(), id -> new CopyOnWriteArrayList<>()).add(text);
        return error("200", "Success");
    }

    // ---- the record of exchanges between two members: interests, messages, replies, requests ----

    private static final Path EXCHANGES_FILE = Path.of("stubs/server/exchanges.tsv");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One exchange from one member to another. type 1 a message, 2 an interest, 3 a request for requestFor. */
    private static final class Exchange {
        final String msgId, from, to, type, requestFor, message, date;
        volatile String status, repliedMessage = "", declinedOption = "0", requestMet = "0";
        volatile LocalDateTime lastReminder;
        final Set<String> deletedBy = ConcurrentHashMap.newKeySet();

        Exchange(String msgId, String from, String to, String type, String status, String requestFor, String message, String date) {
            this.msgId = msgId; this.from = from; this.to = to; this.type = type; this.status = status;
            this.requestFor = requestFor; this.message = message; this.date = date;
        }

        boolean between(String a, String b) {
            return (from.equals(a) && to.equals(b)) || (from.equals(b) && to.equals(a));
        }
    }

    private final List<Exchange> exchanges = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextMsgId = new AtomicInteger(5000);
    private final Set<String> paid = ConcurrentHashMap.newKeySet();

    /** Makes a member a paid member; only a test calls this (every member starts unpaid). */
    public void markPaid(String matriId) {
        paid.add(matriId);
    }

    private Exchange record(String from, String to, String type, String message) {
        Exchange e = new Exchange(String.valueOf(nextMsgId.incrementAndGet()), from, to, type, "0", "", message,
                LocalDateTime.now().format(DATE));
        exchanges.add(e);
        return e;
    }

    /** The exchange msgId between the member and the other one that the member has not deleted. */
    private Exchange exchange(String matriId, String oppMatriId, String msgId) {
        for (Exchange e : exchanges) {
            if (e.msgId.equals(msgId) && e.between(matriId, oppMatriId) && !e.deletedBy.contains(matriId)) return e;
        }
        return null;
    }

    /** Request 13 (fields of 302): records an interest, once while the last one is not declined. */
    private JsonObject sendInterest(Map<String, String> form) {
        String me = form.get("MATRIID"), opp = form.get("OPPMATRIID");
        if (find(me) == null || find(opp) == null || me.equalsIgnoreCase(opp)) return error("601", "Invalid Matrimony ID");
        for (Exchange e : exchanges) {
            if (e.type.equals("2") && e.from.equals(me) && e.to.equals(opp) && !e.status.equals("3")) {
                return error("637", "You have already sent an interest to this member");
            }
        }
        JsonObject out = error("200", "Success");
        out.addProperty("MSGID", record(me, opp, "2", "").msgId);
        return out;
    }

    /** Request 305: a reminder on an interest the member sent and that is still unanswered, once a day. */
    private JsonObject sendReminder(Map<String, String> form) {
        Exchange e = exchange(form.get("MATRIID"), form.get("OPPMATRIID"), form.get("MSGID"));
        if (e == null || !e.type.equals("2") || !e.from.equals(form.get("MATRIID")) || !e.status.equals("0")) {
            return error("616", "You can not send a reminder to this member");
        }
        LocalDateTime now = LocalDateTime.now();
        if (e.lastReminder != null && e.lastReminder.isAfter(now.minusHours(24))) {
            return error("679", "A reminder was sent less than 24 hours ago");
        }
        e.lastReminder = now;
        return error("200", "Success");
    }

    /** Request 20088: what the member and the other one exchanged, newest first, as the member sees it. */
    private JsonObject communicationHistory(Map<String, String> form) {
        String me = form.get("MATRIID"), opp = form.get("OPPMATRIID");
        if (find(me) == null || find(opp) == null) return error("601", "Invalid Matrimony ID");
        List<Exchange> shown = new ArrayList<>();
        for (Exchange e : exchanges) {
            if (e.between(me, opp) && !e.deletedBy.contains(me)) shown.add(e);
        }
        shown.sort((a, b) -> a.date.equals(b.date) ? Integer.compare(Integer.parseInt(b.msgId), Integer.parseInt(a.msgId)) : b.date.compareTo(a.date));
        JsonArray datas = new JsonArray();
        for (Exchange e : shown) {
            boolean received = e.to.equals(me);
            JsonObject d = new JsonObject();
            d.addProperty("MSGID", e.msgId);
            d.addProperty("MSG_TYPE", e.type);
            d.addProperty("STATUS", e.status);
            d.addProperty("MESSAGEPRIORITY", e.type.equals("3") ? (received ? "2" : "4") : (received ? "1" : "3"));
            d.addProperty("REQUESTFOR", e.requestFor);
            d.addProperty("REQUESTMET", e.requestMet);
            d.addProperty("MAIL_MESSAGE", e.message);
            d.addProperty("REPLIED_MESSAGE", e.repliedMessage);
            d.addProperty("MESSAGEDATE", e.date);
            d.addProperty("DECLINED_OPTION", e.declinedOption);
            datas.add(d);
        }
        JsonObject out = error("200", "Success");
        out.add("DATAS", datas);
        return out;
    }

    /**
     * Requests 25 (MAILTYPE New: a new message, for paid members) and 309 (Reply: an answer to the
     * message MSGID that the other member sent).
     */
    private JsonObject sendMessage(Map<String, String> form) {
        String me = form.get("MATRIID"), opp = form.get("OPPMATRIID"), text = form.get("MESSAGE");
        if (find(me) == null || find(opp) == null) return error("601", "Invalid Matrimony ID");
        if (isBlank(text)) return error("614", "Please type your message");
        if ("Reply".equalsIgnoreCase(form.get("MAILTYPE"))) {
            Exchange e = exchange(me, opp, form.get("MSGID"));
            if (e == null || !e.type.equals("1") || !e.to.equals(me)) return error("609", "The message could not be found");
            e.repliedMessage = text + "<br>" + LocalDateTime.now().format(DATE);
            e.status = "2";
        } else {
            if (!paid.contains(me)) return error("622", "Become a paid member to send messages");
            record(me, opp, "1", text);
        }
        return error("200", "Success");
    }

    /** Request 308: the member has read the message (or seen the interest) MSGID sent to them. */
    private JsonObject markRead(Map<String, String> form) {
        Exchange e = exchange(form.get("MATRIID"), form.get("OPPMATRIID"), form.get("MSGID"));
        if (e == null || !e.to.equals(form.get("MATRIID"))) return error("609", "The message could not be found");
        if (e.type.equals("1") && e.status.equals("0")) e.status = "1";
        return error("200", "Success");
    }

    /** Request 20: takes one exchange (MSGDETAILS opp~msgid~status~type) out of the member's history. */
    private JsonObject deleteConversation(Map<String, String> form) {
        String[] details = String.valueOf(form.get("MSGDETAILS")).split("~", -1);
        Exchange e = details.length < 2 ? null : exchange(form.get("MATRIID"), details[0], details[1]);
        if (e == null) return error("609", "The conversation could not be found");
        e.deletedBy.add(form.get("MATRIID"));
        return error("200", "Success");
    }

    /** sendPhotoActionRequest: grants (ACTION 1), revokes (2) or declines (3) the other member's request. */
    private JsonObject requestAction(Map<String, String> form) {
        String me = form.get("MATRIID"), opp = form.get("OPPMATRIID");
        for (Exchange e : exchanges) {
            if (e.type.equals("3") && e.from.equals(opp) && e.to.equals(me) && e.requestFor.equals(form.get("REQUESTFOR"))) {
                e.requestMet = "1".equals(form.get("ACTION")) ? "1" : "3";
                return error("200", "Success");
            }
        }
        return error("609", "The request could not be found");
    }

    /** Seeds exchanges: FROM, TO, MSG_TYPE, STATUS, REQUESTFOR, MESSAGE, DATE (tab separated, header first). */
    private void loadExchanges(Path file) throws IOException {
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        for (String line : lines.subList(Math.min(1, lines.size()), lines.size())) {
            if (line.isBlank()) continue;
            String[] f = line.split("\t", -1);
            if (f.length < 7) throw new IOException("Bad exchange line in " + file + ": " + line);
            exchanges.add(new Exchange(String.valueOf(nextMsgId.incrementAndGet()), f[0], f[1], f[2], f[3], f[4], f[5], f[6]));
        }
    }

    /** Request 26: deletes the member's photo at the 1-based PHOTONO; the next one becomes primary if it was the first. */
    private JsonObject deletePhoto(Map<String, String> form) {
        List<String> list = memberPhotos(form);
        if (list == null) return error("404", "Photo not found");
        synchronized (list) {
            list.remove(Integer.parseInt(form.get("PHOTONO").trim()) - 1);
        }
        return error("200", "Success");
    }

    /** Request 27: the photo at the 1-based PHOTONO changes places with the primary (first) one. */
    private JsonObject setPrimaryPhoto(Map<String, String> form) {
        List<String> list = memberPhotos(form);
        if (list == null) return error("404", "Photo not found");
        synchronized (list) {
            Collections.swap(list, 0, Integer.parseInt(form.get("PHOTONO").trim()) - 1);
        }
        return error("200", "Success");
    }

    /** The photos of member ID when PHOTONO names one of them, else null. */
    private List<String> memberPhotos(Map<String, String> form) {
        Member m = find(form.get("ID"));
        List<String> list = m == null ? null : photos.get(m.matriId());
        String number = form.get("PHOTONO");
        if (list == null || isBlank(number) || !number.trim().matches("\\d+")) return null;
        int n = Integer.parseInt(number.trim());
        return n >= 1 && n <= list.size() ? list : null;
    }

    /** GET /photos/FILE: a photo file of stubs/server/photos. */
    private static void photoFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/photos/".length());
        Path file = PHOTOS_DIR.toAbsolutePath().resolve(name).normalize();
        if (name.contains("/") || !Files.isRegularFile(file)) {
            send(exchange, 404, error("404", "Not found"));
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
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

    // ---- horoscopes: birth places from places.tsv, and each member's horoscope (generated or uploaded) ----

    private static final Path PLACES_FILE = Path.of("stubs/server/places.tsv");
    private static final Map<String, String> CHART_STYLES = Map.of("1", "North Indian", "2", "South Indian",
            "3", "East Indian", "4", "Kerala");
    private static final String[] CHART_KEYS = {"1", "2", "3", "4"};

    /** One line of places.tsv: a city, its state and its country. */
    private record Place(String countryKey, String country, String stateKey, String state, String city) {}

    private final List<Place> places = new ArrayList<>();
    /** matriid -> the member's horoscope: the birth details it was made from, or the uploaded image. */
    private final Map<String, Map<String, String>> horoscopes = new ConcurrentHashMap<>();

    /** The member's horoscope as the server holds it (SOURCE generated or uploaded), null when none. */
    public Map<String, String> horoscope(String matriId) {
        Map<String, String> h = horoscopes.get(matriId);
        return h == null ? null : Map.copyOf(h);
    }

    /** Request 2038 (fields of 2039-2041): LEVEL 1 the countries, 2 the states of COUNTRY, 3 the cities of COUNTRY and STATE. */
    private JsonObject horoscopePlaces(Map<String, String> form) {
        if (find(form.get("MATRIID")) == null) return error("601", "Invalid Matrimony ID");
        String level = String.valueOf(form.get("LEVEL"));
        JsonObject list = new JsonObject();
        for (Place p : places) {
            if (level.equals("1")) list.addProperty(p.countryKey(), p.country());
            else if (level.equals("2") && p.countryKey().equals(form.get("COUNTRY"))) list.addProperty(p.stateKey(), p.state());
            else if (level.equals("3") && p.countryKey().equals(form.get("COUNTRY")) && p.stateKey().equals(form.get("STATE"))) {
                list.addProperty(p.city(), p.city());
            }
        }
        if (list.size() == 0) return error("641", "No places found");
        JsonObject out = error("200", "Success");
        out.add(level.equals("1") ? "COUNTRY" : level.equals("2") ? "STATE" : "CITY", list);
        return out;
    }

    /** Request 2037: the lists of the horoscope form, and the member's last birth details when a horoscope was generated. */
    private JsonObject horoscopeForm(Map<String, String> form) {
        Member m = find(form.get("MATRIID"));
        if (m == null) return error("601", "Invalid Matrimony ID");
        JsonObject dobListing = new JsonObject();
        dobListing.add("MONTHS", numbers(1, 12, 1));
        dobListing.add("DAYS", numbers(1, 31, 1));
        dobListing.add("YEARS", numbers(java.time.Year.now().getValue() - 18, 1940, -1));
        JsonObject dob = new JsonObject();
        dob.add("LISTING", dobListing);
        JsonObject minutes = new JsonObject();
        minutes.add("MINS", numbers(0, 59, 1));
        JsonObject time = new JsonObject();
        time.add("LISTING", minutes);
        JsonArray charts = new JsonArray();
        for (String key : CHART_KEYS) charts.add(keyValue(key, CHART_STYLES.get(key)));
        JsonObject chart = new JsonObject();
        chart.add("LISTING", charts);
        JsonObject value = new JsonObject();
        value.add("DOB", dob);
        value.add("TIME", time);
        value.add("CHART", chart);
        Map<String, String> h = horoscopes.get(m.matriId());
        if (h != null && "generated".equals(h.get("SOURCE"))) {
            JsonObject date = new JsonObject();
            date.addProperty("MONTHS", java.time.Month.of(Integer.parseInt(h.get("month"))).getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH));
            date.addProperty("DAYS", h.get("date"));
            date.addProperty("YEARS", h.get("year"));
            dob.add("USER_SELECTED", date);
            JsonObject clock = new JsonObject();
            clock.addProperty("HOURS", h.get("hours"));
            clock.addProperty("MINS", h.get("mins"));
            clock.addProperty("MERIDIEM", h.get("meridiem"));
            time.add("USER_SELECTED", clock);
            Place place = place(h.get("country"), h.get("state"), h.get("city"));
            value.add("COUNTRY", selected(keyValue(place.countryKey(), place.country())));
            value.add("STATE", selected(keyValue(place.stateKey(), place.state())));
            JsonObject city = new JsonObject();
            JsonArray cities = new JsonArray();
            cities.add(place.city());
            city.add("USER_SELECTED", cities);
            value.add("CITY", city);
            chart.add("USER_SELECTED", keyValue(h.get("chartStyle"), CHART_STYLES.get(h.get("chartStyle"))));
        }
        JsonObject out = error("200", "Success");
        out.add("VALUE", value);
        return out;
    }

    /**
     * Request 2043: generates the member's horoscope from BIRTHDETAILS (JSON: month, date, year, hours, mins,
     * meridiem, country and state keys, city name, chartStyle key) and records it.
     */
    private JsonObject generateHoroscope(Map<String, String> form) {
        Member m = find(form.get("MATRIID"));
        if (m == null) return error("601", "Invalid Matrimony ID");
        Map<String, String> details = new HashMap<>();
        try {
            JsonObject json = GSON.fromJson(String.valueOf(form.get("BIRTHDETAILS")), JsonObject.class);
            for (String key : json.keySet()) details.put(key, json.get(key).getAsString());
            java.time.LocalDate.of(Integer.parseInt(details.get("year")), Integer.parseInt(details.get("month")),
                    Integer.parseInt(details.get("date")));
        } catch (RuntimeException e) {
            return error("642", "Please select a valid date of birth");
        }
        if (!String.valueOf(details.get("hours")).matches("0[1-9]|1[0-2]") || !String.valueOf(details.get("mins")).matches("[0-5][0-9]")
                || !String.valueOf(details.get("meridiem")).matches("AM|PM")) {
            return error("643", "Please select a valid time of birth");
        }
        if (place(details.get("country"), details.get("state"), details.get("city")) == null) {
            return error("644", "Please select a valid place of birth");
        }
        if (!CHART_STYLES.containsKey(details.get("chartStyle"))) return error("645", "Please select a valid chart style");
        details.put("SOURCE", "generated");
        horoscopes.put(m.matriId(), details);
        return error("200", "Your horoscope has been generated");
    }

    /** Upload (multipart: ID, and the image HOROSCOPE): records the image as the member's horoscope. */
    private JsonObject uploadHoroscope(Map<String, String> form) {
        Member m = find(form.get("ID"));
        if (m == null) return error("601", "Invalid Matrimony ID");
        if (isBlank(form.get("HOROSCOPE")) || "0".equals(form.get("HOROSCOPE.size"))) return error("646", "Choose file to upload");
        horoscopes.put(m.matriId(), Map.of("SOURCE", "uploaded", "FILE", form.get("HOROSCOPE"), "SIZE", form.get("HOROSCOPE.size")));
        return error("200", "Success");
    }

    /** The place of places.tsv with these keys and city name, else null. */
    private Place place(String countryKey, String stateKey, String city) {
        for (Place p : places) {
            if (p.countryKey().equals(countryKey) && p.stateKey().equals(stateKey) && p.city().equals(city)) return p;
        }
        return null;
    }

    private static JsonObject keyValue(String key, String value) {
        JsonObject kv = new JsonObject();
        kv.addProperty("KEY", key);
        kv.addProperty("VALUE", value);
        return kv;
    }

    private static JsonObject selected(JsonObject keyValue) {
        JsonObject out = new JsonObject();
        out.add("USER_SELECTED", keyValue);
        return out;
    }

    /** Two-digit numbers from {@code from} to {@code to}, by {@code step}. */
    private static JsonArray numbers(int from, int to, int step) {
        JsonArray out = new JsonArray();
        for (int i = from; step > 0 ? i <= to : i >= to; i += step) out.add(String.format("%02d", i));
        return out;
    }

    /** places.tsv: COUNTRYKEY, COUNTRY, STATEKEY, STATE, CITY (tab separated, header first). */
    private void loadPlaces(Path file) throws IOException {
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        for (String line : lines.subList(Math.min(1, lines.size()), lines.size())) {
            if (line.isBlank()) continue;
            String[] f = line.split("\t", -1);
            if (f.length < 5) throw new IOException("Bad place line in " + file + ": " + line);
            places.add(new Place(f[0].trim(), f[1].trim(), f[2].trim(), f[3].trim(), f[4].trim()));
        }
    }

    // ---- plumbing ----

    /**
     * Registers a POST endpoint at exactly {@code path}; the handler maps form fields to a JSON answer.
     * A body that is a JSON array instead gives its items in order as the fields named {@code arrayFields}.
     */
    private void route(String path, Function<Map<String, String>, JsonObject> handler, String... arrayFields) {
        server.createContext(path, exchange -> {
            if (!exchange.getRequestURI().getPath().equals(path)) {
                send(exchange, 404, error("404", "Not found"));
            } else if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                send(exchange, 405, error("405", "Method not allowed"));
            } else {
                byte[] bytes = exchange.getRequestBody().readAllBytes();
                String body = new String(bytes, StandardCharsets.UTF_8);
                send(exchange, 200, handler.apply(body.startsWith("[") ? parseArray(body, arrayFields)
                        : body.startsWith("--") ? parseMultipart(bytes) : parseForm(body)));
            }
        });
    }

    /** Serves a page of stubs/server/pages at exactly {@code path} (any query) to GET. */
    private void page(String path, String file) {
        server.createContext(path, exchange -> {
            if (!exchange.getRequestURI().getPath().equals(path)) {
                send(exchange, 404, error("404", "Not found"));
                return;
            }
            byte[] bytes = Files.readAllBytes(PAGES_DIR.resolve(file).toAbsolutePath());
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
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

    private static Map<String, String> parseArray(String body, String[] names) {
        Map<String, String> form = new HashMap<>();
        JsonArray items = GSON.fromJson(body, JsonArray.class);
        for (int i = 0; i < Math.min(names.length, items.size()); i++) {
            form.put(names[i], items.get(i).getAsString());
        }
        return form;
    }

    /**
     * A multipart body's parts as fields: a text part's value; for a file part, its file name, and the
     * count of its bytes under NAME.size.
     */
    private static Map<String, String> parseMultipart(byte[] bytes) {
        Map<String, String> form = new HashMap<>();
        String body = new String(bytes, StandardCharsets.ISO_8859_1); // one char a byte
        String boundary = body.substring(0, body.indexOf("\r\n"));
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (headersEnd < 0 || !name.find()) continue;
            String content = part.substring(headersEnd + 4, part.length() - 2); // up to the CRLF before the boundary
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, headersEnd));
            if (file.find()) {
                form.put(name.group(1), file.group(1));
                form.put(name.group(1) + ".size", String.valueOf(content.length()));
            } else {
                form.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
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

    /** photos.tsv: MATRIID, PHOTO (a file of stubs/server/photos), PRIMARY (1 for the member's primary photo). */
    private void loadPhotos(Path file) throws IOException {
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        for (String line : lines.subList(Math.min(1, lines.size()), lines.size())) { // skip header
            if (line.isBlank()) continue;
            String[] f = line.split("\t", -1);
            if (f.length < 3) throw new IOException("Bad photo line in " + file + ": " + line);
            List<String> list = photos.computeIfAbsent(f[0].trim(), k -> new ArrayList<>());
            if ("1".equals(f[2].trim())) list.add(0, f[1].trim()); else list.add(f[1].trim());
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.isBlank();
    }
}
