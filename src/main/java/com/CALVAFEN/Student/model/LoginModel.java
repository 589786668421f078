package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of login. Status "1" means the user name and password matched; the first response entry
 * then holds what the login screen keeps in LoginPrefs, under keys of the same names.
 */
public class LoginModel {
    String status;
    String message;
    List<Response> response;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Response> getResponse() {
        return response;
    }

    /**
     * The logged-in user. base_id is the id the other screens send as EMPID/STUDENTID; the
     * course, branch, semester, section and session fields are empty for staff.
     */
    public class Response {
        String user_name, user_type, user_id, base_id, course_id, branch_id, student_semester_id,
                student_section, session_year, user_logged_type;

        public String getUser_name() {
            return user_name;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getBase_id() {
            return base_id;
        }

        public String getCourse_id() {
            return course_id;
        }

        public String getBranch_id() {
            return branch_id;
        }

        public String getStudent_semester_id() {
            return student_semester_id;
        }

        public String getStudent_section() {
            return student_section;
        }

        public String getSession_year() {
            return session_year;
        }

        public String getUser_logged_type() {
            return user_logged_type;
        }
    }
}
