/*
 * Holds the fee payment list with no status or message; each Response row gives one payment's
 * receipt, mode, date and amount as strings.
 */
package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of getFeesDetails: the student's fee payments.
 */
public class stuFeeModel {
    List<Response> response;

    public List<Response> getResponse() {
        return response;
    }

    public class Response {
        /**
         * AMOUNT is text, so totalling payments needs parsing each value first.
         */
        String RECEIPT, PAYMENTMODE, TRANDATE, AMOUNT;

        public String getRECEIPT() {
            return RECEIPT;
        }

        public String getPAYMENTMODE() {
            return PAYMENTMODE;
        }

        public String getTRANDATE() {
            return TRANDATE;
        }

        public String getAMOUNT() {
            return AMOUNT;
        }
    }
}
