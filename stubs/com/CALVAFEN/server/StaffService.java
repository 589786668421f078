package com.CALVAFEN.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import com.CALVAFEN.server.CollegeServer.User;
import static com.CALVAFEN.server.CollegeServer.fail;
import static com.CALVAFEN.server.CollegeServer.ok;
import static com.CALVAFEN.server.CollegeServer.reply;
import static com.CALVAFEN.server.CollegeServer.row;
import static com.CALVAFEN.server.CollegeServer.text;

/**
 * The college server replacement's services for staff work: salary, attendance logs, lectures and
 * class monitoring, student attendance, enrolment, head counts, fee reports, requisitions and the
 * canteen. Data: the "staff" section of the data file; courses, branches and subjects (with their
 * faculty and weekdays, Monday = 1) come from "academics". Dates are dd-MM-yyyy.
 */
class StaffService {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-uuuu");
    private static final DateTimeFormatter ANY_DATE = DateTimeFormatter.ofPattern("d-M-uuuu");

    private final CollegeServer server;
    private final JsonObject st, ac;
    private final List<String> periods = new ArrayList<>();
    private final Map<String, Integer> stock = new HashMap<>();
    private final List<Requisition> requisitions = new ArrayList<>();
    private final List<CanteenRequest> canteen = new ArrayList<>();
    /** Student attendance marks: subject|lecture|date|student -> P/A/L. */
    private final Map<String, String> marks = new HashMap<>();
    /** Class monitoring records: date|subject|period -> the record. */
    private final Map<String, Map<String, String>> engagements = new HashMap<>();
    /** Head counts: class|section|period|date -> present. */
    private final Map<String, String> headCounts = new HashMap<>();
    private int nextReqId = 1;

    static class Requisition {
        String code, emp, dept, date, remark, regRemark = "", status;
        final List<String[]> lines = new ArrayList<>(); // {reqid, item id, quantity}
    }

    static class CanteenRequest {
        String id, name, by, date;
        final List<String[]> items = new ArrayList<>(); // {child id, name, quantity, rate, status}

        String status() {
            for (String[] i : items) {
                if (!"Approved".equals(i[4])) {
                    return "Pending";
                }
            }
            return "Approved";
        }
    }

    StaffService(CollegeServer server) {
        this.server = server;
        st = server.section("staff");
        ac = server.section("academics");
        for (JsonElement p : st.getAsJsonArray("periods")) {
            periods.add(p.getAsString());
        }
        for (JsonObject i : objects(st.getAsJsonArray("items"))) {
            stock.put(s(i, "id"), i.get("qty").getAsInt());
        }
        for (JsonObject o : objects(st.getAsJsonArray("requisitions"))) {
            Requisition r = new Requisition();
            r.code = s(o, "code");
            r.emp = s(o, "emp");
            r.dept = s(o, "dept");
            r.date = s(o, "date");
            r.remark = s(o, "remark");
            r.status = s(o, "status");
            for (JsonElement l : o.getAsJsonArray("lines")) {
                r.lines.add(new String[]{String.valueOf(nextReqId++), l.getAsJsonArray().get(0).getAsString(), l.getAsJsonArray().get(1).getAsString()});
            }
            requisitions.add(r);
        }
        for (JsonObject o : objects(st.getAsJsonArray("canteen"))) {
            CanteenRequest c = new CanteenRequest();
            c.id = s(o, "cr_id");
            c.name = s(o, "name");
            c.by = s(o, "by");
            c.date = s(o, "date");
            for (JsonElement i : o.getAsJsonArray("items")) {
                String[] item = new String[5];
                for (int k = 0; k < 5; k++) {
                    item[k] = i.getAsJsonArray().get(k).getAsString();
                }
                c.items.add(item);
            }
            canteen.add(c);
        }
        server.add("salary_details", this::salary);
        server.add("getStaffAttLogs", this::attLogs);
        server.add("lecturesForStaff", this::staffLectures);
        server.add("getDailyLectures", this::dailyLectures);
        server.add("getEngaged", this::engage);
        server.add("getFaculty", this::faculty);
        server.add("getlectures", this::lectureNames);
        server.add("stuAttendance", this::allotments);
        server.add("doStuAttendance", this::roster);
        server.add("markAttendance", this::mark);
        server.add("stuAttDetForFaculty", this::studentAttendance);
        server.add("getCourses", f -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject c : objects(ac.getAsJsonArray("courses"))) {
                rows.add(row("ID", s(c, "id"), "NAME", s(c, "name"), "SHORTNAME", s(c, "name")));
            }
            return reply("1", "Courses", rows);
        });
        server.add("getBranches", this::branches);
        server.add("manageEnroll", this::enrolled);
        server.add("updateEnrollment", this::updateEnrollment);
        server.add("classlist", f -> {
            List<Object> rows = new ArrayList<>();
            for (String id : classes().keySet()) {
                rows.add(row("id", id, "name", className(id)));
            }
            return reply("1", "Classes", rows);
        });
        server.add("classRoom", f -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject r : objects(st.getAsJsonArray("rooms"))) {
                rows.add(row("id", s(r, "id"), "name", s(r, "name")));
            }
            return reply("1", "Rooms", rows);
        });
        server.add("studentCountHead", this::headCount);
        server.add("feeReports", this::feeReport);
        server.add("getDepartment", f -> {
            List<Object> rows = new ArrayList<>();
            for (JsonElement d : st.getAsJsonArray("departments")) {
                rows.add(row("DEPARTMENTNAME", d.getAsString()));
            }
            return reply("1", "Departments", rows);
        });
        server.add("getCategory", f -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject c : objects(st.getAsJsonArray("categories"))) {
                rows.add(row("CATEGORYID", s(c, "id"), "CATEGORYNAME", s(c, "name")));
            }
            return reply("1", "Categories", rows);
        });
        server.add("getItemList", this::items);
        server.add("saveRequisition", this::saveRequisition);
        server.add("viewRequisition", this::myRequisitions);
        server.add("viewRequisitionByReg", this::allRequisitions); // the app's path ends in a space, which OkHttp drops
        server.add("approveDeclinedRequisitionByReg", this::decideRequisition);
        server.add("printRequisition", this::requisitionLines);
        server.add("editRequisition", this::editRequisition);
        server.add("canteenPenal", f -> {
            List<Object> rows = new ArrayList<>();
            for (CanteenRequest c : canteen) {
                rows.add(row("cr_id", c.id, "name", c.name, "demandedby", name(c.by), "demanddate", c.date, "status", c.status()));
            }
            return reply("1", "Requirements", rows);
        });
        server.add("getRequestDetail", this::canteenItems);
        server.add("approveByCanteen", this::approveCanteenItem);
        server.add("editRequirement", this::editCanteenItem);
    }

    // ---------------------------------------------------------------- salary and attendance logs

    private Map<String, Object> salary(Map<String, String> f) {
        JsonArray months = st.getAsJsonObject("salary").getAsJsonArray(text(f.get("EMPID")));
        if (months == null) {
            return fail("No salary slip found");
        }
        List<Object> rows = new ArrayList<>();
        for (JsonObject m : objects(months)) {
            int earning = n(m, "GROSSSALARY") + n(m, "REFRESHMENT");
            int deduction = 0;
            for (String k : new String[]{"PF", "SECURITY", "ADVANVE", "ABCENT", "TDS", "ESIC", "PT"}) {
                deduction += n(m, k);
            }
            Map<String, Object> r = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : m.entrySet()) {
                r.put(e.getKey(), e.getValue().getAsString());
            }
            r.put("EARNING", String.valueOf(earning));
            r.put("DEDUCTION", String.valueOf(deduction));
            r.put("PAYABLE", String.valueOf(earning - deduction));
            rows.add(r);
        }
        return reply("1", "Salary details", rows);
    }

    /** One row per day of the month up to today: holiday, Sunday, punches (present, half day) or absent. */
    private Map<String, Object> attLogs(Map<String, String> f) {
        if (server.userByBaseId(text(f.get("EMPID"))) == null) {
            return fail("No employee with this id");
        }
        YearMonth month = month(f);
        if (month == null) {
            return fail("Select a month and a year");
        }
        LocalDate today = LocalDate.now();
        if (month.atDay(1).isAfter(today)) {
            return fail("No attendance for a month still to come");
        }
        Map<String, String[]> punches = new HashMap<>();
        JsonArray list = st.getAsJsonObject("punches").getAsJsonArray(f.get("EMPID"));
        for (JsonElement p : list == null ? new JsonArray() : list) {
            JsonArray a = p.getAsJsonArray();
            punches.put(a.get(0).getAsString(), new String[]{a.get(1).getAsString(), a.get(2).getAsString()});
        }
        List<Object> rows = new ArrayList<>();
        for (LocalDate d = month.atDay(1); !d.isAfter(month.atEndOfMonth()) && !d.isAfter(today); d = d.plusDays(1)) {
            String date = d.format(DATE), in = "", out = "", hours = "", late = "";
            String holiday = holiday(d), status, day, color;
            String[] p = punches.get(date);
            if (holiday != null) {
                status = d.getDayOfWeek() == DayOfWeek.SUNDAY ? "Weekly Off" : "Holiday";
                day = "1";
                color = "#FFF9C4";
            } else if (p != null) {
                in = p[0];
                out = p[1];
                long minutes = Duration.between(LocalTime.parse(in), LocalTime.parse(out)).toMinutes();
                hours = String.format(Locale.US, "%d:%02d", minutes / 60, minutes % 60);
                boolean full = minutes >= 6 * 60;
                status = full ? "Present" : "Half Day";
                day = full ? "1" : "0.5";
                color = full ? "#C8E6C9" : "#FFE0B2";
                late = LocalTime.parse(in).isAfter(LocalTime.of(9, 15)) ? "Late Coming" : "";
            } else {
                status = "Absent";
                day = "0";
                color = "#FFCDD2";
            }
            rows.add(row("date", date + " " + d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH),
                    "LEAVESTATUS", status, "ATTDAY", day, "WORKINGHOUR", hours, "ISAPPROVED", late, "ROWCOLOR", color,
                    "INTIME", in, "OUTTIME", out, "HOLIDAYNAME", holiday == null ? "" : holiday));
        }
        return reply("1", "Attendance logs", rows);
    }

    // ---------------------------------------------------------------- timetable and class monitoring

    /** The staff member's lectures of the month (their own and those engaged for others) as an HTML page. */
    private Map<String, Object> staffLectures(Map<String, String> f) {
        String emp = text(f.get("EMPID"));
        YearMonth month = month(f);
        if (server.userByBaseId(emp) == null || month == null) {
            return fail(month == null ? "Select a month and a year" : "No employee with this id");
        }
        StringBuilder html = new StringBuilder("<html><body><h3>Lectures of " + name(emp) + ", "
                + month.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + month.getYear()
                + "</h3><table border='1'><tr><th>Date</th><th>Lecture</th><th>Subject</th><th>Class</th><th>Status</th></tr>");
        int count = 0;
        for (LocalDate d = month.atDay(1); !d.isAfter(month.atEndOfMonth()); d = d.plusDays(1)) {
            for (JsonObject s : lecturesOn(d, "")) {
                String period = slot(s, "period");
                Map<String, String> e = engagements.get(d.format(DATE) + "|" + s(s, "id") + "|" + period);
                boolean mine = s(s, "faculty").equals(emp);
                boolean substitute = e != null && "3".equals(e.get("STATUS")) && (emp.equals(e.get("FACULTY1")) || emp.equals(e.get("FACULTY2")));
                if (!mine && !substitute) {
                    continue;
                }
                String status = e == null ? "Scheduled" : substitute ? "Engaged for " + name(s(s, "faculty")) : engagement(e);
                html.append("<tr><td>").append(d.format(DATE)).append("</td><td>").append(lectureName(period)).append("</td><td>")
                        .append(s(s, "name")).append("</td><td>").append(className(classOf(s))).append(" (").append(slot(s, "section"))
                        .append(")</td><td>").append(status).append("</td></tr>");
                count++;
            }
        }
        if (count == 0) {
            return fail("No lectures in this month");
        }
        html.append("</table></body></html>");
        try {
            return ok("Lectures", row("url", "data:text/html;charset=utf-8," + URLEncoder.encode(html.toString(), "UTF-8").replace("+", "%20")));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<String, Object> dailyLectures(Map<String, String> f) {
        LocalDate d = date(f.get("DATE"));
        if (d == null) {
            return fail("Select a date");
        }
        List<Object> rows = new ArrayList<>();
        for (JsonObject s : lecturesOn(d, text(f.get("LECTURE")))) {
            String period = slot(s, "period"), section = slot(s, "section");
            String count = headCounts.get(classOf(s) + "|" + section + "|" + period + "|" + d.format(DATE));
            rows.add(row("SLNO", String.valueOf(rows.size() + 1), "NAME", name(s(s, "faculty")),
                    "COURSE", s(s, "course"), "BRANCH", s(s, "branch"), "SEMESTER", s(s, "semester"), "SECTION", section,
                    "SUBJECT", s(s, "id"), "SUBJECTNAME", s(s, "name"), "LECTURENO", period, "LECTURE", lectureName(period),
                    "CBSS", className(classOf(s)) + " (" + section + ")" + (count == null ? "" : ", " + count + " present"),
                    "BTNDISABLE", engagements.containsKey(d.format(DATE) + "|" + s(s, "id") + "|" + period) ? "1" : "0"));
        }
        return rows.isEmpty() ? fail("No lecture on " + d.format(DATE)) : reply("1", "Lectures", rows);
    }

    /** Records a lecture as engaged ("1"), not engaged ("2", with a reason) or engaged by another ("3"). */
    private Map<String, Object> engage(Map<String, String> f) {
        LocalDate d = date(f.get("DATE"));
        String status = text(f.get("STATUS")), period = text(f.get("LECTURE"));
        JsonObject subject = subject(f.get("SUBJECT"));
        if (d == null || subject == null || !lecturesOn(d, period).contains(subject)) {
            return fail("No such lecture on this date");
        }
        String what = lectureName(period) + " of " + s(subject, "name");
        String remark = text(f.get("REMARK")).trim(), f1 = text(f.get("FACULTY1")), f2 = text(f.get("FACULTY2"));
        String type = text(f.get("ENGAGE_TYPE")), message;
        if ("1".equals(status)) {
            message = what + " marked engaged";
        } else if ("2".equals(status)) {
            if (remark.isEmpty()) {
                return fail("Give the reason why the lecture was not engaged");
            }
            message = what + " marked not engaged";
        } else if ("3".equals(status)) {
            if (f1.isEmpty() && type.isEmpty()) {
                return fail("Select who engaged the lecture");
            }
            if (!f1.isEmpty() && (server.userByBaseId(f1) == null || f1.equals(s(subject, "faculty")))) {
                return fail("Select a faculty other than the one scheduled");
            }
            message = what + " engaged by " + (f1.isEmpty() ? type : name(f1) + (f2.isEmpty() ? "" : " and " + name(f2)));
        } else {
            return fail("Unknown status");
        }
        Map<String, String> e = new HashMap<>(f);
        e.put("REMARK", remark);
        engagements.put(d.format(DATE) + "|" + s(subject, "id") + "|" + period, e);
        return ok(message);
    }

    private String engagement(Map<String, String> e) {
        switch (e.get("STATUS")) {
            case "1":
                return "Engaged";
            case "2":
                return "Not engaged: " + e.get("REMARK");
            default:
                String by = text(e.get("FACULTY1")).isEmpty() ? text(e.get("ENGAGE_TYPE")) : name(e.get("FACULTY1"));
                return "Engaged by " + by + (text(e.get("FACULTY2")).isEmpty() ? "" : " and " + name(e.get("FACULTY2")));
        }
    }

    /** Theory: the class's faculty; Lab: the same for both batches; Other: the faculty who don't teach the class. */
    private Map<String, Object> faculty(Map<String, String> f) {
        String cls = text(f.get("COURSE")) + "-" + text(f.get("BRANCH")) + "-" + text(f.get("SEMESTER"));
        Map<String, Boolean> teachers = new LinkedHashMap<>();
        for (JsonObject s : objects(ac.getAsJsonArray("subjects"))) {
            teachers.merge(s(s, "faculty"), classOf(s).equals(cls), Boolean::logicalOr);
        }
        boolean other = "Other".equals(f.get("TYPE"));
        List<Object> first = new ArrayList<>();
        for (Map.Entry<String, Boolean> t : teachers.entrySet()) {
            if (t.getValue() != other) {
                first.add(row("id", t.getKey(), "name", name(t.getKey())));
            }
        }
        return ok("Faculty", row("Faculty_1", first, "Faculty_2", "Lab".equals(f.get("TYPE")) ? first : new ArrayList<>()));
    }

    private Map<String, Object> lectureNames(Map<String, String> f) {
        JsonObject s = subject(f.get("SUBJECT"));
        return s == null ? fail("No such subject") : ok("Lectures", row("lecture_period_name", lectureName(slot(s, "period"))));
    }

    // ---------------------------------------------------------------- student attendance

    private Map<String, Object> allotments(Map<String, String> f) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject s : objects(ac.getAsJsonArray("subjects"))) {
            if (s(s, "faculty").equals(f.get("EMPID"))) {
                List<User> students = students(classOf(s), null);
                rows.add(row("lecture_value", s(s, "name") + " - " + className(classOf(s)), "lecture_subj", s(s, "id"),
                        "lecture_course", s(s, "course"), "lecture_branch", s(s, "branch"), "lecture_sem", s(s, "semester"),
                        "lecture_year", students.isEmpty() ? "" : students.get(0).session_year, "lecture_faculty", s(s, "faculty")));
            }
        }
        return rows.isEmpty() ? fail("No subject is allotted to you") : reply("1", "Subjects", rows);
    }

    /** The class's students of the section, with the marks already given for the subject, lecture and date. */
    private Map<String, Object> roster(Map<String, String> f) {
        JsonObject s = subject(f.get("SUBJECT"));
        String cls = text(f.get("COURSE")) + "-" + text(f.get("BRANCH")) + "-" + text(f.get("SEMESTER"));
        String error = s == null || !classOf(s).equals(cls) ? "The subject is not taught in this class" : markError(f);
        List<Object> rows = new ArrayList<>();
        if (error == null) {
            for (User u : students(cls, f.get("SECTION"))) {
                rows.add(row("NAME", u.user_name, "ROLLNO", roll(u), "STUID", u.base_id, "Image", "",
                        "ATTENDANCE", text(marks.get(markKey(f, u.base_id))), "COURSE", u.course_id, "BRANCH", u.branch_id,
                        "SEMESTER", u.student_semester_id, "SECTION", u.student_section, "YEAR", u.session_year,
                        "SUBJECT", f.get("SUBJECT"), "LECTURE", f.get("LECTURE"), "DATE", f.get("DATE")));
            }
        }
        Map<String, Object> reply = error == null ? ok("Students") : fail(error);
        reply.put("RESPONSE", rows); // the key this screen's model reads
        return reply;
    }

    private Map<String, Object> mark(Map<String, String> f) {
        String error = markError(f);
        User u = server.userByBaseId(text(f.get("STUID")));
        JsonObject s = subject(f.get("SUBJECT"));
        if (error != null) {
            return fail(error);
        }
        if (u == null || s == null || !classOf(s).equals(classOf(u)) || !u.student_section.equals(f.get("SECTION"))) {
            return fail("The student is not in this class");
        }
        if (!"P".equals(f.get("STATUS")) && !"A".equals(f.get("STATUS")) && !"L".equals(f.get("STATUS"))) {
            return fail("Attendance is P, A or L");
        }
        marks.put(markKey(f, u.base_id), f.get("STATUS"));
        return ok("Attendance marked");
    }

    private static String markError(Map<String, String> f) {
        LocalDate d = date(f.get("DATE"));
        if (d == null || d.isAfter(LocalDate.now())) {
            return "Attendance can be taken only up to today";
        }
        return text(f.get("LECTURE")).isEmpty() ? "Select the lecture" : null;
    }

    private static String markKey(Map<String, String> f, String student) {
        return f.get("SUBJECT") + "|" + f.get("LECTURE") + "|" + date(f.get("DATE")).format(DATE) + "|" + student;
    }

    /** Per subject of the student's class: the share of the marked lectures the student attended (leave counts as absent). */
    private Map<String, Object> studentAttendance(Map<String, String> f) {
        User u = server.userByBaseId(text(f.get("STUID")));
        if (u == null || u.course_id == null) {
            return fail("No student with this id");
        }
        List<String[]> subjects = new ArrayList<>();
        int present = 0, total = 0;
        for (JsonObject s : objects(ac.getAsJsonArray("subjects"))) {
            if (classOf(s).equals(classOf(u))) {
                int p = 0, t = 0;
                for (Map.Entry<String, String> m : marks.entrySet()) {
                    if (m.getKey().startsWith(s(s, "id") + "|") && m.getKey().endsWith("|" + u.base_id)) {
                        t++;
                        p += "P".equals(m.getValue()) ? 1 : 0;
                    }
                }
                present += p;
                total += t;
                subjects.add(new String[]{s(s, "id"), s(s, "name"), String.valueOf(t == 0 ? 0 : 100 * p / t)});
            }
        }
        List<Object> rows = new ArrayList<>();
        for (String[] s : subjects) {
            rows.add(row("SUBJECTID", s[0], "SUBJECTNAME", s[1], "SUBJATT", s[2], "OVERALLATT", String.valueOf(total == 0 ? 0 : 100 * present / total)));
        }
        return rows.isEmpty() ? fail("No subject in the student's class") : reply("1", "Attendance", rows);
    }

    // ---------------------------------------------------------------- courses, enrolment, head count

    private Map<String, Object> branches(Map<String, String> f) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject b : objects(ac.getAsJsonArray("branches"))) {
            if (s(b, "course").equals(f.get("COURSE"))) {
                rows.add(row("ID", s(b, "id"), "NAME", s(b, "name"), "SHORTNAME", b.has("short") ? s(b, "short") : s(b, "name")));
            }
        }
        return rows.isEmpty() ? fail("No branch in this course") : reply("1", "Branches", rows);
    }

    private Map<String, Object> enrolled(Map<String, String> f) {
        List<Object> rows = new ArrayList<>();
        for (User u : students(null, null)) {
            if (u.course_id.equals(f.get("COURSE")) && u.branch_id.equals(f.get("BRANCH")) && u.session_year.equals(f.get("YEAR"))) {
                rows.add(row("stuid", u.base_id, "name", u.user_name, "contact_no", u.mobile, "roll", roll(u),
                        "section", u.student_section, "sem", u.student_semester_id));
            }
        }
        return rows.isEmpty() ? fail("No student admitted in this branch in " + text(f.get("YEAR"))) : reply("1", "Students", rows);
    }

    private Map<String, Object> updateEnrollment(Map<String, String> f) {
        User u = server.userByBaseId(text(f.get("STUDENTID")));
        String rollNo = text(f.get("ROLLNO")).trim(), mobile = text(f.get("MOBNO")).trim(), branch = text(f.get("BRANCH"));
        if (u == null || u.course_id == null) {
            return fail("No student with this id");
        }
        if (!mobile.matches("[6-9][0-9]{9}")) {
            return fail("Enter a valid 10 digit mobile number");
        }
        if (rollNo.isEmpty()) {
            return fail("Enter the enrolment number");
        }
        for (User other : students(null, null)) {
            if (other != u && roll(other).equals(rollNo)) {
                return fail("Enrolment number " + rollNo + " belongs to " + other.user_name);
            }
        }
        boolean branchOk = false;
        for (JsonObject b : objects(ac.getAsJsonArray("branches"))) {
            branchOk |= s(b, "id").equals(branch) && s(b, "course").equals(u.course_id);
        }
        if (!branchOk || !text(f.get("SEMESTER")).matches("[1-8]") || !text(f.get("SECTION")).matches("[A-D]")
                || !text(f.get("YEAR")).matches("(19|20)[0-9]{2}")) {
            return fail("Select a branch of the course, a semester, a section and the admission year");
        }
        u.mobile = mobile;
        u.branch_id = branch;
        u.student_semester_id = f.get("SEMESTER");
        u.student_section = f.get("SECTION");
        u.session_year = f.get("YEAR");
        studentInfo(u).addProperty("roll", rollNo);
        return ok("Enrolment updated");
    }

    private Map<String, Object> headCount(Map<String, String> f) {
        String cls = text(f.get("batch")), section = text(f.get("section")), present = text(f.get("present")).trim();
        int lecture = text(f.get("lecture_no")).matches("[0-9]{1,2}") ? Integer.parseInt(f.get("lecture_no")) : 0;
        LocalDate d = date(f.get("date"));
        boolean room = false;
        for (JsonObject r : objects(st.getAsJsonArray("rooms"))) {
            room |= s(r, "id").equals(f.get("room"));
        }
        if (!classes().containsKey(cls) || !room || section.isEmpty() || lecture < 1 || lecture > periods.size()) {
            return fail("Select the class, the room, the section and the lecture");
        }
        if (d == null || d.isAfter(LocalDate.now())) {
            return fail("The date can't be after today");
        }
        int strength = students(cls, section).size();
        if (!present.matches("[0-9]{1,6}") || Integer.parseInt(present) > strength) {
            return fail("The head count can be at most " + strength + ", the strength of " + className(cls) + " (" + section + ")");
        }
        headCounts.put(cls + "|" + section + "|" + periods.get(lecture - 1) + "|" + d.format(DATE), present);
        return ok("Head count saved");
    }

    // ---------------------------------------------------------------- fee report

    /** Fee receipts filtered by every field given (dates d-M-yyyy; course and branch ids; admission year). */
    private Map<String, Object> feeReport(Map<String, String> f) {
        LocalDate from = date(f.get("fromdate")), to = date(f.get("todate"));
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : st.getAsJsonArray("receipts")) {
            JsonArray r = e.getAsJsonArray();
            User u = server.userByBaseId(r.get(1).getAsString());
            LocalDate paid = date(r.get(2).getAsString());
            if (u == null || from != null && paid.isBefore(from) || to != null && paid.isAfter(to)
                    || !matches(f, "course", u.course_id) || !matches(f, "branch", u.branch_id) || !matches(f, "admityear", u.session_year)
                    || !matches(f, "gno", s(studentInfo(u), "gno")) || !matches(f, "receiptno", r.get(0).getAsString())
                    || !matches(f, "enrollmentno", roll(u))
                    || !u.user_name.toLowerCase(Locale.ROOT).contains(text(f.get("name")).trim().toLowerCase(Locale.ROOT))) {
                continue;
            }
            String mode = r.get(4).getAsString(), amount = r.get(5).getAsString();
            rows.add(row("rec_id", r.get(0).getAsString(), "stu_id", u.base_id, "name", u.user_name, "roll_number", roll(u),
                    "file_number", s(studentInfo(u), "gno"), "rec_semester", r.get(3).getAsString(),
                    "rec_coursename", courseName(u.course_id) + " " + branchName(u.branch_id), "rec_mode", mode,
                    "Cash", mode.equals("Cash") ? amount : "", "Cheque", mode.equals("Cheque") ? amount : "",
                    "Online", mode.equals("Online") ? amount : "", "Card", ""));
        }
        return rows.isEmpty() ? fail("No fee receipt matches the search") : reply("1", "Fee receipts", rows);
    }

    private static boolean matches(Map<String, String> f, String field, String value) {
        String wanted = text(f.get(field)).trim();
        return wanted.isEmpty() || wanted.equalsIgnoreCase(value);
    }

    // ---------------------------------------------------------------- requisitions

    private Map<String, Object> items(Map<String, String> f) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject i : objects(st.getAsJsonArray("items"))) {
            if (s(i, "cat").equals(f.get("CATEGORYID"))) {
                int qty = stock.get(s(i, "id"));
                rows.add(row("CATEGORYID", s(i, "cat"), "ITEMID", s(i, "id"), "ITEMNAME", s(i, "name"), "AVAILABLEQUANTITY", qty > 0 ? String.valueOf(qty) : "null"));
            }
        }
        return rows.isEmpty() ? fail("No item in this category") : reply("1", "Items", rows);
    }

    /** One line of a requisition; the lines sent with the same CODE make one requisition. */
    private Map<String, Object> saveRequisition(Map<String, String> f) {
        String item = text(f.get("ITEMID")), qty = text(f.get("QUANTITY")).trim(), code = text(f.get("CODE"));
        if (server.userByBaseId(text(f.get("EMPID"))) == null || code.isEmpty()) {
            return fail("Unknown employee or requisition");
        }
        if (!stock.containsKey(item) || !qty.matches("[0-9]{1,6}") || Integer.parseInt(qty) == 0) {
            return fail("Select an item and a quantity");
        }
        if (Integer.parseInt(qty) > stock.get(item)) {
            return fail("Only " + stock.get(item) + " " + itemName(item) + " available");
        }
        Requisition r = requisition(code);
        if (r == null) {
            r = new Requisition();
            r.code = code;
            r.emp = f.get("EMPID");
            r.dept = text(f.get("EMPDEPARTMENT"));
            r.date = LocalDate.now().format(DATE);
            r.status = "1";
            requisitions.add(r);
        } else if (!r.emp.equals(f.get("EMPID")) || !"1".equals(r.status)) {
            return fail("This requisition can't be changed");
        }
        r.remark = text(f.get("REMARK"));
        r.lines.add(new String[]{String.valueOf(nextReqId++), item, qty});
        return ok("Requisition saved");
    }

    private Map<String, Object> myRequisitions(Map<String, String> f) {
        List<Object> rows = new ArrayList<>();
        for (int i = requisitions.size() - 1; i >= 0; i--) {
            Requisition r = requisitions.get(i);
            if (r.emp.equals(f.get("EMPID"))) {
                rows.add(row("CODE", r.code, "APPLIEDDATE", r.date, "REMARK", r.remark, "STATUS", status(r)));
            }
        }
        return rows.isEmpty() ? fail("No requisition yet") : reply("1", "Requisitions", rows);
    }

    private Map<String, Object> allRequisitions(Map<String, String> f) {
        List<Object> rows = new ArrayList<>();
        for (int i = requisitions.size() - 1; i >= 0; i--) {
            Requisition r = requisitions.get(i);
            StringBuilder items = new StringBuilder();
            for (String[] l : r.lines) {
                items.append(items.length() == 0 ? "" : ", ").append(itemName(l[1])).append(" x ").append(l[2]);
            }
            rows.add(row("CODE", r.code, "DATE", r.date, "EMPNAME", name(r.emp) + " (" + r.dept + ")", "ITEMSTATUS", items.toString(),
                    "REMARK1", r.remark + (r.regRemark.isEmpty() ? "" : " / Registrar: " + r.regRemark), "STATUS", status(r)));
        }
        return rows.isEmpty() ? fail("No requisition to approve") : reply("1", "Requisitions", rows);
    }

    /** STATUS "2" approves (the items leave the store), "3" declines. */
    private Map<String, Object> decideRequisition(Map<String, String> f) {
        Requisition r = requisition(f.get("CODE"));
        String to = text(f.get("STATUS"));
        if (r == null || !to.equals("2") && !to.equals("3")) {
            return fail("No such requisition");
        }
        if (!"1".equals(r.status)) {
            return fail("The requisition is already " + status(r).toLowerCase(Locale.ROOT));
        }
        if (to.equals("2")) {
            for (String[] l : r.lines) {
                if (Integer.parseInt(l[2]) > stock.get(l[1])) {
                    return fail("Only " + stock.get(l[1]) + " " + itemName(l[1]) + " in the store");
                }
            }
            for (String[] l : r.lines) {
                stock.put(l[1], stock.get(l[1]) - Integer.parseInt(l[2]));
            }
        }
        r.status = to;
        return ok("Requisition " + status(r).toLowerCase(Locale.ROOT));
    }

    private Map<String, Object> requisitionLines(Map<String, String> f) {
        Requisition r = requisition(f.get("CODE"));
        if (r == null) {
            return fail("No such requisition");
        }
        List<Object> rows = new ArrayList<>();
        for (String[] l : r.lines) {
            rows.add(row("SLNO", String.valueOf(rows.size() + 1), "REQID", l[0], "ITEMNAME", itemName(l[1]), "QUANTITY", l[2]));
        }
        return reply("1", "Items", rows);
    }

    private Map<String, Object> editRequisition(Map<String, String> f) {
        String qty = text(f.get("REQQUANTITY")).trim();
        for (Requisition r : requisitions) {
            for (String[] l : r.lines) {
                if (l[0].equals(f.get("REQID"))) {
                    if (!"1".equals(r.status)) {
                        return fail("Only a pending requisition can be edited");
                    }
                    if (!qty.matches("[0-9]{1,6}") || Integer.parseInt(qty) == 0) {
                        return fail("Enter a quantity");
                    }
                    l[2] = qty;
                    r.regRemark = text(f.get("REQREMARKEMP")).trim();
                    return ok("Requisition updated");
                }
            }
        }
        return fail("No such requisition item");
    }

    private Requisition requisition(String code) {
        for (Requisition r : requisitions) {
            if (r.code.equals(code)) {
                return r;
            }
        }
        return null;
    }

    private static String status(Requisition r) {
        return r.status.equals("2") ? "Approved" : r.status.equals("3") ? "Declined" : "Pending";
    }

    private String itemName(String id) {
        for (JsonObject i : objects(st.getAsJsonArray("items"))) {
            if (s(i, "id").equals(id)) {
                return s(i, "name");
            }
        }
        return id;
    }

    // ---------------------------------------------------------------- canteen

    private Map<String, Object> canteenItems(Map<String, String> f) {
        CanteenRequest c = canteenRequest(f.get("cr_id"));
        if (c == null) {
            return fail("No such requirement");
        }
        List<Object> rows = new ArrayList<>();
        for (String[] i : c.items) {
            rows.add(row("child_id", i[0], "name", i[1], "quantity", i[2], "rate", i[3],
                    "total", String.valueOf(Integer.parseInt(i[2]) * Integer.parseInt(i[3])), "status", i[4]));
        }
        return reply("1", "Items", rows);
    }

    private Map<String, Object> approveCanteenItem(Map<String, String> f) {
        String[] item = canteenItem(canteenRequest(f.get("cr_id")), f.get("child_id"));
        if (item == null) {
            return fail("No such item");
        }
        item[4] = "Approved";
        return ok(item[1] + " approved");
    }

    private Map<String, Object> editCanteenItem(Map<String, String> f) {
        String[] item = null;
        for (CanteenRequest c : canteen) {
            item = item == null ? canteenItem(c, f.get("child_id")) : item;
        }
        String qty = text(f.get("quantity")).trim();
        if (item == null || "Approved".equals(item[4])) {
            return fail(item == null ? "No such item" : "An approved item can't be changed");
        }
        if (!qty.matches("[0-9]{1,6}") || Integer.parseInt(qty) == 0) {
            return fail("Enter a quantity");
        }
        item[2] = qty;
        return ok(item[1] + " quantity changed");
    }

    private CanteenRequest canteenRequest(String id) {
        for (CanteenRequest c : canteen) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    private static String[] canteenItem(CanteenRequest c, String childId) {
        for (String[] i : c == null ? new ArrayList<String[]>() : c.items) {
            if (i[0].equals(childId)) {
                return i;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    /** The subjects taught on the day (not on holidays or Sundays), in period order; "" = any period. */
    private List<JsonObject> lecturesOn(LocalDate d, String period) {
        TreeMap<Integer, List<JsonObject>> byPeriod = new TreeMap<>();
        if (holiday(d) == null) {
            for (JsonObject s : objects(ac.getAsJsonArray("subjects"))) {
                String p = slot(s, "period");
                if (s(s, "days").contains(String.valueOf(d.getDayOfWeek().getValue())) && (period.isEmpty() || period.equals(p))) {
                    byPeriod.computeIfAbsent(Integer.valueOf(p), k -> new ArrayList<>()).add(s);
                }
            }
        }
        List<JsonObject> list = new ArrayList<>();
        byPeriod.values().forEach(list::addAll);
        return list;
    }

    private String holiday(LocalDate d) {
        JsonElement h = st.getAsJsonObject("holidays").get(d.format(DATE));
        return h != null ? h.getAsString() : d.getDayOfWeek() == DayOfWeek.SUNDAY ? "Sunday" : null;
    }

    /** The subject's timetable slot value ("period", "section"); period 1, section A when none is given. */
    private String slot(JsonObject subject, String key) {
        JsonObject slot = st.getAsJsonObject("slots").getAsJsonObject(s(subject, "id"));
        return slot != null && slot.has(key) ? s(slot, key) : key.equals("period") ? periods.get(0) : "A";
    }

    /** "Lecture-N" for a period id (the periods between are breaks). */
    private String lectureName(String period) {
        return "Lecture-" + (periods.indexOf(period) + 1);
    }

    /** The classes (course-branch-semester) that have subjects, id -> subject count. */
    private Map<String, Integer> classes() {
        Map<String, Integer> classes = new LinkedHashMap<>();
        for (JsonObject s : objects(ac.getAsJsonArray("subjects"))) {
            classes.merge(classOf(s), 1, Integer::sum);
        }
        return classes;
    }

    private static String classOf(JsonObject subject) {
        return s(subject, "course") + "-" + s(subject, "branch") + "-" + s(subject, "semester");
    }

    private static String classOf(User u) {
        return u.course_id + "-" + u.branch_id + "-" + u.student_semester_id;
    }

    private String className(String cls) {
        String[] p = cls.split("-");
        return courseName(p[0]) + " " + branchName(p[1]) + " Sem " + p[2];
    }

    private String courseName(String id) {
        return find(ac.getAsJsonArray("courses"), id);
    }

    private String branchName(String id) {
        return find(ac.getAsJsonArray("branches"), id);
    }

    private static String find(JsonArray list, String id) {
        for (JsonObject o : objects(list)) {
            if (s(o, "id").equals(id)) {
                return s(o, "name");
            }
        }
        return "";
    }

    private JsonObject subject(String id) {
        for (JsonObject s : objects(ac.getAsJsonArray("subjects"))) {
            if (s(s, "id").equals(id)) {
                return s;
            }
        }
        return null;
    }

    /** The students (those with enrolment data) of the class and section; null = any. */
    private List<User> students(String cls, String section) {
        List<User> list = new ArrayList<>();
        for (String id : st.getAsJsonObject("students").keySet()) {
            User u = server.userByBaseId(id);
            if (u != null && (cls == null || cls.equals(classOf(u))) && (section == null || section.equals(u.student_section))) {
                list.add(u);
            }
        }
        return list;
    }

    private JsonObject studentInfo(User u) {
        return st.getAsJsonObject("students").getAsJsonObject(u.base_id);
    }

    private String roll(User u) {
        return s(studentInfo(u), "roll");
    }

    private String name(String baseId) {
        User u = server.userByBaseId(text(baseId));
        return u == null ? text(baseId) : u.user_name;
    }

    /** MONTH ("1".."12") and YEAR of the request, or null. */
    private static YearMonth month(Map<String, String> f) {
        try {
            return YearMonth.of(Integer.parseInt(text(f.get("YEAR"))), Integer.parseInt(text(f.get("MONTH"))));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A date sent as d-M-yyyy or dd-MM-yyyy, or null. */
    private static LocalDate date(String s) {
        try {
            return LocalDate.parse(text(s).trim(), ANY_DATE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int n(JsonObject o, String key) {
        return Integer.parseInt(s(o, key).isEmpty() ? "0" : s(o, key));
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a == null ? new JsonArray() : a) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }
}
