package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of getCertificateType: the certificate types a student can apply for.
 */
public class StuAllCertificate {
    List<Response> response;

    public List<Response> getResponse() {
        return response;
    }

    public class Response {
        String certificate_id, certificate_name;

        public String getCertificate_id() {
            return certificate_id;
        }

        public String getCertificate_name() {
            return certificate_name;
        }
    }
}
