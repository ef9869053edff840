// A plain stand-in of the app's API server, for starts and runs on this machine: it keeps its
// state in memory and computes each answer from the requests it got. Not the real backend.
//
// Usage: java stubs/api-server/ApiStandIn.java PORT
//   JDK 17 alone, no libraries. Listens on 127.0.0.1:PORT; the app's base url is http://127.0.0.1:PORT/api/
//   Activation codes are "sent" by printing them on standard output; each call is logged on standard error.
//
// App side: POST /api/<controller>/<action> with a JSON body and a "sid" header (the session id from
//   account/login). Route names are matched without regard to case. Errors: 400 (401 for an unknown sid)
//   with {"message":"..."}; unknown routes get 404.
//
// Operator side (parameters as a JSON body or as query parameters, both work):
//   Add a passenger's request for one driver, or for every logged-in driver when mobile is left out.
//   Defaults: origin = the driver's last location (else 35.7,51.4), destination about 5 km away,
//   prices from the distance, cash payment, transferType 1. distance/duration are always computed.
//     curl -X POST http://127.0.0.1:18080/operator/request -d '{"mobile":"09120000000","destinationLatitude":35.76,"destinationLongitude":51.45,"paymentType":1,"passengerPrice":120000,"driverPrice":100000}'
//   The passenger cancels the driver's current trip (or, when there is none, the pending request);
//   without mobile, every driver's:
//     curl -X POST 'http://127.0.0.1:18080/operator/cancel?mobile=09120000000'
//   Set (empty text clears) the message GetProfile shows:
//     curl -X POST http://127.0.0.1:18080/operator/message -d '{"text":"سلام، خسته نباشید"}'
//   Set (empty url clears) the update url:
//     curl -X POST 'http://127.0.0.1:18080/operator/update?url=http://127.0.0.1:18080/files/driver-app.apk'
//   The generated update file:   curl -O http://127.0.0.1:18080/files/driver-app.apk
//   A look at the whole state:   curl http://127.0.0.1:18080/operator/state

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.*;

public class ApiStandIn {
    static final Object LOCK = new Object();
    static final SecureRandom RND = new SecureRandom();
    static final Map<String, Driver> drivers = new LinkedHashMap<>(); // mobile -> driver
    static final Map<String, String> sessions = new HashMap<>();      // sid -> mobile
    static long nextId = 1001;
    static String operatorMessage, updateUrl;
    static final String SUPPORT_PHONE = "02112345678";
    static final Set<String> ROUTES = Set.of("account/login", "account/activate", "account/resendcode",
            "profile/getprofile", "profile/toggledriverstatus", "location/updatelocation", "trips/triprequest",
            "trips/changerequeststatus", "trips/origindone", "trips/toggletrip", "trips/destinationdone",
            "trips/tripinfo", "trips/all");
    // A passenger's request is a map under the field names the app uses (see newRequest); these pick parts of it.
    static final String[] OFFER_FIELDS = {"id", "originLatitude", "originLongitude", "destinationLatitude",
            "destinationLongitude", "distance", "duration", "driverPrice", "startAddress", "endAddress"};
    static final String[] TRIP_FIELDS = {"originLatitude", "originLongitude", "destinationLatitude",
            "destinationLongitude", "startAddress", "endAddress", "duration", "distance", "passengerMobile",
            "passengerName", "sourceAddress", "sourceBuildingName", "sourceBuildingNumber", "sourceUnitFloor",
            "destinationAddress", "destinationBuildingName", "destinationBuildingNumber", "destinationUnitFloor",
            "paymentType"};

    static class Driver {
        final String mobile, name;
        int code;
        boolean activated, online;
        Double lat, lng;
        String pusheId, version;
        Map<String, Object> pending;
        Trip current;
        final List<Trip> trips = new ArrayList<>(); // finished and canceled, oldest first
        Driver(String mobile) { this.mobile = mobile; this.name = "راننده " + mobile; }
    }

    static class Trip {
        final Map<String, Object> r;
        boolean originDone, stopped, canceled;
        String status = "در حال انجام";
        Trip(Map<String, Object> r) { this.r = r; }
        String id() { return String.valueOf(r.get("id")); }
        double driverPrice() { return num(r, "driverPrice", 0); }
        double passengerPrice() { return num(r, "passengerPrice", 0); }
        int paymentType() { return (int) num(r, "paymentType", 0); }
    }

    static class Fail extends RuntimeException {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 1) { System.err.println("usage: java stubs/api-server/ApiStandIn.java PORT"); System.exit(2); }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", ApiStandIn::handle);
        server.start();
        System.out.println("ApiStandIn: listening on http://127.0.0.1:" + args[0] + "/api/");
        System.out.flush();
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod(), body;
        int status = 200;
        try {
            if (path.equals("/files/driver-app.apk")) { sendFile(ex); return; }
            Map<String, Object> in = readBody(ex);
            synchronized (LOCK) {
                if (path.startsWith("/api/")) {
                    body = api(ex, path.substring(5).replaceAll("/+$", "").toLowerCase(Locale.ROOT), in);
                } else if (path.startsWith("/operator/")) {
                    addQuery(ex, in);
                    body = operator(method, path.substring(10).replaceAll("/+$", ""), in);
                } else throw new Fail(404, "آدرس یافت نشد.");
            }
        } catch (Fail f) {
            status = f.status;
            body = obj("message", f.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            body = obj("message", "خطای داخلی: " + e);
        }
        if (body == null) status = 204;
        System.err.println(method + " " + path + " -> " + status);
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
        ex.close();
    }

    // ---- app side ----

    static String api(HttpExchange ex, String route, Map<String, Object> in) {
        if (!ROUTES.contains(route)) throw new Fail(404, "آدرس یافت نشد: " + route);
        if (!ex.getRequestMethod().equals("POST")) throw new Fail(405, "فقط POST پذیرفته می شود.");
        if (route.equals("account/login")) return login(in);
        String sid = ex.getRequestHeaders().getFirst("sid");
        String mobile = sid == null || sid.isEmpty() ? null : sessions.get(sid);
        if (mobile == null) throw new Fail(401, "نشست نامعتبر است.");
        Driver d = drivers.get(mobile);
        switch (route) {
            case "account/activate" -> {
                if ((long) num(in, "code", -1) != d.code) throw new Fail(400, "کد وارد شده صحیح نمی باشد.");
                d.activated = true;
                return "true";
            }
            case "account/resendcode" -> { sendCode(d); return "true"; }
            case "profile/getprofile" -> { return profile(d, in); }
            case "profile/toggledriverstatus" -> {
                Object on = in.get("id");
                if (!(on instanceof Boolean) && !"true".equals(on) && !"false".equals(on)) throw new Fail(400, "وضعیت مشخص نشده است.");
                d.online = Boolean.parseBoolean(on.toString());
                return obj("message", d.online ? "شما آنلاین شدید." : "شما آفلاین شدید.");
            }
            case "location/updatelocation" -> {
                if (!in.containsKey("latitude") || !in.containsKey("longitude")) throw new Fail(400, "موقعیت ناقص است.");
                d.lat = num(in, "latitude", 0);
                d.lng = num(in, "longitude", 0);
                return "{}";
            }
            case "trips/triprequest" -> { return d.pending == null ? null : json(pick(d.pending, OFFER_FIELDS)); }
            case "trips/changerequeststatus" -> { return changeRequest(d, in); }
            case "trips/tripinfo" -> {
                String id = str(in, "id", "");
                Trip t = d.current != null && d.current.id().equals(id) ? d.current
                        : d.trips.stream().filter(x -> x.id().equals(id)).findFirst().orElseThrow(() -> new Fail(400, "سفر یافت نشد."));
                return obj("tripId", t.id(), "canceled", t.canceled, "passengerPrice", t.passengerPrice(),
                        "driverPrice", t.driverPrice(), "paymentType", t.paymentType());
            }
            case "trips/all" -> { return allTrips(d, in); }
            default -> { return tripStep(d, route, in); } // origindone, toggletrip, destinationdone
        }
    }

    static String login(Map<String, Object> in) {
        String mobile = str(in, "mobile", "").trim();
        if (mobile.isEmpty()) throw new Fail(400, "شماره موبایل را وارد کنید.");
        Driver d = drivers.computeIfAbsent(mobile, Driver::new);
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, mobile);
        sendCode(d);
        return obj("sessionId", sid);
    }

    static void sendCode(Driver d) {
        d.code = 10000 + RND.nextInt(90000);
        System.out.println("activation code for " + d.mobile + ": " + d.code);
        System.out.flush();
    }

    static String profile(Driver d, Map<String, Object> in) {
        d.pusheId = str(in, "pusheId", d.pusheId);
        d.version = str(in, "version", d.version);
        double km = 0, payments = 0, paidOnline = 0;
        long minutes = 0;
        for (Trip t : d.trips) {
            if (t.canceled) continue;
            km += num(t.r, "distance", 0);
            minutes += (long) num(t.r, "duration", 0);
            payments += t.driverPrice();
            if (t.paymentType() == 1) paidOnline += t.driverPrice();
        }
        // the app only looks at the url when there is a message
        String message = operatorMessage == null && updateUrl != null ? "نسخه جدید برنامه موجود است." : operatorMessage;
        return obj("name", d.name, "distance", Math.round(km * 10) / 10.0, "totalMinutes", minutes,
                "totalPayments", payments, "getPayments", paidOnline, "payablePrice", payments - paidOnline,
                "online", d.online, "message", message, "download", updateUrl != null, "url", updateUrl,
                "supportTelephone", SUPPORT_PHONE);
    }

    static String changeRequest(Driver d, Map<String, Object> in) {
        if (d.pending == null || (long) d.pending.get("id") != (long) num(in, "requestId", -1))
            throw new Fail(400, "درخواست سفر یافت نشد.");
        String status = str(in, "status", "");
        if (status.equalsIgnoreCase("Declined")) { d.pending = null; return "{}"; }
        if (!status.equalsIgnoreCase("Accepted")) throw new Fail(400, "وضعیت درخواست نامعتبر است.");
        if (d.current != null) throw new Fail(400, "شما یک سفر در حال انجام دارید.");
        d.current = new Trip(d.pending);
        d.pending = null;
        var answer = map("tripId", d.current.id());
        answer.putAll(pick(d.current.r, TRIP_FIELDS));
        return json(answer);
    }

    static String tripStep(Driver d, String route, Map<String, Object> in) {
        Trip t = d.current;
        if (t == null || !t.id().equals(str(in, "id", ""))) throw new Fail(400, "سفر جاری یافت نشد.");
        switch (route) {
            case "trips/origindone" -> t.originDone = true;
            case "trips/toggletrip" -> t.stopped = !t.stopped;
            default -> {
                if (!t.originDone) throw new Fail(400, "ابتدا رسیدن به مبدأ را ثبت کنید.");
                t.status = "پایان یافته";
                d.trips.add(t);
                d.current = null;
            }
        }
        return obj("done", true);
    }

    static String allTrips(Driver d, Map<String, Object> in) {
        int page = Math.max(1, (int) num(in, "page", 1)), per = Math.max(1, (int) num(in, "itemsPerPage", 10));
        List<Object> items = new ArrayList<>();
        for (int i = d.trips.size() - 1 - (page - 1) * per; i >= 0 && items.size() < per; i--) {
            Trip t = d.trips.get(i);
            items.add(map("tripPrice", t.passengerPrice(), "companyPorsant", t.passengerPrice() - t.driverPrice(),
                    "startAddress", t.r.get("startAddress"), "endAddress", t.r.get("endAddress"),
                    "transferType", t.r.get("transferType"), "status", t.status, "paymentType", t.paymentType()));
        }
        return obj("items", items, "total", d.trips.size());
    }

    // ---- operator side ----

    static String operator(String method, String route, Map<String, Object> in) {
        if (route.equals("state")) return state();
        if (!method.equals("POST")) throw new Fail(405, "use POST");
        String mobile = str(in, "mobile", "").trim();
        if (!mobile.isEmpty() && !drivers.containsKey(mobile)) throw new Fail(400, "no driver " + mobile + " (log in first)");
        List<Driver> targets = mobile.isEmpty() ? List.copyOf(drivers.values()) : List.of(drivers.get(mobile));
        List<Object> done = new ArrayList<>();
        switch (route) {
            case "request" -> {
                for (Driver d : targets) {
                    d.pending = newRequest(d, in);
                    done.add(map("mobile", d.mobile, "requestId", d.pending.get("id")));
                }
                if (done.isEmpty()) throw new Fail(400, "no driver has logged in yet");
                return obj("added", done);
            }
            case "cancel" -> {
                for (Driver d : targets) {
                    if (d.current != null) {
                        Trip t = d.current;
                        t.canceled = true;
                        t.status = "لغو شده";
                        d.trips.add(t);
                        d.current = null;
                        done.add(map("mobile", d.mobile, "canceledTrip", t.id()));
                    } else if (d.pending != null) {
                        done.add(map("mobile", d.mobile, "droppedRequest", d.pending.get("id")));
                        d.pending = null;
                    }
                }
                if (done.isEmpty()) throw new Fail(400, "nothing to cancel");
                return obj("canceled", done);
            }
            case "message" -> {
                operatorMessage = str(in, "text", "").isEmpty() ? null : str(in, "text", "");
                return obj("text", operatorMessage);
            }
            case "update" -> {
                updateUrl = str(in, "url", "").isEmpty() ? null : str(in, "url", "");
                return obj("url", updateUrl);
            }
            default -> throw new Fail(404, "unknown operator route: " + route);
        }
    }

    static Map<String, Object> newRequest(Driver d, Map<String, Object> in) {
        double oLat = num(in, "originLatitude", d.lat != null ? d.lat : 35.7);
        double oLng = num(in, "originLongitude", d.lng != null ? d.lng : 51.4);
        double dLat = num(in, "destinationLatitude", round6(oLat + 0.03));
        double dLng = num(in, "destinationLongitude", round6(oLng + 0.04));
        double km = Math.round(haversineKm(oLat, oLng, dLat, dLng) * 10) / 10.0;
        double pp = num(in, "passengerPrice", -1), dp = num(in, "driverPrice", -1);
        if (pp < 0) pp = dp >= 0 ? round1000(dp / 0.85) : round1000(15000 + 6000 * km);
        if (dp < 0) dp = round1000(pp * 0.85);
        String start = str(in, "startAddress", String.format(Locale.ROOT, "مبدأ %.4f، %.4f", oLat, oLng));
        String end = str(in, "endAddress", String.format(Locale.ROOT, "مقصد %.4f، %.4f", dLat, dLng));
        var r = map("id", nextId++, "originLatitude", oLat, "originLongitude", oLng, "destinationLatitude", dLat,
                "destinationLongitude", dLng, "distance", km, "duration", (int) Math.max(1, Math.round(km / 30 * 60)),
                "driverPrice", dp, "passengerPrice", pp, "paymentType", (int) num(in, "paymentType", 0),
                "transferType", Math.min(4, Math.max(1, (int) num(in, "transferType", 1))),
                "startAddress", start, "endAddress", end, "passengerName", str(in, "passengerName", "مسافر"),
                "passengerMobile", str(in, "passengerMobile", "0935" + (1000000 + RND.nextInt(9000000))),
                "sourceAddress", str(in, "sourceAddress", start), "destinationAddress", str(in, "destinationAddress", end));
        for (String side : new String[] {"source", "destination"})
            for (String part : new String[] {"BuildingName", "BuildingNumber", "UnitFloor"})
                r.put(side + part, str(in, side + part, ""));
        return r;
    }

    static String state() {
        List<Object> list = new ArrayList<>();
        for (Driver d : drivers.values())
            list.add(map("mobile", d.mobile, "name", d.name, "code", d.code, "activated", d.activated,
                    "online", d.online, "latitude", d.lat, "longitude", d.lng, "pusheId", d.pusheId,
                    "version", d.version, "sessions", sessions.values().stream().filter(d.mobile::equals).count(),
                    "pendingRequest", d.pending, "currentTrip", d.current == null ? null : tripState(d.current),
                    "trips", d.trips.stream().map(ApiStandIn::tripState).toList()));
        return obj("drivers", list, "message", operatorMessage, "updateUrl", updateUrl, "nextRequestId", nextId);
    }

    static Map<String, Object> tripState(Trip t) {
        return map("tripId", t.id(), "status", t.status, "originDone", t.originDone, "stopped", t.stopped,
                "canceled", t.canceled, "request", t.r);
    }

    static void sendFile(HttpExchange ex) throws IOException {
        byte[] b = new byte[4096];
        byte[] text = "ApiStandIn: a generated stand-in update file, not a real APK\n".getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) b[i] = i < text.length ? text[i] : (byte) (i * 31 + 7);
        System.err.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> 200");
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"driver-app.apk\"");
        if (ex.getRequestMethod().equals("HEAD")) { // the JDK server drops the length on HEAD unless set by hand
            ex.getResponseHeaders().set("Content-Length", String.valueOf(b.length));
            ex.sendResponseHeaders(200, -1);
        } else {
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
        }
        ex.close();
    }

    // ---- small helpers ----

    static double haversineKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double round1000(double v) { return Math.round(v / 1000) * 1000.0; }
    static double round6(double v) { return Math.round(v * 1e6) / 1e6; }

    static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        var m = new LinkedHashMap<String, Object>();
        for (String k : keys) m.put(k, from.get(k));
        return m;
    }

    static String str(Map<String, Object> m, String k, String def) {
        Object v = m.get(k);
        return v == null ? def : v instanceof BigDecimal b ? b.toPlainString() : v.toString();
    }

    static double num(Map<String, Object> m, String k, double def) {
        Object v = m.get(k);
        if (v instanceof Number n) return n.doubleValue();
        if (!(v instanceof String s) || s.isBlank()) return def;
        try { return Double.parseDouble(s.trim()); } catch (NumberFormatException e) { throw new Fail(400, k + " باید عدد باشد."); }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> readBody(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty() || text.equals("null")) return new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        try {
            var p = new JsonReader(text);
            Object v = p.value();
            p.ws();
            if (p.i == text.length() && v instanceof Map) return (Map<String, Object>) v;
        } catch (RuntimeException e) { /* answered below */ }
        throw new Fail(400, "بدنه درخواست JSON معتبر نیست.");
    }

    static void addQuery(HttpExchange ex, Map<String, Object> in) { // body values win over query values
        String q = ex.getRequestURI().getRawQuery();
        for (String part : q == null ? new String[0] : q.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) in.putIfAbsent(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    // A tiny JSON reader: objects (keys looked up without regard to case), arrays, strings, numbers, booleans, null.
    static final class JsonReader {
        final String s;
        int i;
        JsonReader(String s) { this.s = s; }

        void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }
        char next() { if (i >= s.length()) throw new IllegalArgumentException("end of text"); return s.charAt(i++); }
        void expect(char c) { ws(); if (next() != c) throw new IllegalArgumentException("expected " + c); }

        Object value() {
            ws();
            char c = next();
            if (c == '{') {
                Map<String, Object> m = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                if (skip('}')) return m;
                do { expect('"'); String k = string(); expect(':'); m.put(k, value()); } while (more('}'));
                return m;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                if (skip(']')) return list;
                do list.add(value()); while (more(']'));
                return list;
            }
            if (c == '"') return string();
            i--;
            for (String w : new String[] {"true", "false", "null"})
                if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            return new BigDecimal(s.substring(start, i));
        }

        boolean skip(char c) { ws(); if (i < s.length() && s.charAt(i) == c) { i++; return true; } return false; }

        boolean more(char close) { // after an element: true on ',', false on the closing bracket
            ws();
            char c = next();
            if (c != ',' && c != close) throw new IllegalArgumentException("expected , or " + close);
            return c == ',';
        }

        String string() {
            var b = new StringBuilder();
            for (char c = next(); c != '"'; c = next()) {
                if (c != '\\') { b.append(c); continue; }
                char e = next();
                int at = "ntrbf".indexOf(e);
                if (at >= 0) b.append("\n\t\r\b\f".charAt(at));
                else if (e == 'u') { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                else b.append(e);
            }
            return b.toString();
        }
    }

    // JSON writing: obj("key", value, ...) for an object; json(value) for any value. Strings go out as UTF-8 text.
    static String obj(Object... kv) { return json(map(kv)); }

    static Map<String, Object> map(Object... kv) {
        var m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String json(Object v) { var b = new StringBuilder(); write(b, v); return b.toString(); }

    static void write(StringBuilder b, Object v) {
        if (v == null || v instanceof Boolean || v instanceof Integer || v instanceof Long) b.append(v);
        else if (v instanceof Double d) b.append(d == Math.rint(d) && Math.abs(d) < 1e15 ? Long.toString(d.longValue()) : d.toString());
        else if (v instanceof Map<?, ?> m) {
            b.append('{');
            String sep = "";
            for (var e : m.entrySet()) { b.append(sep); quote(b, e.getKey().toString()); b.append(':'); write(b, e.getValue()); sep = ","; }
            b.append('}');
        } else if (v instanceof Collection<?> c) {
            b.append('[');
            String sep = "";
            for (Object o : c) { b.append(sep); write(b, o); sep = ","; }
            b.append(']');
        } else quote(b, v.toString());
    }

    static void quote(StringBuilder b, String s) {
        b.append('"');
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20 || c == '\u2028' || c == '\u2029') b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        b.append('"');
    }
}
