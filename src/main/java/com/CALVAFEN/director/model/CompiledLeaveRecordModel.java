/*
 * Carries a month-by-month leave summary: a status and a message plus a list of Response rows.
 * Each row holds a month label and counts for several leave kinds, all as strings. No arithmetic
 * is done here, so any totals across months must be computed by whoever reads the list.
 */
package com.CALVAFEN.director.model;

import java.util.List;

public class CompiledLeaveRecordModel {

    /**
     * getResponse returns this same reference rather than a copy.
     */
    public List<Response> response;
    String message;
    String status;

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
     * This is a non-static inner class, so each row needs an enclosing CompiledLeaveRecordModel to
     * be created.
     */
    public class Response {

        /**
         * Counts such as CL, VL and CompUsed are stored as text, so a caller must parse them
         * before adding them up. Any field that was never set reads as null.
         */
        String Month;
        String CL;
        String VL;
        String OD;
        String CompCredited;
        String CompUsed;
        String Counselling;

        public String getMonth() {
            return Month;
        }

        public void setMonth(String Month) {
            this.Month = Month;
        }

        public String getCL() {
            return CL;
        }

        public void setCL(String CL) {
            this.CL = CL;
        }

        public String getVL() {
            return VL;
        }

        public void setVL(String VL) {
            this.VL = VL;
        }

        public String getOD() {
            return OD;
        }

        public void setOD(String OD) {
            this.OD = OD;
        }

        public String getCompCredited() {
            return CompCredited;
        }

        public void setCompCredited(String CompCredited) {
            this.CompCredited = CompCredited;
        }

        public String getCompUsed() {
            return CompUsed;
        }

        public void setCompUsed(String CompUsed) {
            this.CompUsed = CompUsed;
        }

        public String getCounselling() {
            return Counselling;
        }

        public void setCounselling(String Counselling) {
            this.Counselling = Counselling;
        }

    }

}
