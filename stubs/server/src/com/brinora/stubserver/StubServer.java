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
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

public final class StubServer {
    private static final Path MEMBERS_FILE = Path.of("stubs/server/members.tsv");
    private static final Path PHOTOS_FILE = Path.of("stubs/server/photos.tsv");
    private static final Path PHOTOS_DIR = Path.of("stubs/server/photos");
    private static final Path PAGES_DIR = Path.of("stubs/server/pages");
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
    private final List<String> resets = new CopyOnWriteArrayList<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>(); // session id -> matriid, until logout
    private final Map<String, Set<String>> serviceInterests = new ConcurrentHashMap<>(); // matriid -> brand ids
    private final Map<String, List<String>> feedback = new ConcurrentHashMap<>(); // matriid -> texts sent
    private final Map<String, List<String>> photos = new ConcurrentHashMap<>(); // matriid -> photo files, primary first
    // account settings: what members changed since the seed
    private final Map<String, String> passwords = new ConcurrentHashMap<>(); // matriid -> new password
    private final Map<String, String> publishStatus = new ConcurrentHashMap<>(); // matriid -> "2" deactivated, "1" shown
    private final Map<String, String> deletedProfiles = new ConcurrentHashMap<>(); // matriid -> the reasons sent (JSON)
    private final Map<String, Integer> callPreferences = new ConcurrentHashMap<>(); // matriid -> option chosen
    private final Map<String, Integer> appRatings = new ConcurrentHashMap<>(); // matriid -> times the member rated the app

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
        stub.route("/deletephoto", stub::deletePhoto, "ID", "PHOTONO");
        stub.route("/setprimaryphoto", stub::setPrimaryPhoto);
        http.createContext("/photos/", stub::photoFile);
        // horoscope generation
        stub.loadPlaces(PLACES_FILE.toAbsolutePath());
        stub.route("/horoscopeplaces", stub::horoscopePlaces);
        stub.route("/horoscopeform", stub::horoscopeForm);
        stub.route("/generatehoroscope", stub::generateHoroscope);
        stub.route("/uploadhoroscope", stub::uploadHoroscope);
        // settings: profile details, notification switches, logout, mobile number
        stub.route("/profileinfo", stub::profileInfo);
        stub.route("/notificationall", stub::notificationAll);
        stub.route("/notification", stub::notification);
        stub.route("/logout", stub::logout);
        stub.route("/savemobile", stub::saveMobile);
        // account settings
        stub.route("/changepassword", stub::changePassword);
        stub.route("/publishstatus", stub::publishStatus);
        stub.route("/deleteprofile", stub::deleteProfile);
        stub.route("/editprofile", stub::editProfile);
        stub.route("/callpreference", stub::callPreference);
        stub.route("/rateapp", stub::rateApp);
        // privacy settings, who has access, communication settings, who can see me
        stub.loadAccess(ACCESS_FILE.toAbsolutePath());
        stub.route("/privacysettings", stub::privacySettings);
        stub.route("/privacyaccesslist", stub::privacyAccessList);
        stub.route("/communicationsettings", stub::communicationSettings);
        stub.route("/whocanseeme", stub::whoCanSeeMe);
        stub.route("/whocanseemesave", stub::whoCanSeeMeSave);
        // the web pages that the app shows (WebViewActivity)
        stub.page("/cbsmob/registration/terms.php", "terms.html");
        stub.page("/cbsmob/registration/privacypolicy.php", "privacy.html");
        stub.page("/safematrimony/", "safetytips.html");
        stub.route("/sendsms", stub::sendSms);
        stub.route("/smshistory", stub::smsHistory);
        // daily matches
        stub.route("/dailymatches", stub::dailyMatches);
        // member profile
        stub.loadDetails(DETAILS_FILE.toAbsolutePath());
        stub.route("/viewprofile", stub::viewProfile);
        stub.route("/acceptinterest", stub::acceptInterest);
        stub.route("/declineinterest", stub::declineInterest);
        stub.route("/phonenumber", stub::phoneNumber);
        stub.route("/horoscope", stub::horoscope);
        stub.route("/photorequest", stub::photoRequest);
        stub.route("/requestdetail", stub::requestDetail);
        stub.route("/block", stub::block);
        stub.route("/ignore", stub::ignore);
        stub.route("/markasviewed", stub::markAsViewed);
        // home dashboard: a card's shortlist, the communication lists, who shortlisted / viewed the member, matches
        stub.route("/shortlist", stub::shortlist);
        stub.route("/acceptedprofiles", stub::acceptedProfiles);
        stub.route("/awaitingprofiles", stub::awaitingProfiles);
        stub.route("/photorequestprofiles", stub::photoRequestProfiles);
        stub.route("/whoshortlistedviewedme", stub::whoShortlistedViewedMe);
        stub.route("/matches", stub::matches);
        // photos: the member's photos, their order
        stub.route("/memberphotos", stub::memberPhotoList);
        stub.route("/reorderphotos", stub::reorderPhotos);
        stub.route("/uploadphoto", stub::uploadPhoto);
        // search, saved searches, and the blocked and ignored lists
        stub.route("/searchoptions", stub::searchOptions);
        stub.route("/search", stub::search);
        stub.route("/savesearch", stub::saveSearch);
        stub.route("/deletesavedsearch", stub::deleteSavedSearch);
        stub.route("/blockedlist", stub::blockedList);
        stub.route("/ignoredlist", stub::ignoredList);
        // payment
        stub.route("/paymentplans", stub::paymentPlans);
        // quick response, chat lists, contacts viewed
        stub.route("/contactsviewed", stub::contactsViewed);
        stub.route("/onlinemembers", stub::onlineMembers);
        stub.route("/mychats", stub::myChats);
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
        List<String> urls = new ArrayList<>();
        for (String file : photoFiles(matriId)) {
            urls.add(url() + "photos/" + file);
        }
        return urls;
    }

    /** The member's photo files, primary first (served at /photos/FILE). */
    private List<String> photoFiles(String matriId) {
        List<String> list = photos.getOrDefault(matriId, new ArrayList<>());
        synchronized (list) {
            return new ArrayList<>(list);
        }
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
        if (!password(m).equals(password)) return error("603", "Invalid Password");
        if ("suspended".equalsIgnoreCase(m.status())) return error("611", "Profile suspended");
        sessions.put(UUID.randomUUID().toString(), m.matriId());
        lastLogins.put(m.matriId(), LocalDateTime.now().format(LAST_LOGIN));

        JsonObject detail = new JsonObject();
        detail.addProperty("MATRIID", m.matriId());
        detail.addProperty("NAME", m.name());
        detail.addProperty("PASSWORD", password(m)); // what the app logs in again with when its session is over
        JsonArray details = new JsonArray();
        details.add(detail);
        JsonObject accountDetails = new JsonObject();
        accountDetails.add("ACCOUNTDETAIL", details);

        JsonObject out = error("200", "Success");
        out.addProperty("MATRIID", m.matriId());
        out.addProperty("NAME", m.name());
        out.addProperty("GENDER", m.gender().equals("M") ? "1" : "2"); // the app's code: 1 male, 2 female
        out.addProperty("COMMUNITYID", m.communityId());
        out.addProperty("ACCOUNTTYPE", "Single");
        out.add("ACCOUNTDETAILS", accountDetails);
        out.addProperty("DVMAPPUPDATE", "0");
        out.addProperty("APPFORCEUPGRADE", "0");
        out.addProperty("PUBLISH", publishStatus(m.matriId()));
        out.addProperty("PAIDSTATUS", paid.contains(m.matriId()) ? "1" : "0");
        out.addProperty("HOROSCOPE_PHOTO_MAX", String.valueOf(HOROSCOPE_PHOTO_MAX));
        return out;
    }

    private JsonObject forgotPassword(Map<String, String> form) {
        Member m = find(form.get("ID"));
        if (m == null) return error("608", "Matrimony ID / E-mail ID is incorrect");
        resets.add(m.matriId());
        return error("200", "Success");
    }

    private JsonObject feedback(Map<String, String> form) {
        if (form.containsKey("REPORTABUSE")) return reportAbuse(form); // the report-abuse screen posts to the same path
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

    private final Map<String, String> parentContacts = new ConcurrentHashMap<>(); // matriid -> parent's number
    private final Map<String, String> relationshipManagers = new ConcurrentHashMap<>(); // matriid -> manager's number (977)

    /** Records a parent's contact number for the member (profiles then show PARENTCONTACT "1"); a test calls this. */
    public void addParentContact(String matriId, String number) {
        parentContacts.put(matriId, number);
    }

    /** Gives the member an assisted membership (SPECIAL_PRIV "10") with a relationship manager at this number; a test calls this. */
    public void assist(String matriId, String managerNumber) {
        relationshipManagers.put(matriId, managerNumber);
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

    /** The messages that a member has sent to another member, oldest first. */
    public List<String> messagesSent(String from, String to) {
        List<String> texts = new ArrayList<>();
        for (Exchange e : exchanges) {
            if (e.type.equals("1") && e.from.equals(from) && e.to.equals(to)) texts.add(e.message);
        }
        return texts;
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

    /**
     * sendPhotoActionRequest: grants (ACTION 1), revokes (2) or declines (3) the other member's request; a grant or
     * revoke of access (REQUESTFOR 2 photo, 4 phone, 6 horoscope) changes who has access, also without a request
     * (request 20072 of the list of members given access).
     */
    private JsonObject requestAction(Map<String, String> form) {
        String me = form.get("MATRIID"), opp = form.get("OPPMATRIID");
        boolean accessChanged = changeAccess(me, opp, form.get("REQUESTFOR"), form.get("ACTION"));
        for (Exchange e : exchanges) {
            if (e.type.equals("3") && e.from.equals(opp) && e.to.equals(me) && e.requestFor.equals(form.get("REQUESTFOR"))) {
                e.requestMet = "1".equals(form.get("ACTION")) ? "1" : "3";
                return error("200", "Success");
            }
        }
        return accessChanged ? error("200", "Success") : error("609", "The request could not be found");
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

    /** GET /photos/FILE: a photo that a member uploaded, or a photo file of stubs/server/photos. */
    private void photoFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/photos/".length());
        Path file = PHOTOS_DIR.toAbsolutePath().resolve(name).normalize();
        if (!uploadedPhotos.containsKey(name) && (name.contains("/") || !Files.isRegularFile(file))) {
            send(exchange, 404, error("404", "Not found"));
            return;
        }
        byte[] bytes = uploadedPhotos.containsKey(name) ? uploadedPhotos.get(name) : Files.readAllBytes(file);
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
    /** The largest horoscope image a member may upload, in bytes, which the login answer gives the app. */
    private static final long HOROSCOPE_PHOTO_MAX = 2 * 1024 * 1024;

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

    // ---- settings: notification switches, logout, mobile number ----
    /** The app's names of the push-notification switches (request 39) and the profile's fields for them. */
    private static final Map<String, String> SWITCHES = Map.of("Daily_Recommendation", "DAILY7NOTIFICATION",
            "New_Matches", "NEWMATCHESNOTIFICATION", "Shortlisted_Me", "SHORTLISTEDNOTIFICATION", "Viewed_My_Profile", "VIEWEDNOTIFICATION");
    private final Map<String, Map<String, String>> notifications = new ConcurrentHashMap<>(); // matriid -> field -> "1"/"0"
    private final Map<String, String> newMobiles = new ConcurrentHashMap<>(); // matriid -> number waiting for verification
    /** A member's notification switches, every one on until the member turns it off. */
    public Map<String, String> notificationSwitches(String matriId) {
        return notifications.computeIfAbsent(matriId, id -> {
            Map<String, String> all = new ConcurrentHashMap<>();
            SWITCHES.values().forEach(field -> all.put(field, "1"));
            return all;
        });
    }
    /** Whether the member has a session that the server has not ended. */
    public boolean signedIn(String matriId) {
        return sessions.containsValue(matriId);
    }
    /** The mobile number (code-number) the member asked to change to, waiting for verification; null when none. */
    public String newMobile(String matriId) {
        return newMobiles.get(matriId);
    }
    /** Request 5: the member's own profile details, with the notification switches. */
    private JsonObject profileInfo(Map<String, String> form) {
        Member m = find(form.get("ID"));
        if (m == null) return error("601", "Invalid Matrimony ID");
        JsonObject cookie = new JsonObject();
        cookie.addProperty("MATRIID", m.matriId());
        cookie.addProperty("NAME", m.name());
        Map<String, String> switches = notificationSwitches(m.matriId());
        switches.forEach(cookie::addProperty);
        cookie.addProperty("NOTIFICATIONALL", switches.containsValue("0") ? "0" : "1");
        cookie.addProperty("SAVEDSEARCHINFO", savedSearchInfo(m.matriId()));
        JsonObject out = error("200", "Success");
        addDashboardCounts(cookie, out, m.matriId());
        addMenuDetails(cookie, out, m);
        out.add("COOKIEINFO", cookie);
        return out;
    }

    /** The app's latest build, which the menu compares with its own version to offer an update. */
    private static final String LATEST_APP_VERSION = "5.1";

    /**
     * What the menu drawer shows of request 5: the member's photos, state and membership ("Free" unless a test's
     * markPaid made the member paid; a paid membership runs no days here), and the upgrade entry.
     */
    private void addMenuDetails(JsonObject cookie, JsonObject out, Member m) {
        boolean isPaid = paid.contains(m.matriId());
        List<String> photoUrls = photoUrls(m.matriId());
        cookie.addProperty("PHOTOCOUNT", String.valueOf(photoUrls.size()));
        cookie.addProperty("PHOTOTHUMBURL", photoUrls.isEmpty() ? "" : photoUrls.get(0));
        cookie.addProperty("RESIDING_STATE", m.column("CITY"));
        cookie.addProperty("MEMBERSHIPNAME", isPaid ? "Paid" : "Free");
        cookie.addProperty("VALIDDAYSLEFT", "0");
        cookie.addProperty("FREEDAYSLEFT", "0");
        cookie.addProperty("PAYMENTREDIRECTION", "0");
        cookie.addProperty("EICONTFILTERREC", "0");
        cookie.addProperty("PMCONTFILTERREC", "0");
        out.addProperty("ANDROIDBUILDVERSION", LATEST_APP_VERSION);
        JsonObject banner = new JsonObject();
        banner.addProperty("SHOWUPGRADENOW", isPaid ? "0" : "1");
        banner.addProperty("UPGRADECONTENT", "Upgrade Now");
        JsonObject offer = new JsonObject();
        offer.addProperty("OFFERDESCRIPTION", "");
        banner.add("PAYMENTBANNER", offer);
        out.add("PAYMENTBANNERRESULT", banner);
    }
    /** Request 38: every notification on ("yes") or off ("no"). */
    private JsonObject notificationAll(Map<String, String> form) {
        Member m = find(form.get("ID"));
        if (m == null) return error("601", "Invalid Matrimony ID");
        String status = String.valueOf(form.get("STATUS")).trim().toLowerCase();
        if (!status.equals("yes") && !status.equals("no")) return error("612", "Invalid notification status");
        notificationSwitches(m.matriId()).replaceAll((field, value) -> status.equals("yes") ? "1" : "0");
        return error("200", "Success");
    }
    /** Request 39: the switches named in the JSON object NOTIFICATION, each "1" or "0". */
    private JsonObject notification(Map<String, String> form) {
        Member m = find(form.get("ID"));
        if (m == null) return error("601", "Invalid Matrimony ID");
        JsonObject changes;
        try {
            changes = GSON.fromJson(form.get("NOTIFICATION"), JsonObject.class);
        } catch (RuntimeException e) {
            changes = null;
        }
        if (changes == null || changes.size() == 0) return error("612", "Invalid notification");
        for (String name : changes.keySet()) {
            String value = changes.get(name).getAsString();
            if (!SWITCHES.containsKey(name) || !(value.equals("1") || value.equals("0"))) return error("612", "Invalid notification");
        }
        for (String name : changes.keySet()) {
            notificationSwitches(m.matriId()).put(SWITCHES.get(name), changes.get(name).getAsString());
        }
        return error("200", "Success");
    }
    /** Request 28: ends the member's sessions. */
    private JsonObject logout(Map<String, String> form) {
        Member m = find(form.get("ID"));
        if (m == null) return error("601", "Invalid Matrimony ID");
        sessions.values().removeIf(m.matriId()::equals);
        return error("200", "Success");
    }
    /** Request 2047: records the member's new mobile number (PHONEDETAILS) until it is verified. */
    private JsonObject saveMobile(Map<String, String> form) {
        Member m = find(form.get("ID"));
        if (m == null) return error("601", "Invalid Matrimony ID");
        JsonObject phone;
        try {
            phone = GSON.fromJson(form.get("PHONEDETAILS"), JsonObject.class);
        } catch (RuntimeException e) {
            phone = null;
        }
        if (phone == null || !phone.has("PriMobileCountryCode") || !phone.has("PriMobileNo")
                || !phone.get("PriMobileNo").getAsString().matches("\\d{5,15}")) {
            return error("612", "Please enter a valid mobile number");
        }
        newMobiles.put(m.matriId(), phone.get("PriMobileCountryCode").getAsString().replace("+", "") + "-" + phone.get("PriMobileNo").getAsString());
        return error("200", "Success");
    }
    // ---- SMS: what members sent one another, and the SMS each may still send ----

    /** The SMS a paid member may send; a free member has none (only a test's markPaid makes one paid). */
    private static final int PAID_SMS_ALLOWANCE = 20;
    private static final int SMS_PAGE_SIZE = 10;

    private record Sms(String from, String to, String text, String date) {}

    private final List<Sms> smsSent = new CopyOnWriteArrayList<>();

    /** The texts of the SMS that a member has sent, oldest first. */
    public List<String> smsSentBy(String matriId) {
        List<String> texts = new ArrayList<>();
        for (Sms sms : smsSent) {
            if (sms.from().equals(matriId)) texts.add(sms.text());
        }
        return texts;
    }

    private int smsLeft(String matriId) {
        return (paid.contains(matriId) ? PAID_SMS_ALLOWANCE : 0) - smsSentBy(matriId).size();
    }

    /** Request 20096: the member's SMS to another member, while the member has SMS left (912 when none). */
    private JsonObject sendSms(Map<String, String> form) {
        Member me = find(form.get("MATRIID")), opp = find(form.get("OPPMATRIID"));
        if (me == null || opp == null || me == opp) return error("601", "Invalid Matrimony ID");
        String text = form.get("SMSCONTENT");
        if (isBlank(text)) return error("614", "Please enter your SMS");
        if (smsLeft(me.matriId()) <= 0) return error("912", "You have no SMS left to send");
        smsSent.add(new Sms(me.matriId(), opp.matriId(), text.trim(), LocalDateTime.now().format(DATE)));
        JsonObject out = error("200", "Success");
        out.addProperty("SUCCESSMSG", "Your SMS has been sent to " + opp.name() + ".");
        return out;
    }

    /** Request 20098: one PAGE of the SMS the member received (SMSTYPE Received) or sent (Send), newest first. */
    private JsonObject smsHistory(Map<String, String> form) {
        Member me = find(form.get("MATRIID"));
        if (me == null) return error("601", "Invalid Matrimony ID");
        String type = form.get("SMSTYPE");
        if (!"Received".equals(type) && !"Send".equals(type)) return error("612", "Unknown SMS list");
        boolean received = type.equals("Received");
        List<Sms> shown = new ArrayList<>();
        for (Sms sms : smsSent) {
            if ((received ? sms.to() : sms.from()).equals(me.matriId())) shown.add(0, sms);
        }
        String page = form.get("PAGE");
        int first = (page != null && page.trim().matches("\\d+") ? Math.max(1, Integer.parseInt(page.trim())) - 1 : 0) * SMS_PAGE_SIZE;
        JsonArray details = new JsonArray();
        for (Sms sms : shown.subList(Math.min(first, shown.size()), Math.min(first + SMS_PAGE_SIZE, shown.size()))) {
            Member other = find(received ? sms.from() : sms.to());
            boolean active = "active".equalsIgnoreCase(other.status());
            JsonObject communication = new JsonObject();
            communication.addProperty("DATE", sms.date());
            communication.addProperty("SMS_CONTENT", sms.text());
            JsonObject d = new JsonObject();
            d.addProperty("MATRIID", other.matriId());
            d.addProperty("MASKEDMATRIID", other.matriId());
            d.addProperty("NAME", other.name());
            d.addProperty("PUBLISH", active ? "1" : "0");
            d.addProperty("PROFILESTATUS", active ? "1" : "2");
            d.add("COMMUNICATION", communication);
            details.add(d);
        }
        JsonObject out = error("200", "Success");
        out.add("PROFILEDETAILS", details);
        return out;
    }

    // ---- account settings ----

    /** The options a member may choose for who calls them and when (call preference), by number. */
    private static final Map<Integer, String> CALL_OPTIONS = Map.of(1, "Any time", 2, "Between 9 AM and 9 PM",
            3, "Between 6 PM and 9 PM", 4, "Never");

    private String password(Member m) {
        return passwords.getOrDefault(m.matriId(), m.password());
    }

    /** Whether the member has deleted their profile; a deleted member is gone for every request. */
    public boolean isDeleted(String matriId) {
        return deletedProfiles.containsKey(matriId);
    }

    /** The member's publish status: "1" shown, "2" deactivated. */
    public String publishStatus(String matriId) {
        return publishStatus.getOrDefault(matriId, "1");
    }

    /** A member who deactivated the profile: hidden from other members' views, search and lists. */
    private boolean deactivated(Member m) {
        return "2".equals(publishStatus(m.matriId()));
    }

    /** The call preference option the member chose (1 when none was chosen). */
    public int callPreference(String matriId) {
        return callPreferences.getOrDefault(matriId, 1);
    }

    /** How many times the member rated the app. */
    public int appRatings(String matriId) {
        return appRatings.getOrDefault(matriId, 0);
    }

    /** Request 2052: the member's own profile for the edit screen of one part (SECTION 2053 to 2067). */
    private JsonObject editProfile(Map<String, String> form) {
        Member m = find(form.get("ID"));
        if (m == null) return error("601", "Invalid Matrimony ID");
        if (!String.valueOf(form.get("SECTION")).matches("20(5[3-9]|6[0-7])")) return error("612", "Unknown section");
        JsonObject out = error("200", "Success");
        out.addProperty("MATRIID", m.matriId());
        out.addProperty("NAME", m.name());
        return out;
    }

    /** Request 2049 (fields of 2051): checks the old password, then stores the new one for the next login. */
    private JsonObject changePassword(Map<String, String> form) {
        Member m = find(form.get("ID"));
        if (m == null) return error("601", "Invalid Matrimony ID");
        if (!password(m).equals(form.get("OLDPASSWORD"))) return error("603", "Your old password is incorrect");
        String fresh = form.get("NEWPASSWORD");
        if (isBlank(fresh) || !fresh.equals(form.get("CONFIRMPASSWORD"))) return error("612", "Password doesn't match");
        passwords.put(m.matriId(), fresh);
        return error("200", "Success");
    }

    /** Request 20091: deactivates (STATUS 2) or shows again (STATUS 1) the member's profile. */
    private JsonObject publishStatus(Map<String, String> form) {
        Member m = find(form.get("MATRIID"));
        if (m == null) return error("601", "Invalid Matrimony ID");
        String status = form.get("STATUS");
        if (!"1".equals(status) && !"2".equals(status)) return error("612", "Unknown profile status");
        publishStatus.put(m.matriId(), status);
        return error("200", "Success");
    }

    /** Request 552: deletes the member's profile when DELETEDETAILS (JSON) carries the member's password. */
    private JsonObject deleteProfile(Map<String, String> form) {
        Member m = find(form.get("ID"));
        if (m == null) return error("601", "Invalid Matrimony ID");
        JsonObject details = GSON.fromJson(String.valueOf(form.get("DELETEDETAILS")), JsonObject.class);
        if (details == null) return error("612", "Delete details missing");
        if (details.has("SendSms") && "1".equals(details.get("SendSms").getAsString())) {
            return error("745", "No SMS can be sent to the member's phone");
        }
        String password = details.has("Password") ? details.get("Password").getAsString() : "";
        if (!password(m).equals(password)) return error("603", "Invalid Password");
        deletedProfiles.put(m.matriId(), details.toString());
        return error("200", "Success");
    }

    /** Request 20111: OPTION 0 reads the member's call preference with its choices, any other option is saved. */
    private JsonObject callPreference(Map<String, String> form) {
        Member m = find(form.get("ID"));
        if (m == null) return error("601", "Invalid Matrimony ID");
        String option = String.valueOf(form.get("OPTION")).trim();
        if (!"0".equals(option)) {
            if (!option.matches("\\d+") || !CALL_OPTIONS.containsKey(Integer.parseInt(option))) return error("612", "Unknown option");
            callPreferences.put(m.matriId(), Integer.parseInt(option));
            JsonObject out = error("200", "Success");
            out.addProperty("MESSAGE", "Your call preference is saved");
            return out;
        }
        JsonObject choices = new JsonObject();
        new java.util.TreeMap<>(CALL_OPTIONS).forEach((key, label) -> choices.addProperty(String.valueOf(key), label));
        JsonObject out = error("200", "Success");
        out.addProperty("TITLE", "Who may call you, and when");
        out.add("DONTCALL", choices);
        out.addProperty("OPTIONSELECTED", callPreference(m.matriId()));
        out.addProperty("CONFIRMTITLE", "Stop all calls?");
        out.addProperty("CONFIRMCONTENT", "Members will not be able to call you.");
        return out;
    }

    /** Request 2017: records that the member rated the app. */
    private JsonObject rateApp(Map<String, String> form) {
        Member m = find(form.get("ID"));
        if (m == null) return error("601", "Invalid Matrimony ID");
        appRatings.merge(m.matriId(), 1, Integer::sum);
        return error("200", "Success");
    }

    // ---- privacy settings, who has access, communication settings: kept per member ----

    private static final Path ACCESS_FILE = Path.of("stubs/server/access.tsv");
    private static final Set<String> ACCESS_TYPES = Set.of("2", "4", "6"); // photo, phone, horoscope
    private static final String[] PRIVACY_KEYS = {"", "PHOTOPRIVACY", "PHONEPRIVACY", "HOROSCOPEPRIVACY"}; // by SETTING
    private final Map<String, Map<String, String>> privacy = new ConcurrentHashMap<>(); // matriid -> setting -> value
    private final Map<String, List<String>> access = new ConcurrentHashMap<>(); // "owner~type" -> members, oldest first
    private final Map<String, JsonObject> alerts = new ConcurrentHashMap<>(); // "matriid~channel" -> RESULTS

    /** The member's privacy settings: each detail "1" (all) or "2" (only members given access), alerts "0"/"1". */
    public Map<String, String> privacy(String matriId) {
        return privacy.computeIfAbsent(matriId, id -> new ConcurrentHashMap<>(Map.of("PHOTOPRIVACY", "1",
                "PHONEPRIVACY", "1", "HOROSCOPEPRIVACY", "1", "PROFILEPRIVACY", "1", "PROFILEVIEWED", "0", "PROFILESHORTLISTED", "0")));
    }

    /** What a member's profile shows another: the owner's photo (2), phone (4) or horoscope (6), if visible to all or granted. */
    public boolean canSee(String owner, String viewer, String type) {
        String key = PRIVACY_KEYS[Integer.parseInt(type) / 2];
        return "1".equals(privacy(owner).get(key)) || accessList(owner, type).contains(viewer);
    }

    private List<String> accessList(String owner, String type) {
        return access.computeIfAbsent(owner + "~" + type, k -> new CopyOnWriteArrayList<>());
    }

    private boolean changeAccess(String owner, String member, String type, String action) {
        if (find(owner) == null || find(member) == null || !ACCESS_TYPES.contains(type)) return false;
        List<String> list = accessList(owner, type);
        if ("1".equals(action)) return list.contains(member) || list.add(member);
        return "2".equals(action) && list.remove(member);
    }

    /** Requests 20069 (load) and 20070 (save SETTING: 1 photo, 2 phone, 3 horoscope, 4 profile or, with ALERTS, the alerts). */
    private JsonObject privacySettings(Map<String, String> form) {
        Member m = find(form.get("MATRIID"));
        if (m == null) return error("601", "Invalid Matrimony ID");
        Map<String, String> settings = privacy(m.matriId());
        String setting = form.get("SETTING");
        if (setting != null) {
            String option = form.get("OPTION");
            JsonObject chosen = GSON.fromJson(form.getOrDefault("ALERTS", "{}"), JsonObject.class);
            if ("4".equals(setting) && chosen.size() > 0) {
                settings.put("PROFILESHORTLISTED", chosen.get("profileshortlisted").getAsString());
                settings.put("PROFILEVIEWED", chosen.get("profileviewed").getAsString());
            } else if (setting.matches("[1-4]") && ("1".equals(option) || "2".equals(option))) {
                settings.put(setting.equals("4") ? "PROFILEPRIVACY" : PRIVACY_KEYS[Integer.parseInt(setting)], option);
            } else {
                return error("612", "Unknown privacy setting");
            }
            return error("200", "Success");
        }
        JsonObject out = error("200", "Success");
        settings.forEach(out::addProperty);
        out.addProperty("PHOTOSTATUS", photos.getOrDefault(m.matriId(), List.of()).isEmpty() ? "0" : "1");
        out.addProperty("HOROSCOPE_AVAILABILITY", horoscopes.containsKey(m.matriId()) ? "1" : "0");
        out.addProperty("WCSMVALUE", "1");
        return out;
    }

    /** Request 20071: the members the member has given access to TYPE (2 photo, 4 phone, 6 horoscope), PAGE of 10. */
    private JsonObject privacyAccessList(Map<String, String> form) {
        Member m = find(form.get("MATRIID"));
        if (m == null) return error("601", "Invalid Matrimony ID");
        List<String> list = accessList(m.matriId(), String.valueOf(form.get("TYPE")));
        int from = (Integer.parseInt(form.getOrDefault("PAGE", "1").trim()) - 1) * 10;
        if (from < 0 || from >= list.size()) return error("626", "You have not given access to anyone");
        JsonArray profiles = new JsonArray();
        for (String id : list.subList(from, Math.min(from + 10, list.size()))) {
            Member member = find(id);
            List<String> urls = photoUrls(id);
            JsonObject p = new JsonObject();
            p.addProperty("MATRIID", member.matriId());
            p.addProperty("NAME", member.name());
            p.addProperty("THUMBMEDIUM", urls.isEmpty() ? "" : urls.get(0));
            profiles.add(p);
        }
        JsonObject out = error("200", "Success");
        out.add("PROFILEDETAILS", profiles);
        return out;
    }

    /** access.tsv: OWNER, MEMBER, TYPE (2 photo, 4 phone, 6 horoscope): the members given access to a detail. */
    private void loadAccess(Path file) throws IOException {
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        for (String line : lines.subList(Math.min(1, lines.size()), lines.size())) {
            if (line.isBlank()) continue;
            String[] f = line.split("\t", -1);
            if (f.length < 3 || !changeAccess(f[0].trim(), f[1].trim(), f[2].trim(), "1")) {
                throw new IOException("Bad access line in " + file + ": " + line);
            }
        }
    }

    /**
     * Requests 20113 (load) and 20114 (save SETTINGS, a JSON of label without spaces -> flag) of the member's app
     * notifications (FROM notification) or e-mail alerts (any other FROM).
     */
    private JsonObject communicationSettings(Map<String, String> form) {
        Member m = find(form.get("MATRIID"));
        if (m == null) return error("601", "Invalid Matrimony ID");
        String channel = "notification".equals(form.get("FROM")) ? "notification" : "email";
        JsonObject results = alerts.computeIfAbsent(m.matriId() + "~" + channel, k -> defaultAlerts());
        if (form.containsKey("SETTINGS")) {
            JsonObject chosen = GSON.fromJson(form.get("SETTINGS"), JsonObject.class);
            synchronized (results) {
                for (String group : results.keySet()) {
                    for (var item : results.getAsJsonArray(group)) {
                        JsonObject setting = item.getAsJsonObject();
                        String key = setting.get("LABEL").getAsString().replace(" ", "");
                        if (chosen.has(key)) setting.addProperty("FLAG", chosen.get(key).getAsString());
                    }
                }
            }
        }
        JsonObject out = error("200", "Success");
        out.add("RESULTS", results.deepCopy());
        return out;
    }

    private static final Map<String, String> MARITAL_STATUS = new java.util.TreeMap<>(Map.of("1", "Unmarried", "2", "Widowed", "3", "Divorced", "4", "Separated"));
    private static final Map<String, String> AGES = new java.util.LinkedHashMap<>(); // 18 to 70, as the age range is checked
    static { for (int age = 18; age <= 70; age++) AGES.put(String.valueOf(age), age + " Yrs"); }
    private final Map<String, Map<String, String>> whoCanSeeMe = new ConcurrentHashMap<>(); // matriid -> preference -> ids

    private Map<String, String> whoCanSeeMe(String matriId) {
        return whoCanSeeMe.computeIfAbsent(matriId, id -> new ConcurrentHashMap<>(Map.of("WCSMSTATUS", "1",
                "AGEFROM", "18", "AGETO", "40", "MARITALSTATUS", "1")));
    }

    /**
     * Request 20116: who can see the member: everyone (status 1) or members of the chosen age and marital status (2),
     * each row with the choices it offers.
     */
    private JsonObject whoCanSeeMe(Map<String, String> form) {
        Member m = find(form.get("MATRIID"));
        if (m == null) return error("601", "Invalid Matrimony ID");
        Map<String, String> prefs = whoCanSeeMe(m.matriId());
        JsonObject status = new JsonObject();
        status.addProperty("TITLE", "Who can see my profile");
        status.addProperty("LABEL1", "Everyone");
        status.addProperty("LABEL2", "Only members who match these preferences");
        status.addProperty("value", prefs.get("WCSMSTATUS"));
        JsonObject fields = new JsonObject();
        fields.add("AGEFROM", preference("AGEFROM", "Age", prefs.get("AGEFROM"), AGES));
        fields.add("AGETO", preference("AGETO", "Age", prefs.get("AGETO"), AGES));
        fields.add("MARITALSTATUS", preference("MARITALSTATUS", "Marital Status", prefs.get("MARITALSTATUS"), MARITAL_STATUS));
        JsonObject quanolia = new JsonObject();
        quanolia.add("WCSMSTATUS", status);
        quanolia.add("FIELDS", fields);
        for (String section : new String[]{"BASICPREFERENCE", "RELIGIOUSPREFERENCE", "PROFESSIONALPREFERENCE", "LOCATIONPREFERENCE", "HABITSPREFERENCE"}) {
            quanolia.add(section, new JsonObject());
        }
        JsonObject out = error("200", "Success");
        out.add("QUANOLIA", quanolia);
        return out;
    }

    /** A preference row: the chosen id with its label (VALUE) and the choices it offers (CHOICES, id -> label). */
    private static JsonObject preference(String id, String label, String chosen, Map<String, String> choices) {
        JsonObject value = new JsonObject();
        value.addProperty(chosen, choices.get(chosen));
        JsonObject field = new JsonObject();
        field.addProperty("UNIQUEID", id);
        field.addProperty("AVAIL", "1");
        field.addProperty("LABEL", label);
        field.add("VALUE", value);
        field.add("CHOICES", GSON.toJsonTree(choices));
        return field;
    }

    /** Request 20118: saves the status and the chosen age range (18 to 70) and marital status. */
    private JsonObject whoCanSeeMeSave(Map<String, String> form) {
        Member m = find(form.get("MATRIID"));
        if (m == null) return error("601", "Invalid Matrimony ID");
        JsonObject chosen = GSON.fromJson(form.getOrDefault("PREFERENCES", "{}"), JsonObject.class);
        String status = chosen.has("WCSMSTATUS") ? chosen.get("WCSMSTATUS").getAsString() : "";
        String from = chosen.has("AGEFROM") ? chosen.get("AGEFROM").getAsString() : "";
        String to = chosen.has("AGETO") ? chosen.get("AGETO").getAsString() : "";
        String marital = chosen.has("MARITALSTATUS") ? chosen.get("MARITALSTATUS").getAsString() : "";
        if (!status.matches("[12]") || !from.matches("\\d{2}") || !to.matches("\\d{2}") || !MARITAL_STATUS.containsKey(marital)) {
            return error("612", "Please choose your preferences");
        }
        int ageFrom = Integer.parseInt(from), ageTo = Integer.parseInt(to);
        if (ageFrom < 18 || ageTo > 70 || ageFrom > ageTo) return error("613", "Choose an age range from 18 to 70");
        whoCanSeeMe(m.matriId()).putAll(Map.of("WCSMSTATUS", status, "AGEFROM", from, "AGETO", to, "MARITALSTATUS", marital));
        return error("200", "Success");
    }

    /** Every alert on, as a member starts. */
    private static JsonObject defaultAlerts() {
        JsonObject results = new JsonObject();
        results.add("ACTIVITY", alertGroup(new String[][]{{"Interests", "", "", "When a member sends you an interest"},
                {"Messages", "", "", "When a member sends you a message"}, {"Profile Views", "", "", "When a member views your profile"}}));
        results.add("MATCH_RECOMMENDATIONS", alertGroup(new String[][]{{"Daily Matches", "", "", "Your matches of the day"},
                {"New Matches", "", "", "Members who joined and match you"}}));
        results.add("OTHER_SETTINGS", alertGroup(new String[][]{{"Offers", "Offers and updates", "", "News of the service"}}));
        results.add("MORE_ALERT", alertGroup(new String[][]{{"Shortlisted Me", "Instantly", "Daily summary", "When a member shortlists you"}}));
        return results;
    }

    private static JsonArray alertGroup(String[][] items) {
        JsonArray group = new JsonArray();
        for (String[] item : items) {
            JsonObject setting = new JsonObject();
            setting.addProperty("LABEL", item[0]);
            setting.addProperty("LABEL1", item[1]);
            setting.addProperty("LABEL2", item[2]);
            setting.addProperty("TXT", item[3]);
            setting.addProperty("FLAG", "1");
            group.add(setting);
        }
        return group;
    }

    // ---- search, saved searches, blocked and ignored members ----

    private final Map<String, Set<String>> blocked = new ConcurrentHashMap<>(); // matriid -> members blocked
    private final Map<String, Set<String>> ignored = new ConcurrentHashMap<>(); // matriid -> members ignored
    private final Map<String, List<JsonObject>> savedSearches = new ConcurrentHashMap<>(); // matriid -> ID, DATE, TITLE, CRITERIA, KEYWORD
    private final AtomicInteger nextSavedSearchId = new AtomicInteger(700);
    private static final int PAGE_SIZE = 10;
    /** The search options that list members.tsv's values as choices: option key -> column. */
    private static final Map<String, String> LIST_OPTIONS = Map.of("RELIGION", "RELIGION", "CASTE", "CASTE",
            "RESIDINGCITY", "CITY", "EDUCATIONCATEGORY", "EDUCATION", "OCCUPATION", "OCCUPATION");
    /**
     * Key, label and list ("Filter" the search list, "Refine" the refine list), in the order the search screen reads
     * them: a range's "from" before its "to", caste two after religion (a new religion resets it).
     */
    private static final String[][] OPTIONS = {{"AGEFROM", "Age from", "Filter"}, {"AGETO", "Age to", "Filter"},
            {"HEIGHTFROM", "Height from", "Filter"}, {"HEIGHTTO", "Height to", "Filter"}, {"RELIGION", "Religion", "Filter"},
            {"EDUCATIONCATEGORY", "Education", "Filter"}, {"CASTE", "Caste", "Filter"}, {"RESIDINGCITY", "City", "Filter"},
            {"OCCUPATION", "Occupation", "Refine"}, {"PROFILECREATEDBY", "Profile created by", "Refine"},
            {"EMPLOYEDIN", "Employed in", "Refine"}, {"CITIZENSHIP", "Citizenship", "Refine"}, {"EATING", "Eating habits", "Refine"},
            {"DRINKINGHABITS", "Drinking habits", "Refine"}, {"SMOKINGHABITS", "Smoking habits", "Refine"},
            {"PHYSICALSTATUS", "Physical status", "Refine"}, {"COMPLEXION", "Complexion", "Refine"}, {"BODYTYPE", "Body type", "Refine"},
            {"FAMILYVALUE", "Family value", "Refine"}, {"FAMILYTYPE", "Family type", "Refine"},
            {"FAMILYSTATUS", "Family status", "Refine"}, {"DONTSHOWPROFILES", "Don't show profiles", "Refine"}};

    /**
     * Request 15: the search screen's options, each offered ("Filter" list) with the choices that the members of the
     * other gender in the member's community (whom the search can find) hold for it; age and height hold their range.
     */
    private JsonObject searchOptions(Map<String, String> form) {
        Member me = find(form.get("ID"));
        if (me == null) return error("601", "Invalid Matrimony ID");
        List<Member> others = new ArrayList<>();
        for (Member m : members) if (!m.gender().equals(me.gender()) && m.communityId().equals(me.communityId()) && !deletedProfiles.containsKey(m.matriId())) others.add(m);
        JsonArray options = new JsonArray();
        for (String[] option : OPTIONS) {
            JsonObject entry = new JsonObject();
            entry.addProperty("LABEL", option[1]);
            entry.addProperty("MAINKEY", option[0]);
            entry.addProperty("MODEL", option[2]);
            entry.addProperty("AVAILABILITY", "1");
            JsonArray selected = new JsonArray();
            JsonArray choices = new JsonArray();
            if (option[2].equals("Refine") && !LIST_OPTIONS.containsKey(option[0])) {
                // details that members.tsv does not hold: offered with "Any" alone, and not searched by
                selected.add(choice("0", "Any"));
                choices.add(choice("0", "Any"));
            } else if (LIST_OPTIONS.containsKey(option[0])) {
                selected.add(choice("0", "Any"));
                choices.add(choice("0", "Any"));
                for (String value : new java.util.TreeSet<>(others.stream().map(m -> m.column(LIST_OPTIONS.get(option[0]))).toList())) {
                    choices.add(choice(value, value));
                }
            } else {
                boolean age = option[0].startsWith("AGE");
                int bound = option[0].endsWith("FROM") ? Integer.MAX_VALUE : 0;
                for (Member m : others) {
                    int value = age ? parseInt(m.column("AGE")) : inches(m.column("HEIGHT"));
                    bound = option[0].endsWith("FROM") ? Math.min(bound, value) : Math.max(bound, value);
                }
                String text = age ? String.valueOf(bound) : (bound / 12) + " ft " + (bound % 12) + " in";
                selected.add(choice(String.valueOf(bound), text));
            }
            entry.add("SELECTED", selected);
            entry.add("CHOICES", choices);
            options.add(entry);
        }
        JsonObject out = error("200", "Success");
        out.add("SEARCHOPTIONS", options);
        return out;
    }

    /**
     * Request 2031: a page of the members of the other gender in the member's community who match the criteria (option key -> chosen keys
     * joined by "~", "0" any), the keyword (each word in one of their details) or the saved search; members
     * the searcher blocked, suspended and deactivated members are left out.
     */
    private JsonObject search(Map<String, String> form) {
        Member me = find(form.get("ID"));
        if (me == null) return error("601", "Invalid Matrimony ID");
        JsonObject criteria;
        String keyword = String.valueOf(form.getOrDefault("KEYWORD", "")).trim();
        String savedId = form.getOrDefault("SAVEDSEARCHID", "");
        if (!isBlank(savedId)) {
            JsonObject saved = savedSearch(me.matriId(), savedId);
            if (saved == null) return error("626", "Saved search not found");
            criteria = GSON.fromJson(saved.get("CRITERIA").getAsString(), JsonObject.class);
        } else {
            criteria = GSON.fromJson(isBlank(form.get("CRITERIA")) ? "{}" : form.get("CRITERIA"), JsonObject.class);
        }
        List<Member> found = new ArrayList<>();
        for (Member m : members) {
            if (m.gender().equals(me.gender()) || !m.communityId().equals(me.communityId()) || "suspended".equalsIgnoreCase(m.status())
                    || deletedProfiles.containsKey(m.matriId()) || blocked.getOrDefault(me.matriId(), Set.of()).contains(m.matriId())
                    || deactivated(m)) continue;
            if (matches(m, criteria) && matchesKeyword(m, keyword)) found.add(m);
        }
        return page(found, form.get("PAGE"));
    }

    private boolean matches(Member m, JsonObject criteria) {
        int age = parseInt(m.column("AGE")), height = inches(m.column("HEIGHT"));
        if (age < bound(criteria, "AGEFROM", 0) || age > bound(criteria, "AGETO", Integer.MAX_VALUE)) return false;
        if (height < bound(criteria, "HEIGHTFROM", 0) || height > bound(criteria, "HEIGHTTO", Integer.MAX_VALUE)) return false;
        for (Map.Entry<String, String> option : LIST_OPTIONS.entrySet()) {
            String chosen = criteria.has(option.getKey()) ? criteria.get(option.getKey()).getAsString().trim() : "0";
            if (chosen.isEmpty() || chosen.equals("0")) continue;
            boolean any = false;
            for (String key : chosen.split("~")) any |= key.trim().equalsIgnoreCase(m.column(option.getValue()));
            if (!any) return false;
        }
        return true;
    }

    private static boolean matchesKeyword(Member m, String keyword) {
        String details = String.join(" ", m.matriId(), m.name(), m.column("RELIGION"), m.column("CASTE"), m.column("CITY"),
                m.column("EDUCATION"), m.column("OCCUPATION"), m.column("ABOUT")).toLowerCase();
        for (String word : keyword.toLowerCase().split("[\\s,]+")) {
            if (!word.isEmpty() && !details.contains(word)) return false;
        }
        return true;
    }

    /** A range bound of the criteria; "0", blank or none is no bound. */
    private static int bound(JsonObject criteria, String key, int none) {
        int value = criteria.has(key) ? parseInt(criteria.get(key).getAsString().split("~")[0]) : 0;
        return value <= 0 ? none : value;
    }

    /** Request 2032: saves the criteria under a title for the member. */
    private JsonObject saveSearch(Map<String, String> form) {
        Member me = find(form.get("ID"));
        if (me == null) return error("601", "Invalid Matrimony ID");
        if (isBlank(form.get("TITLE"))) return error("612", "Please enter a name for the search");
        JsonObject saved = new JsonObject();
        saved.addProperty("ID", String.valueOf(nextSavedSearchId.incrementAndGet()));
        saved.addProperty("DATE", LocalDateTime.now().format(DATE));
        saved.addProperty("TITLE", form.get("TITLE").replace("|", " ").replace("~", " "));
        saved.addProperty("CRITERIA", isBlank(form.get("CRITERIA")) ? "{}" : form.get("CRITERIA"));
        savedSearches.computeIfAbsent(me.matriId(), k -> new CopyOnWriteArrayList<>()).add(saved);
        JsonObject out = error("200", "Success");
        out.addProperty("SAVEDSEARCHID", saved.get("ID").getAsString());
        return out;
    }

    /** Request 551: deletes one of the member's saved searches. */
    private JsonObject deleteSavedSearch(Map<String, String> form) {
        Member me = find(form.get("ID"));
        JsonObject saved = me == null ? null : savedSearch(me.matriId(), form.get("SAVEDSEARCHID"));
        if (saved == null) return error("626", "Saved search not found");
        savedSearches.get(me.matriId()).remove(saved);
        return error("200", "Success");
    }

    private JsonObject savedSearch(String matriId, String id) {
        for (JsonObject saved : savedSearches.getOrDefault(matriId, List.of())) {
            if (saved.get("ID").getAsString().equals(id)) return saved;
        }
        return null;
    }

    /** The profile's SAVEDSEARCHINFO: "id|date|title" of each saved search, joined by "~". */
    private String savedSearchInfo(String matriId) {
        List<String> entries = new ArrayList<>();
        for (JsonObject saved : savedSearches.getOrDefault(matriId, List.of())) {
            entries.add(saved.get("ID").getAsString() + "|" + saved.get("DATE").getAsString() + "|" + saved.get("TITLE").getAsString());
        }
        return String.join("~", entries);
    }

    /** Request 35: blocks the other member (ACTION block) or unblocks them (unblock). */
    private JsonObject block(Map<String, String> form) {
        return blockOrIgnore(form, blocked);
    }

    /** Request 34: ignores the other member (ACTION ignore) or stops ignoring them (unignore). */
    private JsonObject ignore(Map<String, String> form) {
        return blockOrIgnore(form, ignored);
    }

    /** Request 20126: a page of the members the member blocked. */
    private JsonObject blockedList(Map<String, String> form) {
        return memberList(form, blocked);
    }

    /** Request 20127: a page of the members the member ignored. */
    private JsonObject ignoredList(Map<String, String> form) {
        return memberList(form, ignored);
    }

    /** Puts the other member on the member's list, or takes them off it when ACTION starts with "un". */
    private JsonObject blockOrIgnore(Map<String, String> form, Map<String, Set<String>> list) {
        Member me = find(form.get("ID")), other = find(form.get("OPPID"));
        if (me == null || other == null || me == other) return error("601", "Invalid Matrimony ID");
        Set<String> members = setOf(list, me.matriId());
        if (String.valueOf(form.get("ACTION")).startsWith("un")) members.remove(other.matriId());
        else members.add(other.matriId());
        return error("200", "Success");
    }

    /** A page of the members on the member's blocked or ignored list. */
    private JsonObject memberList(Map<String, String> form, Map<String, Set<String>> list) {
        Member me = find(form.get("ID"));
        if (me == null) return error("601", "Invalid Matrimony ID");
        List<Member> found = new ArrayList<>();
        for (Member m : members) {
            if (list.getOrDefault(me.matriId(), Set.of()).contains(m.matriId()) && !deletedProfiles.containsKey(m.matriId())) found.add(m);
        }
        return page(found, form.get("PAGE"));
    }

    /** Page {@code page} (from 1) of the members, ten a page, as the app's member lists read it. */
    private JsonObject page(List<Member> found, String page) {
        int number = Math.max(1, parseInt(page));
        JsonArray profiles = new JsonArray();
        for (Member m : found.subList(Math.min(found.size(), (number - 1) * PAGE_SIZE), Math.min(found.size(), number * PAGE_SIZE))) {
            JsonObject profile = new JsonObject();
            profile.addProperty("MATRIID", m.matriId());
            profile.addProperty("MASKEDMATRIID", m.matriId());
            profile.addProperty("NAME", m.name());
            profile.addProperty("PAIDSTATUS", paid.contains(m.matriId()) ? "1" : "0");
            profile.addProperty("PHOTOSTATUS", photos.containsKey(m.matriId()) ? "1" : "0");
            profiles.add(profile);
        }
        JsonObject out = error("200", "Success");
        out.addProperty("PAGE", String.valueOf(number));
        out.addProperty("TOTALCOUNT", String.valueOf(found.size()));
        out.add("PROFILES", profiles);
        return out;
    }

    private static JsonObject choice(String key, String value) {
        JsonObject choice = new JsonObject();
        choice.addProperty("KEY", key);
        choice.addProperty("VALUE", value);
        return choice;
    }

    /** A height of members.tsv ("5 ft 3 in") in inches; 0 when unreadable. */
    private static int inches(String height) {
        java.util.regex.Matcher h = java.util.regex.Pattern.compile("(\\d+)\\s*ft\\s*(\\d*)").matcher(height);
        return h.find() ? Integer.parseInt(h.group(1)) * 12 + (h.group(2).isEmpty() ? 0 : Integer.parseInt(h.group(2))) : 0;
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(String.valueOf(text).trim());
        } catch (NumberFormatException e) {
            return 0;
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
            if (deletedProfiles.containsKey(m.matriId())) continue;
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
                form.put(name.group(1) + ".data", content); // one char a byte
            } else {
                form.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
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

    // ---- daily matches: a batch a day of members of the other gender in the member's community ----

    private static final int DAILY_BATCH_SIZE = 10;

    /** One member's batch for one day: the members picked, and the ones the member has acted on, in order. */
    private record DailyBatch(java.time.LocalDate date, List<String> ids, List<String> acted) {
    }

    /** The members that a member has sent an interest to, oldest first. */
    public List<String> interestsSent(String matriId) {
        List<String> to = new ArrayList<>();
        for (Exchange e : exchanges) {
            if (e.type.equals("2") && e.from.equals(matriId)) to.add(e.to);
        }
        return to;
    }

    private final Map<String, DailyBatch> dailyBatches = new ConcurrentHashMap<>();
    private final Set<String> dailySkips = ConcurrentHashMap.newKeySet(); // "member>other" skipped on an earlier day

    /**
     * Request 16: today's batch, picked once a day from the active members of the other gender in the member's
     * community that the member has not yet sent an interest to or skipped. With OPPMATRIID and ACTIONSTATUS
     * (1 or 11 an interest, 3 a skip) it first acts on that profile of the batch. 613 when there is no batch.
     */
    private JsonObject dailyMatches(Map<String, String> form) {
        Member me = find(form.get("MATRIID"));
        if (me == null) return error("601", "Invalid Matrimony ID");
        java.time.LocalDate today = java.time.LocalDate.now();
        DailyBatch batch = dailyBatches.compute(me.matriId(), (id, old) ->
                old != null && old.date().equals(today) ? old : new DailyBatch(today, pickDaily(me), new CopyOnWriteArrayList<>()));
        if (batch.ids().isEmpty()) return error("613", "No daily matches for you today");
        String opp = form.getOrDefault("OPPMATRIID", ""), action = form.getOrDefault("ACTIONSTATUS", "");
        JsonObject out = error("200", "Success");
        if (!isBlank(opp) && batch.ids().contains(opp) && !batch.acted().contains(opp)) {
            if (action.equals("1") || action.equals("11")) {
                JsonObject sent = sendInterest(Map.of("MATRIID", me.matriId(), "OPPMATRIID", opp));
                if (!sent.get("RESPONSECODE").getAsString().equals("200")) out = sent;
            } else if (action.equals("3")) {
                dailySkips.add(me.matriId() + ">" + opp);
            }
            batch.acted().add(opp);
        }
        JsonArray ids = new JsonArray(), left = new JsonArray();
        for (String id : batch.ids()) {
            ids.add(id);
            if (batch.acted().contains(id)) continue;
            Member m = find(id);
            JsonObject profile = new JsonObject();
            profile.addProperty("MATRIID", id);
            profile.addProperty("DISPLAYNAME", m == null ? id : m.name());
            profile.addProperty("PHOTOPATH", url() + "photos");
            profile.addProperty("PHOTOBIG", String.join(",", photoFiles(id)));
            left.add(profile);
        }
        JsonObject data = new JsonObject();
        data.add("MATRIID", ids);
        data.addProperty("CURRENT_PROFILE", left.isEmpty() ? "End" : left.get(0).getAsJsonObject().get("MATRIID").getAsString());
        out.add("D7DATAVALUE", data);
        JsonObject actions = new JsonObject();
        actions.addProperty("CURRENT_PROFILE_INDEX", String.valueOf(Math.min(batch.acted().size(), ids.size() - 1)));
        out.add("D7ACTIONS", actions);
        out.add("D7ALLPROFILEDETAILS", left);
        long seconds = java.time.Duration.between(LocalDateTime.now(), today.plusDays(1).atStartOfDay()).getSeconds();
        JsonObject timer = new JsonObject();
        timer.addProperty("HRS", String.format("%02d", seconds / 3600));
        timer.addProperty("MINS", String.format("%02d", seconds / 60 % 60));
        timer.addProperty("SECS", String.format("%02d", seconds % 60));
        out.add("TIMERVALUE", timer);
        return out;
    }

    private List<String> pickDaily(Member me) {
        List<String> picked = new ArrayList<>();
        for (Member m : members) {
            if (picked.size() == DAILY_BATCH_SIZE) break;
            if (m.gender().equalsIgnoreCase(me.gender()) || !m.communityId().equals(me.communityId())
                    || !m.status().equals("active") || deactivated(m) || find(m.matriId()) == null || dailySkips.contains(me.matriId() + ">" + m.matriId())) continue;
            if (!interestSent(me.matriId(), m.matriId())) picked.add(m.matriId());
        }
        return picked;
    }

    // ---- member profile: another member's profile and what the member does on it ----


    public Set<String> shortlistOf(String matriId) {
        return Set.copyOf(setOf(shortlists, matriId));
    }

    /** The members whose profile the member viewed (request 36). */
    public Set<String> profileViewsOf(String matriId) {
        return Set.copyOf(setOf(profileViews, matriId));
    }

    /** The state of the latest interest from sent to: "0" waiting, "1" accepted, "3" declined; null when none. */
    public String interestStatus(String from, String to) {
        Exchange e = latestInterest(from, to);
        return e == null ? null : e.status;
    }

    /** Records that from sent to an interest, as the app's send-interest request does; a test's call. */
    public void recordInterest(String from, String to) {
        record(from, to, "2", "");
    }

    /** Request 6: the other member's profile, with what the two members did so far. */
    private JsonObject viewProfile(Map<String, String> form) {
        Member me = find(form.get("ID"));
        Member other = find(form.get("OPPID"));
        if (me == null) return error("626", "Please log in again");
        if (other == null) return error("618", "Invalid Matrimony ID");
        if ("suspended".equalsIgnoreCase(other.status())) return error("619", "This profile has been suspended");
        if (deactivated(other)) return error("616", "This profile is hidden"); // deactivated by the member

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

        // what the owner shows only to members given access (*_PROTECTED "1"), and whether this member has it (PRIVACY_* "1")
        Map<String, String> owners = privacy(other.matriId());
        JsonObject status = new JsonObject();
        for (String flag : new String[]{"HOROSCOPEGRANTREQSENT", "ONLINEFLAG", "PHONEGRANTREQSENT",
                "PHOTOGRANTREQSENT"}) {
            status.addProperty(flag, "0");
        }
        status.addProperty("SPECIAL_PRIV", relationshipManagers.containsKey(other.matriId()) ? "10" : "0");
        status.addProperty("BLOCKIGNORE", setOf(blocked, me.matriId()).contains(other.matriId()) ? "1"
                : setOf(ignored, me.matriId()).contains(other.matriId()) ? "2" : "0");
        status.addProperty("HOROSCOPE_FEATURE", "1"); // members add and view horoscopes (/generatehoroscope, /horoscope)
        status.addProperty("HOROSCOPE_AVAILABLE", horoscopes.containsKey(other.matriId()) ? "1" : "0");
        status.addProperty("HOROSCOPE_PROTECTED", "1".equals(owners.get("HOROSCOPEPRIVACY")) ? "0" : "1");
        status.addProperty("PRIVACY_HOROSCOPE_STATUS", accessList(other.matriId(), "6").contains(me.matriId()) ? "1" : "0");
        status.addProperty("PHONE_PROTECTED", "1".equals(owners.get("PHONEPRIVACY")) ? "0" : "1");
        status.addProperty("PRIVACY_PHONE_STATUS", accessList(other.matriId(), "4").contains(me.matriId()) ? "1" : "0");
        status.addProperty("PHOTO_SET_STATUS", photoUrls(other.matriId()).isEmpty() ? "0" : "1");
        status.addProperty("PROTECT_PHOTO_SET_STATUS", "1".equals(owners.get("PHOTOPRIVACY")) ? "0" : "1");
        status.addProperty("PRIVACY_PHOTO_STATUS", accessList(other.matriId(), "2").contains(me.matriId()) ? "1" : "0");
        status.addProperty("SHORTLISTED_STATUS", setOf(shortlists, me.matriId()).contains(other.matriId()) ? "1" : "0");
        status.addProperty("INTERESTFLAGS", latestInterest(me.matriId(), other.matriId()) == null ? "0" : "1");
        status.addProperty("PAID_STATUS", paid.contains(other.matriId()) ? "1" : "0");
        status.addProperty("PHONE_VERIFIED", "1");
        status.addProperty("PUBLISH", "1");
        status.addProperty("PARENTCONTACT", parentContacts.containsKey(other.matriId()) ? "1" : "");
        status.addProperty("RMNAME", relationshipManagers.containsKey(other.matriId()) ? "Relationship Manager" : "");
        status.addProperty("RMDIDNUMBER", relationshipManagers.getOrDefault(other.matriId(), ""));
        status.addProperty("RMCODECOUNTRY", relationshipManagers.containsKey(other.matriId()) ? "977" : "");
        status.addProperty("LAST_LOGIN", lastLogins.getOrDefault(other.matriId(), ""));

        JsonObject memberInfo = new JsonObject();
        memberInfo.add("BASICDETAILS", basic);
        memberInfo.add("BASICINFORMATION", about);
        memberInfo.add("RELIGIOUSINFO", religious);
        memberInfo.add("PROFESSIONALDETAIL", education);
        memberInfo.add("PROFESSIONALINFO", professional);
        memberInfo.add("RESIDENCE", residence);
        memberInfo.add("CONTACTDETAILS", new JsonObject());
        memberInfo.add("HABITS", details(other.matriId(), "MEMBERINFO.HABITS"));
        memberInfo.add("OPPOSITEMATRIID", opposite);
        memberInfo.add("STATUS", status);

        JsonObject partner = new JsonObject();
        for (String section : new String[]{"BASICDETAILS", "BASICINFOMATION", "HABITS", "PROFESSIONALINFO", "RELIGIOUSINFO", "RESIDENCE"}) {
            partner.add(section, details(other.matriId(), "MEMBERPARTNERINFO." + section));
        }

        JsonObject out = error("200", "");
        out.addProperty("REQUESTFLAG", "0");
        out.addProperty("MATCHPREFERENCECOUNT", matchPreferenceCount(me, partner));
        out.add("MEMBERINFO", memberInfo);
        out.add("MEMBERPARTNERINFO", partner);
        out.add("MEMBERFAMILYINFO", details(other.matriId(), "MEMBERFAMILYINFO"));
        out.add("MEMBERLIFESTYLEINFO", details(other.matriId(), "MEMBERLIFESTYLEINFO"));
        out.add("MEMBERPHOTOINFO", photoInfo(other.matriId()));
        out.add("LASTCONVERSATION", lastConversation(me.matriId(), other.matriId()));
        out.add("SIMILARMATCHES", similarMatches(me, other));
        JsonObject sms = new JsonObject();
        sms.addProperty("SMSLEFT", String.valueOf(smsLeft(me.matriId())));
        sms.addProperty("STATUS", smsSent.stream().anyMatch(m -> m.from().equals(me.matriId()) && m.to().equals(other.matriId())) ? "1" : "0");
        out.add("SMSFLAG", sms);
        return out;
    }

    private static final Path DETAILS_FILE = Path.of("stubs/server/details.tsv");
    private static final DateTimeFormatter LAST_LOGIN = DateTimeFormatter.ofPattern("d MMM yyyy, h:mm a", java.util.Locale.ENGLISH);
    private final Map<String, Map<String, JsonObject>> details = new HashMap<>(); // matriid -> section of the profile -> its rows
    private final Map<String, String> lastLogins = new ConcurrentHashMap<>(); // matriid -> time of the last login since the stub started

    /**
     * details.tsv: MATRIID, SECTION (where /viewprofile sends it, e.g. MEMBERFAMILYINFO, MEMBERPARTNERINFO.RESIDENCE), KEY,
     * LABEL, VALUE; a row without a label is sent as its plain value (the descriptions ABOUT_FAMILY, PARTNER_DESCRIPTION).
     */
    private void loadDetails(Path file) throws IOException {
        for (JsonObject line : readTsv(file)) {
            JsonObject section = details.computeIfAbsent(line.get("MATRIID").getAsString(), k -> new HashMap<>())
                    .computeIfAbsent(line.get("SECTION").getAsString(), k -> new JsonObject());
            String label = line.get("LABEL").getAsString();
            if (label.isEmpty()) section.addProperty(line.get("KEY").getAsString(), line.get("VALUE").getAsString());
            else section.add(line.get("KEY").getAsString(), row(label, line.get("VALUE").getAsString()));
        }
    }

    /** The member's rows of a section of details.tsv; none when the member has no rows there. */
    private JsonObject details(String matriId, String section) {
        return details.getOrDefault(matriId, Map.of()).getOrDefault(section, new JsonObject());
    }

    /**
     * MATCHPREFERENCECOUNT, "met/total": of the partner preferences whose KEY is a column of members.tsv, how many the
     * viewer's own values meet; "" when there are none.
     */
    private static String matchPreferenceCount(Member viewer, JsonObject partner) {
        int total = 0;
        int met = 0;
        for (String section : partner.keySet()) {
            for (Map.Entry<String, com.google.gson.JsonElement> preference : partner.getAsJsonObject(section).entrySet()) {
                if (!viewer.columns().containsKey(preference.getKey())) continue; // shown, not compared
                total++;
                if (meets(preference.getKey(), viewer.column(preference.getKey()), preference.getValue().getAsJsonObject().get("2").getAsString())) met++;
            }
        }
        return total == 0 ? "" : met + "/" + total;
    }

    /** Whether a member's value meets a preference: "low to high" for AGE ("24 to 29 Yrs") and HEIGHT, else one of a comma-separated list. */
    private static boolean meets(String column, String value, String preference) {
        String[] range = preference.split(" to ");
        if (range.length == 2) {
            Function<String, Integer> measure = v -> column.equals("HEIGHT") ? inches(v) : parseInt(v.replace("Yrs", ""));
            return measure.apply(range[0]) <= measure.apply(value) && measure.apply(value) <= measure.apply(range[1]);
        }
        for (String accepted : preference.split(",")) {
            if (accepted.trim().equalsIgnoreCase(value)) return true;
        }
        return false;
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
        Exchange received = latestInterest(other.matriId(), me.matriId());
        if (received == null || !"0".equals(received.status)) return error("625", "There is no interest waiting for your reply");
        received.status = answer;
        return error("200", message);
    }

    /** Request 300: the other member's phone number, for paid members only (630) and when the owner's privacy shows it (631). */
    private JsonObject phoneNumber(Map<String, String> form) {
        Member me = find(form.get("ID"));
        Member other = find(form.get("OPPID"));
        if (me == null || other == null) return error("618", "Invalid Matrimony ID");
        if (me == other) { // the member's own number (EditMobileno), in the form /savemobile stores: code-number
            JsonObject own = error("200", "");
            own.add("PHONEDETAIL", GSON.toJsonTree(Map.of("COUNTRYCODE", "977", "CONTACTNUM", "977-" + me.column("PHONE"))));
            return own;
        }
        if (!paid.contains(me.matriId())) return error("630", "Upgrade to a paid membership to view phone numbers");
        if (!canSee(other.matriId(), me.matriId(), "4")) return error("631", "This member shows the phone number only to members given access");
        JsonObject detail = new JsonObject();
        detail.addProperty("COUNTRYCODE", "977");
        detail.addProperty("CONTACTNUM", other.column("PHONE"));
        setOf(phoneViews, me.matriId()).add(other.matriId());
        JsonObject out = error("200", "");
        out.add("PHONEDETAIL", detail);
        return out;
    }

    /** Request 301: a member's horoscope, when there is one (632 when not). */
    private JsonObject horoscope(Map<String, String> form) {
        Member other = find(form.get("OPPID"));
        if (other == null) return error("618", "Invalid Matrimony ID");
        if (!horoscopes.containsKey(other.matriId())) return error("632", "This member has not added a horoscope");
        JsonObject out = error("200", "");
        out.addProperty("HOROSCOPEURL", url() + "horoscope/" + other.matriId());
        return out;
    }

    /** Request 37: asks the other member for a photo; recorded as a request (type 3, REQUESTFOR a photo) in the exchanges. */
    private JsonObject photoRequest(Map<String, String> form) {
        return recordRequest(form.get("ID"), form.get("OPPID"), PHOTO_REQUEST, "Your photo request has been sent");
    }

    /** Request 2025: asks the other member to add a part of the profile (DETAIL). */
    private JsonObject requestDetail(Map<String, String> form) {
        return recordRequest(form.get("ID"), form.get("OPPID"), form.getOrDefault("DETAIL", ""), "Your request has been sent");
    }

    private JsonObject recordRequest(String from, String to, String requestFor, String message) {
        Member me = find(from);
        Member other = find(to);
        if (me == null || other == null) return error("618", "Invalid Matrimony ID");
        Exchange e = new Exchange(String.valueOf(nextMsgId.incrementAndGet()), me.matriId(), other.matriId(), "3", "0", requestFor, "",
                LocalDateTime.now().format(DATE));
        exchanges.add(e);
        return error("200", message);
    }

    /** Request 36 (fields of 34): the member has seen the other member's profile. */
    private JsonObject markAsViewed(Map<String, String> form) {
        Member me = find(form.get("ID"));
        Member other = find(form.get("OPPID"));
        if (me == null || other == null) return error("618", "Invalid Matrimony ID");
        setOf(profileViews, me.matriId()).add(other.matriId());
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

    private Exchange latestInterest(String from, String to) {
        Exchange latest = null;
        for (Exchange e : exchanges) {
            if (e.type.equals("2") && e.from.equals(from) && e.to.equals(to)) latest = e;
        }
        return latest;
    }

    /** The latest interest between the two members, either way; RESPONSECODE 621 when there is none. */
    private JsonObject lastConversation(String me, String other) {
        Exchange sent = latestInterest(me, other);
        Exchange received = latestInterest(other, me);
        Exchange last = sent == null ? received : received == null ? sent : (received.date.compareTo(sent.date) >= 0 ? received : sent);
        JsonObject out = new JsonObject();
        out.addProperty("COMMUNICATIONCOUNT", String.valueOf((sent == null ? 0 : 1) + (received == null ? 0 : 1)));
        if (last == null) {
            out.addProperty("RESPONSECODE", "621");
            return out;
        }
        JsonObject communication = new JsonObject();
        communication.addProperty("MSGID", last.msgId);
        communication.addProperty("MSG_TYPE", "2");
        communication.addProperty("MSG_DET", "");
        communication.addProperty("MSGSENTREC", last == sent ? "MsgSent" : "MsgRec");
        communication.addProperty("STATUS", last.status);
        communication.addProperty("INT_READ_STATUS", "0".equals(last.status) ? "0" : "1");
        for (String field : new String[]{"REQSENTREC", "MAIL_MESSAGE", "REPLIED_MESSAGE", "REQUESTID", "DATE_REPLIED", "DATE_DECLINED"}) {
            communication.addProperty(field, "");
        }
        communication.addProperty("NOCOMMNHISTORY", "0");
        communication.addProperty("DATE_SENT", last.date);
        communication.addProperty("DATE_RECEIVED", last.date);
        communication.addProperty("DECLINE_REASON", last.declinedOption);
        out.addProperty("RESPONSECODE", "200");
        out.add("LASTCOMMUNICATION", communication);
        return out;
    }

    /** The member's photos as the server holds them now, primary first (the STATUS flags say whether they may be shown). */
    private JsonObject photoInfo(String matriId) {
        List<String> files = photoFiles(matriId);
        JsonObject out = new JsonObject();
        out.addProperty("RESPONSECODE", "200"); // the app reads TOTALCOUNT "0" for a member without photos
        out.addProperty("TOTALCOUNT", String.valueOf(files.size()));
        out.addProperty("PHOTOPATH", url() + "photos");
        out.addProperty("PHOTOREQUEST", files.isEmpty() ? "3" : "0");
        out.addProperty("THUMBBIG", String.join(",", files));
        out.addProperty("THUMBMEDIUM", String.join(",", files));
        out.addProperty("THUMBSMALL", String.join(",", files));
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
            if (m == me || m == other || !m.gender().equals(other.gender()) || !"active".equalsIgnoreCase(m.status())
                    || deactivated(m)) continue;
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
    // ---- home dashboard: counters, communication lists, who shortlisted / viewed the member, matches ----

    private static final int DASH_PAGE_SIZE = 10;
    private final Map<String, Set<String>> shortlists = new ConcurrentHashMap<>(); // matriid -> members the member shortlisted
    private final Map<String, Set<String>> profileViews = new ConcurrentHashMap<>(); // matriid -> members whose profile the member viewed

    /** The members who shortlisted ({@code shortlists}) or viewed ({@code profileViews}) the member. */
    private static List<String> whoChose(Map<String, Set<String>> record, String matriId) {
        List<String> ids = new ArrayList<>();
        record.forEach((by, chosen) -> { if (chosen.contains(matriId)) ids.add(by); });
        Collections.sort(ids);
        return ids;
    }

    /** What a received interest or message still waits for: an interest not answered, a message not replied to. */
    private static boolean awaiting(Exchange e) {
        return (e.type.equals("2") && e.status.equals("0")) || (e.type.equals("1") && !e.status.equals("2"));
    }

    /** Request 5's counters and profile completeness for the dashboard, from the exchanges, shortlists, photos and horoscope. */
    private void addDashboardCounts(JsonObject cookie, JsonObject out, String me) {
        int accepted = 0, read = 0, unread = 0, photoRequests = 0;
        for (Exchange e : exchanges) {
            if (e.type.equals("2") && e.from.equals(me) && e.status.equals("1") && !e.deletedBy.contains(me)) accepted++;
            if (!e.to.equals(me) || e.deletedBy.contains(me)) continue;
            if (awaiting(e)) {
                if (e.status.equals("0")) unread++; else read++;
            }
            if (e.type.equals("3") && e.requestFor.equals(PHOTO_REQUEST) && e.requestMet.equals("0")) photoRequests++;
        }
        cookie.addProperty("INTACCEPTSENT", String.valueOf(accepted));
        cookie.addProperty("MESSAGEREADREC", String.valueOf(read));
        cookie.addProperty("MESSAGEUNREADREC", String.valueOf(unread));
        cookie.addProperty("REQRECVPHOTOCNT", String.valueOf(photoRequests));
        cookie.addProperty("WHOSHORTLISTEDME", String.valueOf(whoChose(shortlists, me).size()));
        cookie.addProperty("WHOVIEWEDME", String.valueOf(whoChose(profileViews, me).size()));
        JsonObject completeness = new JsonObject();
        completeness.addProperty("PHOTO", photos.getOrDefault(me, List.of()).isEmpty() ? "0" : "1");
        completeness.addProperty("HOROSCOPE", horoscopes.containsKey(me) ? "1" : "0");
        completeness.addProperty("STAR", horoscopes.containsKey(me) ? "1" : "0"); // a generated horoscope names the star
        completeness.addProperty("PP", "0"); // this server keeps no partner preferences
        out.add("PROFILECOMPLETENESS", completeness);
    }

    /** Whether the server holds an interest that one member sent another (a test's check). */
    public boolean interestSent(String from, String to) {
        return latestInterest(from, to) != null;
    }

    /** REQUESTFOR of a photo request. */
    private static final String PHOTO_REQUEST = "2";

    /** One member as a card of the asking member's lists: details, photo, and what the asking member did. */
    private JsonObject card(Member m, String me) {
        boolean active = "active".equalsIgnoreCase(m.status());
        List<String> memberPhotos = photos.getOrDefault(m.matriId(), List.of());
        boolean interestSent = interestSent(me, m.matriId());
        JsonObject d = new JsonObject();
        d.addProperty("MATRIID", m.matriId());
        d.addProperty("MASKEDMATRIID", m.matriId());
        d.addProperty("NAME", m.name());
        for (String column : new String[]{"AGE", "HEIGHT", "CASTE", "EDUCATION", "OCCUPATION", "CITY"}) d.addProperty(column, m.column(column));
        d.addProperty("STATE", "");
        d.addProperty("COUNTRY", "Nepal");
        d.addProperty("PUBLISH", active ? "1" : "0");
        d.addProperty("PROFILESTATUS", active ? "1" : "2");
        d.addProperty("THUMBNAME", memberPhotos.isEmpty() ? "" : url() + "photos/" + memberPhotos.get(0));
        d.addProperty("PHOTOSTATUS", memberPhotos.isEmpty() ? "0" : "1");
        d.addProperty("PHOTOPROTECTED", "N");
        d.addProperty("PAIDSTATUS", paid.contains(m.matriId()) ? "1" : "0");
        d.addProperty("PRIVILAGE", "0");
        d.addProperty("ISMASK", "0");
        d.addProperty("ONLINEFLAG", "0");
        d.addProperty("ONLINESTATUS", "Offline");
        d.addProperty("PROFILEHIGHLIGHTER", "0");
        d.addProperty("PROFILESHORTLISTED", shortlists.getOrDefault(me, Set.of()).contains(m.matriId()) ? "Y" : "N");
        d.addProperty("MSGINT", interestSent ? "1" : "0");
        return d;
    }

    /** The 1-based page PAGENO (first page when missing) of a list. */
    private static <T> List<T> page(List<T> all, Map<String, String> form) {
        String page = form.get("PAGENO");
        int first = (page != null && page.trim().matches("\\d+") ? Math.max(1, Integer.parseInt(page.trim())) - 1 : 0) * DASH_PAGE_SIZE;
        return all.subList(Math.min(first, all.size()), Math.min(first + DASH_PAGE_SIZE, all.size()));
    }

    /** A page of the exchanges as the communication lists' PROFILEDETAILS: the other member with the exchange. */
    private JsonObject communicationPage(String me, List<Exchange> shown, Map<String, String> form) {
        shown.sort((a, b) -> b.date.compareTo(a.date));
        JsonArray details = new JsonArray();
        for (Exchange e : page(shown, form)) {
            Member other = find(e.from.equals(me) ? e.to : e.from);
            if (other == null) continue;
            JsonObject communication = new JsonObject();
            communication.addProperty("MSGID", e.msgId);
            communication.addProperty("STATUS", e.status);
            communication.addProperty("DATE", e.date);
            // the quick response's fields: what it is (1 a message, 2 an interest), its text, when it came, from whom
            communication.addProperty("MSG_TYPE", e.type);
            communication.addProperty("MSG_DET", e.message);
            communication.addProperty("RECEIVED_DATE", e.date);
            communication.addProperty("OPPOSITE_MATRIID", other.matriId());
            communication.addProperty("INT_READ_STATUS", e.status);
            JsonObject d = card(other, me);
            d.add("COMMUNICATION", communication);
            details.add(d);
        }
        JsonObject out = error("200", "Success");
        out.addProperty("TOTALRESULTS", String.valueOf(shown.size()));
        out.add("PROFILEDETAILS", details);
        return out;
    }

    /** The member's exchanges that {@code keep} selects, leaving out those the member deleted. */
    private List<Exchange> exchangesOf(String me, java.util.function.Predicate<Exchange> keep) {
        List<Exchange> list = new ArrayList<>();
        for (Exchange e : exchanges) {
            if (!e.deletedBy.contains(me) && keep.test(e)) list.add(e);
        }
        return list;
    }

    /** Request 11 (fields of 303): the member shortlists another one. */
    private JsonObject shortlist(Map<String, String> form) {
        Member me = find(form.get("MATRIID")), opp = find(form.get("OPPMATRIID"));
        if (me == null || opp == null || me == opp) return error("601", "Invalid Matrimony ID");
        setOf(shortlists, me.matriId()).add(opp.matriId());
        return error("200", "Success");
    }

    /** Request 18 (fields of 19): the interests the member sent that were accepted. */
    private JsonObject acceptedProfiles(Map<String, String> form) {
        Member me = find(form.get("MATRIID"));
        if (me == null) return error("601", "Invalid Matrimony ID");
        String id = me.matriId();
        return communicationPage(id, exchangesOf(id, e -> e.type.equals("2") && e.from.equals(id) && e.status.equals("1")), form);
    }

    /** Request 20025: the interests and messages the member received that wait for an answer. */
    private JsonObject awaitingProfiles(Map<String, String> form) {
        Member me = find(form.get("MATRIID"));
        if (me == null) return error("601", "Invalid Matrimony ID");
        String id = me.matriId();
        return communicationPage(id, exchangesOf(id, e -> e.to.equals(id) && awaiting(e)), form);
    }

    /** Request 17 (fields of 2026): the photo requests the member received and has not answered. */
    private JsonObject photoRequestProfiles(Map<String, String> form) {
        Member me = find(form.get("MATRIID"));
        if (me == null) return error("601", "Invalid Matrimony ID");
        String id = me.matriId();
        return communicationPage(id, exchangesOf(id, e -> e.to.equals(id) && e.type.equals("3")
                && e.requestFor.equals(PHOTO_REQUEST) && e.requestMet.equals("0")), form);
    }

    /** The member whose URL-safe Base64 id ENCID a dashboard request carries. */
    private Member encrypted(Map<String, String> form) {
        try {
            return find(new String(java.util.Base64.getUrlDecoder().decode(String.valueOf(form.get("ENCID"))), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** A page of members as the matches' SEARCHRES and as the member lists' PROFILES, with the count of all of them. */
    private JsonObject profilesPage(List<Member> all, String me, Map<String, String> form) {
        JsonArray profiles = new JsonArray();
        for (Member m : page(all, form)) profiles.add(card(m, me));
        JsonObject searchRes = new JsonObject();
        searchRes.add("PROFILE", profiles);
        JsonObject out = error("200", "Success");
        out.addProperty("TOTALRESULTS", String.valueOf(all.size()));
        out.addProperty("SRCHTIME", LocalDateTime.now().format(DATE));
        out.add("SEARCHRES", searchRes);
        // the same page as the member lists (CommonListingActivity's) read it
        out.addProperty("PAGE", String.valueOf(Math.max(1, parseInt(form.get("PAGENO")))));
        out.addProperty("TOTALCOUNT", String.valueOf(all.size()));
        out.add("PROFILES", profiles);
        return out;
    }

    /** Request 40 (fields of 47 or 46, LISTTYPE): the members who shortlisted or viewed the member. */
    private JsonObject whoShortlistedViewedMe(Map<String, String> form) {
        Member me = encrypted(form);
        if (me == null) return error("601", "Invalid Matrimony ID");
        List<Member> list = new ArrayList<>();
        for (String id : whoChose("viewedme".equals(form.get("LISTTYPE")) ? profileViews : shortlists, me.matriId())) {
            Member m = find(id);
            if (m != null) list.add(m);
        }
        return profilesPage(list, me.matriId(), form);
    }

    /**
     * Request 4 (fields of 50 or 45): the member's matches, the active members of the other gender in the member's
     * community; the latest (DAYS given) are those the member has exchanged nothing with yet.
     */
    private JsonObject matches(Map<String, String> form) {
        Member me = encrypted(form);
        if (me == null) return error("601", "Invalid Matrimony ID");
        boolean latest = !isBlank(form.get("DAYS"));
        List<Member> list = new ArrayList<>();
        for (Member m : members) {
            if (m == me || m.gender().equals(me.gender()) || !m.communityId().equals(me.communityId())
                    || !"active".equalsIgnoreCase(m.status()) || deactivated(m) || find(m.matriId()) == null) continue;
            if (latest && !exchangesOf(me.matriId(), e -> e.between(me.matriId(), m.matriId())).isEmpty()) continue;
            list.add(m);
        }
        return profilesPage(list, me.matriId(), form);
    }
    // ---- photos ----
    private final Map<String, byte[]> uploadedPhotos = new ConcurrentHashMap<>(); // file name -> the image a member uploaded

    /** Request 29 (multipart ID, PHOTO): stores the image as the member's last photo (the primary one if she had none). */
    private JsonObject uploadPhoto(Map<String, String> form) {
        Member m = find(form.get("ID"));
        if (m == null) return error("601", "Invalid Matrimony ID");
        String data = form.get("PHOTO.data");
        if (isBlank(data)) return error("612", "No photo sent");
        String original = form.get("PHOTO");
        String name = m.matriId().toLowerCase() + "_u" + UUID.randomUUID().toString().substring(0, 8)
                + (original.contains(".") ? original.substring(original.lastIndexOf('.')) : ".png");
        uploadedPhotos.put(name, data.getBytes(StandardCharsets.ISO_8859_1));
        List<String> list = photos.computeIfAbsent(m.matriId(), k -> new ArrayList<>());
        synchronized (list) {
            list.add(name);
        }
        return error("200", "Success");
    }

    /** Request 23: the member's photo URLs, the primary first. */
    private JsonObject memberPhotoList(Map<String, String> form) {
        Member m = find(form.get("ID"));
        if (m == null) return error("601", "Invalid Matrimony ID");
        JsonArray list = new JsonArray();
        photoUrls(m.matriId()).forEach(list::add);
        JsonObject out = error("200", "Success");
        out.add("PHOTOS", list);
        return out;
    }

    /** Request 24: ORDER, the member's photo files in their new order (the first becomes primary); 612 unless it holds each once. */
    private JsonObject reorderPhotos(Map<String, String> form) {
        Member m = find(form.get("ID"));
        if (m == null) return error("601", "Invalid Matrimony ID");
        List<String> list = photos.getOrDefault(m.matriId(), new ArrayList<>());
        List<String> order = List.of(String.valueOf(form.get("ORDER")).split(","));
        synchronized (list) {
            if (order.size() != list.size() || !Set.copyOf(order).equals(Set.copyOf(list))) return error("612", "Invalid photo order");
            list.clear();
            list.addAll(order);
        }
        return error("200", "Success");
    }

    // ---- report abuse ----
    private static final Map<String, String> ABUSE_TYPES = new java.util.LinkedHashMap<>(); // key -> name, in order
    static {
        ABUSE_TYPES.put("1", "Fake profile");
        ABUSE_TYPES.put("2", "Already married");
        ABUSE_TYPES.put("3", "Abusive or indecent messages");
        ABUSE_TYPES.put("4", "Asked for money");
        ABUSE_TYPES.put("5", "Others");
    }
    private final Map<String, List<String>> abuseReports = new ConcurrentHashMap<>(); // member reported -> "reporter|type|comment"

    /** The reports made about a member, oldest first, each "reporter|abuse type name|comment". */
    public List<String> abuseReports(String matriId) {
        return List.copyOf(abuseReports.getOrDefault(matriId, List.of()));
    }

    /**
     * REPORTABUSE "prefill": the abuse types and the support contact; "report": records ABUSETYPE (a key of the types)
     * and COMMENT against OPPMATRIID (612 for an unknown type, or "Others" without a comment).
     */
    private JsonObject reportAbuse(Map<String, String> form) {
        Member m = find(form.get("ID"));
        Member reported = find(form.get("OPPMATRIID"));
        if (m == null || reported == null) return error("601", "Invalid Matrimony ID");
        if ("prefill".equals(form.get("REPORTABUSE"))) {
            JsonObject out = error("200", "Success");
            out.add("ABUSETYPE", GSON.toJsonTree(ABUSE_TYPES));
            out.addProperty("PHONENUMBER", "+977-1-4000000");
            out.addProperty("EMAILADDRESS", "support@example.com");
            return out;
        }
        String type = ABUSE_TYPES.get(String.valueOf(form.get("ABUSETYPE")).trim());
        String comment = String.valueOf(form.getOrDefault("COMMENT", "")).trim();
        if (type == null) return error("612", "Please select Abuse type");
        if (type.equals("Others") && comment.isEmpty()) return error("612", "Comments required");
        abuseReports.computeIfAbsent(reported.matriId(), id -> new CopyOnWriteArrayList<>()).add(m.matriId() + "|" + type + "|" + comment);
        return error("200", "Success");
    }

    // ---- payment: membership plans from plans.tsv; no payment is ever confirmed here ----

    private static final Path PLANS_FILE = Path.of("stubs/server/plans.tsv");
    private static final Path PAYMENT_OPTIONS_FILE = Path.of("stubs/server/paymentoptions.tsv");
    private static final Path BANK_DETAILS_FILE = Path.of("stubs/server/bankdetails.tsv");

    /**
     * Request 20125: the plans of one pack (PACK, 1 when not sent) as plans.tsv lists them, every column a field, the ways
     * to pay (paymentoptions.tsv) and the account for a bank transfer (bankdetails.tsv), and the member's membership:
     * "Free" with no days left unless a test's markPaid made the member paid.
     */
    private JsonObject paymentPlans(Map<String, String> form) {
        Member m = find(form.get("ID"));
        if (m == null) return error("601", "Invalid Matrimony ID");
        String pack = isBlank(form.get("PACK")) ? "1" : form.get("PACK").trim();
        JsonObject out = error("200", "Success");
        try {
            JsonArray plans = new JsonArray();
            for (JsonObject plan : readTsv(PLANS_FILE)) {
                if (plan.get("PACK").getAsString().equals(pack)) plans.add(plan);
            }
            JsonArray options = new JsonArray();
            readTsv(PAYMENT_OPTIONS_FILE).forEach(options::add);
            out.add("PLANS", plans);
            out.add("PAYMENTOPTIONS", options);
            out.add("PAYMENTDETAILS", readTsv(BANK_DETAILS_FILE).get(0));
        } catch (IOException e) {
            return error("500", "No plans: " + e.getMessage());
        }
        out.addProperty("MEMBERSHIP", paid.contains(m.matriId()) ? "Paid" : "Free");
        out.addProperty("DAYSLEFT", "0");
        return out;
    }

    /** The lines of a tab-separated file after its header, each an object of header name to value. */
    private static List<JsonObject> readTsv(Path file) throws IOException {
        List<String> lines = Files.readAllLines(file.toAbsolutePath(), StandardCharsets.UTF_8);
        String[] header = lines.get(0).split("\t", -1);
        List<JsonObject> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.isBlank()) continue;
            String[] f = line.split("\t", -1);
            JsonObject row = new JsonObject();
            for (int i = 0; i < header.length; i++) row.addProperty(header[i].trim(), i < f.length ? f[i].trim() : "");
            rows.add(row);
        }
        return rows;
    }

    /** Whether the member is a paid member (only a test's markPaid makes one). */
    public boolean isPaid(String matriId) {
        return paid.contains(matriId);
    }

    // ---- contacts viewed ----

    private final Map<String, Set<String>> phoneViews = new ConcurrentHashMap<>(); // matriid -> members whose phone number the member viewed

    /** Request 20023: the members whose phone number the member viewed (LISTTYPE PhoneViewedByMe), or who viewed the member's (WhoViewedMyPhone). */
    private JsonObject contactsViewed(Map<String, String> form) {
        Member me = find(form.get("MATRIID"));
        if (me == null) return error("601", "Invalid Matrimony ID");
        boolean mine = "PhoneViewedByMe".equals(form.get("LISTTYPE"));
        List<Member> list = new ArrayList<>();
        for (String id : mine ? setOf(phoneViews, me.matriId()) : whoChose(phoneViews, me.matriId())) {
            Member m = find(id);
            if (m != null) list.add(m);
        }
        return profilesPage(list, me.matriId(), form);
    }

    // ---- chat lists ----

    /**
     * Request 2034: the members signed in now (a session the server has not ended), in three groups: the member's
     * matches (other gender, same community), those the member shortlisted, those the member exchanged anything with.
     */
    private JsonObject onlineMembers(Map<String, String> form) {
        Member me = find(form.get("MATRIID"));
        if (me == null) return error("601", "Invalid Matrimony ID");
        String id = me.matriId();
        List<Member> preferred = new ArrayList<>(), shortlisted = new ArrayList<>(), contacted = new ArrayList<>();
        for (Member m : members) {
            if (m == me || find(m.matriId()) == null || !"active".equalsIgnoreCase(m.status()) || !signedIn(m.matriId())
                    || deactivated(m)) continue;
            if (!m.gender().equals(me.gender()) && m.communityId().equals(me.communityId())) preferred.add(m);
            if (setOf(shortlists, id).contains(m.matriId())) shortlisted.add(m);
            if (!exchangesOf(id, e -> e.between(id, m.matriId())).isEmpty()) contacted.add(m);
        }
        JsonObject users = new JsonObject();
        JsonObject info = new JsonObject();
        String[][] groups = {{"PREFERREDMATCHES", "PREFERREDMATCHESCOUNT"}, {"SHORTLISTEDMEMBERS", "SHORTLISTEDMEMBERSCOUNT"},
                {"CONTACTEDMEMBERS", "CONTACTEDMEMBERSCOUNT"}};
        List<List<Member>> lists = List.of(preferred, shortlisted, contacted);
        for (int g = 0; g < groups.length; g++) {
            JsonObject group = new JsonObject();
            for (int i = 0; i < lists.get(g).size(); i++) group.add(String.valueOf(i), onlineMember(lists.get(g).get(i)));
            users.add(groups[g][0], group);
            info.addProperty(groups[g][1], String.valueOf(lists.get(g).size()));
        }
        info.add("ONLINEUSERS", users);
        JsonObject out = error("200", "Success");
        out.add("ONLINEUSERSINFO", info);
        return out;
    }

    private JsonObject onlineMember(Member m) {
        List<String> memberPhotos = photos.getOrDefault(m.matriId(), List.of());
        String photo = memberPhotos.isEmpty() ? "" : url() + "photos/" + memberPhotos.get(0);
        String height = m.column("HEIGHT");
        java.util.regex.Matcher ftIn = java.util.regex.Pattern.compile("(\\d+) ft (\\d+) in").matcher(height);
        JsonObject o = new JsonObject();
        o.addProperty("MATRIID", m.matriId());
        o.addProperty("NAME", m.name());
        o.addProperty("AGE", m.column("AGE"));
        o.addProperty("ONLINESTATUS", "1");
        o.addProperty("M", "0"); // signed in from the app
        o.addProperty("PHOTOTHUMBSMALL", photo);
        o.addProperty("PHOTOTHUMBNORMAL", photo);
        o.addProperty("HEIGHTINFT", height);
        o.addProperty("HEIGHTINCM", ftIn.matches()
                ? Math.round((Integer.parseInt(ftIn.group(1)) * 12 + Integer.parseInt(ftIn.group(2))) * 2.54) + " cm" : "");
        o.addProperty("HEIGHTINFTCM", height);
        o.addProperty("RELIGION", m.column("RELIGION"));
        o.addProperty("DENOMINATION", "");
        o.addProperty("CASTE", m.column("CASTE"));
        o.addProperty("MOTHERTONGUE", "");
        o.addProperty("COUNTRY", "Nepal");
        o.addProperty("RESIDINGSTATE", m.column("CITY"));
        o.addProperty("EDUCATIONCATEGORY", m.column("EDUCATION"));
        o.addProperty("OCCUPATION", m.column("OCCUPATION"));
        o.addProperty("PAIDSTATUS", paid.contains(m.matriId()) ? "1" : "0");
        o.addProperty("GROUPID", m.communityId());
        return o;
    }

    /** Request 2035: the member's conversations (messages, type 1), the latest message of each, newest first; 621 when none. */
    private JsonObject myChats(Map<String, String> form) {
        Member me = find(form.get("MATRIID"));
        if (me == null) return error("601", "Invalid Matrimony ID");
        String id = me.matriId();
        Map<String, Exchange> latest = new java.util.LinkedHashMap<>();
        Map<String, Integer> unread = new java.util.HashMap<>();
        for (Exchange e : exchangesOf(id, e -> e.type.equals("1") && (e.from.equals(id) || e.to.equals(id)))) {
            String other = e.from.equals(id) ? e.to : e.from;
            if (!latest.containsKey(other) || latest.get(other).date.compareTo(e.date) <= 0) latest.put(other, e);
            if (e.to.equals(id) && e.status.equals("0")) unread.merge(other, 1, Integer::sum);
        }
        List<Exchange> newest = new ArrayList<>(latest.values());
        newest.sort((a, b) -> b.date.compareTo(a.date));
        JsonArray messages = new JsonArray();
        for (Exchange e : newest) {
            Member other = find(e.from.equals(id) ? e.to : e.from);
            if (other == null) continue;
            List<String> memberPhotos = photos.getOrDefault(other.matriId(), List.of());
            JsonObject member = new JsonObject();
            member.addProperty("MATRIID", other.matriId());
            member.addProperty("MASKEDMATRIID", other.matriId());
            member.addProperty("NAME", other.name());
            member.addProperty("GENDER", other.gender().equals("M") ? "1" : "2");
            member.addProperty("THUMBIMGS", memberPhotos.isEmpty() ? "" : url() + "photos/" + memberPhotos.get(0));
            member.addProperty("PAIDSTATUS", paid.contains(other.matriId()) ? "1" : "0");
            JsonObject message = new JsonObject();
            message.addProperty("ISMASK", "0");
            message.addProperty("MESSAGE", e.message);
            message.addProperty("DATESENT", e.date);
            message.addProperty("UNREADMSGCOUNT", String.valueOf(unread.getOrDefault(other.matriId(), 0)));
            message.add("MEMBERINFO", member);
            messages.add(message);
        }
        if (messages.isEmpty()) return error("621", "No recent conversation");
        JsonObject out = error("200", "Success");
        out.add("MESSAGES", messages);
        return out;
    }
}
