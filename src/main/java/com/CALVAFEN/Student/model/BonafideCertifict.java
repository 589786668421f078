/*
 * Carries only the list of sub-types and keeps no status or message, so a caller can judge the
 * reply only by the list itself, which stays null if never filled.
 */
package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of get_certi_sub_type: the sub-types of one certificate type.
 */
public class BonafideCertifict {
    List<Response> response;

    public List<Response> getResponse() {
        return response;
    }

    public class Response {
        String bonafied_type_id, bonafied_type_name;

        public String getBonafied_type_id() {
            return bonafied_type_id;
        }

        public String getBonafied_type_name() {
            return bonafied_type_name;
        }
    }
}
