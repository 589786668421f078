package com.CALVAFEN.gift.model;

/** Answer of InterfaceApi.giftForm; no caller reads its fields. */
public class GiftFoemModel {
}
