/*
 * Holds the leave reply: status and message describe the call, and each Response row describes one
 * application with its dates, reason, state and approver as strings. The class only stores and
 * returns values.
 */
package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of listLeaveStudent: the student's leave applications.
 */
public class LeaveListModel {
    String status, message;
    List<Response> response;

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
        /**
         * The row's status is the application's own state, distinct from the outer status; from
         * and to are text, not parsed dates.
         */
        String from, to, status, reason, approvedBy;

        public String getFrom() {
            return from;
        }

        public String getTo() {
            return to;
        }

        public String getStatus() {
            return status;
        }

        public String getReason() {
            return reason;
        }

        public String getApprovedBy() {
            return approvedBy;
        }
    }
}
