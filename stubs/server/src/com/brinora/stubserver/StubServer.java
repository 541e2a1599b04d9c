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
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

public final class StubServer {
    private static final Path MEMBERS_FILE = Path.of("stubs/server/members.tsv");
    private static final Gson GSON = new Gson();

    private record Member(String matriId, String email, String password, String name,
                          String gender, String communityId, String status, Map<String, String> columns) {
        /** A column of members.tsv by its header name; "" when the file has no such column. */
        String column(String name) {
            return columns.getOrDefault(name, "");
        }
    }

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<Member> members;
    private final Map<String, String> sessions = new ConcurrentHashMap<>(); // token -> matriid
    private final List<String> resets = new CopyOnWriteArrayList<>();

    // member profile (issue 6): what members did to one another since the server started
    private static final Path PHOTOS_FILE = Path.of("stubs/server/photos.tsv");
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private final Set<String> paid = ConcurrentHashMap.newKeySet();
    private final Map<String, Set<String>> shortlists = new ConcurrentHashMap<>();   // member -> shortlisted members
    private final Map<String, Set<String>> blocked = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> ignored = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> viewed = new ConcurrentHashMap<>();
    private final List<String> detailRequests = new CopyOnWriteArrayList<>();        // "from>to:what"
    private final List<Interest> interests = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextMessageId = new AtomicInteger(1000);

    /** An interest one member sent another: status "0" waiting, "1" accepted, "3" declined. */
    private static final class Interest {
        final String id;
        final String from;
        final String to;
        final long sent = System.currentTimeMillis();
        volatile String status = "0";
        volatile String read = "0";
        volatile long lastReminder;

        Interest(String id, String from, String to) {
            this.id = id;
            this.from = from;
            this.to = to;
        }
    }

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
        // member profile (issue 6)
        stub.route("/viewprofile", stub::viewProfile);
        stub.route("/shortlist", stub::shortlist);
        stub.route("/sendinterest", stub::sendInterest);
        stub.route("/acceptinterest", stub::acceptInterest);
        stub.route("/declineinterest", stub::declineInterest);
        stub.route("/sendreminder", stub::sendReminder);
        stub.route("/readmessage", stub::readMessage);
        stub.route("/phonenumber", stub::phoneNumber);
        stub.route("/horoscope", stub::horoscope);
        stub.route("/photorequest", stub::photoRequest);
        stub.route("/requestdetail", stub::requestDetail);
        stub.route("/block", stub::block);
        stub.route("/ignore", stub::ignore);
        stub.route("/markasviewed", stub::markAsViewed);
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

    /** Marks a member as paid; only a test calls this, every member starts unpaid. */
    public void markPaid(String matriId) {
        paid.add(matriId.toUpperCase());
    }

    public Set<String> shortlistOf(String matriId) {
        return Collections.unmodifiableSet(shortlists.getOrDefault(matriId.toUpperCase(), Set.of()));
    }

    /** The state of the latest interest {@code from} sent {@code to}: "0" waiting, "1" accepted, "3" declined; null when none. */
    public String interestStatus(String from, String to) {
        Interest interest = latestInterest(from.toUpperCase(), to.toUpperCase());
        return interest == null ? null : interest.status;
    }

    /** Records that {@code from} sent {@code to} an interest, as the app's send-interest request does. */
    public void recordInterest(String from, String to) {
        interests.add(new Interest(String.valueOf(nextMessageId.incrementAndGet()), from.toUpperCase(), to.toUpperCase()));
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
        out.addProperty("PAIDSTATUS", paid.contains(m.matriId()) ? "1" : "0");
        return out;
    }

    private JsonObject forgotPassword(Map<String, String> form) {
        Member m = find(form.get("ID"));
        if (m == null) return error("608", "Matrimony ID / E-mail ID is incorrect");
        resets.add(m.matriId());
        return error("200", "Success");
    }

    // ---- member profile (issue 6) ----

    /** Request 6: the other member's profile, with what the two members did so far. */
    private JsonObject viewProfile(Map<String, String> form) {
        Member me = find(form.get("ID"));
        Member other = find(form.get("OPPID"));
        if (me == null) return error("626", "Please log in again");
        if (other == null) return error("618", "Invalid Matrimony ID");
        if ("suspended".equalsIgnoreCase(other.status())) return error("619", "This profile has been suspended");
        if (setOf(blocked, me.matriId()).contains(other.matriId())) return error("651", "You have blocked this member");
        if (setOf(ignored, me.matriId()).contains(other.matriId())) return error("652", "You have ignored this member");

        JsonObject basic = new JsonObject();
        basic.add("NAME", row("Name", other.name()));
        basic.add("AGE", row("Age", other.column("AGE") + " Yrs"));
        basic.add("HEIGHT", row("Height", other.column("HEIGHT")));
        basic.add("GENDER", row("Gender", "F".equalsIgnoreCase(other.gender()) ? "Female" : "Male"));
        basic.add("PROFILE_CREATED_BY", row("Profile created by", "Self"));
        JsonObject religious = new JsonObject();
        religious.add("RELIGION", row("Religion", other.column("RELIGION")));
        religious.add("CASTE", row("Caste", other.column("CASTE")));
        JsonObject education = new JsonObject();
        education.add("EDUCATION", row("Education", other.column("EDUCATION")));
        JsonObject professional = new JsonObject();
        professional.add("OCCUPATION", row("Occupation", other.column("OCCUPATION")));
        JsonObject residence = new JsonObject();
        residence.add("RESIDING_CITY", row("City", other.column("CITY")));
        residence.add("COUNTRY", row("Country", "Nepal"));
        JsonObject about = new JsonObject();
        about.add("ABOUT_MYSELF", row("About", other.column("ABOUT")));

        JsonObject opposite = new JsonObject();
        opposite.addProperty("MATRIID", other.matriId());
        opposite.addProperty("MASKEDMATRIID", other.matriId());
        opposite.addProperty("ISMASK", "0");

        Interest sent = latestInterest(me.matriId(), other.matriId());
        JsonObject status = new JsonObject();
        for (String flag : new String[]{"BLOCKIGNORE", "HOROSCOPE_FEATURE", "HOROSCOPE_AVAILABLE", "HOROSCOPE_PROTECTED",
                "HOROSCOPEGRANTREQSENT", "PRIVACY_HOROSCOPE_STATUS", "ONLINEFLAG", "PHONEGRANTREQSENT", "PHONE_PROTECTED",
                "PRIVACY_PHONE_STATUS", "PHOTOGRANTREQSENT", "PRIVACY_PHOTO_STATUS", "PROTECT_PHOTO_SET_STATUS", "SPECIAL_PRIV"}) {
            status.addProperty(flag, "0");
        }
        status.addProperty("SHORTLISTED_STATUS", setOf(shortlists, me.matriId()).contains(other.matriId()) ? "1" : "0");
        status.addProperty("INTERESTFLAGS", sent == null ? "0" : "1");
        status.addProperty("PAID_STATUS", paid.contains(other.matriId()) ? "1" : "0");
        status.addProperty("PHONE_VERIFIED", "1");
        status.addProperty("PUBLISH", "1");
        status.addProperty("LAST_LOGIN", "");
        status.addProperty("PARENTCONTACT", "");
        status.addProperty("RMNAME", "");
        status.addProperty("RMDIDNUMBER", "");
        status.addProperty("RMCODECOUNTRY", "");

        JsonObject memberInfo = new JsonObject();
        memberInfo.add("BASICDETAILS", basic);
        memberInfo.add("BASICINFORMATION", about);
        memberInfo.add("RELIGIOUSINFO", religious);
        memberInfo.add("PROFESSIONALDETAIL", education);
        memberInfo.add("PROFESSIONALINFO", professional);
        memberInfo.add("RESIDENCE", residence);
        memberInfo.add("CONTACTDETAILS", new JsonObject());
        memberInfo.add("HABITS", new JsonObject());
        memberInfo.add("OPPOSITEMATRIID", opposite);
        memberInfo.add("STATUS", status);

        JsonObject partner = new JsonObject();
        for (String section : new String[]{"BASICDETAILS", "BASICINFOMATION", "HABITS", "PROFESSIONALINFO", "RELIGIOUSINFO", "RESIDENCE"}) {
            partner.add(section, new JsonObject());
        }

        JsonObject out = error("200", "");
        out.addProperty("REQUESTFLAG", "0");
        out.addProperty("MATCHPREFERENCECOUNT", "");
        out.add("MEMBERINFO", memberInfo);
        out.add("MEMBERPARTNERINFO", partner);
        out.add("MEMBERFAMILYINFO", new JsonObject());
        out.add("MEMBERLIFESTYLEINFO", new JsonObject());
        out.add("MEMBERPHOTOINFO", photoInfo(other.matriId()));
        out.add("LASTCONVERSATION", lastConversation(me.matriId(), other.matriId()));
        out.add("SIMILARMATCHES", similarMatches(me, other));
        JsonObject sms = new JsonObject();
        sms.addProperty("SMSLEFT", "0");
        sms.addProperty("STATUS", "0");
        out.add("SMSFLAG", sms);
        setOf(viewed, me.matriId()).add(other.matriId());
        return out;
    }

    /** Requests 11: adds the other member to the member's shortlist (634 when already there). */
    private JsonObject shortlist(Map<String, String> form) {
        Member me = find(form.get("ID"));
        Member other = find(form.get("OPPID"));
        if (me == null || other == null) return error("618", "Invalid Matrimony ID");
        if (!setOf(shortlists, me.matriId()).add(other.matriId())) return error("634", "Already shortlisted");
        return error("200", "Shortlisted");
    }

    /** Request 13: sends the other member an interest (624 when one is already waiting). */
    private JsonObject sendInterest(Map<String, String> form) {
        Member me = find(form.get("ID"));
        Member other = find(form.get("OPPID"));
        if (me == null || other == null) return error("618", "Invalid Matrimony ID");
        Interest last = latestInterest(me.matriId(), other.matriId());
        if (last != null && !"3".equals(last.status)) return error("624", "You have already sent an interest to this member");
        Interest interest = new Interest(String.valueOf(nextMessageId.incrementAndGet()), me.matriId(), other.matriId());
        interests.add(interest);
        JsonObject out = error("200", "Interest sent");
        JsonObject stats = new JsonObject();
        stats.addProperty("MSGIDS", interest.id);
        out.add("INTERESTSTATS", stats);
        return out;
    }

    /** Request 306: the member accepts the interest the other member sent. */
    private JsonObject acceptInterest(Map<String, String> form) {
        return answerInterest(form, "1", "Interest accepted");
    }

    /** Request 307: the member declines the interest the other member sent. */
    private JsonObject declineInterest(Map<String, String> form) {
        return answerInterest(form, "3", "Interest declined");
    }

    private JsonObject answerInterest(Map<String, String> form, String answer, String message) {
        Member me = find(form.get("ID"));
        Member other = find(form.get("OPPID"));
        if (me == null || other == null) return error("618", "Invalid Matrimony ID");
        Interest received = latestInterest(other.matriId(), me.matriId());
        if (received == null || !"0".equals(received.status)) return error("625", "There is no interest waiting for your reply");
        received.status = answer;
        received.read = "1";
        return error("200", message);
    }

    /** Request 305: reminds the other member of the member's waiting interest, once a day (679 sooner). */
    private JsonObject sendReminder(Map<String, String> form) {
        Member me = find(form.get("ID"));
        Member other = find(form.get("OPPID"));
        if (me == null || other == null) return error("618", "Invalid Matrimony ID");
        Interest sent = latestInterest(me.matriId(), other.matriId());
        if (sent == null || !"0".equals(sent.status)) return error("625", "There is no interest waiting for a reply");
        long now = System.currentTimeMillis();
        if (now - Math.max(sent.sent, sent.lastReminder) < DAY_MILLIS) return error("679", "You can send a reminder 24 hours after your last one");
        sent.lastReminder = now;
        return error("200", "Reminder sent");
    }

    /** Request 308: the member has read the other member's latest communication. */
    private JsonObject readMessage(Map<String, String> form) {
        Member me = find(form.get("ID"));
        Member other = find(form.get("OPPID"));
        if (me == null || other == null) return error("618", "Invalid Matrimony ID");
        Interest received = latestInterest(other.matriId(), me.matriId());
        if (received != null) received.read = "1";
        return error("200", "");
    }

    /** Request 300: the other member's phone number, for paid members only (630 for the others). */
    private JsonObject phoneNumber(Map<String, String> form) {
        Member me = find(form.get("ID"));
        Member other = find(form.get("OPPID"));
        if (me == null || other == null) return error("618", "Invalid Matrimony ID");
        if (!paid.contains(me.matriId())) return error("630", "Upgrade to a paid membership to view phone numbers");
        JsonObject detail = new JsonObject();
        detail.addProperty("COUNTRYCODE", "977");
        detail.addProperty("CONTACTNUM", other.column("PHONE"));
        JsonObject out = error("200", "");
        out.add("PHONEDETAIL", detail);
        return out;
    }

    /** Request 301: a member's horoscope; no member has added one here (632). */
    private JsonObject horoscope(Map<String, String> form) {
        Member other = find(form.get("OPPID"));
        if (other == null) return error("618", "Invalid Matrimony ID");
        return error("632", "This member has not added a horoscope");
    }

    /** Request 37: asks the other member for a photo (ACTION 0), or answers such a request (1 grant, 3 decline). */
    private JsonObject photoRequest(Map<String, String> form) {
        return recordRequest(form, "photo:" + form.get("ACTION"), "Your photo request has been sent");
    }

    /** Request 2025: asks the other member to add a part of the profile. */
    private JsonObject requestDetail(Map<String, String> form) {
        return recordRequest(form, form.get("DETAIL"), "Your request has been sent");
    }

    private JsonObject recordRequest(Map<String, String> form, String what, String message) {
        Member me = find(form.get("ID"));
        Member other = find(form.get("OPPID"));
        if (me == null || other == null) return error("618", "Invalid Matrimony ID");
        detailRequests.add(me.matriId() + ">" + other.matriId() + ":" + what);
        return error("200", message);
    }

    /** Request 35: blocks the other member, or unblocks one already blocked. */
    private JsonObject block(Map<String, String> form) {
        return toggle(blocked, form);
    }

    /** Request 34: ignores the other member, or stops ignoring one already ignored. */
    private JsonObject ignore(Map<String, String> form) {
        return toggle(ignored, form);
    }

    private JsonObject toggle(Map<String, Set<String>> lists, Map<String, String> form) {
        Member me = find(form.get("ID"));
        Member other = find(form.get("OPPID"));
        if (me == null || other == null) return error("618", "Invalid Matrimony ID");
        Set<String> list = setOf(lists, me.matriId());
        if (!list.remove(other.matriId())) list.add(other.matriId());
        return error("200", "Success");
    }

    /** Request 36: the member has seen the other member's profile in a list. */
    private JsonObject markAsViewed(Map<String, String> form) {
        Member me = find(form.get("ID"));
        Member other = find(form.get("OPPID"));
        if (me == null || other == null) return error("618", "Invalid Matrimony ID");
        setOf(viewed, me.matriId()).add(other.matriId());
        return error("200", "");
    }

    private static JsonObject row(String label, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("1", label);
        row.addProperty("2", value);
        return row;
    }

    private static Set<String> setOf(Map<String, Set<String>> lists, String matriId) {
        return lists.computeIfAbsent(matriId, k -> ConcurrentHashMap.newKeySet());
    }

    private Interest latestInterest(String from, String to) {
        Interest latest = null;
        for (Interest interest : interests) {
            if (interest.from.equals(from) && interest.to.equals(to)) latest = interest;
        }
        return latest;
    }

    /** The latest interest between the two members, either way; RESPONSECODE 621 when there is none. */
    private JsonObject lastConversation(String me, String other) {
        Interest sent = latestInterest(me, other);
        Interest received = latestInterest(other, me);
        Interest last = sent == null ? received : received == null ? sent : (received.sent >= sent.sent ? received : sent);
        JsonObject out = new JsonObject();
        out.addProperty("COMMUNICATIONCOUNT", String.valueOf((sent == null ? 0 : 1) + (received == null ? 0 : 1)));
        if (last == null) {
            out.addProperty("RESPONSECODE", "621");
            return out;
        }
        String date = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).format(new java.util.Date(last.sent));
        JsonObject communication = new JsonObject();
        communication.addProperty("MSGID", last.id);
        communication.addProperty("MSG_TYPE", "2");
        communication.addProperty("MSG_DET", "");
        communication.addProperty("MSGSENTREC", last == sent ? "MsgSent" : "MsgRec");
        communication.addProperty("STATUS", last.status);
        communication.addProperty("INT_READ_STATUS", last.read);
        communication.addProperty("REQSENTREC", "");
        communication.addProperty("NOCOMMNHISTORY", "0");
        communication.addProperty("MAIL_MESSAGE", "");
        communication.addProperty("REPLIED_MESSAGE", "");
        communication.addProperty("REQUESTID", "");
        communication.addProperty("DATE_SENT", date);
        communication.addProperty("DATE_RECEIVED", date);
        communication.addProperty("DATE_REPLIED", "");
        communication.addProperty("DATE_DECLINED", "");
        communication.addProperty("DECLINE_REASON", "");
        out.addProperty("RESPONSECODE", "200");
        out.add("LASTCOMMUNICATION", communication);
        return out;
    }

    /** The member's photos from photos.tsv (MATRIID, PHOTO, PRIMARY), the primary one first. */
    private static JsonObject photoInfo(String matriId) {
        List<String> photos = new ArrayList<>();
        try {
            if (Files.exists(PHOTOS_FILE)) {
                List<String> lines = Files.readAllLines(PHOTOS_FILE, StandardCharsets.UTF_8);
                for (String line : lines.subList(Math.min(1, lines.size()), lines.size())) {
                    String[] f = line.split("\t", -1);
                    if (f.length >= 3 && f[0].trim().equalsIgnoreCase(matriId)) {
                        if ("1".equals(f[2].trim())) photos.add(0, f[1].trim()); else photos.add(f[1].trim());
                    }
                }
            }
        } catch (IOException e) {
            photos.clear();
        }
        JsonObject out = new JsonObject();
        out.addProperty("RESPONSECODE", photos.isEmpty() ? "621" : "200");
        out.addProperty("TOTALCOUNT", String.valueOf(photos.size()));
        out.addProperty("PHOTOPATH", "");
        out.addProperty("PHOTOREQUEST", photos.isEmpty() ? "3" : "0");
        out.addProperty("THUMBBIG", String.join(",", photos));
        out.addProperty("THUMBMEDIUM", String.join(",", photos));
        out.addProperty("THUMBSMALL", String.join(",", photos));
        JsonObject pending = new JsonObject();
        pending.addProperty("CROP450", "");
        pending.addProperty("PHOTOPATH_450", "");
        out.add("UNDERVALIDATION", pending);
        return out;
    }

    /** Up to three other active members of the viewed member's gender. */
    private JsonObject similarMatches(Member me, Member other) {
        JsonArray profiles = new JsonArray();
        for (Member m : members) {
            if (profiles.size() == 3) break;
            if (m == me || m == other || !m.gender().equals(other.gender()) || !"active".equalsIgnoreCase(m.status())) continue;
            JsonObject p = new JsonObject();
            p.addProperty("MATRIID", m.matriId());
            p.addProperty("MASKEDMATRIID", m.matriId());
            p.addProperty("NAME", m.name());
            p.addProperty("AGE", m.column("AGE"));
            p.addProperty("HEIGHT", m.column("HEIGHT"));
            p.addProperty("NORMAL_PHOTO", "");
            profiles.add(p);
        }
        JsonObject out = new JsonObject();
        out.add("SIMILARPROFILES", profiles);
        return out;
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
        String[] header = lines.isEmpty() ? new String[0] : lines.get(0).split("\t", -1);
        for (String line : lines.subList(Math.min(1, lines.size()), lines.size())) { // skip header
            if (line.isBlank()) continue;
            String[] f = line.split("\t", -1);
            if (f.length < 7) throw new IOException("Bad member line in " + file + ": " + line);
            Map<String, String> columns = new HashMap<>();
            for (int i = 0; i < Math.min(header.length, f.length); i++) columns.put(header[i].trim(), f[i].trim());
            list.add(new Member(f[0].trim(), f[1].trim(), f[2], f[3].trim(), f[4].trim(), f[5].trim(), f[6].trim(), columns));
        }
        return List.copyOf(list);
    }

    private static boolean isBlank(String s) {
        return s == null || s.isBlank();
    }
}
