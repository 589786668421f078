package com.CALVAFEN.canteen;

import java.util.List;

/** Reply of canteenPenal: the requests made to the canteen. */
public class CanteenModel {

    private List<Response> response;

    public List<Response> getResponse() {
        return response;
    }

    /** One request; status is "Pending" until its items are approved. */
    public class Response {

        private String cr_id;
        private String name;
        private String demandedby;
        private String demanddate;
        private String status;

        public String getCr_id() {
            return cr_id;
        }

        public String getName() {
            return name;
        }

        public String getDemandedby() {
            return demandedby;
        }

        public String getDemanddate() {
            return demanddate;
        }

        public String getStatus() {
            return status;
        }
    }
}
