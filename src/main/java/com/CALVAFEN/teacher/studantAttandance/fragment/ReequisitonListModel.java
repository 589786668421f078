package com.CALVAFEN.teacher.studantAttandance.fragment;

import java.util.List;

/** Reply of viewRequisition: the requisitions an employee has raised. */
public class ReequisitonListModel {

    private String status;
    private List<Response> response;

    public String getStatus() {
        return status;
    }

    public List<Response> getResponse() {
        return response;
    }

    /** One requisition; STATUS is "Pending", "Approved" or "Declined". */
    public class Response {

        private String CODE;
        private String APPLIEDDATE;
        private String REMARK;
        private String STATUS;

        public String getCODE() {
            return CODE;
        }

        public String getAPPLIEDDATE() {
            return APPLIEDDATE;
        }

        public String getREMARK() {
            return REMARK;
        }

        public String getSTATUS() {
            return STATUS;
        }
    }
}
