package com.CALVAFEN.Student.model;

/** Answer of InterfaceApi.getVideoList; no caller reads its fields. */
public class DataModel {
}
