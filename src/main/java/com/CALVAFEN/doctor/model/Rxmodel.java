package com.CALVAFEN.doctor.model;

/** One prescription line (medicine type, name and dose time). */
public class Rxmodel {

    private String type;
    private String name;
    private String time;

    public Rxmodel(String type, String name, String time) {
        this.type = type;
        this.name = name;
        this.time = time;
    }
}
