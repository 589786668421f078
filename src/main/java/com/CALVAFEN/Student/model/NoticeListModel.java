package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of studentNotices, getNotices and getEvents: the notices or events of one category.
 * IMAGE is the picture of an event, MSG the text (HTML) of a notice.
 */
public class NoticeListModel {
    String status;
    List<Response> response;

    public String getStatus() {
        return status;
    }

    public List<Response> getResponse() {
        return response;
    }

    public class Response {
        String TOPIC, MSG, DATE, IMAGE;

        public String getTOPIC() {
            return TOPIC;
        }

        public String getMSG() {
            return MSG;
        }

        public String getDATE() {
            return DATE;
        }

        public String getIMAGE() {
            return IMAGE;
        }
    }
}
