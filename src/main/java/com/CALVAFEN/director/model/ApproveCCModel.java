/*
 * Reply holder for character certificate requests: a status string and a list of rows, each with
 * an id, the applicant's name, a status and a document url. On a row, status is the only field
 * with a setter.
 */
package com.CALVAFEN.director.model;

import java.util.List;

/**
 * Character certificate requests listed by getCharacterCertificate. url is the document.
 */
public class ApproveCCModel {
    List<Response> response;
    String status;

    public String getStatus() {
        return status;
    }

    public List<Response> getResponse() {
        return response;
    }

    public class Response {
        String ccid;
        String name;
        String status;
        String url;

        public String getCcid() {
            return ccid;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        /**
         * The only writable row field, so the shown status can be changed without a new request.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getUrl() {
            return url;
        }
    }
}
