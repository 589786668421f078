/*
 * Holds a list of compensatory request rows with a status and a message. Each row is a wide set of
 * string fields covering request and employee identifiers, department and designation, month and
 * year, timings, working hours, a day count, a reason and a status. Every value is stored and
 * returned unchanged through paired getters and setters; the class computes, validates and links
 * nothing. Response is a non-static inner class, so rows are created through an enclosing
 * CompositReqModel instance. The outer status and message fields describe the whole list, not any
 * one row.
 */
package com.CALVAFEN.director.model;

import java.util.List;

public class CompositReqModel {
    /**
     * This field is public and getResponse returns the same reference, so the list object is
     * shared rather than copied. It is null until assigned.
     */
    public List<Response> response;
    String status;
    String message;

    /**
     * Because this class is not static, constructing a row requires an outer instance, for example
     * model.new Response(), and each row keeps a reference to that outer model.
     */
    public class Response {
        String slno;
        /**
         * compensatory_id and compo_reqid are two independent fields. Nothing in this class keeps
         * them equal, so code that matches rows must pick the one it means.
         */
        String compensatory_id;
        String mach_id;
        String emp_dep;
        String dep_name;
        /**
         * monthno, yearsno and dayNumber are strings, so numeric comparison or sorting needs
         * parsing first. Text order differs from numeric order: for example, "10" sorts before
         * "9".
         */
        String monthno;
        String yearsno;
        /**
         * tblname is carried as plain text like every other field; the class does nothing with it
         * beyond storing and returning it.
         */
        String tblname;
        /**
         * inTime and outTime are kept apart from the combined inout field. Setting one does not
         * update the others, so they can disagree if they are filled from different sources.
         */
        String inTime;
        String outTime;
        String btnapr;
        String empcomp;
        /**
         * desig and desig_name are separate values with separate accessors.
         */
        String desig;
        String moffDetails;
        String desig_name;
        String dayNumber;
        String compo_reqid;
        String emp_name;
        String compensatory_L;
        String comdat;
        String inout;
        /**
         * workinghrs is not derived from inTime and outTime here; it holds whatever string was
         * set.
         */
        String workinghrs;
        String compensatory_days;
        String compensatory_reason;
        String compensatory_emp;
        /**
         * compensatory_status and btnapr are independent strings, and no rule here ties one to the
         * other.
         */
        String compensatory_status;

        public String getSlno() {
            return slno;
        }

        public void setSlno(String slno) {
            this.slno = slno;
        }

        public String getCompensatory_id() {
            return compensatory_id;
        }

        public void setCompensatory_id(String compensatory_id) {
            this.compensatory_id = compensatory_id;
        }

        public String getMach_id() {
            return mach_id;
        }

        public void setMach_id(String mach_id) {
            this.mach_id = mach_id;
        }

        public String getEmp_dep() {
            return emp_dep;
        }

        public void setEmp_dep(String emp_dep) {
            this.emp_dep = emp_dep;
        }

        public String getDep_name() {
            return dep_name;
        }

        public void setDep_name(String dep_name) {
            this.dep_name = dep_name;
        }

        public String getMonthno() {
            return monthno;
        }

        public void setMonthno(String monthno) {
            this.monthno = monthno;
        }

        public String getYearsno() {
            return yearsno;
        }

        public void setYearsno(String yearsno) {
            this.yearsno = yearsno;
        }

        public String getTblname() {
            return tblname;
        }

        public void setTblname(String tblname) {
            this.tblname = tblname;
        }

        public String getInTime() {
            return inTime;
        }

        public void setInTime(String inTime) {
            this.inTime = inTime;
        }

        public String getOutTime() {
            return outTime;
        }

        public void setOutTime(String outTime) {
            this.outTime = outTime;
        }

        public String getBtnapr() {
            return btnapr;
        }

        public void setBtnapr(String btnapr) {
            this.btnapr = btnapr;
        }

        public String getEmpcomp() {
            return empcomp;
        }

        public void setEmpcomp(String empcomp) {
            this.empcomp = empcomp;
        }

        public String getDesig() {
            return desig;
        }

        public void setDesig(String desig) {
            this.desig = desig;
        }

        public String getMoffDetails() {
            return moffDetails;
        }

        public void setMoffDetails(String moffDetails) {
            this.moffDetails = moffDetails;
        }

        public String getDesig_name() {
            return desig_name;
        }

        public void setDesig_name(String desig_name) {
            this.desig_name = desig_name;
        }

        public String getDayNumber() {
            return dayNumber;
        }

        public void setDayNumber(String dayNumber) {
            this.dayNumber = dayNumber;
        }

        public String getCompo_reqid() {
            return compo_reqid;
        }

        public void setCompo_reqid(String compo_reqid) {
            this.compo_reqid = compo_reqid;
        }

        public String getEmp_name() {
            return emp_name;
        }

        public void setEmp_name(String emp_name) {
            this.emp_name = emp_name;
        }

        public String getCompensatory_L() {
            return compensatory_L;
        }

        public void setCompensatory_L(String compensatory_L) {
            this.compensatory_L = compensatory_L;
        }

        public String getComdat() {
            return comdat;
        }

        public void setComdat(String comdat) {
            this.comdat = comdat;
        }

        public String getInout() {
            return inout;
        }

        public void setInout(String inout) {
            this.inout = inout;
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

        public String getCompensatory_reason() {
            return compensatory_reason;
        }

        public void setCompensatory_reason(String compensatory_reason) {
            this.compensatory_reason = compensatory_reason;
        }

        public String getCompensatory_emp() {
            return compensatory_emp;
        }

        public void setCompensatory_emp(String compensatory_emp) {
            this.compensatory_emp = compensatory_emp;
        }

        public String getCompensatory_status() {
            return compensatory_status;
        }

        public void setCompensatory_status(String compensatory_status) {
            this.compensatory_status = compensatory_status;
        }
    }

    /**
     * These outer accessors describe the whole response and are separate from the per-row
     * compensatory_status.
     */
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

}
