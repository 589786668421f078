package com.CALVAFEN.Registrar.activity;

import java.util.List;

/** Reply of classlist: the classes (batches) to count heads in. */
public class ClassListModel {

    private List<Response> response;

    public List<Response> getResponse() {
        return response;
    }

    /** One class. */
    public class Response {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
