package com.CALVAFEN.retrofit;

/** Answer of InterfaceApi.getCountries; no caller reads its fields. */
public class DataModel {
}
