package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of semesterWiseFeesStructure (the fee due) and semesterWiseFees (the fee paid): one row per semester.
 */
public class FeesStructure {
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
        String SEMESTER, AMOUNT;

        public String getSEMESTER() {
            return SEMESTER;
        }

        public String getAMOUNT() {
            return AMOUNT;
        }
    }
}
