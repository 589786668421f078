/*
 * Holds the reply to the assignment request: a status, a message and a list of assignments. Each
 * assignment has its title, its from and to dates, and a list of question groups. The getters only
 * return the fields; nothing here fills or checks them.
 */
package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of viewStudentAssignment: one row per assignment, each with its questions.
 */
public class AssigModel {
    String status, message;
    List<Response> response;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Response> getResponse() {
        return response;
    }

    /**
     * An inner class, so each instance is tied to an enclosing AssigModel.
     */
    public class Response {
        String ASSIGNEMENT, FROMDATE, TODATE;
        List<Question> QUESTION;

        public String getASSIGNEMENT() {
            return ASSIGNEMENT;
        }

        public String getFROMDATE() {
            return FROMDATE;
        }

        public String getTODATE() {
            return TODATE;
        }

        public List<Question> getQUESTION() {
            return QUESTION;
        }

        /**
         * Each Question holds up to five questions in the fixed slots QUES1 to QUES5, and a slot
         * that is never set stays null.
         */
        public class Question {
            String QUES1, QUES2, QUES3, QUES4, QUES5;

            public String getQUES1() {
                return QUES1;
            }

            public String getQUES2() {
                return QUES2;
            }

            public String getQUES3() {
                return QUES3;
            }

            public String getQUES4() {
                return QUES4;
            }

            public String getQUES5() {
                return QUES5;
            }
        }
    }
}
