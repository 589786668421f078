package com.CALVAFEN.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.CALVAFEN.server.CollegeServer.fail;
import static com.CALVAFEN.server.CollegeServer.ok;
import static com.CALVAFEN.server.CollegeServer.reply;
import static com.CALVAFEN.server.CollegeServer.row;
import static com.CALVAFEN.server.CollegeServer.text;

/**
 * The college server replacement's services for leave of students and staff, gate passes and
 * compensatory leave. Data: the "leave" section of the data file (staff leave accounts, leaves,
 * gate passes, extra working days, compensatory requests); what the app submits is kept in memory.
 *
 * Staff leave: a leave sent to the HOD ("leave to" 4) waits with the HOD of the applicant's
 * department, who forwards ("2") or declines ("3") it; any other leave, and a forwarded one, waits
 * with the Director, who approves or declines it. Approved leave is taken from the balance
 * (casual, vacation, compensatory); a request beyond the balance left (pending leave counted) is
 * refused. Student leave is decided by an HOD or the Director. Dates are dd-MM-yyyy.
 */
class LeaveService {

    private static final String[] STAFF_TYPES = {"", "Casual Leave", "Counselling Leave", "On Duty",
            "Vacation Leave", "Compensatory Leave"};
    private static final String[] OD_TYPES = {"", "Tour", "Training", "NCC", "Seminar", "Conference",
            "Nodal Sports Events"};
    private static final String[] STUDENT_TYPES = {"", "Leave", "Tour", "Training", "NCC", "Seminar",
            "Conference", "Nodal Sports Events"};
    private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};
    private static final String PENDING = "Pending", APPROVED = "Approved", DECLINED = "Declined";

    /** A staff member's leave account: department, designation and the days allotted. */
    static class Staff {
        String dept, desig;
        double cl, vl, comp;
    }

    /** stage: "hod" while with the HOD, else "director"; decidedBy: "HOD" or "Director". */
    static class StaffLeave {
        String id, empId, from, to, type, odType, purpose, givenTo, givenBy, appliedOn, status, stage, decidedBy;
        boolean forwarded, halfFrom, halfTo;
    }

    static class StudentLeave {
        String id, stdId, from, to, type, reason, status, approvedBy;
    }

    /** status: "1" pending, "2" approved, "3" declined. */
    static class GatePass {
        String id, stdId, date, reason, status;
    }

    /** A day worked beyond the duty days (a holiday or a Sunday). */
    static class WorkedDay {
        String DATE, COMPDAYS, INTIME, OUTTIME, WORKINGHOUR;
    }

    /** status: "1" pending, "2" approved, "3" declined; date: the day worked. */
    static class CompRequest {
        String id, empId, date, days, reason, status, appliedOn;
    }

    private final CollegeServer server;
    private final Map<String, Staff> staff;
    private final Map<String, List<WorkedDay>> workedDays;
    private final List<StaffLeave> staffLeaves;
    private final List<StudentLeave> studentLeaves;
    private final List<GatePass> gatePasses;
    private final List<CompRequest> compRequests;
    private int nextId = 100;

    LeaveService(CollegeServer server) {
        this.server = server;
        JsonObject s = server.section("leave");
        Gson g = server.gson();
        staff = g.fromJson(s.get("staff"), new TypeToken<LinkedHashMap<String, Staff>>() { }.getType());
        workedDays = g.fromJson(s.get("workedDays"), new TypeToken<Map<String, List<WorkedDay>>>() { }.getType());
        staffLeaves = g.fromJson(s.get("staffLeaves"), new TypeToken<List<StaffLeave>>() { }.getType());
        studentLeaves = g.fromJson(s.get("studentLeaves"), new TypeToken<List<StudentLeave>>() { }.getType());
        gatePasses = g.fromJson(s.get("gatePasses"), new TypeToken<List<GatePass>>() { }.getType());
        compRequests = g.fromJson(s.get("compRequests"), new TypeToken<List<CompRequest>>() { }.getType());

        server.add("applyLeaveStudent", this::applyStudentLeave);
        server.add("listLeaveStudent", this::studentLeaveList);
        server.add("Hod_GetleaveStu", f -> studentLeavesFor("hod"));
        server.add("Hod_ActionleaveStu", f -> decideStudentLeave(f, true));
        server.add("Approvetsudent_leavelis_dir", f -> studentLeavesFor("director"));
        server.add("Approvestudleav_dir", f -> decideStudentLeave(f, false));
        server.add("applyLeaveStaff", this::applyStaffLeave);
        server.add("applyLeaveStaffRin", this::applyStaffLeave);
        server.add("getStaffLeaveList", this::staffLeaveList);
        server.add("getStaffLeaveListRin", this::staffLeaveList);
        server.add("getStaffLeaveBalance", this::balance);
        server.add("hodteacher_leavelist", this::hodStaffLeaves);
        server.add("teacher_leave_approveByhod", this::hodDecision);
        server.add("manage_leaveapp", this::directorStaffLeaves);
        server.add("setleavestatus", this::directorDecision);
        server.add("compiledLeaveRecord", this::compiledRecord);
        server.add("getEmployes", this::employees);
        server.add("applyGatePass", this::applyGatePass);
        server.add("getGpassList", this::gatePassList);
        server.add("studentGatePass", this::allGatePasses);
        server.add("studentGatePassapprove", this::decideGatePass);
        server.add("manage_compensatory", this::workedDayList);
        server.add("addToCompensatoryBal", this::requestCompensatory);
        server.add("compensatoryRequests", this::compensatoryRequests);
        server.add("approveCompensatory", f -> decideCompensatory(f.get("id"), "2"));
        server.add("declineCompensatory", f -> decideCompensatory(f.get("id"), "3"));
    }

    // ---------------------------------------------------------------- student leave

    private Map<String, Object> applyStudentLeave(Map<String, String> f) {
        CollegeServer.User u = student(f.get("STDID"));
        Date from = date(f.get("FROMDATE")), to = date(f.get("TODATE"));
        if (u == null) {
            return fail("No such student");
        }
        if (from == null || to == null) {
            return fail("Enter the dates as dd-MM-yyyy");
        }
        if (from.after(to)) {
            return fail("The from date is after the to date");
        }
        if (text(f.get("REASON")).trim().isEmpty()) {
            return fail("Enter the reason");
        }
        for (StudentLeave l : studentLeaves) {
            if (l.stdId.equals(u.base_id) && !DECLINED.equals(l.status) && overlap(l.from, l.to, from, to)) {
                return fail("You already have a leave from " + l.from + " to " + l.to);
            }
        }
        StudentLeave l = new StudentLeave();
        l.id = newId();
        l.stdId = u.base_id;
        l.from = fmt(from);
        l.to = fmt(to);
        l.type = text(f.get("LEAVETYPE"));
        l.reason = f.get("REASON");
        l.status = PENDING;
        l.approvedBy = "";
        studentLeaves.add(l);
        return ok("Leave applied successfully");
    }

    private Map<String, Object> studentLeaveList(Map<String, String> f) {
        List<Object> rows = new ArrayList<>();
        for (StudentLeave l : studentLeaves) {
            if (l.stdId.equals(f.get("STDID"))) {
                rows.add(0, row("from", l.from, "to", l.to, "status", l.status, "reason", l.reason,
                        "approvedBy", l.approvedBy, "type", name(STUDENT_TYPES, l.type)));
            }
        }
        return rows.isEmpty() ? fail("No leave applied yet") : reply("1", "Leave list", rows);
    }

    /** The HOD reads the status in capitals, the Director as written. */
    private Map<String, Object> studentLeavesFor(String reader) {
        List<Object> rows = new ArrayList<>();
        for (StudentLeave l : studentLeaves) {
            CollegeServer.User u = server.userByBaseId(l.stdId);
            String roll = rollNumber(l.stdId);
            rows.add(0, "hod".equals(reader)
                    ? row("leave_id", l.id, "stud_name", u.user_name, "name", u.user_name, "roll_number", roll,
                    "leave_from", l.from, "leave_to", l.to, "leave_status", l.status.toUpperCase(Locale.ROOT))
                    : row("leavid", l.id, "stude_id", l.stdId, "stude_nam", u.user_name, "leav_frm", l.from,
                    "leav_to", l.to, "leav_purpas", l.reason, "leave_status", l.status));
        }
        return rows.isEmpty() ? fail("No leave request from students") : reply("1", "Student leave requests", rows);
    }

    private Map<String, Object> decideStudentLeave(Map<String, String> f, boolean byHod) {
        StudentLeave l = null;
        for (StudentLeave x : studentLeaves) {
            if (x.id.equals(f.get("LEAVEID"))) {
                l = x;
            }
        }
        String status = decision(f.get("STATUS"));
        CollegeServer.User hod = byHod ? server.userByBaseId(text(f.get("EMPID"))) : null;
        if (l == null) {
            return fail("No such leave request");
        }
        if (status == null) {
            return fail("Unknown decision");
        }
        if (byHod && (hod == null || !"hod".equals(hod.user_type))) {
            return fail("Only a head of department can decide this leave");
        }
        l.status = status;
        l.approvedBy = byHod ? hod.user_name : "Director";
        return ok("Leave " + status.toLowerCase(Locale.ROOT));
    }

    // ---------------------------------------------------------------- staff leave

    private Map<String, Object> applyStaffLeave(Map<String, String> f) {
        String emp = text(f.get("EMPID")), type = text(f.get("LEAVETYPE")), od = text(f.get("ONDUTYY"));
        Staff st = staff.get(emp);
        Date from = date(f.get("FROMDATE")), to = date(f.get("TODATE"));
        if (st == null) {
            return fail("No leave account for this employee");
        }
        if (name(STAFF_TYPES, type).isEmpty()) {
            return fail("Select the leave type");
        }
        if (type.equals("3") && name(OD_TYPES, od).isEmpty()) {
            return fail("Select the on duty type");
        }
        if (from == null || to == null) {
            return fail("Enter the dates as dd-MM-yyyy");
        }
        if (from.after(to)) {
            return fail("The from date is after the to date");
        }
        if (text(f.get("LEAVEPURPOSE")).trim().isEmpty()) {
            return fail("Enter the purpose of the leave");
        }
        for (StaffLeave l : staffLeaves) {
            if (l.empId.equals(emp) && !DECLINED.equals(l.status) && overlap(l.from, l.to, from, to)) {
                return fail("You already have a leave from " + l.from + " to " + l.to);
            }
        }
        StaffLeave l = new StaffLeave();
        l.empId = emp;
        l.from = fmt(from);
        l.to = fmt(to);
        l.halfFrom = "1".equals(f.get("HALFDAYFROM"));
        l.halfTo = "1".equals(f.get("HALFDAYTO"));
        l.type = type;
        double left = left(emp, type);
        if (days(l) > left) {
            return fail("Not enough " + STAFF_TYPES[Integer.parseInt(type)] + " balance: " + num(left) + " day(s) left");
        }
        l.id = newId();
        l.odType = type.equals("3") ? od : "";
        l.purpose = f.get("LEAVEPURPOSE");
        l.givenTo = text(f.get("GIVENTO"));
        l.givenBy = text(f.get("GIVENBY"));
        l.appliedOn = fmt(new Date());
        l.status = PENDING;
        l.stage = "4".equals(l.givenTo) && hodOf(emp) != null ? "hod" : "director";
        l.decidedBy = "";
        staffLeaves.add(l);
        return ok("Leave applied successfully");
    }

    private Map<String, Object> staffLeaveList(Map<String, String> f) {
        List<Object> rows = new ArrayList<>();
        for (StaffLeave l : staffLeaves) {
            if (l.empId.equals(f.get("EMPID"))) {
                String status = PENDING.equals(l.status) ? ("hod".equals(l.stage) ? "Pending With HOD" : "Pending With Director")
                        : l.status + " By " + l.decidedBy;
                rows.add(0, row("EMPID", l.empId, "CODE", l.id, "LEAVESTATUS", code(l.status),
                        "LEAVETYPE", STAFF_TYPES[Integer.parseInt(l.type)], "ODTYPE", l.odType.isEmpty() ? "-" : name(OD_TYPES, l.odType),
                        "DATES", l.from + "</br>" + l.to, "DAYS", num(days(l)), "PURPOSE", l.purpose, "LSTATUS", status));
            }
        }
        return rows.isEmpty() ? fail("No leave applied yet") : reply("1", "Leave list", rows);
    }

    private Map<String, Object> balance(Map<String, String> f) {
        String emp = text(f.get("EMPID"));
        Staff st = staff.get(emp);
        if (st == null) {
            return fail("No leave account for this employee");
        }
        return ok("Leave balance", row("BALCL", num(st.cl - used(emp, "1", false)),
                "BALVL", num(st.vl - used(emp, "4", false)), "BALOD", num(used(emp, "3", false)),
                "BALCOMP", num(st.comp + compCredit(emp) - used(emp, "5", false))));
    }

    private Map<String, Object> hodStaffLeaves(Map<String, String> f) {
        String hod = text(f.get("EMPID"));
        CollegeServer.User u = server.userByBaseId(hod);
        if (u == null || !"hod".equals(u.user_type) || !staff.containsKey(hod)) {
            return fail("Only a head of department sees the staff leave requests");
        }
        List<Object> rows = new ArrayList<>();
        for (StaffLeave l : staffLeaves) {
            if (hod.equals(hodOf(l.empId)) && ("hod".equals(l.stage) || l.forwarded)) {
                String stand = PENDING.equals(l.status) ? (l.forwarded ? "Forwarded To Director" : PENDING)
                        : APPROVED.equals(l.status) ? "Approved By Director" : "DECLINED BY " + l.decidedBy.toUpperCase(Locale.ROOT);
                rows.add(0, row("name", server.userByBaseId(l.empId).user_name, "lapp_ltype", STAFF_TYPES[Integer.parseInt(l.type)],
                        "lapp_purpose", l.purpose, "daysleave", num(days(l)), "lapp_getdates", l.from + " - " + l.to,
                        "stand", stand, "leavcode", l.id));
            }
        }
        return rows.isEmpty() ? fail("No leave request from your department") : reply("1", "Staff leave requests", rows);
    }

    private Map<String, Object> hodDecision(Map<String, String> f) {
        StaffLeave l = staffLeave(f.get("LEAVCODE"));
        String status = decision(f.get("STATUS"));
        if (l == null || status == null) {
            return fail("No such leave or decision");
        }
        if (!"hod".equals(l.stage) || !PENDING.equals(l.status)) {
            return fail("This leave is no longer with the HOD");
        }
        if (APPROVED.equals(status)) {
            l.stage = "director";
            l.forwarded = true;
            return ok("Leave forwarded to the Director");
        }
        l.status = DECLINED;
        l.decidedBy = "HOD";
        return ok("Leave declined");
    }

    /** Filters: month "01".."12", year, leaveType "1".."5", leaveStatus 1 pending, 2 approved, 3 declined, 4 forwarded, empname. */
    private Map<String, Object> directorStaffLeaves(Map<String, String> f) {
        String month = text(f.get("month")), year = text(f.get("year")), type = text(f.get("leaveType")),
                status = text(f.get("leaveStatus")), name = text(f.get("empname")).trim().toLowerCase(Locale.ROOT);
        List<Object> rows = new ArrayList<>();
        for (StaffLeave l : staffLeaves) {
            CollegeServer.User u = server.userByBaseId(l.empId);
            String[] d = l.from.split("-");
            if (!"director".equals(l.stage) || !month.isEmpty() && Integer.parseInt(d[1]) != toInt(month)
                    || !year.isEmpty() && !d[2].equals(year) || !type.isEmpty() && !type.equals(l.type)
                    || !status.isEmpty() && !(status.equals("4") ? l.forwarded : status.equals(code(l.status)))
                    || !u.user_name.toLowerCase(Locale.ROOT).contains(name)) {
                continue;
            }
            rows.add(row("SLNO", String.valueOf(rows.size() + 1), "NAME", u.user_name, "LEAVETYPE", STAFF_TYPES[Integer.parseInt(l.type)],
                    "PURPOSE", l.purpose, "APPLIEDON", l.appliedOn, "FROMDATE", l.from, "TODATE", l.to, "DAY", num(days(l)),
                    "STATUS", l.status, "DUTYTYPE", name(OD_TYPES, l.odType), "LEAVEID", l.id, "LEAVECODE", l.id,
                    "MACHINEID", "", "REMARK", "", "DEPARTMENT", staff.get(l.empId).dept, "TOKENNO", "", "EMPID", l.empId));
        }
        return rows.isEmpty() ? fail("No leave found") : reply("1", "Staff leave requests", rows);
    }

    private Map<String, Object> directorDecision(Map<String, String> f) {
        StaffLeave l = staffLeave(f.get("LEAVEID"));
        String s = text(f.get("LEAVESTATUS"));
        if (l == null || !"director".equals(l.stage)) {
            return fail("No such leave with the Director");
        }
        if (!s.equals("approve") && !s.equals("decline")) {
            return fail("Unknown decision");
        }
        if (s.equals("approve") && DECLINED.equals(l.status)) {
            l.status = PENDING; // a declined leave counts against the balance again
            if (left(l.empId, l.type) < 0) {
                l.status = DECLINED;
                return fail("Not enough " + STAFF_TYPES[Integer.parseInt(l.type)] + " balance");
            }
        }
        l.status = s.equals("approve") ? APPROVED : DECLINED;
        l.decidedBy = "Director";
        return ok("Leave " + l.status.toLowerCase(Locale.ROOT));
    }

    /** Per month of the year: approved leave days by type, and compensatory days credited. */
    private Map<String, Object> compiledRecord(Map<String, String> f) {
        String emp = text(f.get("EMPID"));
        int year = toInt(f.get("YEAR"));
        Calendar now = Calendar.getInstance();
        if (!staff.containsKey(emp)) {
            return fail("No leave account for this employee");
        }
        if (year < 1 || year > now.get(Calendar.YEAR)) {
            return fail("Select a year up to this one");
        }
        double[][] sums = new double[12][6]; // [month][type 1..5], credits in [month][0]
        for (StaffLeave l : staffLeaves) {
            if (!l.empId.equals(emp) || !APPROVED.equals(l.status)) {
                continue;
            }
            Calendar c = cal(l.from);
            for (Date to = date(l.to); !c.getTime().after(to); c.add(Calendar.DATE, 1)) {
                boolean half = l.halfFrom && fmt(c.getTime()).equals(l.from) || l.halfTo && fmt(c.getTime()).equals(l.to);
                if (c.get(Calendar.YEAR) == year) {
                    sums[c.get(Calendar.MONTH)][Integer.parseInt(l.type)] += half ? 0.5 : 1;
                }
            }
        }
        for (CompRequest r : compRequests) {
            Calendar c = cal(r.date);
            if (r.empId.equals(emp) && "2".equals(r.status) && c.get(Calendar.YEAR) == year) {
                sums[c.get(Calendar.MONTH)][0] += Double.parseDouble(r.days);
            }
        }
        List<Object> rows = new ArrayList<>();
        int months = year == now.get(Calendar.YEAR) ? now.get(Calendar.MONTH) + 1 : 12;
        for (int m = 0; m < months; m++) {
            double[] s = sums[m];
            rows.add(row("Month", MONTHS[m], "CL", num(s[1]), "VL", num(s[4]), "OD", num(s[3]),
                    "CompCredited", num(s[0]), "CompUsed", num(s[5]), "Counselling", num(s[2])));
        }
        return reply("1", "Compiled leave record " + year, rows);
    }

    /** Answers both EmployeeListModel (EMPID, NAME) and EmployeeModel (emp_id, emp_name). */
    private Map<String, Object> employees(Map<String, String> f) {
        List<Object> rows = new ArrayList<>();
        for (String id : staff.keySet()) {
            String n = server.userByBaseId(id).user_name;
            rows.add(row("EMPID", id, "NAME", n, "emp_id", id, "emp_name", n));
        }
        return reply("1", "Employees", rows);
    }

    // ---------------------------------------------------------------- gate pass

    private Map<String, Object> applyGatePass(Map<String, String> f) {
        CollegeServer.User u = student(f.get("STDID"));
        if (u == null) {
            return fail("No such student");
        }
        if (text(f.get("REASON")).trim().isEmpty()) {
            return fail("Enter the reason");
        }
        for (GatePass p : gatePasses) {
            if (p.stdId.equals(u.base_id) && "1".equals(p.status)) {
                return fail("Your gate pass of " + p.date + " is still pending");
            }
        }
        GatePass p = new GatePass();
        p.id = newId();
        p.stdId = u.base_id;
        p.date = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.ENGLISH).format(new Date());
        p.reason = f.get("REASON");
        p.status = "1";
        gatePasses.add(p);
        return ok("Gate pass requested");
    }

    private static String passStatus(GatePass p) {
        return p.status.equals("1") ? "Pending By HOD" : p.status.equals("2") ? "Approved By Director" : "Declined By Director";
    }

    private Map<String, Object> gatePassList(Map<String, String> f) {
        List<Object> rows = new ArrayList<>();
        for (GatePass p : gatePasses) {
            if (p.stdId.equals(f.get("STDID"))) {
                rows.add(0, row("DATE", p.date, "PASS", passStatus(p), "REASON", p.reason));
            }
        }
        return rows.isEmpty() ? fail("No gate pass requested yet") : reply("1", "Gate passes", rows);
    }

    private Map<String, Object> allGatePasses(Map<String, String> f) {
        List<Object> rows = new ArrayList<>();
        for (GatePass p : gatePasses) {
            rows.add(0, row("gpass_id", p.id, "stud_name", server.userByBaseId(p.stdId).user_name,
                    "roll_num", rollNumber(p.stdId), "gpass_date", p.date, "gpass_action", passStatus(p)));
        }
        return rows.isEmpty() ? fail("No gate pass request") : reply("1", "Gate pass requests", rows);
    }

    private Map<String, Object> decideGatePass(Map<String, String> f) {
        String status = text(f.get("STATUS"));
        for (GatePass p : gatePasses) {
            if (p.id.equals(f.get("GATEPASSID"))) {
                if (!status.equals("2") && !status.equals("3")) {
                    return fail("Unknown decision");
                }
                p.status = status;
                return ok("Gate pass " + passStatus(p).toLowerCase(Locale.ROOT));
            }
        }
        return fail("No such gate pass");
    }

    // ---------------------------------------------------------------- compensatory leave

    private Map<String, Object> workedDayList(Map<String, String> f) {
        int month = toInt(f.get("MONTH")), year = toInt(f.get("YEAR"));
        if (month < 1 || month > 12 || year < 1) {
            return fail("Select a month");
        }
        List<Object> rows = new ArrayList<>();
        for (WorkedDay w : worked(text(f.get("EMPID")))) {
            Calendar c = cal(w.DATE);
            if (c.get(Calendar.MONTH) + 1 == month && c.get(Calendar.YEAR) == year) {
                CompRequest r = compRequest(text(f.get("EMPID")), w.DATE);
                rows.add(row("DATE", w.DATE, "COMPDAYS", w.COMPDAYS, "WORKINGHOUR", w.WORKINGHOUR, "INTIME", w.INTIME,
                        "OUTTIME", w.OUTTIME, "COMPENSATORYSTATUS", r == null ? "" : r.status));
            }
        }
        return rows.isEmpty() ? fail("No extra working day in " + MONTHS[month - 1] + " " + year) : reply("1", "Extra working days", rows);
    }

    private Map<String, Object> requestCompensatory(Map<String, String> f) {
        String emp = text(f.get("EMPID")), day = text(f.get("DATE"));
        WorkedDay w = null;
        for (WorkedDay x : worked(emp)) {
            if (x.DATE.equals(day)) {
                w = x;
            }
        }
        if (w == null) {
            return fail("No extra working day on " + day);
        }
        if (text(f.get("REASON")).trim().isEmpty()) {
            return fail("Enter the reason");
        }
        if (compRequest(emp, day) != null) {
            return fail("Already requested for " + day);
        }
        CompRequest r = new CompRequest();
        r.id = newId();
        r.empId = emp;
        r.date = day;
        r.days = w.COMPDAYS; // the days of the record, not what the app sends
        r.reason = f.get("REASON");
        r.status = "1";
        r.appliedOn = fmt(new Date());
        compRequests.add(r);
        return ok("Sent for approval");
    }

    /** Filters: MONTH ("6" or "06") and YEAR of the day worked, EMPID, LEAVESTATUS 1..3 (4, forwarded, matches none). */
    private Map<String, Object> compensatoryRequests(Map<String, String> f) {
        int month = toInt(f.get("MONTH")), year = toInt(f.get("YEAR"));
        String emp = text(f.get("EMPID")), status = text(f.get("LEAVESTATUS"));
        List<Object> rows = new ArrayList<>();
        for (CompRequest r : compRequests) {
            Calendar c = cal(r.date);
            if (c.get(Calendar.MONTH) + 1 != month || c.get(Calendar.YEAR) != year
                    || !emp.isEmpty() && !emp.equals(r.empId) || !status.isEmpty() && !status.equals(r.status)) {
                continue;
            }
            WorkedDay w = null;
            for (WorkedDay x : worked(r.empId)) {
                if (x.DATE.equals(r.date)) {
                    w = x;
                }
            }
            Staff st = staff.get(r.empId);
            rows.add(row("compensatory_id", r.id, "compensatory_date", r.appliedOn, "slno", String.valueOf(rows.size() + 1),
                    "emp_info", server.userByBaseId(r.empId).user_name, "dep_name", st.dept, "desig_name", st.desig,
                    "compe_date", r.date, "inouttime", w.INTIME + " - " + w.OUTTIME, "workinghrs", w.WORKINGHOUR,
                    "compensatory_days", r.days, "compensatory_resan", r.reason,
                    "compensatory_blance", num(st.comp + compCredit(r.empId) - used(r.empId, "5", false)),
                    "compensatory_status", r.status.equals("1") ? "PENDING" : r.status.equals("2") ? "APPROVED" : "DECLINED"));
        }
        return rows.isEmpty() ? fail("No compensatory request found") : reply("1", "Compensatory requests", rows);
    }

    private Map<String, Object> decideCompensatory(String id, String status) {
        for (CompRequest r : compRequests) {
            if (r.id.equals(id)) {
                if (status.equals("3") && "2".equals(r.status)
                        && Double.parseDouble(r.days) > left(r.empId, "5") + 0.001) {
                    return fail("These days are already used as compensatory leave");
                }
                r.status = status;
                return ok(status.equals("2") ? "Compensatory request approved" : "Compensatory request declined");
            }
        }
        return fail("No such compensatory request");
    }

    // ---------------------------------------------------------------- helpers

    private String newId() {
        return String.valueOf(nextId++);
    }

    private CollegeServer.User student(String id) {
        CollegeServer.User u = server.userByBaseId(text(id));
        return u != null && "Student".equals(u.user_type) ? u : null;
    }

    /** The roll number of the student's profile (the "student" section), or "". */
    private String rollNumber(String id) {
        JsonObject st = server.section("student");
        JsonElement p = st == null || !st.has("profiles") ? null : st.getAsJsonObject("profiles").get(id);
        return p == null || !p.getAsJsonObject().has("ROLLNO") ? "" : p.getAsJsonObject().get("ROLLNO").getAsString();
    }

    /** The base_id of the HOD of the staff member's department (not the staff member), or null. */
    private String hodOf(String emp) {
        for (Map.Entry<String, Staff> e : staff.entrySet()) {
            CollegeServer.User u = server.userByBaseId(e.getKey());
            if (!e.getKey().equals(emp) && "hod".equals(u.user_type) && e.getValue().dept.equals(staff.get(emp).dept)) {
                return e.getKey();
            }
        }
        return null;
    }

    private StaffLeave staffLeave(String id) {
        for (StaffLeave l : staffLeaves) {
            if (l.id.equals(id)) {
                return l;
            }
        }
        return null;
    }

    private CompRequest compRequest(String emp, String day) {
        for (CompRequest r : compRequests) {
            if (r.empId.equals(emp) && r.date.equals(day)) {
                return r;
            }
        }
        return null;
    }

    private List<WorkedDay> worked(String emp) {
        List<WorkedDay> w = workedDays.get(emp);
        return w == null ? Collections.<WorkedDay>emptyList() : w;
    }

    /** Days of the employee's leave of this type, approved ones (and pending ones too if asked). */
    private double used(String emp, String type, boolean pendingToo) {
        double sum = 0;
        for (StaffLeave l : staffLeaves) {
            if (l.empId.equals(emp) && l.type.equals(type) && (APPROVED.equals(l.status) || pendingToo && PENDING.equals(l.status))) {
                sum += days(l);
            }
        }
        return sum;
    }

    private double compCredit(String emp) {
        double sum = 0;
        for (CompRequest r : compRequests) {
            if (r.empId.equals(emp) && "2".equals(r.status)) {
                sum += Double.parseDouble(r.days);
            }
        }
        return sum;
    }

    /** The days still free to ask for of this type, pending leave counted; no limit for counselling and on duty. */
    private double left(String emp, String type) {
        Staff st = staff.get(emp);
        double allotted = type.equals("1") ? st.cl : type.equals("4") ? st.vl : type.equals("5") ? st.comp + compCredit(emp) : 1e9;
        return allotted - used(emp, type, true);
    }

    /** Days from..to, a half day off at each marked end; a single day marked half is half a day. */
    private static double days(StaffLeave l) {
        long n = Math.round((date(l.to).getTime() - date(l.from).getTime()) / 86400000.0) + 1;
        double d = n - (l.halfFrom ? 0.5 : 0) - (l.halfTo ? 0.5 : 0);
        return n == 1 && (l.halfFrom || l.halfTo) ? 0.5 : d;
    }

    private static String decision(String status) {
        return "2".equals(status) ? APPROVED : "3".equals(status) ? DECLINED : null;
    }

    private static String code(String status) {
        return PENDING.equals(status) ? "1" : APPROVED.equals(status) ? "2" : "3";
    }

    private static String name(String[] names, String code) {
        int i = toInt(code);
        return i > 0 && i < names.length ? names[i] : "";
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(text(s).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String num(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private static boolean overlap(String from, String to, Date from2, Date to2) {
        return !date(from).after(to2) && !from2.after(date(to));
    }

    /** Parses d-M-yyyy (the app writes both "5-3-2026" and "05-03-2026"), or null. */
    static Date date(String s) {
        if (s == null || !s.trim().matches("\\d{1,2}-\\d{1,2}-\\d{4}")) {
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat("d-M-yyyy", Locale.ROOT);
        f.setLenient(false);
        try {
            return f.parse(s.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static String fmt(Date d) {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.ROOT).format(d);
    }

    private static Calendar cal(String s) {
        Calendar c = Calendar.getInstance();
        c.setTime(date(s));
        return c;
    }
}
