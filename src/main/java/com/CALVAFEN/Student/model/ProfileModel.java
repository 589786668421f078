/*
 * Holds the profile reply: the outer status and message describe the call, and the Response list
 * carries the profile rows. Each row holds identity, family, course and contact details as plain
 * strings, returned unchanged by getters with no setters or checks.
 */
package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of getProfile with TYPE "2": the student's profile.
 */
public class ProfileModel {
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

    /**
     * Inner (non-static) class, so each row instance is tied to an enclosing ProfileModel
     * instance.
     */
    public class Response {
        /**
         * Every field, including DOB and PHOTO, is a string taken as received; formatting a date
         * or loading the photo is up to the caller.
         */
        String ROLLNO, BIO_ID, PHOTO, GENDER, DOB, GNO, MOTHER, FATHER, COURSE, SEMESTER, BRANCH, CONTACT, ADDRESS;

        public String getROLLNO() {
            return ROLLNO;
        }

        public String getBIO_ID() {
            return BIO_ID;
        }

        public String getPHOTO() {
            return PHOTO;
        }

        public String getGENDER() {
            return GENDER;
        }

        public String getDOB() {
            return DOB;
        }

        public String getGNO() {
            return GNO;
        }

        public String getMOTHER() {
            return MOTHER;
        }

        public String getFATHER() {
            return FATHER;
        }

        public String getCOURSE() {
            return COURSE;
        }

        public String getSEMESTER() {
            return SEMESTER;
        }

        public String getBRANCH() {
            return BRANCH;
        }

        public String getCONTACT() {
            return CONTACT;
        }

        public String getADDRESS() {
            return ADDRESS;
        }
    }
}
