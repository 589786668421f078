package com.CALVAFEN.location;

/** Answer of InterfaceApi.getdata; no caller reads its fields. */
public class StatusModelLocation {
}
