/*
 * Carries the reply's status and message strings, which are read only through the two getters.
 */
package com.CALVAFEN.Registrar.activity;

/** Reply of approveDeclinedRequisitionByReg. */
public class ApproveModel {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
