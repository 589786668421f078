package com.CALVAFEN.teacher.studantAttandance.model;

import java.util.List;

/** Reply of printRequisition: the lines of one requisition, for the print view. */
public class PrintMOdel {

    private String status;
    private List<Response> response;

    public String getStatus() {
        return status;
    }

    public List<Response> getResponse() {
        return response;
    }

    /** One line: serial number, item and quantity. */
    public class Response {

        private String SLNO;
        private String ITEMNAME;
        private String QUANTITY;

        public String getSLNO() {
            return SLNO;
        }

        public String getITEMNAME() {
            return ITEMNAME;
        }

        public String getQUANTITY() {
            return QUANTITY;
        }
    }
}
