/*
 * Holds the items of one canteen request; each Response row gives an item's name, quantity, rate,
 * total and status as strings. Unlike the other fields, status can be changed in place through
 * setStatus.
 */
package com.CALVAFEN.canteen;

import java.util.List;

/** Reply of getRequestDetail: the items of one canteen request. */
public class ViewCanteenModel {

    private List<Response> response;

    public List<Response> getResponse() {
        return response;
    }

    /** One item; status is "Pending" or "Approved". */
    public class Response {

        private String child_id;
        private String name;
        /**
         * quantity, rate and total are separate strings; nothing here checks that total equals
         * quantity times rate.
         */
        private String quantity;
        private String rate;
        private String total;
        private String status;

        public String getChild_id() {
            return child_id;
        }

        public String getName() {
            return name;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getRate() {
            return rate;
        }

        public String getTotal() {
            return total;
        }

        public String getStatus() {
            return status;
        }

        /**
         * The only setter in this model; it lets a caller change one item's status, for example to
         * "Approved", without fetching the reply again.
         */
        public void setStatus(String status) {
            this.status = status;
        }
    }
}
