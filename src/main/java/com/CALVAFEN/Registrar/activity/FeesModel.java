/*
 * Holds a server reply about fee receipts: a status and message pair plus a list of Response
 * records, each a flat set of String fields read and written through getters and setters. No value
 * is parsed, checked or converted here, so amounts, numbers and payment modes stay as the text
 * they were set to, and every field is null until set. Response is an inner, non-static class, so
 * each record belongs to an enclosing FeesModel instance.
 */
package com.CALVAFEN.Registrar.activity;

import java.util.List;

public class FeesModel {
    /**
     * Package-private, so code in this package can read and write them directly as well as through
     * the accessors.
     */
    String status,message;
    /**
     * Public and also reachable through getResponse and setResponse; both hand over the same list
     * object, not a copy, so changes to the returned list change this model.
     */
    public List<FeesModel.Response> response ;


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

    public List<FeesModel.Response> getResponse() {
        return response;
    }

    public void setResponse(List<FeesModel.Response> response) {
        this.response = response;
    }

    /**
     * Not static: creating a Response in code needs an enclosing instance, written as model.new
     * Response().
     */
    public class Response{
        String name,roll_number,file_number,slno,stu_id;
        /**
         * Cash, Cheque, Online and Card are capitalized fields while their getters and setters use
         * camel case, so any code that refers to these fields by name must use the capitalized
         * form.
         */
        String rec_semester,rec_coursename,rec_mode,mode_status,rec_chequeno,rec_bankname,Cash,Cheque,Online,Card,rec_id;

        public String getSlno() {
            return slno;
        }

        public void setSlno(String slno) {
            this.slno = slno;
        }

        public String getStu_id() {
            return stu_id;
        }

        public void setStu_id(String stu_id) {
            this.stu_id = stu_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRoll_number() {
            return roll_number;
        }

        public void setRoll_number(String roll_number) {
            this.roll_number = roll_number;
        }

        public String getFile_number() {
            return file_number;
        }

        public void setFile_number(String file_number) {
            this.file_number = file_number;
        }

        public String getRec_semester() {
            return rec_semester;
        }

        public void setRec_semester(String rec_semester) {
            this.rec_semester = rec_semester;
        }

        public String getRec_coursename() {
            return rec_coursename;
        }

        public void setRec_coursename(String rec_coursename) {
            this.rec_coursename = rec_coursename;
        }

        public String getRec_mode() {
            return rec_mode;
        }

        public void setRec_mode(String rec_mode) {
            this.rec_mode = rec_mode;
        }

        public String getMode_status() {
            return mode_status;
        }

        public void setMode_status(String mode_status) {
            this.mode_status = mode_status;
        }

        public String getRec_chequeno() {
            return rec_chequeno;
        }

        public void setRec_chequeno(String rec_chequeno) {
            this.rec_chequeno = rec_chequeno;
        }

        public String getRec_bankname() {
            return rec_bankname;
        }

        public void setRec_bankname(String rec_bankname) {
            this.rec_bankname = rec_bankname;
        }

        public String getCash() {
            return Cash;
        }

        /**
         * No this. is needed here, because the parameter cash differs from the field Cash only in
         * case and Java names are case-sensitive.
         */
        public void setCash(String cash) {
            Cash = cash;
        }

        public String getCheque() {
            return Cheque;
        }

        public void setCheque(String cheque) {
            Cheque = cheque;
        }

        public String getOnline() {
            return Online;
        }

        public void setOnline(String online) {
            Online = online;
        }

        public String getCard() {
            return Card;
        }

        public void setCard(String card) {
            Card = card;
        }

        public String getRec_id() {
            return rec_id;
        }

        public void setRec_id(String rec_id) {
            this.rec_id = rec_id;
        }
    }

}
