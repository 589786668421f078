package com.CALVAFEN.teacher.studantAttandance.model;

import java.util.List;

/** Reply of getCategory, getItemList and saveRequisition: the store catalogue. */
public class RequistionModel {

    private String status;
    private List<Response> response;

    public String getStatus() {
        return status;
    }

    public List<Response> getResponse() {
        return response;
    }

    /** A category or an item; AVAILABLEQUANTITY is the text "null" when none is in stock. */
    public class Response {

        private String CATEGORYNAME;
        private String ITEMID;
        private String ITEMNAME;
        private String AVAILABLEQUANTITY;

        public String getCATEGORYNAME() {
            return CATEGORYNAME;
        }

        public String getiTEMID() {
            return ITEMID;
        }

        public String getiTEMNAME() {
            return ITEMNAME;
        }

        public String getaVAILABLEQUANTITY() {
            return AVAILABLEQUANTITY;
        }
    }
}
