/*
 * Reply holder for vocational training letters: a status string and a list of rows, each holding
 * the applicant's name and address, the training period and its total days, the three approval
 * decisions and a document url. All values are kept as strings.
 */
package com.CALVAFEN.director.model;

import java.util.List;

/**
 * Vocational training letters listed by vtListDirector, with the director, TPO and HOD decisions.
 */
public class ApproveVtCertificateModel {
    List<Response> response;
    String status;

    public String getStatus() {
        return status;
    }

    public List<Response> getResponse() {
        return response;
    }

    public class Response {
        String vtid;
        String name;
        String address;
        /**
         * fromdate, todate and totalday stay as plain strings; nothing here parses them or checks
         * that the day count matches the range.
         */
        String fromdate;
        String todate;
        String totalday;
        /**
         * Only the director decision has a setter; the TPO and HOD decisions are read-only here.
         */
        String director_status_1;
        String tpo_status_1;
        String hod_status_1;
        String url;

        public String getVtid() {
            return vtid;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getFromdate() {
            return fromdate;
        }

        public String getTodate() {
            return todate;
        }

        public String getTotalday() {
            return totalday;
        }

        public String getDirector_status_1() {
            return director_status_1;
        }

        public void setDirector_status_1(String director_status_1) {
            this.director_status_1 = director_status_1;
        }

        public String getTpo_status_1() {
            return tpo_status_1;
        }

        public String getHod_status_1() {
            return hod_status_1;
        }

        public String getUrl() {
            return url;
        }
    }
}
