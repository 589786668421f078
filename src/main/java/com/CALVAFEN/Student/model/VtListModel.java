/*
 * Holds the training letter requests with no outer status or message, so a caller judges the reply
 * only by the list. Each Response row carries the place and dates of a request and three label and
 * value pairs for its approval stages. Nothing here combines the stages into one state.
 */
package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of getVTData: the student's vocational training letter requests. STATUS1..3 are the HOD, TPO and
 * Director stages, STATUS1VAL..3VAL are "2" once approved; URL is the letter.
 */
public class VtListModel {
    List<Response> response;

    public List<Response> getResponse() {
        return response;
    }

    public class Response {
        /**
         * Each stage is checked on its own: a request approved by the first two stages but not the
         * third has STATUS1VAL and STATUS2VAL equal to "2" and STATUS3VAL something else. Compare
         * with "2".equals(...) so a null value does not throw.
         */
        String URL, TO, location, ADDRESS, FROMDATE, TODATE, DAYS, STATUS1, STATUS2, STATUS3, STATUS1VAL, STATUS2VAL, STATUS3VAL;

        public String getURL() {
            return URL;
        }

        public String getTO() {
            return TO;
        }

        public String getLocation() {
            return location;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public String getFROMDATE() {
            return FROMDATE;
        }

        public String getTODATE() {
            return TODATE;
        }

        public String getDAYS() {
            return DAYS;
        }

        public String getSTATUS1() {
            return STATUS1;
        }

        public String getSTATUS2() {
            return STATUS2;
        }

        public String getSTATUS3() {
            return STATUS3;
        }

        public String getSTATUS1VAL() {
            return STATUS1VAL;
        }

        public String getSTATUS2VAL() {
            return STATUS2VAL;
        }

        public String getSTATUS3VAL() {
            return STATUS3VAL;
        }
    }
}
