/*
 * Reply holder for transfer certificate requests: a status string and a list of rows, each with an
 * id, the applicant's name, a status name and a document url. Unlike the other certificate rows,
 * the status here is tc_status_name.
 */
package com.CALVAFEN.director.model;

import java.util.List;

/**
 * Transfer certificate requests listed by getTransferCertificates. url is the document.
 */
public class ApproveTCModel {
    List<Response> response;
    String status;

    public String getStatus() {
        return status;
    }

    public List<Response> getResponse() {
        return response;
    }

    public class Response {
        String tc_id;
        String name;
        String tc_status_name;
        String url;

        public String getTc_id() {
            return tc_id;
        }

        public String getName() {
            return name;
        }

        public String getTc_status_name() {
            return tc_status_name;
        }

        /**
         * The only writable row field, so a row's status name can be updated locally.
         */
        public void setTc_status_name(String tc_status_name) {
            this.tc_status_name = tc_status_name;
        }

        public String getUrl() {
            return url;
        }
    }
}
