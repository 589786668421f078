/*
 * Holds a list of staff leave application rows alongside a status and a message. Each row is a set
 * of upper-case string fields covering the applicant, department, leave type and code, purpose,
 * date range, day count, duty type, remark and status. Values pass in and out unchanged through
 * paired accessors, with no parsing or checking. Response is a non-static inner class, so each row
 * is created against an enclosing StaffLeaveAppModel.
 */
package com.CALVAFEN.director.model;

import java.util.List;

public class StaffLeaveAppModel {

    /**
     * This field is public and getResponse returns the same reference, so readers and writers
     * share one list. It stays null until assigned.
     */
    public List<Response> response;
    String status;
    String message;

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
     * As a non-static inner class, a row can only be built through an outer instance, for example
     * model.new Response().
     */
    public class Response {
        String SLNO;
        String NAME;
        String LEAVETYPE;
        String PURPOSE;
        String APPLIEDON;
        /**
         * FROMDATE and TODATE are independent strings, and nothing checks that the range is in
         * order. DAY is stored separately rather than derived from them.
         */
        String FROMDATE;
        String TODATE;
        String DAY;
        /**
         * STATUS is the row's own status and is separate from the outer status field. The
         * upper-case accessors getSTATUS and setSTATUS reach only this one.
         */
        String STATUS;
        String DUTYTYPE;
        /**
         * LEAVEID, LEAVECODE, MACHINEID, TOKENNO and EMPID are separate identifier strings, and
         * none is derived from another. Code that looks up an employee must choose which one to
         * match.
         */
        String LEAVEID;
        String LEAVECODE;
        String MACHINEID;
        String REMARK;
        String DEPARTMENT;
        String TOKENNO;
        String EMPID;

        public String getEMPID() {
            return EMPID;
        }

        public void setEMPID(String EMPID) {
            this.EMPID = EMPID;
        }

        public String getSLNO() {
            return SLNO;
        }

        public void setSLNO(String SLNO) {
            this.SLNO = SLNO;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getLEAVETYPE() {
            return LEAVETYPE;
        }

        public void setLEAVETYPE(String LEAVETYPE) {
            this.LEAVETYPE = LEAVETYPE;
        }

        public String getPURPOSE() {
            return PURPOSE;
        }

        public void setPURPOSE(String PURPOSE) {
            this.PURPOSE = PURPOSE;
        }

        public String getAPPLIEDON() {
            return APPLIEDON;
        }

        public void setAPPLIEDON(String APPLIEDON) {
            this.APPLIEDON = APPLIEDON;
        }

        public String getFROMDATE() {
            return FROMDATE;
        }

        public void setFROMDATE(String FROMDATE) {
            this.FROMDATE = FROMDATE;
        }

        public String getTODATE() {
            return TODATE;
        }

        public void setTODATE(String TODATE) {
            this.TODATE = TODATE;
        }

        public String getDAY() {
            return DAY;
        }

        public void setDAY(String DAY) {
            this.DAY = DAY;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getDUTYTYPE() {
            return DUTYTYPE;
        }

        public void setDUTYTYPE(String DUTYTYPE) {
            this.DUTYTYPE = DUTYTYPE;
        }

        public String getLEAVEID() {
            return LEAVEID;
        }

        public void setLEAVEID(String LEAVEID) {
            this.LEAVEID = LEAVEID;
        }

        public String getLEAVECODE() {
            return LEAVECODE;
        }

        public void setLEAVECODE(String LEAVECODE) {
            this.LEAVECODE = LEAVECODE;
        }

        public String getMACHINEID() {
            return MACHINEID;
        }

        public void setMACHINEID(String MACHINEID) {
            this.MACHINEID = MACHINEID;
        }

        public String getREMARK() {
            return REMARK;
        }

        public void setREMARK(String REMARK) {
            this.REMARK = REMARK;
        }

        public String getDEPARTMENT() {
            return DEPARTMENT;
        }

        public void setDEPARTMENT(String DEPARTMENT) {
            this.DEPARTMENT = DEPARTMENT;
        }

        public String getTOKENNO() {
            return TOKENNO;
        }

        public void setTOKENNO(String TOKENNO) {
            this.TOKENNO = TOKENNO;
        }

    }

}
