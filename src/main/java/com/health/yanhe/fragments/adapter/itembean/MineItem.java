package com.health.yanhe.fragments.adapter.itembean;

public class MineItem {

    public enum MineItemType{
        MINE_DEVICE,MINE_GOAL,MINE_FAMILY,UNBIND_DEVICE, ACCOUNT_SET, USER_INFO, FEED_BACK, APP_VERSION, LOG_OUT,CLEAR_DATA,UNIT, BP_STANDARD
    }
    public int iconRes;
    public String title;
    /**
     * Defaults to empty so the three-argument constructor never leaves it null.
     */
    public String subtitle = "";
    /**
     * Neither constructor sets this, so every item starts with this ARGB value.
     */
    public int color = 0xff333333;
    public MineItemType type;

    public MineItem(int id, String title, MineItemType type){
        this.iconRes = id;
        this.title = title;
        this.type = type;
    }

    public MineItem(int id, String title,String subtitle ,MineItemType type){
        this.iconRes = id;
        this.title = title;
        this.type = type;
        this.subtitle = subtitle;
    }

}
