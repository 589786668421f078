/*
 * Wraps a list of compensatory request rows together with a status and a message, all held as
 * strings with matching getters and setters and no logic of their own. Each Response row carries
 * identifiers, employee and department text, dates, in/out time, working hours, a day count, a
 * reason, a balance and a status, exactly as its setter stored them. Response is a non-static
 * inner class, so rows exist only in relation to an enclosing CompensatoryReqModel.
 */
package com.CALVAFEN.director.model;

import java.util.List;

public class CompensatoryReqModel {
    /**
     * This field is public and getResponse returns the same reference, so changes made through
     * either path affect one list. It is null until setResponse or a direct assignment sets it.
     */
    public List<Response> response;
    String status;
    String message;

    /**
     * This class is not declared static, so constructing a row needs an enclosing instance, for
     * example model.new Response().
     */
    public class Response {
        String compensatory_id;
        String compensatory_date;
        String slno;
        String emp_info;
        String dep_name;
        String desig_name;
        /**
         * compensatory_date and compe_date are separate fields with separate accessors; setting
         * one leaves the other untouched.
         */
        String compe_date;
        String inouttime;
        /**
         * workinghrs, compensatory_days and compensatory_blance are all strings. Nothing here
         * computes or checks one from another, so the balance is only as correct as the value put
         * into it.
         */
        String workinghrs;
        String compensatory_days;
        String compensatory_resan;
        String compensatory_blance;
        String compensatory_status;

        public String getCompensatory_id() {
            return compensatory_id;
        }

        public void setCompensatory_id(String compensatory_id) {
            this.compensatory_id = compensatory_id;
        }

        public String getCompensatory_date() {
            return compensatory_date;
        }

        public void setCompensatory_date(String compensatory_date) {
            this.compensatory_date = compensatory_date;
        }

        public String getSlno() {
            return slno;
        }

        public void setSlno(String slno) {
            this.slno = slno;
        }

        public String getEmp_info() {
            return emp_info;
        }

        public void setEmp_info(String emp_info) {
            this.emp_info = emp_info;
        }

        public String getDep_name() {
            return dep_name;
        }

        public void setDep_name(String dep_name) {
            this.dep_name = dep_name;
        }

        public String getDesig_name() {
            return desig_name;
        }

        public void setDesig_name(String desig_name) {
            this.desig_name = desig_name;
        }

        public String getCompe_date() {
            return compe_date;
        }

        public void setCompe_date(String compe_date) {
            this.compe_date = compe_date;
        }

        public String getInouttime() {
            return inouttime;
        }

        public void setInouttime(String inouttime) {
            this.inouttime = inouttime;
        }

        public String getWorkinghrs() {
            return workinghrs;
        }

        public void setWorkinghrs(String workinghrs) {
            this.workinghrs = workinghrs;
        }

        public String getCompensatory_days() {
            return compensatory_days;
        }

        public void setCompensatory_days(String compensatory_days) {
            this.compensatory_days = compensatory_days;
        }

        public String getCompensatory_resan() {
            return compensatory_resan;
        }

        public void setCompensatory_resan(String compensatory_resan) {
            this.compensatory_resan = compensatory_resan;
        }

        public String getCompensatory_blance() {
            return compensatory_blance;
        }

        public void setCompensatory_blance(String compensatory_blance) {
            this.compensatory_blance = compensatory_blance;
        }

        public String getCompensatory_status() {
            return compensatory_status;
        }

        public void setCompensatory_status(String compensatory_status) {
            this.compensatory_status = compensatory_status;
        }
    }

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

    /**
     * The return type is written as the qualified CompensatoryReqModel.Response, which is the same
     * inner class the field uses.
     */
    public List<CompensatoryReqModel.Response> getResponse() {
        return response;
    }

    public void setResponse(List<CompensatoryReqModel.Response> response) {
        this.response = response;
    }

}
