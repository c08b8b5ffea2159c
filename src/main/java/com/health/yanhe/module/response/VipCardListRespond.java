package com.health.yanhe.module.response;

import java.util.ArrayList;
import java.util.List;

/** Answer of yhe/user/vip/cards: the VIP plans on sale, each its id (1 health, 2 gold), name, price and price text. */
public class VipCardListRespond {
    public List<Item> list = new ArrayList<>();

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        public int id;
        public String name;
        public float price;
        public String priceText;
    }
}
