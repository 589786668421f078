/*
 * Keeps the rating categories with the reply's status and message; each Response row gives a
 * category's id and its label in two languages. The class stores and returns values only.
 */
package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of getFeedbackCategory: the attributes a subject's teaching is rated on.
 */
public class FeedbackCatModel {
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
         * name and name_hindi are two labels for the same category; id is the only non-label
         * field.
         */
        String id, name, name_hindi;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getName_hindi() {
            return name_hindi;
        }
    }
}
