/*
 * Holds the status, message and student rows of an enrolment reply; each row gives a student's id,
 * name, contact number, roll, section and semester as strings, read through getters only.
 */
package com.CALVAFEN.teacher.studantAttandance.model;

import java.util.List;

/** Reply of manageEnroll: the students of one course, branch and admission year. */
public class ManageEnrollModel {

    private String status;
    private String message;
    private List<Response> response;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list, not a copy, so edits by a caller change this model.
     */
    public List<Response> getResponse() {
        return response;
    }

    /** One student, with the details that EditEnrollment changes. */
    public class Response {

        private String stuid;
        private String name;
        private String contact_no;
        private String roll;
        /**
         * Section and semester are strings, so numeric ordering or checks need parsing first.
         */
        private String section;
        private String sem;

        public String getStuid() {
            return stuid;
        }

        public String getName() {
            return name;
        }

        public String getContact_no() {
            return contact_no;
        }

        public String getRoll() {
            return roll;
        }

        public String getSection() {
            return section;
        }

        public String getSem() {
            return sem;
        }
    }
}
