/*
 * Holds the status, message and monthly rows of a salary reply; each row gives MONTHYEAR and
 * twelve amount fields, all as strings behind getters. The class keeps what it is given and does
 * no arithmetic of its own.
 */
package com.CALVAFEN.teacher.studantAttandance.model;

import java.util.List;

/** Reply of salary_details: one row per month. */
public class SalarySheetModel {

    private String status;
    private String message;
    /**
     * Null until filled from outside; loop over it only after a null check.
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

    /** The pay, the deductions and the net amount of one month, as display text. */
    public class Response {

        private String MONTHYEAR;
        private String GROSSSALARY;
        private String REFRESHMENT;
        private String PF;
        private String SECURITY;
        private String ADVANVE;
        private String ABCENT;
        private String TDS;
        private String ESIC;
        private String PT;
        /**
         * EARNING, DEDUCTION and PAYABLE are stored as received; nothing here computes them from
         * the other fields or checks that they agree, so any sum needs the strings parsed first.
         */
        private String EARNING;
        private String DEDUCTION;
        private String PAYABLE;

        public String getMONTHYEAR() {
            return MONTHYEAR;
        }

        public String getGROSSSALARY() {
            return GROSSSALARY;
        }

        public String getREFRESHMENT() {
            return REFRESHMENT;
        }

        public String getPF() {
            return PF;
        }

        public String getSECURITY() {
            return SECURITY;
        }

        public String getADVANVE() {
            return ADVANVE;
        }

        public String getABCENT() {
            return ABCENT;
        }

        public String getTDS() {
            return TDS;
        }

        public String getESIC() {
            return ESIC;
        }

        public String getPT() {
            return PT;
        }

        public String getEARNING() {
            return EARNING;
        }

        public String getDEDUCTION() {
            return DEDUCTION;
        }

        public String getPAYABLE() {
            return PAYABLE;
        }
    }
}
