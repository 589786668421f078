package com.CALVAFEN.teacher.studantAttandance.model;

/** One date picked for a credit note, "dd-MM-yyyy", with its status: "1" full day, "0" half day. */
public class DemoModel {

    private String sdate;
    private String status;

    public DemoModel(String sdate, String status) {
        this.sdate = sdate;
        this.status = status;
    }

    public String getSdate() {
        return sdate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
