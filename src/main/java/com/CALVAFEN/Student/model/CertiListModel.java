/*
 * Wraps the certificate request list with the reply's status and message; each Response row holds
 * when a request was made, its type and its state. All values stay strings as received.
 */
package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of getCertificates: the student's certificate requests of every type.
 */
public class CertiListModel {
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
         * APPLIEDDATE is kept as text, so sorting or comparing requests by date needs parsing
         * first.
         */
        String APPLIEDDATE, TYPENAME, STATUSNAME;

        public String getAPPLIEDDATE() {
            return APPLIEDDATE;
        }

        public String getTYPENAME() {
            return TYPENAME;
        }

        public String getSTATUSNAME() {
            return STATUSNAME;
        }
    }
}
