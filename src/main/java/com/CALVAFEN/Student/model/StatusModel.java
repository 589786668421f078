package com.CALVAFEN.Student.model;

import java.util.List;

/** The plain answer of a submit call: status and message, and for some calls a list of them. */
public class StatusModel {

    private String status;
    private String message;
    private List<Response> response;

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

        private String status;
        private String message;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }
}
