/*
 * Holds a list of leave application rows with an overall status and message. Each row is a set of
 * string fields for the applicant, leave type, purpose, dates, day count and status. Values are
 * stored and returned unchanged through paired accessors, and nothing is parsed or validated.
 * Response is a non-static inner class, so rows belong to an enclosing LeaveModel.
 */
package com.CALVAFEN.director.model;

import java.util.List;

public class LeaveModel {

    /**
     * This field is public and getResponse hands back the same reference, so the list is shared,
     * not copied. It is null until assigned.
     */
    public List<Response> response;
    String message;
    String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Response> getResponse() {
        return response;
    }

    public void setResponse(List<Response> response) {
        this.response = response;
    }

    public class Response {
        String name;
        String emp_id;
        /**
         * lapp_ltype and ltype are distinct fields with their own accessors; setting one leaves
         * the other as it was.
         */
        String lapp_ltype;
        String lapp_purpose;
        String Applied_on;
        String Dates;
        String daysleave;
        /**
         * This Status field belongs to the row and is spelled with a capital S, so it is distinct
         * from the outer status field. getStatus and setStatus inside Response read and write this
         * one.
         */
        String Status;
        String ltype;
        String lapp_id;
        String lapp_code;
        String emp_machine_id;

        /**
         * lstatus is a second status string, independent of Status, and nothing here keeps the two
         * in step.
         */
        String lstatus;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEmp_id() {
            return emp_id;
        }

        public void setEmp_id(String emp_id) {
            this.emp_id = emp_id;
        }

        public String getLapp_ltype() {
            return lapp_ltype;
        }

        public void setLapp_ltype(String lapp_ltype) {
            this.lapp_ltype = lapp_ltype;
        }

        public String getLapp_purpose() {
            return lapp_purpose;
        }

        public void setLapp_purpose(String lapp_purpose) {
            this.lapp_purpose = lapp_purpose;
        }


        public String getApplied_on() {
            return Applied_on;
        }

        public void setApplied_on(String applied_on) {
            // No this. prefix is needed because the parameter applied_on differs in case from the
            // field Applied_on, and Java names are case-sensitive. setDates works the same way.
            Applied_on = applied_on;
        }

        public String getDates() {
            return Dates;
        }

        public void setDates(String dates) {
            Dates = dates;
        }

        public String getDaysleave() {
            return daysleave;
        }

        public void setDaysleave(String daysleave) {
            this.daysleave = daysleave;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            this.Status = status;
        }

        public String getLtype() {
            return ltype;
        }

        public void setLtype(String ltype) {
            this.ltype = ltype;
        }

        public String getLapp_id() {
            return lapp_id;
        }

        public void setLapp_id(String lapp_id) {
            this.lapp_id = lapp_id;
        }

        public String getLapp_code() {
            return lapp_code;
        }

        public void setLapp_code(String lapp_code) {
            this.lapp_code = lapp_code;
        }

        public String getEmp_machine_id() {
            return emp_machine_id;
        }

        public void setEmp_machine_id(String emp_machine_id) {
            this.emp_machine_id = emp_machine_id;
        }

        public String getLstatus() {
            return lstatus;
        }

        public void setLstatus(String lstatus) {
            this.lstatus = lstatus;
        }
    }

}
