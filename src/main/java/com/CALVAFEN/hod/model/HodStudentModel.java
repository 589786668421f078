/*
 * One reply shape serves both staff and student leave lists. Each Response keeps both sets of
 * fields, and whatever its list leaves out stays null. status and message describe the whole
 * reply. Unlike the other fields, stand and leave_status have setters, so a row's state can be
 * changed in memory without fetching the list again.
 */
package com.CALVAFEN.hod.model;

import java.util.List;

/**
 * Leave requests seen by the HOD. Staff rows (hodteacher_leavelist) fill name to leavcode;
 * student rows (Hod_GetleaveStu) fill stud_name to leave_id.
 */
public class HodStudentModel {
    List<Response> response;
    String status;
    String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Response> getResponse() {
        return response;
    }

    public class Response {
        String name;
        String lapp_ltype;
        String lapp_purpose;
        String daysleave;
        String lapp_getdates;
        String stand;
        String leavcode;
        String stud_name;
        String roll_number;
        String leave_from;
        String leave_to;
        String leave_status;
        String leave_id;

        public String getName() {
            return name;
        }

        public String getLapp_ltype() {
            return lapp_ltype;
        }

        public String getLapp_purpose() {
            return lapp_purpose;
        }

        public String getDaysleave() {
            return daysleave;
        }

        public String getLapp_getdates() {
            return lapp_getdates;
        }

        public String getStand() {
            return stand;
        }

        /**
         * Changes only this in-memory row; nothing here sends the new value to the service.
         */
        public void setStand(String stand) {
            this.stand = stand;
        }

        public String getLeavcode() {
            return leavcode;
        }

        public String getStud_name() {
            return stud_name;
        }

        public String getRoll_number() {
            return roll_number;
        }

        public String getLeave_from() {
            return leave_from;
        }

        public String getLeave_to() {
            return leave_to;
        }

        public String getLeave_status() {
            return leave_status;
        }

        /**
         * Like setStand, this edits the local copy only; it belongs to student rows, whose
         * leave_status the reply fills.
         */
        public void setLeave_status(String leave_status) {
            this.leave_status = leave_status;
        }

        public String getLeave_id() {
            return leave_id;
        }
    }
}
