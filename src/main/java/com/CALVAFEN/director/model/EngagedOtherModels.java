package com.CALVAFEN.director.model;

import java.util.List;

/**
 * Faculty who can take a lecture (getFaculty): response[0] holds Faculty_1 and, for a lab, the
 * second batch's Faculty_2.
 */
public class EngagedOtherModels {
    List<Response> response;

    public List<Response> getResponse() {
        return response;
    }

    public class Response {
        List<Faculty> Faculty_1;
        List<Faculty> Faculty_2;

        public List<Faculty> getFaculty_1() {
            return Faculty_1;
        }

        public List<Faculty> getFaculty_2() {
            return Faculty_2;
        }
    }

    public class Faculty {
        String id;
        String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
