/*
 * Reply holder for student gate passes: a status, a message and rows with pass id, student name,
 * roll number, date and action. The same class parses both the list and the approve reply.
 */
package com.CALVAFEN.director.model;

import java.util.List;

/**
 * Student gate passes listed by studentGatePass; also the reply of studentGatePassapprove.
 */
public class Manage_leave {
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
        String gpass_id;
        String stud_name;
        String roll_num;
        String gpass_date;
        String gpass_action;

        public String getGpass_id() {
            return gpass_id;
        }

        public String getStud_name() {
            return stud_name;
        }

        public String getRoll_num() {
            return roll_num;
        }

        public String getGpass_date() {
            return gpass_date;
        }

        public String getGpass_action() {
            return gpass_action;
        }

        /**
         * gpass_action is the only writable row field, so a row's action can be updated without
         * reloading.
         */
        public void setGpass_action(String gpass_action) {
            this.gpass_action = gpass_action;
        }
    }
}
