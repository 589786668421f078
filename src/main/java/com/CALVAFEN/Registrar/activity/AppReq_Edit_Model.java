package com.CALVAFEN.Registrar.activity;

import java.util.List;

/** Reply of printRequisition, read for editing: the lines of one requisition. */
public class AppReq_Edit_Model {

    private List<Response> response;

    public List<Response> getResponse() {
        return response;
    }

    /** One line, with the id that editRequisition takes. */
    public class Response {

        private String REQID;
        private String ITEMNAME;
        private String QUANTITY;

        public String getREQID() {
            return REQID;
        }

        public String getITEMNAME() {
            return ITEMNAME;
        }

        public String getQUANTITY() {
            return QUANTITY;
        }
    }
}
