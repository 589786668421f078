/*
 * Reply holder for the employee list: a status, a message and rows that each carry an employee id
 * and name as strings.
 */
package com.CALVAFEN.director.model;

import java.util.List;

/**
 * Employees listed by getEmployes: id and name.
 */
public class EmployeeListModel {
    List<Response> response;
    String status;
    String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Response> getResponse() {
        return response;
    }

    public class Response {
        String EMPID;
        String NAME;

        public String getEMPID() {
            return EMPID;
        }

        public String getNAME() {
            return NAME;
        }
    }
}
