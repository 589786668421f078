/*
 * Holds one attendance reply as plain strings: status and message describe the call's outcome, and
 * each Response row pairs a subject with its own figure and the repeated overall one. Nothing here
 * computes or checks values; every getter returns its field as stored.
 */
package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of stuAttDetForFaculty: a student's attendance per subject, with the overall percentage on each row.
 */
public class AttModel {
    String status, message;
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

    public class Response {
        /**
         * Both percentages are strings, so any arithmetic or comparison on SUBJATT or OVERALLATT
         * needs parsing by the caller.
         */
        String SUBJECTID, SUBJECTNAME, SUBJATT, OVERALLATT;

        public String getSUBJECTID() {
            return SUBJECTID;
        }

        public String getSUBJECTNAME() {
            return SUBJECTNAME;
        }

        public String getSUBJATT() {
            return SUBJATT;
        }

        public String getOVERALLATT() {
            return OVERALLATT;
        }
    }
}
