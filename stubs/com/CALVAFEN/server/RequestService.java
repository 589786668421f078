package com.CALVAFEN.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.CALVAFEN.server.CollegeServer.fail;
import static com.CALVAFEN.server.CollegeServer.ok;
import static com.CALVAFEN.server.CollegeServer.reply;
import static com.CALVAFEN.server.CollegeServer.row;
import static com.CALVAFEN.server.CollegeServer.text;

/**
 * The college server replacement's services for certificates (student requests, director
 * approvals, VT letters), credit notes (staff apply, director/registrar approve and search) and
 * complaints (file, list, the thread of replies and forwards). Data: the "requests" section of the
 * data file; the VT letters are the "student" section's, whose director stage is set here. Request
 * statuses: "1" pending, "2" approved, "3" declined. Dates are dd-MM-yyyy.
 */
class RequestService {

    private static final String[] STATUS = {"", "Pending", "Approved", "Declined"};
    private static final String[] VT_STAGES = {"HOD", "TPO", "Director"};
    private static final String[] CREDIT_STAGES = {"HR", "Director", "Registrar", "Chairman"};

    private final CollegeServer server;
    private final JsonObject rq, st;

    RequestService(CollegeServer server) {
        this.server = server;
        rq = server.section("requests");
        st = server.section("student");
        // certificates
        server.add("getCertificateType", this::certificateTypes);
        server.add("get_certi_sub_type", this::subTypes);
        server.add("ApplyBonafiedCertificate", this::applyCertificate);
        server.add("getCertificates", this::studentCertificates);
        server.add("getBonafiedCertificateStudent", this::studentBonafides);
        server.add("getBonafiedCertificates", f -> certificatesFor("bonafide", f.get("status"), "bona_id", "status"));
        server.add("getCharacterCertificate", f -> certificatesFor("cc", f.get("status"), "ccid", "status"));
        server.add("getTransferCertificates", f -> certificatesFor("tc", f.get("STATUS"), "tc_id", "tc_status_name"));
        server.add("apporveDeclineBonafiedCertificate", f -> decide("bonafide", f.get("BONAID"), f.get("STATUS")));
        server.add("apporveDeclineCharacterCertificate", f -> decide("cc", f.get("CCID"), f.get("STATUS")));
        server.add("apporveDeclineTransferCertificate", f -> decide("tc", f.get("TCID"), f.get("STATUS")));
        server.add("vtListDirector", this::vtList);
        server.add("ApporveVTstatusByDirector", this::vtDecide);
        // credit notes
        server.add("insert_credit", this::applyCredit);
        server.add("cradit_note", this::creditNotes);
        server.add("view_craditnote", this::viewCredit);
        server.add("edit_craditnote", this::decideCredit);
        // complaints
        server.add("insertComplaint", this::fileComplaint);
        server.add("listComplaints", this::ownComplaints);
        server.add("ComplaintRequest", this::complaintsTo);
        server.add("viewComplaintRequest", this::thread);
        server.add("replay_conversion", this::thread);
        server.add("forword_conversion", this::thread);
        server.add("complaintReply", this::replyTo);
        server.add("complaintForward", this::forward);
        server.add("viewComplaintRequest_forwardsname", this::employees);
    }

    // ---------------------------------------------------------------- certificates (student)

    private Map<String, Object> certificateTypes(Map<String, String> f) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject t : objects(rq.getAsJsonArray("certificateTypes"))) {
            rows.add(row("certificate_id", s(t, "id"), "certificate_name", s(t, "name")));
        }
        return reply("1", "Certificates", rows);
    }

    private Map<String, Object> subTypes(Map<String, String> f) {
        JsonObject t = byId(rq.getAsJsonArray("certificateTypes"), f.get("CERTIFICATE_ID"));
        if (t == null) {
            return fail("No such certificate");
        }
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : t.getAsJsonArray("subTypes")) {
            rows.add(row("bonafied_type_id", e.getAsJsonArray().get(0).getAsString(),
                    "bonafied_type_name", e.getAsJsonArray().get(1).getAsString()));
        }
        return reply("1", "Sub-types", rows);
    }

    /** The answer is read from response[0] (status, message) by the app, so the outcome goes there too. */
    private Map<String, Object> applyCertificate(Map<String, String> f) {
        CollegeServer.User u = server.userByBaseId(text(f.get("STDID")));
        JsonObject t = byId(rq.getAsJsonArray("certificateTypes"), f.get("TYPE"));
        String sub = text(f.get("SUBTYPE"));
        String refusal = null;
        if (u == null || !"Student".equals(u.user_type)) {
            refusal = "Only a student can apply for a certificate";
        } else if (t == null) {
            refusal = "Please select the certificate";
        } else if (!sub.isEmpty() && subTypeName(t, sub) == null) {
            refusal = "This sub-type is not one of " + s(t, "name");
        } else {
            for (JsonObject c : objects(rq.getAsJsonArray("certificates"))) {
                if (s(c, "student").equals(u.base_id) && s(c, "type").equals(s(t, "id")) && s(c, "status").equals("1")) {
                    refusal = "Your request for " + s(t, "name") + " is already pending";
                }
            }
        }
        if (refusal != null) {
            return ok(refusal, row("status", "0", "message", refusal));
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId(rq.getAsJsonArray("certificates")));
        c.addProperty("student", u.base_id);
        c.addProperty("type", s(t, "id"));
        c.addProperty("subType", sub);
        c.addProperty("applied", today());
        c.addProperty("status", "1");
        rq.getAsJsonArray("certificates").add(c);
        String message = "Your request for " + s(t, "name") + " is submitted";
        return ok(message, row("status", "1", "message", message));
    }

    private Map<String, Object> studentCertificates(Map<String, String> f) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject c : objects(rq.getAsJsonArray("certificates"))) {
            if (s(c, "student").equals(f.get("STUDID"))) {
                rows.add(row("APPLIEDDATE", s(c, "applied"), "TYPENAME", s(type(c), "name"), "STATUSNAME", statusName(c)));
            }
        }
        return rows.isEmpty() ? fail("No certificate requested") : reply("1", "Certificates", rows);
    }

    private Map<String, Object> studentBonafides(Map<String, String> f) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject c : objects(rq.getAsJsonArray("certificates"))) {
            if (s(c, "student").equals(f.get("STUDID")) && s(type(c), "kind").equals("bonafide")) {
                rows.add(row("STUDENTNAME", userName(s(c, "student")), "TYPENAME", typeName(c), "STATUSNAME", statusName(c)));
            }
        }
        return rows.isEmpty() ? fail("No bonafide certificate requested") : reply("1", "Bonafide certificates", rows);
    }

    // ---------------------------------------------------------------- certificates (director)

    private Map<String, Object> certificatesFor(String kind, String status, String idKey, String statusKey) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject c : objects(rq.getAsJsonArray("certificates"))) {
            if (s(type(c), "kind").equals(kind) && s(c, "status").equals(status)) {
                Map<String, Object> r = row(idKey, s(c, "id"), "name", userName(s(c, "student")));
                if (kind.equals("bonafide")) {
                    r.put("bona_type_name", typeName(c));
                }
                r.put(statusKey, statusName(c));
                r.put("url", "http://media.example/certificates/" + kind + "-" + s(c, "id") + ".html");
                rows.add(r);
            }
        }
        return rows.isEmpty() ? fail("No " + label(status).toLowerCase(Locale.US) + " request")
                : reply("1", "Requests", rows);
    }

    private Map<String, Object> decide(String kind, String id, String action) {
        JsonObject c = byId(rq.getAsJsonArray("certificates"), id);
        String status = decision(action);
        if (c == null || !s(type(c), "kind").equals(kind)) {
            return fail("No such " + kind.toUpperCase(Locale.US) + " request");
        }
        if (status == null) {
            return fail("Unknown action " + text(action));
        }
        c.addProperty("status", status);
        return ok(s(type(c), "name") + " of " + userName(s(c, "student")) + " " + label(status).toLowerCase(Locale.US));
    }

    /** The VT letters of the students of session `year` whose director stage is `status`. */
    private Map<String, Object> vtList(Map<String, String> f) {
        List<Object> rows = new ArrayList<>();
        JsonArray letters = st.getAsJsonArray("vtLetters");
        for (int i = 0; i < letters.size(); i++) {
            JsonObject v = letters.get(i).getAsJsonObject();
            CollegeServer.User u = server.userByBaseId(s(v, "student"));
            String place = s(v, "location") + ", " + s(v, "ADDRESS");
            if (u == null || !stage(v, 2).equals(f.get("status")) || !matches(u.session_year, f.get("year"), true)
                    || !matches(place, f.get("address"), false) || !matches(u.user_name, f.get("name"), false)) {
                continue;
            }
            Date from = date(s(v, "FROMDATE")), to = date(s(v, "TODATE"));
            Map<String, Object> r = row("vtid", String.valueOf(i + 1), "name", u.user_name, "address", place,
                    "fromdate", s(v, "FROMDATE"), "todate", s(v, "TODATE"),
                    "totalday", from == null || to == null ? "" : String.valueOf((to.getTime() - from.getTime()) / 86400000L + 1));
            for (int k = 2; k >= 0; k--) {
                r.put(VT_STAGES[k].toLowerCase(Locale.US) + "_status_1", label(stage(v, k)) + " By " + VT_STAGES[k]);
            }
            r.put("url", "http://media.example/vt/request-" + (i + 1) + ".html");
            rows.add(r);
        }
        return rows.isEmpty() ? fail("No VT request found") : reply("1", "VT requests", rows);
    }

    private Map<String, Object> vtDecide(Map<String, String> f) {
        JsonArray letters = st.getAsJsonArray("vtLetters");
        int i = num(f.get("VTID")) - 1;
        String status = decision(f.get("STATUS"));
        if (i < 0 || i >= letters.size()) {
            return fail("No such VT request");
        }
        if (status == null) {
            return fail("Unknown action " + text(f.get("STATUS")));
        }
        JsonObject v = letters.get(i).getAsJsonObject();
        v.getAsJsonArray("stages").set(2, new JsonPrimitive(status));
        v.addProperty("directorRemark", text(f.get("REMARK")));
        return ok("VT letter of " + userName(s(v, "student")) + " " + label(status).toLowerCase(Locale.US) + " by Director");
    }

    // ---------------------------------------------------------------- credit notes

    private Map<String, Object> applyCredit(Map<String, String> f) {
        CollegeServer.User u = server.userByBaseId(text(f.get("EMP_ID")));
        if (u == null || !"1".equals(u.user_logged_type)) {
            return fail("Only a staff member can apply for a credit note");
        }
        if (text(f.get("SUBJECT")).trim().isEmpty()) {
            return fail("Please enter the subject");
        }
        JsonArray dates;
        try {
            dates = server.gson().fromJson(text(f.get("dates")), JsonObject.class).getAsJsonArray("response");
        } catch (JsonParseException | NullPointerException | ClassCastException e) {
            dates = null;
        }
        if (dates == null || dates.size() == 0) {
            return fail("Please select the dates of the credit note");
        }
        for (JsonObject d : objects(dates)) {
            if (date(s(d, "date")) == null || !(s(d, "day_status").equals("1") || s(d, "day_status").equals("0"))) {
                return fail("Invalid date " + s(d, "date"));
            }
        }
        JsonObject n = new JsonObject();
        n.addProperty("id", nextId(rq.getAsJsonArray("creditNotes")));
        n.addProperty("emp", u.base_id);
        n.addProperty("subject", text(f.get("SUBJECT")).trim());
        n.addProperty("message", text(f.get("MESSAGE")));
        n.add("dates", dates);
        n.addProperty("applied", today());
        JsonArray stages = new JsonArray();
        for (int k = 0; k < 4; k++) {
            stages.add("1");
        }
        n.add("stages", stages);
        n.addProperty("reply", "");
        rq.getAsJsonArray("creditNotes").add(n);
        return ok("Credit note of " + days(n) + " day(s) applied");
    }

    /** MONTH/YEAR: a date of the note; STATUS: "" all, 1 pending, 2 approved, 3 declined, 4 forwarded; NAME: part of the name. */
    private Map<String, Object> creditNotes(Map<String, String> f) {
        List<Object> rows = new ArrayList<>();
        String month = "-" + text(f.get("MONTH")) + "-" + text(f.get("YEAR"));
        for (JsonObject n : objects(rq.getAsJsonArray("creditNotes"))) {
            StringBuilder dates = new StringBuilder(), kinds = new StringBuilder();
            boolean inMonth = false;
            for (JsonObject d : objects(n.getAsJsonArray("dates"))) {
                inMonth |= s(d, "date").endsWith(month);
                dates.append(dates.length() > 0 ? "," : "").append(s(d, "date"));
                kinds.append(kinds.length() > 0 ? "," : "").append(s(d, "day_status").equals("1") ? "Full Day" : "Half Day");
            }
            String name = userName(s(n, "emp"));
            if (!inMonth || !matches(creditState(n), f.get("STATUS"), true) || !matches(name, f.get("NAME"), false)) {
                continue;
            }
            JsonObject p = profile(s(n, "emp"));
            Map<String, Object> r = row("credit_id", s(n, "id"), "emp_name", name, "cradit_dates", dates.toString(),
                    "credit_date_type", kinds.toString(), "dept", s(p, "DEPARTMENT"), "day", days(n), "desig", s(p, "DESIGNATION"));
            for (int k = 0; k < 4; k++) {
                r.put("status" + (k + 1), label(stage(n, k)) + " By " + CREDIT_STAGES[k]);
            }
            rows.add(r);
        }
        return rows.isEmpty() ? fail("No credit note found") : reply("1", "Credit notes", rows);
    }

    private Map<String, Object> viewCredit(Map<String, String> f) {
        JsonObject n = byId(rq.getAsJsonArray("creditNotes"), f.get("CRADITID"));
        if (n == null) {
            return fail("No such credit note");
        }
        List<JsonObject> dates = objects(n.getAsJsonArray("dates"));
        return ok("Credit note", row("credit_id", s(n, "id"), "emp_id", s(n, "emp"), "credit_entrydt", s(n, "applied"),
                "username", userName(s(n, "emp")), "credit_sub", s(n, "subject"), "credit_sir", s(n, "message"),
                "credit_reply", s(n, "reply"), "dep_name", s(profile(s(n, "emp")), "DEPARTMENT"),
                "credit_from", s(dates.get(0), "date"), "credit_date_to", s(dates.get(dates.size() - 1), "date"), "day", days(n)));
    }

    /** The director's decision (the registrar uses the same screen, which names no approver). */
    private Map<String, Object> decideCredit(Map<String, String> f) {
        JsonObject n = byId(rq.getAsJsonArray("creditNotes"), f.get("CRADITID"));
        String status = "declined".equals(f.get("STATUS")) ? "3" : decision(f.get("STATUS"));
        if (n == null) {
            return fail("No such credit note");
        }
        if (status == null) {
            return fail("Unknown action " + text(f.get("STATUS")));
        }
        n.getAsJsonArray("stages").set(1, new JsonPrimitive(status));
        return ok("Credit note of " + userName(s(n, "emp")) + " " + label(status).toLowerCase(Locale.US) + " by Director");
    }

    /** 3 declined by anyone, 2 approved by the director, 4 forwarded by HR to the director, else 1. */
    private static String creditState(JsonObject n) {
        String stages = n.getAsJsonArray("stages").toString();
        return stages.contains("3") ? "3" : stage(n, 1).equals("2") ? "2" : stage(n, 0).equals("2") ? "4" : "1";
    }

    private static String days(JsonObject n) {
        double days = 0;
        for (JsonObject d : objects(n.getAsJsonArray("dates"))) {
            days += s(d, "day_status").equals("1") ? 1 : 0.5;
        }
        return days == Math.rint(days) ? String.valueOf((int) days) : String.valueOf(days);
    }

    // ---------------------------------------------------------------- complaints

    /** USERTYPE "1" staff, "2" student; the complaint goes to the complaint handlers. */
    private Map<String, Object> fileComplaint(Map<String, String> f) {
        CollegeServer.User u = server.userByBaseId(text(f.get("EMPID")));
        String type = text(f.get("USERTYPE"));
        if (u == null || !type.equals(u.user_logged_type)) {
            return fail("Unknown user");
        }
        if (text(f.get("SUBJECT")).trim().isEmpty() || text(f.get("DESCRIPTION")).trim().isEmpty()) {
            return fail("Please enter the subject and the description");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId(rq.getAsJsonArray("complaints")));
        c.addProperty("from", u.base_id);
        c.addProperty("type", type);
        c.addProperty("subject", f.get("SUBJECT"));
        c.addProperty("description", f.get("DESCRIPTION"));
        c.addProperty("date", today());
        c.add("to", rq.getAsJsonArray("complaintHandlers").deepCopy());
        c.add("thread", new JsonArray());
        rq.getAsJsonArray("complaints").add(c);
        return ok("Your complaint is registered");
    }

    private Map<String, Object> ownComplaints(Map<String, String> f) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject c : objects(rq.getAsJsonArray("complaints"))) {
            if (s(c, "from").equals(f.get("USER")) && s(c, "type").equals(f.get("USERTYPE"))) {
                rows.add(row("id", s(c, "id"), "date", s(c, "date"), "subject", s(c, "subject"), "description", s(c, "description")));
            }
        }
        return rows.isEmpty() ? fail("No complaint filed") : reply("1", "Complaints", rows);
    }

    /** The complaints of staff (TYPE "staff") or students ("students") addressed to EMPID. */
    private Map<String, Object> complaintsTo(Map<String, String> f) {
        String type = "staff".equals(f.get("TYPE")) ? "1" : "students".equals(f.get("TYPE")) ? "2" : "";
        List<Object> rows = new ArrayList<>();
        for (JsonObject c : objects(rq.getAsJsonArray("complaints"))) {
            if (s(c, "type").equals(type) && c.getAsJsonArray("to").contains(new JsonPrimitive(text(f.get("EMPID"))))) {
                rows.add(row("COMPID", s(c, "id"), "USER", userName(s(c, "from")), "TITLE", s(c, "subject"),
                        "SUBJECT", s(c, "description"), "DATE", s(c, "date")));
            }
        }
        return rows.isEmpty() ? fail("No complaint") : reply("1", "Complaints", rows);
    }

    /** The complaint and its replies and forwards, oldest first; EMPID's own messages on the right. */
    private Map<String, Object> thread(Map<String, String> f) {
        JsonObject c = complaintOf(f);
        if (c == null) {
            return fail("No such complaint for you");
        }
        String me = text(f.get("EMPID"));
        List<Object> rows = new ArrayList<>();
        rows.add(message(s(c, "from"), s(c, "subject").trim() + ": " + s(c, "description"), s(c, "date"), me));
        for (JsonObject m : objects(c.getAsJsonArray("thread"))) {
            String text = m.has("forwardedTo") ? "Forwarded to " + userName(s(m, "forwardedTo")) + ": " + s(m, "text") : s(m, "text");
            rows.add(message(s(m, "from"), text, s(m, "time"), me));
        }
        return reply("1", "Conversation", rows);
    }

    private Map<String, Object> replyTo(Map<String, String> f) {
        JsonObject c = complaintOf(f);
        if (c == null) {
            return fail("No such complaint for you");
        }
        if (text(f.get("REPLY")).trim().isEmpty()) {
            return fail("Text cant be empty");
        }
        c.getAsJsonArray("thread").add(entry(f.get("EMPID"), f.get("REPLY")));
        return ok("Reply sent");
    }

    /** Only an addressee may forward; FORWARDED_TO becomes an addressee too. */
    private Map<String, Object> forward(Map<String, String> f) {
        JsonObject c = complaintOf(f);
        CollegeServer.User to = server.userByBaseId(text(f.get("FORWARDED_TO")));
        if (c == null || s(c, "from").equals(f.get("EMPID"))) {
            return fail("You can't forward this complaint");
        }
        if (to == null || !"1".equals(to.user_logged_type)) {
            return fail("Please select the employee");
        }
        if (text(f.get("REPLY")).trim().isEmpty()) {
            return fail("Text cant be empty");
        }
        JsonPrimitive id = new JsonPrimitive(to.base_id);
        if (!c.getAsJsonArray("to").contains(id)) {
            c.getAsJsonArray("to").add(id);
        }
        JsonObject m = entry(f.get("EMPID"), f.get("REPLY"));
        m.addProperty("forwardedTo", to.base_id);
        c.getAsJsonArray("thread").add(m);
        return ok("Complaint forwarded to " + to.user_name);
    }

    private Map<String, Object> employees(Map<String, String> f) {
        List<Object> rows = new ArrayList<>();
        for (JsonElement id : rq.getAsJsonArray("forwardTo")) {
            CollegeServer.User u = server.userByBaseId(id.getAsString());
            if (u != null) {
                rows.add(row("emp_id", u.base_id, "emp_name", u.user_name));
            }
        }
        return reply("1", "Employees", rows);
    }

    /** The complaint COMPID if EMPID filed it or it is addressed to EMPID. */
    private JsonObject complaintOf(Map<String, String> f) {
        JsonObject c = byId(rq.getAsJsonArray("complaints"), f.get("COMPID"));
        String me = text(f.get("EMPID"));
        return c != null && (s(c, "from").equals(me) || c.getAsJsonArray("to").contains(new JsonPrimitive(me))) ? c : null;
    }

    private Map<String, Object> message(String from, String text, String time, String me) {
        return row("username", userName(from), "forword_remark", text, "rplytime", time, "emp_photo", "",
                "userside", from.equals(me) ? "Right" : "Left");
    }

    private static JsonObject entry(String from, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("from", from);
        m.addProperty("text", text);
        m.addProperty("time", new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US).format(new Date()));
        return m;
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject type(JsonObject certificate) {
        return byId(rq.getAsJsonArray("certificateTypes"), s(certificate, "type"));
    }

    /** The sub-type's name, or the certificate's when none was chosen. */
    private String typeName(JsonObject certificate) {
        String name = subTypeName(type(certificate), s(certificate, "subType"));
        return name == null ? s(type(certificate), "name") : name;
    }

    private static String subTypeName(JsonObject type, String id) {
        for (JsonElement e : type.getAsJsonArray("subTypes")) {
            if (e.getAsJsonArray().get(0).getAsString().equals(id)) {
                return e.getAsJsonArray().get(1).getAsString();
            }
        }
        return null;
    }

    private static String statusName(JsonObject o) {
        return label(s(o, "status"));
    }

    /** "1" Pending, "2" Approved, "3" Declined. */
    private static String label(String status) {
        int i = num(status);
        return i > 0 && i < STATUS.length ? STATUS[i] : "";
    }

    /** "approve" -> "2", "decline" -> "3", else null. */
    private static String decision(String action) {
        return "approve".equals(action) ? "2" : "decline".equals(action) ? "3" : null;
    }

    private static String stage(JsonObject o, int k) {
        return o.getAsJsonArray("stages").get(k).getAsString();
    }

    /** An empty filter matches all; otherwise equal (exact) or a case-blind part of the value. */
    private static boolean matches(String value, String filter, boolean exact) {
        String v = text(value), p = text(filter).trim();
        return p.isEmpty() || (exact ? v.equals(p) : v.toLowerCase(Locale.US).contains(p.toLowerCase(Locale.US)));
    }

    private String userName(String baseId) {
        CollegeServer.User u = server.userByBaseId(baseId);
        return u == null ? "" : u.user_name;
    }

    private JsonObject profile(String baseId) {
        JsonObject m = st.getAsJsonObject("staffProfiles");
        return m.has(baseId) ? m.getAsJsonObject(baseId) : new JsonObject();
    }

    private static JsonObject byId(JsonArray list, String id) {
        for (JsonObject o : objects(list)) {
            if (s(o, "id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static String nextId(JsonArray list) {
        int max = 0;
        for (JsonObject o : objects(list)) {
            max = Math.max(max, num(s(o, "id")));
        }
        return String.valueOf(max + 1);
    }

    private static List<JsonObject> objects(JsonArray list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(text(s).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String today() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }

    private static Date date(String s) {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        format.setLenient(false);
        try {
            return format.parse(s);
        } catch (ParseException e) {
            return null;
        }
    }
}
