/*
 * Holds the reply's status and message strings, read only through the two getters.
 */
package com.CALVAFEN.Registrar.activity;

/** Reply of editRequisition. */
public class SubmitModel {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
