/*
 * Holds a list of entries, each with ID, NAME and SHORTNAME strings set and read through
 * accessors; nothing is parsed or checked, and the list is null until set.
 */
package com.CALVAFEN.Registrar.activity;

import java.util.List;

public class GetBranch {
        public List<GetBranch.Response> response;

        public List<GetBranch.Response> getResponse() {
                return response;
        }

        public void setResponse(List<GetBranch.Response> response) {
                this.response = response;
        }

        /**
         * An inner, non-static class, so each entry needs an enclosing GetBranch instance to be
         * created in code.
         */
        public class Response {
                String ID, NAME, SHORTNAME;

                public String getSHORTNAME() {
                        return SHORTNAME;
                }

                public void setSHORTNAME(String SHORTNAME) {
                        this.SHORTNAME = SHORTNAME;
                }

                public String getID() {
                        return ID;
                }

                public void setID(String ID) {
                        this.ID = ID;
                }

                public String getNAME() {
                        return NAME;
                }

                public void setNAME(String NAME) {
                        this.NAME = NAME;
                }
        }
}
