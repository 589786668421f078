/*
 * Holds a list of credit entries with an overall status and message. Each Response row carries the
 * entry's id, employee, entry date, user name, subject and text, reply details, department, three
 * boss fields, a date range, a further date and a day value. All of these are strings passed
 * through paired accessors unchanged, with no parsing or checks. Response is a non-static inner
 * class, so rows are created against an enclosing ViewCredit_model. The row fields credit_sub,
 * credit_sir and credit_reply share names with those in CreditViewModel, but the two classes are
 * not linked in code.
 */
package com.CALVAFEN.director.model;

import java.util.List;

public class ViewCredit_model {
    /**
     * This field is public and getResponse returns the same reference, so the list is shared, not
     * copied. It is null until assigned.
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

    /**
     * Because this class is not static, construction needs an outer instance, for example
     * model.new Response().
     */
    public class Response {
        String credit_id;
        /**
         * emp_id and username are separate fields; setting one does not fill the other.
         */
        String emp_id;
        String credit_entrydt;
        String username;
        String credit_sub;
        String credit_sir;
        String credit_reply;
        String reply_By;
        /**
         * reply_By and reply_for are stored alongside credit_reply but are not filled from it;
         * each has its own setter.
         */
        String reply_for;
        String credit_appliedfor;
        String dep_name;
        /**
         * The three boss fields are independent strings. Nothing here orders them or requires any
         * of them to be set.
         */
        String credit_boss1;
        String credit_boss2;
        String credit_boss3;
        /**
         * credit_from and credit_date_to are not checked against each other. newdate and day are
         * separate values, not computed from that range.
         */
        String credit_from;
        String credit_date_to;
        String newdate;
        String day;

        public String getCredit_id() {
            return credit_id;
        }

        public void setCredit_id(String credit_id) {
            this.credit_id = credit_id;
        }

        public String getEmp_id() {
            return emp_id;
        }

        public void setEmp_id(String emp_id) {
            this.emp_id = emp_id;
        }

        public String getCredit_entrydt() {
            return credit_entrydt;
        }

        public void setCredit_entrydt(String credit_entrydt) {
            this.credit_entrydt = credit_entrydt;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getCredit_sub() {
            return credit_sub;
        }

        public void setCredit_sub(String credit_sub) {
            this.credit_sub = credit_sub;
        }

        public String getCredit_sir() {
            return credit_sir;
        }

        public void setCredit_sir(String credit_sir) {
            this.credit_sir = credit_sir;
        }

        public String getCredit_reply() {
            return credit_reply;
        }

        public void setCredit_reply(String credit_reply) {
            this.credit_reply = credit_reply;
        }

        public String getReply_By() {
            return reply_By;
        }

        public void setReply_By(String reply_By) {
            this.reply_By = reply_By;
        }

        public String getReply_for() {
            return reply_for;
        }

        public void setReply_for(String reply_for) {
            this.reply_for = reply_for;
        }

        public String getCredit_appliedfor() {
            return credit_appliedfor;
        }

        public void setCredit_appliedfor(String credit_appliedfor) {
            this.credit_appliedfor = credit_appliedfor;
        }

        public String getDep_name() {
            return dep_name;
        }

        public void setDep_name(String dep_name) {
            this.dep_name = dep_name;
        }

        public String getCredit_boss1() {
            return credit_boss1;
        }

        public void setCredit_boss1(String credit_boss1) {
            this.credit_boss1 = credit_boss1;
        }

        public String getCredit_boss2() {
            return credit_boss2;
        }

        public void setCredit_boss2(String credit_boss2) {
            this.credit_boss2 = credit_boss2;
        }

        public String getCredit_boss3() {
            return credit_boss3;
        }

        public void setCredit_boss3(String credit_boss3) {
            this.credit_boss3 = credit_boss3;
        }

        public String getCredit_from() {
            return credit_from;
        }

        public void setCredit_from(String credit_from) {
            this.credit_from = credit_from;
        }

        public String getCredit_date_to() {
            return credit_date_to;
        }

        public void setCredit_date_to(String credit_date_to) {
            this.credit_date_to = credit_date_to;
        }

        public String getNewdate() {
            return newdate;
        }

        public void setNewdate(String newdate) {
            this.newdate = newdate;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }
    }

}
