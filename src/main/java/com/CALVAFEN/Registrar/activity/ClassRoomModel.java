/*
 * Wraps the reply's response list, in which each room has an id and a name string; with no
 * setters, the class only exposes values filled in elsewhere.
 */
package com.CALVAFEN.Registrar.activity;

import java.util.List;

/** Reply of classRoom: the class rooms. */
public class ClassRoomModel {

    private List<Response> response;

    public List<Response> getResponse() {
        return response;
    }

    /** One room. */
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
