/*
 * Reply holder for bonafide requests: a status string and a list of rows, each with the request
 * id, applicant name, certificate type name, current status and document url. On a row, status is
 * the only field with a setter.
 */
package com.CALVAFEN.director.model;

import java.util.List;

/**
 * Bonafide certificate requests listed by getBonafiedCertificates. url is the document.
 */
public class ApproveBonafiedModel {
    List<Response> response;
    String status;

    public String getStatus() {
        return status;
    }

    public List<Response> getResponse() {
        return response;
    }

    public class Response {
        String bona_id;
        String name;
        String bona_type_name;
        String status;
        String url;

        public String getBona_id() {
            return bona_id;
        }

        public String getName() {
            return name;
        }

        public String getBona_type_name() {
            return bona_type_name;
        }

        public String getStatus() {
            return status;
        }

        /**
         * The row's status can be changed in place without reloading the list.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getUrl() {
            return url;
        }
    }
}
