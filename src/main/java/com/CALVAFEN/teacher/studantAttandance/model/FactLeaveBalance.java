package com.CALVAFEN.teacher.studantAttandance.model;

import java.util.List;

/** Reply of getStaffLeaveBalance: the leave balances of one employee, read from the first row. */
public class FactLeaveBalance {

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

    /** Balances of casual, vacation, on-duty and compensatory leave. */
    public class Response {

        private String BALCL;
        private String BALVL;
        private String BALOD;
        private String BALCOMP;

        public String getBALCL() {
            return BALCL;
        }

        public String getBALVL() {
            return BALVL;
        }

        public String getBALOD() {
            return BALOD;
        }

        public String getBALCOMP() {
            return BALCOMP;
        }
    }
}
