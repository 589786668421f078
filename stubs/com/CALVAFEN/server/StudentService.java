package com.CALVAFEN.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.CALVAFEN.server.CollegeServer.fail;
import static com.CALVAFEN.server.CollegeServer.ok;
import static com.CALVAFEN.server.CollegeServer.reply;
import static com.CALVAFEN.server.CollegeServer.row;
import static com.CALVAFEN.server.CollegeServer.text;

/**
 * The college server replacement's services for student academics: profile (students and staff),
 * attendance, subjects, lectures, assignments, results, library, fees, bus routes, VT letters,
 * notices, events, NBA statements, feedback, marksheet. Data: the "student" and "academics"
 * sections of the data file. Dates are dd-MM-yyyy.
 */
class StudentService {

    private static final String[] STAGES = {"HOD", "TPO", "Director"};

    private final CollegeServer server;
    private final JsonObject st, ac;
    /** Faculty ratings: student|subject|category -> rating. */
    private final Map<String, String> ratings = new HashMap<>();
    /** General feedback given: student|semester|session -> the comments sent. */
    private final Map<String, Map<String, String>> general = new HashMap<>();

    StudentService(CollegeServer server) {
        this.server = server;
        st = server.section("student");
        ac = server.section("academics");
        server.add("getProfile", this::profile);
        server.add("getAcademicCalendar", this::calendar);
        server.add("stu_attendance_newone", this::dailyLogs);
        server.add("getAttDetail", this::attDetail);
        server.add("GetstudentOverAll", this::overall); // the app's path ends in a space, which OkHttp trims
        server.add("GetstudentOverAll ", this::overall);
        server.add("stuSubjectAtt", this::subjectAtt);
        server.add("getSubjects", this::subjects);
        server.add("viewLectureStudent", this::lectures);
        server.add("viewStudentAssignment", this::assignments);
        server.add("student_results", this::results);
        server.add("marksheet_for_student", f -> listOf("marksheets", "student", f.get("STUID"), "No marksheet found",
                "session", "semester", "doc_type", "packet", "issued_to", "status"));
        server.add("getFeesDetails", this::feesPaid);
        server.add("semesterWiseFeesStructure", this::feesStructure);
        server.add("semesterWiseFees", this::feesBySemester);
        server.add("issue_return_book", this::issuedBooks);
        server.add("getbooks", this::books);
        server.add("busrouteMaster", f -> listOf("busRoutes", null, null, "No bus route found",
                "ROUTENAME", "BUSNO", "DRIVER", "CONTACT", "STOPS"));
        server.add("getVTData", this::vtLetters);
        server.add("studentNotices", f -> listOf("stuNotices", "type", f.get("notice_type"), "No notice found", "TOPIC", "DATE", "MSG", "IMAGE"));
        server.add("getNotices", f -> listOf("staffNotices", "type", f.get("notice_type"), "No notice found", "TOPIC", "DATE", "MSG", "IMAGE"));
        server.add("getEvents", f -> listOf("events", "type", f.get("category"), "No event found", "TOPIC", "DATE", "MSG", "IMAGE"));
        for (String part : new String[]{"MISSION", "PEO", "POS", "PSO"}) {
            server.add("NBAdashboard" + part, f -> rows(st.getAsJsonObject("nba").getAsJsonArray(part), null, null, "Nothing published", "NAME", "DESCRIPTION"));
        }
        server.add("getFeedbackCategory", f -> listOf("feedbackCategories", null, null, "No feedback category", "id", "name", "name_hindi"));
        server.add("getStudentFeedbackDetail", this::feedbackDetail);
        server.add("saveStudentFeedbackDetail", this::saveFeedback);
        server.add("getStudentFeedbackStatus", this::feedbackStatus);
    }

    // ---------------------------------------------------------------- profile

    /** TYPE "2": the student's profile; TYPE "1": a staff member's. */
    private Map<String, Object> profile(Map<String, String> f) {
        CollegeServer.User u = server.userByBaseId(text(f.get("ID")));
        String type = text(f.get("TYPE"));
        if (u == null) {
            return fail("No profile found for this id");
        }
        if (type.equals("2") && "Student".equals(u.user_type)) {
            JsonObject p = extras("profiles", u.base_id);
            return ok("Profile", row("ROLLNO", s(p, "ROLLNO"), "BIO_ID", s(p, "BIO_ID"), "PHOTO", s(p, "PHOTO"),
                    "GENDER", s(p, "GENDER"), "DOB", s(p, "DOB"), "GNO", s(p, "GNO"), "MOTHER", s(p, "MOTHER"),
                    "FATHER", s(p, "FATHER"), "COURSE", name("courses", u.course_id), "SEMESTER", u.student_semester_id,
                    "BRANCH", name("branches", u.branch_id), "CONTACT", u.mobile, "ADDRESS", s(p, "ADDRESS")));
        }
        if (type.equals("1") && "1".equals(u.user_logged_type)) {
            JsonObject p = extras("staffProfiles", u.base_id);
            return ok("Profile", row("NAME", u.user_name, "DESIGNATION", s(p, "DESIGNATION"), "DEPARTMENT", s(p, "DEPARTMENT"),
                    "EMAIL", s(p, "EMAIL"), "CONTACT", u.mobile, "GENDER", s(p, "GENDER"), "ADDRESS", s(p, "ADDRESS"),
                    "PHOTO", s(p, "PHOTO")));
        }
        return fail("No profile of this type for this id");
    }

    // ---------------------------------------------------------------- attendance

    private Map<String, Object> calendar(Map<String, String> f) {
        for (JsonObject c : objects(st.getAsJsonArray("calendar"))) {
            if (s(c, "course").equals(f.get("course")) && s(c, "branch").equals(f.get("branch"))
                    && s(c, "semester").equals(f.get("semester")) && s(c, "batch").equals(f.get("batch"))) {
                return ok("Academic calendar", row("aca_session_start", s(c, "start"), "aca_session_end", s(c, "end")));
            }
        }
        return fail("The academic calendar of this semester is not published");
    }

    /** The student's gate logs {date, in, out} of the semester (all if semester is null). */
    private List<String[]> logs(String student, String semester) {
        List<String[]> out = new ArrayList<>();
        JsonObject d = extras("dailyLogs", text(student));
        if (semester == null || s(d, "semester").equals(semester)) {
            for (JsonElement e : d.has("logs") ? d.getAsJsonArray("logs") : new JsonArray()) {
                JsonArray a = e.getAsJsonArray();
                out.add(new String[]{a.get(0).getAsString(), a.get(1).getAsString(), a.get(2).getAsString()});
            }
        }
        return out;
    }

    /** The gate logs between FROMDATE and TODATE, with in and out times. */
    private Map<String, Object> dailyLogs(Map<String, String> f) {
        Date from = date(f.get("FROMDATE")), to = date(f.get("TODATE"));
        if (from == null || to == null) {
            return fail("Select valid dates");
        }
        if (from.after(to)) {
            return fail("The from date is after the to date");
        }
        List<Object> rows = new ArrayList<>();
        for (String[] l : logs(f.get("STUID"), text(f.get("semester")))) {
            Date d = date(l[0]);
            if (!d.before(from) && !d.after(to)) {
                rows.add(row("DATE", l[0], "DAY", day(d), "INTIME", l[1], "OUTTIME", l[2], "OVERALL", l[1].isEmpty() ? "A" : "P"));
            }
        }
        return rows.isEmpty() ? fail("No attendance found between these dates") : reply("1", "Attendance", rows);
    }

    /** The day-wise attendance; blank search dates leave that end open. */
    private Map<String, Object> attDetail(Map<String, String> f) {
        Date from = date(f.get("SEARCHDATEFROM")), to = date(f.get("SEARCHDATETO"));
        List<Object> rows = new ArrayList<>();
        for (String[] l : logs(f.get("STUDENTID"), null)) {
            Date d = date(l[0]);
            if ((from == null || !d.before(from)) && (to == null || !d.after(to))) {
                rows.add(row("DATE", l[0], "att", l[1].isEmpty() ? "A" : "P", "DAY", day(d)));
            }
        }
        return rows.isEmpty() ? fail("No attendance found") : reply("1", "Attendance", rows);
    }

    /** The lectures of the subject the student had ({date, "P"/"A"}): the days of the subject's weekdays in its semester's logs. */
    private List<String[]> lectureAtt(CollegeServer.User u, JsonObject subject) {
        List<String[]> out = new ArrayList<>();
        if (u == null || !s(subject, "course").equals(u.course_id) || !s(subject, "branch").equals(u.branch_id)) {
            return out;
        }
        for (String[] l : logs(u.base_id, s(subject, "semester"))) {
            Calendar c = Calendar.getInstance();
            c.setTime(date(l[0]));
            int weekday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1; // Monday = 1
            if (s(subject, "days").contains(String.valueOf(weekday))) {
                out.add(new String[]{l[0], l[1].isEmpty() ? "A" : "P"});
            }
        }
        return out;
    }

    /** Per subject of the semester, the share of its lectures attended; OVERALL over all of them. */
    private Map<String, Object> overall(Map<String, String> f) {
        CollegeServer.User u = server.userByBaseId(text(f.get("STUDENTID")));
        List<Object> rows = new ArrayList<>();
        int held = 0, attended = 0;
        for (JsonObject sub : u == null ? new ArrayList<JsonObject>() : subjectsOf(u.course_id, u.branch_id, f.get("SEMESTER"))) {
            int h = 0, a = 0;
            for (String[] l : lectureAtt(u, sub)) {
                h++;
                a += l[1].equals("P") ? 1 : 0;
            }
            if (h > 0) {
                rows.add(row("subject_name", s(sub, "name"), "subjectatt", percent(a, h)));
            }
            held += h;
            attended += a;
        }
        if (held == 0) {
            return fail("No attendance found for semester " + text(f.get("SEMESTER")));
        }
        Map<String, Object> r = reply("1", "Attendance", rows);
        r.put("OVERALL", percent(attended, held));
        return r;
    }

    /** One student's lectures of one subject in MONTH (1-12, may be "03") of YEAR. */
    private Map<String, Object> subjectAtt(Map<String, String> f) {
        JsonObject sub = byKey(ac.getAsJsonArray("subjects"), "id", f.get("SUBJECT"));
        List<Object> rows = new ArrayList<>();
        if (sub != null) {
            for (String[] l : lectureAtt(server.userByBaseId(text(f.get("STUID"))), sub)) {
                String[] dmy = l[0].split("-");
                if (num(dmy[1]) == num(f.get("MONTH")) && dmy[2].equals(f.get("YEAR"))) {
                    rows.add(row("DATE", l[0], "DAY", day(date(l[0])), "att", l[1]));
                }
            }
        }
        return rows.isEmpty() ? fail("No attendance found for this month") : reply("1", "Attendance", rows);
    }

    // ---------------------------------------------------------------- subjects, lectures, assignments, results

    private Map<String, Object> subjects(Map<String, String> f) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject sub : subjectsOf(f.get("COURSE"), f.get("BRANCH"), f.get("SEMESTER"))) {
            rows.add(row("SUBJECTID", s(sub, "id"), "SUBJECTNAME", s(sub, "name"), "SUBJECTCODE", s(sub, "code")));
        }
        return rows.isEmpty() ? fail("No subject found") : reply("1", "Subjects", rows);
    }

    private Map<String, Object> lectures(Map<String, String> f) {
        JsonObject sub = byKey(ac.getAsJsonArray("subjects"), "id", f.get("SUBJECT"));
        List<Object> rows = new ArrayList<>();
        for (JsonObject l : sub == null ? new ArrayList<JsonObject>() : objects(st.getAsJsonArray("lectures"))) {
            if (s(l, "subject").equals(s(sub, "id"))) {
                CollegeServer.User faculty = server.userByBaseId(s(sub, "faculty"));
                rows.add(row("FACULTY", faculty == null ? "" : faculty.user_name, "LECTURE", s(l, "LECTURE"), "UNIT", s(l, "UNIT"),
                        "MATERIALS", s(l, "MATERIALS"), "TOPICS", s(l, "TOPICS"), "OBJECTIVES", s(l, "OBJECTIVES")));
            }
        }
        return rows.isEmpty() ? fail("No lecture found for this subject") : reply("1", "Lectures", rows);
    }

    /** The assignments of the subject (of that course, branch and semester) for the session YEAR; up to five questions a set. */
    private Map<String, Object> assignments(Map<String, String> f) {
        List<Object> rows = new ArrayList<>();
        Set<String> subjectIds = new HashSet<>();
        for (JsonObject sub : subjectsOf(f.get("COURSE"), f.get("BRANCH"), f.get("SEMESTER"))) {
            subjectIds.add(s(sub, "id"));
        }
        for (JsonObject a : objects(st.getAsJsonArray("assignments"))) {
            if (s(a, "subject").equals(f.get("SUBJECT")) && subjectIds.contains(s(a, "subject")) && s(a, "session").equals(f.get("YEAR"))) {
                List<Object> questions = new ArrayList<>();
                for (JsonElement set : a.getAsJsonArray("QUESTION")) {
                    Map<String, Object> q = new LinkedHashMap<>();
                    for (int i = 0; i < 5; i++) {
                        q.put("QUES" + (i + 1), i < set.getAsJsonArray().size() ? set.getAsJsonArray().get(i).getAsString() : "");
                    }
                    questions.add(q);
                }
                rows.add(row("ASSIGNEMENT", s(a, "ASSIGNEMENT"), "FROMDATE", s(a, "FROMDATE"), "TODATE", s(a, "TODATE"), "QUESTION", questions));
            }
        }
        return rows.isEmpty() ? fail("No assignment found") : reply("1", "Assignments", rows);
    }

    /** Semester results in order; cgpa is the mean of the sgpa so far. */
    private Map<String, Object> results(Map<String, String> f) {
        List<Object> rows = new ArrayList<>();
        double sum = 0;
        for (JsonObject r : objects(st.getAsJsonArray("results"))) {
            if (s(r, "student").equals(f.get("STUID"))) {
                sum += Double.parseDouble(s(r, "sgpa"));
                rows.add(row("sem", s(r, "sem"), "cgpa", String.format(Locale.US, "%.2f", sum / (rows.size() + 1)), "sgpa", s(r, "sgpa"),
                        "session", s(r, "session"), "status", "Declared", "result", s(r, "result")));
            }
        }
        return rows.isEmpty() ? fail("No result declared yet") : reply("1", "Results", rows);
    }

    // ---------------------------------------------------------------- fees

    private Map<String, Object> feesPaid(Map<String, String> f) {
        JsonObject fees = extras("fees", text(f.get("STUID")));
        return rows(fees.has("paid") ? fees.getAsJsonArray("paid") : new JsonArray(), null, null, "No fee deposited",
                "RECEIPT", "TRANDATE", "PAYMENTMODE", "AMOUNT");
    }

    private Map<String, Object> feesStructure(Map<String, String> f) {
        JsonObject fees = extras("fees", text(f.get("STUID")));
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : fees.has("structure") ? fees.getAsJsonArray("structure") : new JsonArray()) {
            rows.add(row("SEMESTER", e.getAsJsonArray().get(0).getAsString(), "AMOUNT", e.getAsJsonArray().get(1).getAsString()));
        }
        return rows.isEmpty() ? fail("No fee structure found") : reply("1", "Fee structure", rows);
    }

    /** The fee paid, summed per semester. */
    private Map<String, Object> feesBySemester(Map<String, String> f) {
        JsonObject fees = extras("fees", text(f.get("STUID")));
        Map<String, Long> paid = new LinkedHashMap<>();
        for (JsonObject p : objects(fees.has("paid") ? fees.getAsJsonArray("paid") : new JsonArray())) {
            paid.merge(s(p, "sem"), Long.parseLong(s(p, "AMOUNT")), Long::sum);
        }
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, Long> e : paid.entrySet()) {
            rows.add(row("SEMESTER", e.getKey(), "AMOUNT", String.valueOf(e.getValue())));
        }
        return rows.isEmpty() ? fail("No fee deposited") : reply("1", "Fee paid", rows);
    }

    // ---------------------------------------------------------------- library

    private Map<String, Object> issuedBooks(Map<String, String> f) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject i : objects(st.getAsJsonArray("issues"))) {
            if (s(i, "holder").equals(f.get("STUDENTID"))) {
                rows.add(row("ACCESSIONNO", s(i, "ACCESSIONNO"), "BOOKNAME", s(byKey(st.getAsJsonArray("books"), "id", s(i, "book")), "BOOKTITLE"),
                        "STATUS", s(i, "returned").isEmpty() ? "Issued" : "Returned", "ISSUEDATE", s(i, "ISSUEDATE")));
            }
        }
        return rows.isEmpty() ? fail("No book issued to you") : reply("1", "Books", rows);
    }

    /** Books whose title holds TITLE (any case), with the copies out and on the shelf. */
    private Map<String, Object> books(Map<String, String> f) {
        String title = text(f.get("TITLE")).trim().toLowerCase(Locale.ROOT);
        if (title.isEmpty()) {
            return fail("Enter a title");
        }
        List<Object> rows = new ArrayList<>();
        for (JsonObject b : objects(st.getAsJsonArray("books"))) {
            if (s(b, "BOOKTITLE").toLowerCase(Locale.ROOT).contains(title)) {
                int out = 0;
                for (JsonObject i : objects(st.getAsJsonArray("issues"))) {
                    out += s(i, "book").equals(s(b, "id")) && s(i, "returned").isEmpty() ? 1 : 0;
                }
                rows.add(row("BOOKTITLE", s(b, "BOOKTITLE"), "BOOKAUTHOR", s(b, "BOOKAUTHOR"), "BOOKPUBLISHER", s(b, "BOOKPUBLISHER"),
                        "QTY", s(b, "QTY"), "BOOKISSUED", String.valueOf(out), "BOOKSTORED", String.valueOf(num(s(b, "QTY")) - out)));
            }
        }
        return rows.isEmpty() ? fail("No book found with this title") : reply("1", "Books", rows);
    }

    // ---------------------------------------------------------------- VT letters

    /**
     * Stages HOD, TPO, Director: "1" pending, "2" approved, "3" declined; the letter's URL once all
     * approve. Read live from the data section's objects, so an approval that sets stages[i] in place shows here.
     */
    private Map<String, Object> vtLetters(Map<String, String> f) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject v : objects(st.getAsJsonArray("vtLetters"))) {
            if (s(v, "student").equals(f.get("STDID"))) {
                Map<String, Object> r = row("TO", s(v, "TO"), "location", s(v, "location"), "ADDRESS", s(v, "ADDRESS"),
                        "FROMDATE", s(v, "FROMDATE"), "TODATE", s(v, "TODATE"),
                        "DAYS", String.valueOf((date(s(v, "TODATE")).getTime() - date(s(v, "FROMDATE")).getTime()) / 86400000L + 1));
                boolean approved = true;
                for (int i = 0; i < 3; i++) {
                    String val = v.getAsJsonArray("stages").get(i).getAsString();
                    approved &= val.equals("2");
                    r.put("STATUS" + (i + 1), (val.equals("2") ? "Approved By " : val.equals("3") ? "Declined By " : "Pending By ") + STAGES[i]);
                    r.put("STATUS" + (i + 1) + "VAL", val);
                }
                r.put("URL", approved ? s(v, "URL") : "");
                rows.add(r);
            }
        }
        return rows.isEmpty() ? fail("No VT letter requested") : reply("1", "VT letters", rows);
    }

    // ---------------------------------------------------------------- feedback

    private Map<String, Object> feedbackDetail(Map<String, String> f) {
        if (byKey(ac.getAsJsonArray("subjects"), "id", f.get("SUBJECT_ID")) == null) {
            return fail("No such subject");
        }
        List<Object> rows = new ArrayList<>();
        for (JsonObject c : objects(st.getAsJsonArray("feedbackCategories"))) {
            String v = ratings.get(f.get("STUDENT_ID") + "|" + f.get("SUBJECT_ID") + "|" + s(c, "id"));
            rows.add(row("cat", v == null ? "0" : v));
        }
        return reply("1", "Feedback", rows);
    }

    /** Without SUBJECT_ID: the general form (GENERALFEEDBACK "1"); with it: one rating (CAT, VAL 1-10) of the subject. */
    private Map<String, Object> saveFeedback(Map<String, String> f) {
        CollegeServer.User u = server.userByBaseId(text(f.get("STUDENT_ID")));
        if (u == null || !"Student".equals(u.user_type)) {
            return fail("No student with this id");
        }
        String subject = text(f.get("SUBJECT_ID"));
        if (subject.isEmpty()) {
            if (!"1".equals(f.get("GENERALFEEDBACK"))) {
                return fail("Nothing to save");
            }
            Map<String, String> comments = new LinkedHashMap<>();
            for (String k : new String[]{"SPECIAL COMMENTS", "COACHING", "BUS", "LIBRARY", "ADMIN", "SCHOLORSHIP", "EXAMCELL", "LABS", "canteen"}) {
                comments.put(k, text(f.get(k)));
            }
            general.put(u.base_id + "|" + f.get("SEMESTER") + "|" + f.get("SESSION"), comments);
            return ok("Thank you, your general feedback is submitted");
        }
        int val = num(f.get("VAL"));
        if (byKey(ac.getAsJsonArray("subjects"), "id", subject) == null
                || byKey(st.getAsJsonArray("feedbackCategories"), "id", f.get("CAT")) == null || val < 1 || val > 10) {
            return fail("Choose a rating from 1 to 10 for an attribute of a subject");
        }
        ratings.put(u.base_id + "|" + subject + "|" + f.get("CAT"), String.valueOf(val));
        return ok("Rating saved");
    }

    private Map<String, Object> feedbackStatus(Map<String, String> f) {
        String id = text(f.get("STUDENT_ID"));
        boolean all = true;
        for (JsonObject sub : subjectsOf(f.get("COURSE"), f.get("BRANCH"), f.get("SEMESTER"))) {
            for (JsonObject c : objects(st.getAsJsonArray("feedbackCategories"))) {
                all &= ratings.containsKey(id + "|" + s(sub, "id") + "|" + s(c, "id"));
            }
        }
        return ok("Feedback status", row("generalfeedback", general.containsKey(id + "|" + f.get("SEMESTER") + "|" + f.get("SESSION")) ? "1" : "0",
                "facultyfeedback", all ? "1" : "0"));
    }

    // ---------------------------------------------------------------- helpers

    /** The rows of a list of the student section, those whose field equals the value (all if value is blank). */
    private Map<String, Object> listOf(String list, String field, String value, String none, String... keys) {
        return rows(st.getAsJsonArray(list), field, value, none, keys);
    }

    private static Map<String, Object> rows(JsonArray list, String field, String value, String none, String... keys) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject o : objects(list)) {
            if (text(value).isEmpty() || s(o, field).equals(value)) {
                Map<String, Object> r = new LinkedHashMap<>();
                for (String k : keys) {
                    r.put(k, s(o, k));
                }
                rows.add(r);
            }
        }
        return rows.isEmpty() ? fail(none) : reply("1", "Found", rows);
    }

    private List<JsonObject> subjectsOf(String course, String branch, String semester) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sub : objects(ac.getAsJsonArray("subjects"))) {
            if (s(sub, "course").equals(course) && s(sub, "branch").equals(branch) && s(sub, "semester").equals(semester)) {
                out.add(sub);
            }
        }
        return out;
    }

    /** The entry of a per-user map of the student section, or an empty object. */
    private JsonObject extras(String map, String baseId) {
        JsonObject m = st.getAsJsonObject(map);
        return m.has(baseId) ? m.getAsJsonObject(baseId) : new JsonObject();
    }

    private String name(String list, String id) {
        return s(byKey(ac.getAsJsonArray(list), "id", id), "name");
    }

    private static JsonObject byKey(JsonArray list, String key, String value) {
        for (JsonObject o : objects(list)) {
            if (s(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static List<JsonObject> objects(JsonArray list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(text(s).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String percent(int part, int whole) {
        return String.valueOf(Math.round(part * 100.0 / whole));
    }

    /** Parses d-M-yyyy (so dd-MM-yyyy too), or null. */
    private static Date date(String s) {
        SimpleDateFormat format = new SimpleDateFormat("d-M-yyyy", Locale.US);
        format.setLenient(false);
        try {
            return format.parse(text(s).trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static String day(Date d) {
        return new SimpleDateFormat("EEEE", Locale.US).format(d);
    }
}
