/*
 * Holds the issued-book reply: status and message describe the call, and each Response row gives
 * one book's accession number, title, state and issue date as strings. No values are computed or
 * validated here.
 */
package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of issue_return_book: the library books issued to the user.
 */
public class IssueBookModel {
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

    public class Response {
        /**
         * STATUS belongs to a single book and is independent of the outer status of the reply.
         */
        String ACCESSIONNO, BOOKNAME, STATUS, ISSUEDATE;

        public String getACCESSIONNO() {
            return ACCESSIONNO;
        }

        public String getBOOKNAME() {
            return BOOKNAME;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public String getISSUEDATE() {
            return ISSUEDATE;
        }
    }
}
