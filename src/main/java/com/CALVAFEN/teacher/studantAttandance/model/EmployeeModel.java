package com.CALVAFEN.teacher.studantAttandance.model;

import java.util.List;

/** Reply of getEmployes and viewComplaintRequest_forwardsname: the staff, by id and name. */
public class EmployeeModel {

    private List<Response> response;

    public List<Response> getResponse() {
        return response;
    }

    /** One employee. */
    public class Response {

        private String emp_id;
        private String emp_name;

        public String getEmp_id() {
            return emp_id;
        }

        public String getEmp_name() {
            return emp_name;
        }
    }
}
