package com.CALVAFEN.test;

import java.util.List;

/**
 * Reply of get_version_code: the version code published for the project_name sent. The splash
 * compares the first entry's version_code with the installed versionCode.
 */
public class Get_version_code {
    String status;
    String message;
    List<Response> response;

    public String getStatus() {
        return status;
    }

    public List<Response> getResponse() {
        return response;
    }

    public class Response {
        String version_code;

        public String getVersion_code() {
            return version_code;
        }
    }
}
