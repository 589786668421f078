package com.CALVAFEN.gift.model;

/** Answer of InterfaceApi.getGiftList; no caller reads its fields. */
public class GiftModel {
}
