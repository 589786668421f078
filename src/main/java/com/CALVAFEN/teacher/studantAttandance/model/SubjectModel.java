package com.CALVAFEN.teacher.studantAttandance.model;

import java.util.List;

/** Reply of stuAttendance: the subjects a teacher is allotted, with their class. */
public class SubjectModel {

    private List<Response> response;

    public List<Response> getResponse() {
        return response;
    }

    /** One allotment; lecture_value is its label and the others are the ids of its subject and class. */
    public class Response {

        private String lecture_value;
        private String lecture_subj;
        private String lecture_course;
        private String lecture_branch;
        private String lecture_year;
        private String lecture_sem;
        private String lecture_faculty;

        public String getLecture_value() {
            return lecture_value;
        }

        public String getLecture_subj() {
            return lecture_subj;
        }

        public String getLecture_course() {
            return lecture_course;
        }

        public String getLecture_branch() {
            return lecture_branch;
        }

        public String getLecture_year() {
            return lecture_year;
        }

        public String getLecture_sem() {
            return lecture_sem;
        }

        public String getLecture_faculty() {
            return lecture_faculty;
        }
    }
}
