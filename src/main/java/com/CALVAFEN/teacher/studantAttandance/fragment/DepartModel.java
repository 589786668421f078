/*
 * Holds the department list reply; each entry carries only its name, read through
 * getDEPARTMENTNAME.
 */
package com.CALVAFEN.teacher.studantAttandance.fragment;

import java.util.List;

/** Reply of getDepartment: the departments. */
public class DepartModel {

    /**
     * Null if the reply lacks the list.
     */
    private List<Response> response;

    public List<Response> getResponse() {
        return response;
    }

    /** One department. */
    public class Response {

        private String DEPARTMENTNAME;

        public String getDEPARTMENTNAME() {
            return DEPARTMENTNAME;
        }
    }
}
