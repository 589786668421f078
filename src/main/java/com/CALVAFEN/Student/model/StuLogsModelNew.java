/*
 * Holds the punch reply between two dates: status and message describe the call, and each Response
 * row gives one day with its in and out times and an overall mark. Values stay strings as
 * received.
 */
package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of stu_attendance_newone: the student's daily punches between two dates; OVERALL is "A" for absent.
 */
public class StuLogsModelNew {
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
         * INTIME and OUTTIME are plain text, so working out time spent needs parsing by the
         * caller.
         */
        String DATE, DAY, INTIME, OUTTIME, OVERALL;

        public String getDATE() {
            return DATE;
        }

        public String getDAY() {
            return DAY;
        }

        public String getINTIME() {
            return INTIME;
        }

        public String getOUTTIME() {
            return OUTTIME;
        }

        public String getOVERALL() {
            return OVERALL;
        }
    }
}
