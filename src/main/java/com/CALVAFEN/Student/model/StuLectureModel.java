/*
 * Holds the lecture reply: status and message describe the call, and each Response row describes
 * one lecture by faculty, number, unit, materials, topics and objectives. The class only stores
 * strings and returns them.
 */
package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of viewLectureStudent: the lectures given in one subject.
 */
public class StuLectureModel {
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
         * All six fields are free text from the reply; none is parsed or validated here.
         */
        String FACULTY, LECTURE, UNIT, MATERIALS, TOPICS, OBJECTIVES;

        public String getFACULTY() {
            return FACULTY;
        }

        public String getLECTURE() {
            return LECTURE;
        }

        public String getUNIT() {
            return UNIT;
        }

        public String getMATERIALS() {
            return MATERIALS;
        }

        public String getTOPICS() {
            return TOPICS;
        }

        public String getOBJECTIVES() {
            return OBJECTIVES;
        }
    }
}
