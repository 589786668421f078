/*
 * Keeps the marksheet reply as strings: the outer status and message describe the call, and each
 * Response row describes one document by session, semester, type, packet, holder and state.
 * Nothing is computed here.
 */
package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of marksheet_for_student: the student's marksheets held by the exam cell.
 */
public class MarksheetModel {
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
         * The row's status is the document's own state and is separate from the outer status field
         * of the reply.
         */
        String session, semester, doc_type, packet, issued_to, status;

        public String getSession() {
            return session;
        }

        public String getSemester() {
            return semester;
        }

        public String getDoc_type() {
            return doc_type;
        }

        public String getPacket() {
            return packet;
        }

        public String getIssued_to() {
            return issued_to;
        }

        public String getStatus() {
            return status;
        }
    }
}
