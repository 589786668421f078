/*
 * Holds one complaint thread as the service returns it: a status string and the list of messages,
 * each with its author, text, time, photo and side, all kept as strings and read only through
 * getters.
 */
package com.CALVAFEN.hod.model;

import java.util.List;

/**
 * Messages of one complaint thread. userside is "Left" or "Right"; emp_photo is "" or a file name.
 */
public class CommentModel {
    /**
     * Null when the reply has no response key, since the field has no default; check it before
     * iterating.
     */
    List<Response> response;
    String status;

    public String getStatus() {
        return status;
    }

    public List<Response> getResponse() {
        return response;
    }

    public class Response {
        String username;
        String forword_remark;
        String rplytime;
        String emp_photo;
        String userside;

        public String getUsername() {
            return username;
        }

        public String getForword_remark() {
            return forword_remark;
        }

        public String getRplytime() {
            return rplytime;
        }

        public String getEmp_photo() {
            return emp_photo;
        }

        public String getUserside() {
            return userside;
        }
    }
}
