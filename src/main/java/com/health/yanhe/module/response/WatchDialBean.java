/*
 * Watch-face entry that can pass between Android components as a Parcelable. writeToParcel and
 * readFromParcel handle the same eight fields in the same order: position, local flag, image URL,
 * defaultImaUrl, id, size, name and file URL. CREATOR rebuilds an instance through the Parcel
 * constructor, which delegates to readFromParcel. Field-initializer defaults (size 100000, the
 * name, empty imgUrl) only hold for objects made with the no-argument constructor, because
 * parceling overwrites every field.
 */
package com.health.yanhe.module.response;

import android.os.Parcel;
import android.os.Parcelable;

public class WatchDialBean implements Parcelable {
    private int defaultImaUrl;
    private int dialId;
    private int size=100000;
    private String name = "watch face";
    private String fileUrl;
    private String imgUrl = "";
    public boolean local;
    public long dialPos;


    @Override
    public String toString() {
        // Labelled Response, and leaves out local and defaultImaUrl.
        return "Response{" +
                "dialPos = '" + dialPos + '\'' +
                "imgUrl = '" + imgUrl + '\'' +
                ",dialId = '" + dialId + '\'' +
                ",size = '" + size + '\'' +
                ",name = '" + name + '\'' +
                ",fileUrl = '" + fileUrl + '\'' +
                "}";
    }


    public WatchDialBean() {
    }

    public WatchDialBean(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Must read in exactly the order writeToParcel writes. Swapping any two reads misaligns later
     * values; for example, reading dialId before defaultImaUrl would exchange the two ints.
     */
    public void readFromParcel(Parcel in) {
        dialPos = in.readLong();
        // The boolean travels as one byte, and any non-zero byte reads back as true, matching the
        // 1 or 0 written below.
        local = in.readByte() != 0;
        imgUrl = in.readString();
        defaultImaUrl = in.readInt();
        dialId = in.readInt();
        size = in.readInt();
        name = in.readString();
        fileUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.dialPos);
        dest.writeByte(this.local ? (byte) 1 : (byte) 0);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.defaultImaUrl);
        dest.writeInt(this.dialId);
        dest.writeInt(this.size);
        dest.writeString(this.name);
        dest.writeString(this.fileUrl);
    }

    /**
     * Needed by the Parcelable contract; newArray returns an array of the requested length with
     * every slot null.
     */
    public static final Creator<WatchDialBean> CREATOR = new Creator<WatchDialBean>() {
        @Override
        public WatchDialBean createFromParcel(Parcel source) {
            return new WatchDialBean(source);
        }

        @Override
        public WatchDialBean[] newArray(int size) {
            return new WatchDialBean[size];
        }
    };

    public int getDefaultImaUrl() {
        return defaultImaUrl;
    }

    public int getDialId() {
        return dialId;
    }

    public long getDialPos() {
        return dialPos;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    public boolean isLocal() {
        return local;
    }

    public void setDefaultImaUrl(int defaultImaUrl) {
        this.defaultImaUrl = defaultImaUrl;
    }

    public void setDialId(int dialId) {
        this.dialId = dialId;
    }

    public void setDialPos(long dialPos) {
        this.dialPos = dialPos;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
