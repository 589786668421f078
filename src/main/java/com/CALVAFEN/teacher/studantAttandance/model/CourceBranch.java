package com.CALVAFEN.teacher.studantAttandance.model;

import java.util.List;

/** Reply of getCourses and getBranches: the courses, or the branches of one course. */
public class CourceBranch {

    private List<Response> response;

    public List<Response> getResponse() {
        return response;
    }

    /** One course or branch. */
    public class Response {

        private String ID;
        private String NAME;
        private String SHORTNAME;

        public String getID() {
            return ID;
        }

        public String getNAME() {
            return NAME;
        }

        public String getSHORTNAME() {
            return SHORTNAME;
        }
    }
}
