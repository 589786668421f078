package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of GetstudentOverAll: the overall attendance of a semester and the attendance of each subject.
 */
public class StuAttModel {
    String status, message, OVERALL;
    List<Response> response;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getOVERALL() {
        return OVERALL;
    }

    public List<Response> getResponse() {
        return response;
    }

    public class Response {
        String subject_name, subjectatt;

        public String getSubject_name() {
            return subject_name;
        }

        public String getSubjectatt() {
            return subjectatt;
        }
    }
}
