/*
 * Wraps a status, a message and the leave rows of one reply; each row gives the leave type, the
 * on-duty type, the dates, the day count, the purpose and the leave status, all kept as strings
 * behind read-only getters.
 */
package com.CALVAFEN.teacher.studantAttandance.model;

import java.util.List;

/** Reply of getStaffLeaveList: the leaves an employee applied for. */
public class FactLeaveListModel {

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

    /** One leave; DATES holds both dates joined by "</br>". */
    public class Response {

        private String LEAVETYPE;
        private String ODTYPE;
        private String DATES;
        /**
         * Held as text, so it must be parsed before any sum or comparison.
         */
        private String DAYS;
        private String PURPOSE;
        private String LSTATUS;

        public String getLEAVETYPE() {
            return LEAVETYPE;
        }

        public String getODTYPE() {
            return ODTYPE;
        }

        public String getDATES() {
            return DATES;
        }

        public String getDAYS() {
            return DAYS;
        }

        public String getPURPOSE() {
            return PURPOSE;
        }

        public String getLSTATUS() {
            return LSTATUS;
        }
    }
}
