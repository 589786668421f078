/*
 * Keeps the status, message and profile rows of one reply, with the personal and work details of a
 * staff member as strings behind getters. The class holds no logic; callers pick the row they need
 * from the list.
 */
package com.CALVAFEN.teacher.studantAttandance.model;

import java.util.List;

/** Reply of getProfile for a staff member; the first row is the profile. */
public class FactProfileModel {

    private String status;
    private String message;
    /**
     * Null until filled from outside; reading a row needs a check that the list exists and is not
     * empty.
     */
    private List<Response> response;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Response> getResponse() {
        return response;
    }

    /** The profile; PHOTO is an image URL or "". */
    public class Response {

        private String NAME;
        private String DESIGNATION;
        private String DEPARTMENT;
        private String EMAIL;
        /**
         * Kept as text, so leading zeros or a plus sign in a number survive.
         */
        private String CONTACT;
        private String GENDER;
        private String ADDRESS;
        private String PHOTO;

        public String getNAME() {
            return NAME;
        }

        public String getDESIGNATION() {
            return DESIGNATION;
        }

        public String getDEPARTMENT() {
            return DEPARTMENT;
        }

        public String getEMAIL() {
            return EMAIL;
        }

        public String getCONTACT() {
            return CONTACT;
        }

        public String getGENDER() {
            return GENDER;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public String getPHOTO() {
            return PHOTO;
        }
    }
}
