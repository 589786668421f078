/*
 * Holds a status, a message and a list of day rows for one reply; each row gives a worked day's
 * date, its in and out times, hours, compensatory days and claim status, all as text. The class
 * only exposes these fields through getters and never assigns them itself.
 */
package com.CALVAFEN.teacher.studantAttandance.model;

import java.util.List;

/** Reply of manage_compensatory (extra days worked) and of addToCompensatoryBal. */
public class CompensenTory_Model {

    private String status;
    private String message;
    /**
     * Stays null, not empty, until something outside the class fills it.
     */
    private List<Response> response;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show in the model.
     */
    public List<Response> getResponse() {
        return response;
    }

    /** One extra day worked; COMPENSATORYSTATUS is "" (not claimed), "1" (pending), "2" (approved) or "3" (declined). */
    public class Response {

        private String DATE;
        private String COMPDAYS;
        private String WORKINGHOUR;
        private String INTIME;
        private String OUTTIME;
        private String COMPENSATORYSTATUS;

        public String getDATE() {
            return DATE;
        }

        public String getCOMPDAYS() {
            return COMPDAYS;
        }

        public String getWORKINGHOUR() {
            return WORKINGHOUR;
        }

        public String getINTIME() {
            return INTIME;
        }

        public String getOUTTIME() {
            return OUTTIME;
        }

        public String getCOMPENSATORYSTATUS() {
            return COMPENSATORYSTATUS;
        }
    }
}
