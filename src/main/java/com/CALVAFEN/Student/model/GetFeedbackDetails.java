package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of getStudentFeedbackDetail: the rating saved for each category, "0" when not rated yet.
 */
public class GetFeedbackDetails {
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
        String cat;

        public String getCat() {
            return cat;
        }
    }
}
