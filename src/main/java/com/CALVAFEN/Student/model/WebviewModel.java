package com.CALVAFEN.Student.model;

import java.util.List;

/**
 * Reply of the lecture calls: the address of a page to show in a WebView.
 */
public class WebviewModel {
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
        String url;

        public String getUrl() {
            return url;
        }
    }
}
