/*
 * Carries only a list of complaint rows, each with an id, subject, description and date as
 * strings; no status or message is kept.
 */
package com.CALVAFEN.teacher.studantAttandance.model;

import java.util.List;

/** Reply of listComplaints: the complaints and requests a user has made. */
public class ComplaintListModel {

    private List<Response> response;

    /**
     * Null until the list is filled from outside, since nothing in the class creates it.
     */
    public List<Response> getResponse() {
        return response;
    }

    /** One complaint. */
    public class Response {

        private String id;
        private String subject;
        private String description;
        private String date;

        public String getId() {
            return id;
        }

        public String getSubject() {
            return subject;
        }

        public String getDescription() {
            return description;
        }

        public String getDate() {
            return date;
        }
    }
}
