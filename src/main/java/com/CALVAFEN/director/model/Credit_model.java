/*
 * Reply holder for credit notes: a status string and a list of rows, each describing one
 * employee's note with name, department, designation, day, the dates and their types, and four
 * decision fields. Every value, including the day and the dates, is a string.
 */
package com.CALVAFEN.director.model;

import java.util.List;

/**
 * Credit notes listed by cradit_note. cradit_dates and credit_date_type are comma lists;
 * status1 to status4 are the HR, Director, Registrar and Chairman decisions.
 */
public class Credit_model {
    List<Response> response;
    String status;

    public String getStatus() {
        return status;
    }

    public List<Response> getResponse() {
        return response;
    }

    public class Response {
        String credit_id;
        String emp_name;
        String cradit_dates;
        String credit_date_type;
        String dept;
        /**
         * day is kept as a string and is not derived from cradit_dates here.
         */
        String day;
        String desig;
        String status1;
        String status2;
        String status3;
        String status4;

        public String getCredit_id() {
            return credit_id;
        }

        public String getEmp_name() {
            return emp_name;
        }

        public String getCradit_dates() {
            return cradit_dates;
        }

        public String getCredit_date_type() {
            return credit_date_type;
        }

        public String getDept() {
            return dept;
        }

        public String getDay() {
            return day;
        }

        public String getDesig() {
            return desig;
        }

        public String getStatus1() {
            return status1;
        }

        public String getStatus2() {
            return status2;
        }

        /**
         * status2 is the only decision with a setter, so it is the only one that can be changed in
         * place after the list loads.
         */
        public void setStatus2(String status2) {
            this.status2 = status2;
        }

        public String getStatus3() {
            return status3;
        }

        public String getStatus4() {
            return status4;
        }
    }
}
