package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of forGetpassword. With status "1" an OTP has been sent to the user's mobile, and the
 * first response entry gives the user's id (later the EMPID of change_password) and that mobile
 * number.
 */
public class ForgotModel {
    String status;
    String message;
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
        String id, mobile;

        public String getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
