/*
 * Holds a book search reply: status and message describe the call, and each Response row gives one
 * title with its author, publisher and copy counts. Every value is a string kept as received.
 */
package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of getbooks: the library books whose title matches, with their counts.
 */
public class SearchBookModel {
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
         * QTY, BOOKISSUED and BOOKSTORED are counts held as strings; nothing here checks how they
         * relate, so they are shown as received or parsed by the caller.
         */
        String BOOKTITLE, BOOKAUTHOR, BOOKPUBLISHER, QTY, BOOKISSUED, BOOKSTORED;

        public String getBOOKTITLE() {
            return BOOKTITLE;
        }

        public String getBOOKAUTHOR() {
            return BOOKAUTHOR;
        }

        public String getBOOKPUBLISHER() {
            return BOOKPUBLISHER;
        }

        public String getQTY() {
            return QTY;
        }

        public String getBOOKISSUED() {
            return BOOKISSUED;
        }

        public String getBOOKSTORED() {
            return BOOKSTORED;
        }
    }
}
