/*
 * Holds the result reply: status and message describe the call, and each Response row gives one
 * semester's grade points, session, status and result as strings. Values are only stored and
 * returned.
 */
package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of student_results: the result of each semester.
 */
public class ResultModel {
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
         * cgpa and sgpa are text, so numeric comparison needs parsing; the row's status is
         * separate from the reply's status.
         */
        String sem, cgpa, sgpa, session, status, result;

        public String getSem() {
            return sem;
        }

        public String getCgpa() {
            return cgpa;
        }

        public String getSgpa() {
            return sgpa;
        }

        public String getSession() {
            return session;
        }

        public String getStatus() {
            return status;
        }

        public String getResult() {
            return result;
        }
    }
}
