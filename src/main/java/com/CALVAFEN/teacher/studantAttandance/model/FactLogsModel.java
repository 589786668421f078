/*
 * Holds the status, message and daily rows of an attendance-log reply; each row carries the day's
 * date, leave status, attendance mark, working hours, approval flag, row colour, in and out times
 * and holiday name as strings. Response is an inner, non-static class, so each row belongs to an
 * enclosing FactLogsModel instance.
 */
package com.CALVAFEN.teacher.studantAttandance.model;

import java.util.List;

/** Reply of getStaffAttLogs: one row per day of the month asked for. */
public class FactLogsModel {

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

    /** One day of the punch log; ROWCOLOR is a "#RRGGBB" colour for the row. */
    public class Response {

        private String date;
        private String LEAVESTATUS;
        private String ATTDAY;
        private String WORKINGHOUR;
        private String ISAPPROVED;
        /**
         * Being a hex string, it needs parsing into a colour value before it can tint a view, and
         * a null or malformed value cannot be parsed.
         */
        private String ROWCOLOR;
        private String INTIME;
        private String OUTTIME;
        private String HOLIDAYNAME;

        public String getDate() {
            return date;
        }

        public String getLEAVESTATUS() {
            return LEAVESTATUS;
        }

        public String getATTDAY() {
            return ATTDAY;
        }

        public String getWORKINGHOUR() {
            return WORKINGHOUR;
        }

        public String getISAPPROVED() {
            return ISAPPROVED;
        }

        public String getROWCOLOR() {
            return ROWCOLOR;
        }

        public String getINTIME() {
            return INTIME;
        }

        public String getOUTTIME() {
            return OUTTIME;
        }

        public String getHOLIDAYNAME() {
            return HOLIDAYNAME;
        }
    }
}
