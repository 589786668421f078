package com.CALVAFEN.teacher.studantAttandance.model;

import java.util.List;

/** Reply of getlectures: the lecture periods of a subject. */
public class getLectureListModel {

    private List<Response> response;

    public List<Response> getResponse() {
        return response;
    }

    /** One lecture period. */
    public class Response {

        private String lecture_period_name;

        public String getLecture_period_name() {
            return lecture_period_name;
        }
    }
}
