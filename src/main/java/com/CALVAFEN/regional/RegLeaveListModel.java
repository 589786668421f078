/*
 * Holds a leave-list reply: a status string, a message and a list of Response records, one per
 * leave entry. RegAttSheet treats status "1" as success and shows the message otherwise. It binds
 * LEAVETYPE, DATES, DAYS, LSTATUS and PURPOSE to list rows, and ODTYPE and PURPOSE to the detail
 * dialog.
 */
package com.CALVAFEN.regional;

import java.util.List;

public class RegLeaveListModel {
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

    String message;
   /**
    * Public and also exposed through getResponse(). The list is the one the adapter indexes by row
    * position.
    */
   public List<Response>response;
    /**
     * An inner, non-static class, so each instance is tied to an outer model instance. Every value
     * is a String, including DAYS, so counts are shown exactly as sent.
     */
    public class  Response{
        String EMPID,LEAVESTATUS,CODE,LEAVETYPE,ODTYPE,DATES,DAYS,PURPOSE,LSTATUS;

        public String getEMPID() {
            return EMPID;
        }

        public void setEMPID(String EMPID) {
            this.EMPID = EMPID;
        }

        public String getLEAVESTATUS() {
            return LEAVESTATUS;
        }

        public void setLEAVESTATUS(String LEAVESTATUS) {
            this.LEAVESTATUS = LEAVESTATUS;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public String getLEAVETYPE() {
            return LEAVETYPE;
        }

        public void setLEAVETYPE(String LEAVETYPE) {
            this.LEAVETYPE = LEAVETYPE;
        }

        public String getODTYPE() {
            return ODTYPE;
        }

        public void setODTYPE(String ODTYPE) {
            this.ODTYPE = ODTYPE;
        }

        public String getDATES() {
            return DATES;
        }

        public void setDATES(String DATES) {
            this.DATES = DATES;
        }

        public String getDAYS() {
            return DAYS;
        }

        public void setDAYS(String DAYS) {
            this.DAYS = DAYS;
        }

        public String getPURPOSE() {
            return PURPOSE;
        }

        public void setPURPOSE(String PURPOSE) {
            this.PURPOSE = PURPOSE;
        }

        public String getLSTATUS() {
            return LSTATUS;
        }

        public void setLSTATUS(String LSTATUS) {
            this.LSTATUS = LSTATUS;
        }
    }
}
