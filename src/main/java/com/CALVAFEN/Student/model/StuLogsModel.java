/*
 * Holds the day-wise attendance reply: status and message describe the call, and each Response row
 * gives one date, its weekday and the mark for that day as strings.
 */
package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of getAttDetail: the student's attendance day by day.
 */
public class StuLogsModel {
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
         * att is the day's mark as text; DATE and DAY are not parsed.
         */
        String DATE, att, DAY;

        public String getDATE() {
            return DATE;
        }

        public String getAtt() {
            return att;
        }

        public String getDAY() {
            return DAY;
        }
    }
}
