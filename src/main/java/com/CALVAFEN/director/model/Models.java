package com.CALVAFEN.director.model;

/**
 * Reply of the approve/decline calls: a status ("1" for success) and a message.
 */
public class Models {
    String status;
    String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
