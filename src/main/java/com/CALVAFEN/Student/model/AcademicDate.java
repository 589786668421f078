package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of getAcademicCalendar: the session's first and last day, which bound the attendance logs.
 */
public class AcademicDate {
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
        String aca_session_start, aca_session_end;

        public String getAca_session_start() {
            return aca_session_start;
        }

        public String getAca_session_end() {
            return aca_session_end;
        }
    }
}
