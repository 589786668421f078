/*
 * One row type serves two replies, so a Response may carry subject details, feedback flags or
 * both. The outer status describes the call; values are strings, returned as stored.
 */
package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of getSubjects (the semester's subjects) and getStudentFeedbackStatus (generalfeedback and
 * facultyfeedback are "1" once given).
 */
public class getSubjectModel {
    String status;
    List<Response> response;

    public String getStatus() {
        return status;
    }

    public List<Response> getResponse() {
        return response;
    }

    public class Response {
        /**
         * A field a reply does not fill stays null, so compare flags as
         * "1".equals(getGeneralfeedback()) to avoid a NullPointerException.
         */
        String SUBJECTID, SUBJECTNAME, SUBJECTCODE, generalfeedback, facultyfeedback;

        public String getSUBJECTID() {
            return SUBJECTID;
        }

        public String getSUBJECTNAME() {
            return SUBJECTNAME;
        }

        public String getSUBJECTCODE() {
            return SUBJECTCODE;
        }

        public String getGeneralfeedback() {
            return generalfeedback;
        }

        public String getFacultyfeedback() {
            return facultyfeedback;
        }
    }
}
