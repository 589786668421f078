/*
 * Carries a complaint list reply: a status, a message for the user, and one row per complaint with
 * its id, sender, title, subject and date, all as plain strings.
 */
package com.CALVAFEN.hod.model;

import java.util.List;

/**
 * Complaints listed by ComplaintRequest; also the reply of complaintReply and complaintForward.
 */
public class ComplainModel {
    /**
     * Null when the reply omits the list, since nothing here gives it a default.
     */
    List<Response> response;
    String status;
    String message;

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
        String COMPID;
        String USER;
        String TITLE;
        String SUBJECT;
        /**
         * Kept as the raw text of the reply; no parsing or date format is applied here.
         */
        String DATE;

        public String getCOMPID() {
            return COMPID;
        }

        public String getUSER() {
            return USER;
        }

        public String getTITLE() {
            return TITLE;
        }

        public String getSUBJECT() {
            return SUBJECT;
        }

        public String getDATE() {
            return DATE;
        }
    }
}
