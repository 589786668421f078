/*
 * Carries a status, a message and a list of day records, all as plain strings that the getters and
 * setters store and return unchanged, with no parsing or checks. Each Response entry holds the
 * strings for one date, and nothing in this class reads or combines them.
 */
package com.CALVAFEN.teacher.studantAttandance;

import java.util.List;

public class CompensatoryBalanceModel {

    String status;
    String message;
    /**
     * Public as well as behind the getter and setter, so callers can replace the list either way;
     * it stays null until something assigns it.
     */
    public List<Response> response;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Response> getResponse() {
        return response;
    }

    public void setResponse(List<Response> response) {
        this.response = response;
    }

    /**
     * An inner, non-static class, so creating one with new needs an enclosing
     * CompensatoryBalanceModel instance.
     */
    public class Response {

        /**
         * Times and day counts are kept as text, so any arithmetic on them must parse them first.
         */
        String DATE;
        String COMPDAYS;
        String DAYNAME;
        String WORKINGHOUR;

        String INTIME;
        String OUTTIME;
        String HOLIDAYNAME;

        public String getCOMPDAYS() {
            return COMPDAYS;
        }

        public void setCOMPDAYS(String COMPDAYS) {
            this.COMPDAYS = COMPDAYS;
        }

        public String getDAYNAME() {
            return DAYNAME;
        }

        public void setDAYNAME(String DAYNAME) {
            this.DAYNAME = DAYNAME;
        }

        public String getDATE() {
            return DATE;
        }

        public void setDATE(String DATE) {
            this.DATE = DATE;
        }

        public String getHOLIDAYNAME() {
            return HOLIDAYNAME;
        }

        public void setHOLIDAYNAME(String HOLIDAYNAME) {
            this.HOLIDAYNAME = HOLIDAYNAME;
        }

        public String getINTIME() {
            return INTIME;
        }

        public void setINTIME(String INTIME) {
            this.INTIME = INTIME;
        }

        public String getOUTTIME() {
            return OUTTIME;
        }

        public void setOUTTIME(String OUTTIME) {
            this.OUTTIME = OUTTIME;
        }

        public String getWORKINGHOUR() {
            return WORKINGHOUR;
        }

        public void setWORKINGHOUR(String WORKINGHOUR) {
            this.WORKINGHOUR = WORKINGHOUR;
        }
    }
}
