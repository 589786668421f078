package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of studentNotice. The dashboard shows the first TOPIC in its banner and, when its VALUE
 * is "0", MSG (HTML) in a dialog.
 */
public class Notice {
    String status;
    String message;
    List<Response> response;

    public String getStatus() {
        return status;
    }

    public List<Response> getResponse() {
        return response;
    }

    public class Response {
        String TOPIC, VALUE, MSG;

        public String getTOPIC() {
            return TOPIC;
        }

        public String getVALUE() {
            return VALUE;
        }

        public String getMSG() {
            return MSG;
        }
    }
}
