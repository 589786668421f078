/*
 * A small working replacement of the college web service (/index.php/admin/WEBSERVICES/...), which
 * can't be had here. It answers the app's form-encoded POSTs with the JSON envelope the app's
 * models read, {"status":"1","message":"...","response":[...]}, computed from a plain data file
 * (stubs/college-data.json) and from the request. What the app submits is kept in memory for the
 * run; what no server can do here (sending an SMS) ends as a record that the caller can read.
 */
package com.CALVAFEN.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CollegeServer {

    public static final String PREFIX = "/index.php/admin/WEBSERVICES/";
    public static final File DEFAULT_DATA = new File("stubs/college-data.json");

    /** One service: the form fields of the request in, the reply envelope out. */
    interface Endpoint {
        Map<String, Object> answer(Map<String, String> form);
    }

    /** An SMS the real service would have sent. */
    public static class Sms {
        public final String from, to, text;

        Sms(String from, String to, String text) {
            this.from = from;
            this.to = to;
            this.text = text;
        }

        @Override
        public String toString() {
            return from + " -> " + to + ": " + text;
        }
    }

    /** The data file's shape. */
    static class Data {
        Map<String, String> versions;
        List<User> users;
        List<Map<String, String>> notices;
    }

    /** A user; the student fields are absent for staff. */
    static class User {
        String username, password, mobile;
        String user_name, user_type, user_id, base_id, user_logged_type;
        String course_id, branch_id, student_semester_id, student_section, session_year;
    }

    private final String apiKey;
    private final JsonObject raw;
    private final Data data;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final List<Sms> sentSms = new ArrayList<>();
    /** Issued, not yet used OTPs: OTP -> username. */
    private final Map<String, String> otps = new HashMap<>();
    /** The last OTP issued per username. */
    private final Map<String, String> lastOtps = new HashMap<>();
    private HttpServer server;

    public CollegeServer(String apiKey) throws IOException {
        this(apiKey, DEFAULT_DATA);
    }

    public CollegeServer(String apiKey, File dataFile) throws IOException {
        this.apiKey = apiKey;
        try (Reader in = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            raw = gson.fromJson(in, JsonObject.class);
        }
        data = gson.fromJson(raw, Data.class);
        endpoints.put("get_version_code", this::getVersionCode);
        endpoints.put("login", this::login);
        endpoints.put("forGetpassword", this::forgetPassword);
        endpoints.put("checkOtp", this::checkOtp);
        endpoints.put("change_password", this::changePassword);
        endpoints.put("studentNotice", this::studentNotice);
        new StudentService(this);
        new LeaveService(this);
        new RequestService(this);
        new StaffService(this);
    }

    /** Serves the named service (the part of the path after WEBSERVICES/). */
    void add(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** A top-level section of the data file, read by the services beside this class. */
    JsonObject section(String name) {
        return raw.getAsJsonObject(name);
    }

    Gson gson() {
        return gson;
    }

    /** Starts on 127.0.0.1:port (0 = a free port) and returns the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PREFIX, this::serve);
        server.start();
        return getPort();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The SMS sent so far, oldest first. */
    public synchronized List<Sms> sentSms() {
        return new ArrayList<>(sentSms);
    }

    /** The last OTP issued to this username (used or not), or null. */
    public synchronized String lastOtp(String username) {
        return lastOtps.get(username);
    }

    // ---------------------------------------------------------------- endpoints

    private Map<String, Object> getVersionCode(Map<String, String> form) {
        String project = form.get("project_name");
        String code = data.versions.get(project);
        if (code == null) {
            return fail("No version published for " + project);
        }
        return ok("Version code", row("version_code", code));
    }

    private Map<String, Object> login(Map<String, String> form) {
        User user = userByUsername(form.get("USERNAME"));
        if (user == null || !user.password.equals(form.get("PASSWORD"))) {
            return fail("Invalid username or password");
        }
        return ok("Login successful", row("user_name", user.user_name, "user_type", user.user_type,
                "user_id", user.user_id, "base_id", user.base_id,
                "course_id", text(user.course_id), "branch_id", text(user.branch_id),
                "student_semester_id", text(user.student_semester_id),
                "student_section", text(user.student_section), "session_year", text(user.session_year),
                "user_logged_type", user.user_logged_type));
    }

    private Map<String, Object> forgetPassword(Map<String, String> form) {
        User user = userByUsername(form.get("USERNAME"));
        if (user == null) {
            return fail("No user with this username");
        }
        String otp = String.valueOf(1000 + random.nextInt(9000));
        otps.put(otp, user.username);
        lastOtps.put(user.username, otp);
        sendSms(user.mobile, "Your otp for the login is " + otp + ". This code will expire at "
                + new SimpleDateFormat("hh:mm:ssa", Locale.ENGLISH).format(new Date(System.currentTimeMillis() + 600000)));
        return ok("OTP sent to your registered mobile number", row("id", user.base_id, "mobile", user.mobile));
    }

    private Map<String, Object> checkOtp(Map<String, String> form) {
        if (otps.remove(form.get("OTPKEY")) == null) {
            return fail("Invalid OTP");
        }
        return ok("OTP verified");
    }

    private Map<String, Object> changePassword(Map<String, String> form) {
        User user = userByBaseId(form.get("EMPID"));
        String password = text(form.get("NEWPASSWORD"));
        if (user == null) {
            return fail("No user with this id");
        }
        if (password.isEmpty()) {
            return fail("Enter the new password");
        }
        if (!password.equals(form.get("CONFIRMPASSWORD"))) {
            return fail("Passwords do not match");
        }
        user.password = password;
        return ok("Password changed");
    }

    private Map<String, Object> studentNotice(Map<String, String> form) {
        if (data.notices.isEmpty()) {
            return fail("No notice found");
        }
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> notice : data.notices) {
            rows.add(row("TOPIC", notice.get("TOPIC"), "VALUE", notice.get("VALUE"), "MSG", notice.get("MSG")));
        }
        return reply("1", "Notices", rows);
    }

    // ---------------------------------------------------------------- helpers

    User userByUsername(String username) {
        for (User u : data.users) {
            if (u.username.equals(username)) {
                return u;
            }
        }
        return null;
    }

    User userByBaseId(String baseId) {
        for (User u : data.users) {
            if (u.base_id.equals(baseId)) {
                return u;
            }
        }
        return null;
    }

    void sendSms(String mobile, String text) {
        Sms sms = new Sms("MD-GLOBAL", mobile, text);
        sentSms.add(sms);
        System.out.println("CollegeServer SMS " + sms);
    }

    static String text(String s) {
        return s == null ? "" : s;
    }

    /** A response row from alternating keys and values. */
    static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    static Map<String, Object> ok(String message, Object... rows) {
        List<Object> list = new ArrayList<>();
        Collections.addAll(list, rows);
        return reply("1", message, list);
    }

    static Map<String, Object> fail(String message) {
        return reply("0", message, new ArrayList<>());
    }

    static Map<String, Object> reply(String status, String message, List<Object> response) {
        return row("status", status, "message", message, "response", response);
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        Map<String, Object> reply;
        try {
            // The path is decoded: names with a trailing space ("GetstudentOverAll ") arrive as sent.
            String name = exchange.getRequestURI().getPath().substring(PREFIX.length());
            Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
            if (name.isEmpty() && form.containsKey("function")) {
                name = form.get("function"); // the bare WEBSERVICES/ path names its service in a field
            }
            Endpoint endpoint = endpoints.get(name);
            if (!"POST".equals(exchange.getRequestMethod())) {
                code = 405;
                reply = fail("Use POST");
            } else if (endpoint == null) {
                code = 404;
                reply = fail("No such service: " + name);
            } else if (!apiKey.equals(form.get("APIKEY"))) {
                reply = fail("Invalid API key");
            } else {
                synchronized (this) {
                    reply = endpoint.answer(form);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            reply = fail("Server error: " + e);
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Parses an application/x-www-form-urlencoded body (UTF-8); a repeated field keeps its last value. */
    static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    /** Usage: CollegeServer PORT APIKEY [DATAFILE]. Runs until killed. */
    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: CollegeServer PORT APIKEY [DATAFILE]");
            System.exit(2);
        }
        File dataFile = args.length > 2 ? new File(args[2]) : DEFAULT_DATA;
        CollegeServer server = new CollegeServer(args[1], dataFile);
        int port = server.start(Integer.parseInt(args[0]));
        System.out.println("CollegeServer listening on http://127.0.0.1:" + port + PREFIX);
    }
}
