/*
 * Holds a list of student attendance rows, each a ResponseData whose thirteen fields are strings
 * set and read through plain accessors with no conversion. The outer class only wraps the RESPONSE
 * list. That field is public, so it can be read or replaced directly as well as through
 * getRESPONSE and setRESPONSE.
 */
package com.CALVAFEN.teacher.studantAttandance;

import java.util.List;

public class StuDataModel {

    /**
     * Null until assigned, so callers that iterate it must handle that case.
     */
    public List<ResponseData> RESPONSE;

    public List<ResponseData> getRESPONSE() {
        return RESPONSE;
    }

    public void setRESPONSE(List<ResponseData> RESPONSE) {
        this.RESPONSE = RESPONSE;
    }

    /**
     * Static nested, unlike an inner class, so rows can be created without an outer StuDataModel
     * instance.
     */
    public static class ResponseData {

        /**
         * Values such as attendance, year and roll number stay text, so any numeric use must parse
         * them.
         */
        String ATTENDANCE;
        String DATE;
        String COURSE;
        String BRANCH;
        String SEMESTER;
        String SECTION;
        String YEAR;
        String SUBJECT;
        String LECTURE;
        String NAME;
        String ROLLNO;
        String STUID;
        /**
         * The only mixed-case field name; its accessors are getImage and setImage rather than
         * following the all-caps pattern of the others.
         */
        String Image;

        public String getATTENDANCE() {
            return ATTENDANCE;
        }

        public void setATTENDANCE(String ATTENDANCE) {
            this.ATTENDANCE = ATTENDANCE;
        }

        public String getDATE() {
            return DATE;
        }

        public void setDATE(String DATE) {
            this.DATE = DATE;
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

        public String getYEAR() {
            return YEAR;
        }

        public void setYEAR(String YEAR) {
            this.YEAR = YEAR;
        }

        public String getSUBJECT() {
            return SUBJECT;
        }

        public void setSUBJECT(String SUBJECT) {
            this.SUBJECT = SUBJECT;
        }

        public String getLECTURE() {
            return LECTURE;
        }

        public void setLECTURE(String LECTURE) {
            this.LECTURE = LECTURE;
        }

        public String getNAME() {
            return NAME;
        }

        public String getROLLNO() {
            return ROLLNO;
        }

        public void setROLLNO(String ROLLNO) {
            this.ROLLNO = ROLLNO;
        }

        public String getSTUID() {
            return STUID;
        }

        public void setSTUID(String STUID) {
            this.STUID = STUID;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getImage() {
            return Image;
        }

        /**
         * The parameter differs from the field only in case, so the bare assignment targets the
         * field without needing this.
         */
        public void setImage(String image) {
            Image = image;
        }
    }
}
