/*
 * Keeps a bus route reply as strings: the outer status and message describe the call, and each
 * Response row describes one route with its bus, driver, contact and stops. Values are only stored
 * and returned.
 */
package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of busrouteMaster: one row per college bus route.
 */
public class BusRouteModel {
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
         * STOPS is a single string rather than a list, so splitting it into separate stops is left
         * to the caller.
         */
        String ROUTENAME, BUSNO, DRIVER, CONTACT, STOPS;

        public String getROUTENAME() {
            return ROUTENAME;
        }

        public String getBUSNO() {
            return BUSNO;
        }

        public String getDRIVER() {
            return DRIVER;
        }

        public String getCONTACT() {
            return CONTACT;
        }

        public String getSTOPS() {
            return STOPS;
        }
    }
}
