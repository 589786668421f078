/*
 * Holds a list of student leave rows with an overall status and message. Each row stores an id, a
 * student id and name, from and to dates, a purpose and a status, all as strings. Nothing is
 * parsed or validated: the accessors store and return values as given. Response is a non-static
 * inner class tied to an enclosing StudentLeaveModel.
 */
package com.CALVAFEN.director.model;

import java.util.List;

public class StudentLeaveModel {

    /**
     * getResponse shares this list by reference rather than copying it, and the field is null
     * until assigned.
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

    public class Response {
        String leavid;
        String stude_id;
        String stude_nam;
        /**
         * leav_frm and leav_to are plain strings whose order and format are not checked here. A
         * range can therefore be reversed or empty if the setters were given such values.
         */
        String leav_frm;
        String leav_to;
        String leav_purpas;
        String leave_status;

        public String getLeavid() {
            return leavid;
        }

        public void setLeavid(String leavid) {
            this.leavid = leavid;
        }

        public String getStude_id() {
            return stude_id;
        }

        public void setStude_id(String stude_id) {
            this.stude_id = stude_id;
        }

        public String getStude_nam() {
            return stude_nam;
        }

        public void setStude_nam(String stude_nam) {
            this.stude_nam = stude_nam;
        }

        public String getLeav_frm() {
            return leav_frm;
        }

        public void setLeav_frm(String leav_frm) {
            this.leav_frm = leav_frm;
        }

        public String getLeav_to() {
            return leav_to;
        }

        public void setLeav_to(String leav_to) {
            this.leav_to = leav_to;
        }

        public String getLeav_purpas() {
            return leav_purpas;
        }

        public void setLeav_purpas(String leav_purpas) {
            this.leav_purpas = leav_purpas;
        }

        public String getLeave_status() {
            return leave_status;
        }

        public void setLeave_status(String leave_status) {
            this.leave_status = leave_status;
        }
    }

}
