/*
 * Wraps the request list with the reply's status and message; each Response row gives the student,
 * the certificate type and that request's state as display strings. The class only stores and
 * returns values, with no setters or checks.
 */
package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of getBonafiedCertificateStudent: the student's bonafide certificate requests.
 */
public class BonafiedCertiListModel {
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
         * STATUSNAME is the state of one request and is separate from the reply-level status
         * field.
         */
        String STUDENTNAME, TYPENAME, STATUSNAME;

        public String getSTUDENTNAME() {
            return STUDENTNAME;
        }

        public String getTYPENAME() {
            return TYPENAME;
        }

        public String getSTATUSNAME() {
            return STATUSNAME;
        }
    }
}
