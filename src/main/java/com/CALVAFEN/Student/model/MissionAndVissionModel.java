package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of the NBAdashboard calls: named statements (vision, mission, PEO, PO, PSO), the description may hold HTML.
 */
public class MissionAndVissionModel {
    String status;
    List<Response> response;

    public String getStatus() {
        return status;
    }

    public List<Response> getResponse() {
        return response;
    }

    public class Response {
        String NAME, DESCRIPTION;

        public String getNAME() {
            return NAME;
        }

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }
    }
}
