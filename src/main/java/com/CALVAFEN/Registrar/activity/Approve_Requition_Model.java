/*
 * Holds a server reply made of a status string, a message and a list of requisition rows, each row
 * carrying a code, date, employee name, item status, remark and status as strings.
 */
package com.CALVAFEN.Registrar.activity;

import java.util.List;

public class Approve_Requition_Model {
    String message;
    public List<Response> response;
    String status;

    /**
     * Returns the stored list itself, so changes made through it alter this model.
     */
    public List<Response> getResponse() {
        return this.response;
    }

    public void setResponse(List<Response> response) {
        this.response = response;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Response is an inner non-static class, so every row is bound to an enclosing model instance;
     * code building one by hand needs an outer object, as in model.new Response().
     */
    public class Response {
        String CODE;
        String DATE;
        String EMPNAME;
        String ITEMSTATUS;
        String REMARK1;
        String STATUS;

        /**
         * A no-argument constructor lets rows be created empty and then filled field by field
         * through the setters.
         */
        public Response() {
        }

        public String getITEMSTATUS() {
            return this.ITEMSTATUS;
        }

        public void setITEMSTATUS(String ITEMSTATUS) {
            this.ITEMSTATUS = ITEMSTATUS;
        }

        public String getCODE() {
            return this.CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public String getEMPNAME() {
            return this.EMPNAME;
        }

        public void setEMPNAME(String EMPNAME) {
            this.EMPNAME = EMPNAME;
        }

        public String getREMARK1() {
            return this.REMARK1;
        }

        public void setREMARK1(String REMARK1) {
            this.REMARK1 = REMARK1;
        }

        public String getDATE() {
            return this.DATE;
        }

        public void setDATE(String DATE) {
            this.DATE = DATE;
        }

        public String getSTATUS() {
            return this.STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }
    }
}
