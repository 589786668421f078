package com.CALVAFEN.teacher.studantAttandance.model;

import java.util.List;

/** Reply of getGpassList: the gate passes a student was given. */
public class GatepassListModel {

    private String status;
    private List<Response> response;

    public String getStatus() {
        return status;
    }

    public List<Response> getResponse() {
        return response;
    }

    /** One gate pass. */
    public class Response {

        private String DATE;
        private String PASS;

        public String getDATE() {
            return DATE;
        }

        public String getPASS() {
            return PASS;
        }
    }
}
