package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of stuSubjectAtt: one student's attendance in one subject, one row per lecture of the month.
 */
public class AttListModel {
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
        String DATE, DAY, att;

        public String getDATE() {
            return DATE;
        }

        public String getDAY() {
            return DAY;
        }

        public String getAtt() {
            return att;
        }
    }
}
