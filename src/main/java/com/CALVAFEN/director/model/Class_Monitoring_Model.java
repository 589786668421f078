/*
 * Holds one result set for a class-monitoring listing: a status string, a message string and a
 * list of Response rows. Each row is a flat set of string fields with paired getters and setters.
 * Nothing here holds logic: values go in through the setters and come back out of the getters
 * unchanged, so any parsing or checking of the strings must happen in the code that fills or reads
 * this object. Response is a non-static inner class, so each row is tied to an enclosing
 * Class_Monitoring_Model instance.
 */
package com.CALVAFEN.director.model;

import java.util.List;

public class Class_Monitoring_Model {

        /**
         * This field is public and also has accessors, so callers can read or replace the list
         * directly. getResponse returns this same reference, not a copy, and the field stays null
         * until it is set.
         */
        public List<Response> response;
        String message;
        String status;

        public List<Response> getResponse() {
            return response;
        }

        public void setResponse(List<Response> response) {
            this.response = response;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Because this class is not static, a Response can only be created with an enclosing
         * instance, for example outer.new Response(), and each row keeps a hidden reference to
         * that outer object.
         */
        public class Response {

            /**
             * All twelve fields are plain strings with no defaults, so each one reads as null
             * until its setter is called. Values such as LECTURENO or SEMESTER are never parsed as
             * numbers here.
             */
            String SLNO;
            String NAME;
            String COURSE;
            String BRANCH;
            String SUBJECT;
            String SEMESTER;
            String SECTION;
            String LECTURENO;
            String CBSS;
            String LECTURE;
            String SUBJECTNAME;
            /**
             * BTNDISABLE is a string, not a boolean, so getBTNDISABLE passes back whatever text
             * was set.
             */
            String BTNDISABLE;

            public String getSLNO() {
                return SLNO;
            }

            public void setSLNO(String SLNO) {
                this.SLNO = SLNO;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public String getCOURSE() {
                return COURSE;
            }

            public void setCOURSE(String COURSE) {
                this.COURSE = COURSE;
            }

            public String getBRANCH() {
                return BRANCH;
            }

            public void setBRANCH(String BRANCH) {
                this.BRANCH = BRANCH;
            }

            public String getSUBJECT() {
                return SUBJECT;
            }

            public void setSUBJECT(String SUBJECT) {
                this.SUBJECT = SUBJECT;
            }

            public String getSEMESTER() {
                return SEMESTER;
            }

            public void setSEMESTER(String SEMESTER) {
                this.SEMESTER = SEMESTER;
            }

            public String getSECTION() {
                return SECTION;
            }

            public void setSECTION(String SECTION) {
                this.SECTION = SECTION;
            }

            public String getLECTURENO() {
                return LECTURENO;
            }

            public void setLECTURENO(String LECTURENO) {
                this.LECTURENO = LECTURENO;
            }

            public String getCBSS() {
                return CBSS;
            }

            public void setCBSS(String CBSS) {
                this.CBSS = CBSS;
            }

            public String getLECTURE() {
                return LECTURE;
            }

            public void setLECTURE(String LECTURE) {
                this.LECTURE = LECTURE;
            }

            public String getSUBJECTNAME() {
                return SUBJECTNAME;
            }

            public void setSUBJECTNAME(String SUBJECTNAME) {
                this.SUBJECTNAME = SUBJECTNAME;
            }

            public String getBTNDISABLE() {
                return BTNDISABLE;
            }

            public void setBTNDISABLE(String BTNDISABLE) {
                this.BTNDISABLE = BTNDISABLE;
            }

        }

}
