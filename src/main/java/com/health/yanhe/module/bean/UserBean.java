/*
 * Holds a user's session data and profile as plain mutable fields and moves them across Android
 * Parcels. UserBean carries a token, a watch device id, a password-set flag, its own userId and a
 * nested User. User holds profile text, targets, unit settings, two raw timestamps and a
 * CurrentVipView. Each class writes its fields in one fixed order and reads them back in that same
 * order, both in its Parcel constructor and in readFromParcel. UserBean writes User as a nested
 * Parcelable, so User's whole layout sits inside UserBean's.
 */
package com.health.yanhe.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.user.UserHelper;

public class UserBean implements Parcelable {
    /**
     * Rebuilds a UserBean through the Parcel constructor; Android finds this field by name when
     * unparcelling, so it must stay public, static and named CREATOR.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override // android.os.Parcelable.Creator
        public UserBean createFromParcel(Parcel parcel) {
            return new UserBean(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
    /**
     * Gender is kept as a string code, and getDefaultHead compares it against the literal "0",
     * which matches GENDER_MAN.
     */
    public static final String GENDER_FEMALE = "1";
    public static final String GENDER_MAN = "0";
    /**
     * Boxed, so null is a distinct third state; writeValue and readValue carry that null across a
     * parcel.
     */
    private Boolean setPwd;
    private String token;
    private User user;
    /**
     * Kept apart from user.userId; the two are set and parcelled independently, and nothing here
     * keeps them equal.
     */
    private String userId;
    private String watchDeviceId;

    /**
     * Its parcel layout has 24 entries, written by writeToParcel and read by both the Parcel
     * constructor and readFromParcel. Adding or reordering a field means changing all three
     * together, or every later field is read from the wrong position.
     */
    public static class User implements Parcelable {
        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override // android.os.Parcelable.Creator
            public User createFromParcel(Parcel parcel) {
                return new User(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public User[] newArray(int size) {
                return new User[size];
            }
        };
        private String birth;
        private long bpRawTs;
        private int bpType;
        private String email;
        private String gender;
        private boolean haspwd;
        private String headImgUrl;
        private String height;
        private String mobile;
        private String nheight;
        private String nickName;
        private String nweight;
        private String prefix;
        private String setting;
        private int targetBpHigh;
        private int targetBpLow;
        private int targetStep;
        private float targetWeight;
        private int unit;
        private String userId;
        private String userName;
        private String weight;
        private long zeroSixRawTs;

        /**
         * Not initialised by either constructor; read it through getCurrentVipView, which
         * substitutes a placeholder while this is null.
         */
        private CurrentVipView currentVipView;

        public CurrentVipView getCurrentVipView() {
            // Never returns null. When the field is unset it builds a fresh CurrentVipView(0, "",
            // "") on every call and does not store it, so changes made to that object are lost;
            // call setCurrentVipView to keep one.
            return currentVipView == null ?new CurrentVipView(0,"","") : currentVipView;
        }

        public User() {
            // bpType starts from UserHelper.bpUnit, converted with Integer.valueOf, instead of the
            // int default 0.
            bpType = Integer.valueOf(UserHelper.bpUnit);
        }

        public int getDefaultHead() {
            // With gender avatars on, only gender "0" gives pic_man_nor; "1", null or any other
            // value gives pic_woman_nor. With them off, gender is ignored and pic_uap_mine is
            // returned. Calling equals on the literal keeps a null gender from throwing.
            return UserHelper.INSTANCE.useGenderAvatar() ? ("0".equals(this.gender) ? R.drawable.pic_man_nor : R.drawable.pic_woman_nor) : R.drawable.pic_uap_mine;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the parcel.
            return 0;
        }

        public String getBirth() {
            return this.birth;
        }

        public long getBpRawTs() {
            return this.bpRawTs;
        }

        public int getBpType() {
            return this.bpType;
        }

        public String getEmail() {
            return this.email;
        }

        public String getGender() {
            return this.gender;
        }

        public boolean getHaspwd() {
            return this.haspwd;
        }

        public String getHeadImgUrl() {
            return this.headImgUrl;
        }

        public String getHeight() {
            return this.height;
        }

        public String getMobile() {
            return this.mobile;
        }

        public String getNheight() {
            return this.nheight;
        }

        public String getNickName() {
            return this.nickName;
        }

        public String getNweight() {
            return this.nweight;
        }

        public String getPrefix() {
            return this.prefix;
        }

        public String getSetting() {
            return this.setting;
        }

        public int getTargetBpHigh() {
            return this.targetBpHigh;
        }

        public int getTargetBpLow() {
            return this.targetBpLow;
        }

        public int getTargetStep() {
            return this.targetStep;
        }

        public float getTargetWeight() {
            return this.targetWeight;
        }

        public int getUnit() {
            return this.unit;
        }

        public String getUserId() {
            return this.userId;
        }

        public String getUserName() {
            return this.userName;
        }

        public String getWeight() {
            return this.weight;
        }

        public long getZeroSixRawTs() {
            return this.zeroSixRawTs;
        }

        /**
         * Overwrites every field of an existing instance, reading in the same order that
         * writeToParcel writes and the Parcel constructor reads.
         */
        public void readFromParcel(Parcel parcel) {
            this.userId = parcel.readString();
            this.nickName = parcel.readString();
            this.userName = parcel.readString();
            this.mobile = parcel.readString();
            this.email = parcel.readString();
            this.gender = parcel.readString();
            this.height = parcel.readString();
            this.weight = parcel.readString();
            this.birth = parcel.readString();
            this.prefix = parcel.readString();
            this.bpType = parcel.readInt();
            this.unit = parcel.readInt();
            // Booleans travel as a byte: writeToParcel emits 1 or 0, and any non-zero byte reads
            // back as true.
            this.haspwd = parcel.readByte() != 0;
            this.headImgUrl = parcel.readString();
            this.nheight = parcel.readString();
            this.nweight = parcel.readString();
            this.targetWeight = parcel.readFloat();
            this.targetBpLow = parcel.readInt();
            this.targetBpHigh = parcel.readInt();
            this.targetStep = parcel.readInt();
            this.setting = parcel.readString();
            this.bpRawTs = parcel.readLong();
            this.zeroSixRawTs = parcel.readLong();
            // The class loader lets the parcel locate CurrentVipView's CREATOR. A null written by
            // writeToParcel comes back as null, which leaves getCurrentVipView to supply the
            // placeholder.
            this.currentVipView = parcel.readParcelable(CurrentVipView.class.getClassLoader());
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public void setBpRawTs(long bpRawTs) {
            this.bpRawTs = bpRawTs;
        }

        public void setBpType(int bpType) {
            this.bpType = bpType;
        }

        public void setCurrentVipView(CurrentVipView currentVipView) {
            this.currentVipView = currentVipView;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setHaspwd(boolean haspwd) {
            this.haspwd = haspwd;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNheight(String nheight) {
            this.nheight = nheight;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setNweight(String nweight) {
            this.nweight = nweight;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public void setSetting(String setting) {
            this.setting = setting;
        }

        public void setTargetBpHigh(int targetBpHigh) {
            this.targetBpHigh = targetBpHigh;
        }

        public void setTargetBpLow(int targetBpLow) {
            this.targetBpLow = targetBpLow;
        }

        public void setTargetStep(int targetStep) {
            this.targetStep = targetStep;
        }

        public void setTargetWeight(float targetWeight) {
            this.targetWeight = targetWeight;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setZeroSixRawTs(long zeroSixRawTs) {
            this.zeroSixRawTs = zeroSixRawTs;
        }

        @Override
        public String toString() {
            // Quoted entries are strings, so a null string prints as 'null' inside the quotes;
            // numbers and the flag are unquoted.
            StringBuilder builder = new StringBuilder("User{userId='");
            builder.append(this.userId).append('\'').append(", nickName='");
            builder.append(this.nickName).append('\'').append(", userName='");
            builder.append(this.userName).append('\'').append(", mobile='");
            builder.append(this.mobile).append('\'').append(", email='");
            builder.append(this.email).append('\'').append(", gender='");
            builder.append(this.gender).append('\'').append(", height='");
            builder.append(this.height).append('\'').append(", weight='");
            builder.append(this.weight).append('\'').append(", birth='");
            builder.append(this.birth).append('\'').append(", prefix='");
            builder.append(this.prefix).append('\'').append(", bpType=");
            builder.append(this.bpType);
            builder.append(", unit=");
            builder.append(this.unit);
            builder.append(", haspwd=");
            builder.append(this.haspwd);
            builder.append(", headImgUrl='");
            builder.append(this.headImgUrl).append('\'').append(", nheight='");
            builder.append(this.nheight).append('\'').append(", nweight='");
            builder.append(this.nweight).append('\'').append(", targetWeight=");
            builder.append(this.targetWeight);
            builder.append(", targetBpLow=");
            builder.append(this.targetBpLow);
            builder.append(", targetBpHigh=");
            builder.append(this.targetBpHigh);
            builder.append(", setting='");
            builder.append(this.setting).append('\'').append(", bpRawTs=");
            builder.append(this.bpRawTs);
            builder.append(", zeroSixRawTs=");
            builder.append(this.zeroSixRawTs);
            builder.append(", currentVipView=");
            // Appends the raw field, so an unset view shows as null rather than as the placeholder
            // from getCurrentVipView.
            builder.append(this.currentVipView);
            builder.append('}');
            return builder.toString();
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.userId);
            parcel.writeString(this.nickName);
            parcel.writeString(this.userName);
            parcel.writeString(this.mobile);
            parcel.writeString(this.email);
            parcel.writeString(this.gender);
            parcel.writeString(this.height);
            parcel.writeString(this.weight);
            parcel.writeString(this.birth);
            parcel.writeString(this.prefix);
            parcel.writeInt(this.bpType);
            parcel.writeInt(this.unit);
            // The flag is written as a byte, 1 or 0, which is what readByte() != 0 expects on the
            // read side.
            parcel.writeByte(this.haspwd ? (byte) 1 : (byte) 0);
            parcel.writeString(this.headImgUrl);
            parcel.writeString(this.nheight);
            parcel.writeString(this.nweight);
            parcel.writeFloat(this.targetWeight);
            parcel.writeInt(this.targetBpLow);
            parcel.writeInt(this.targetBpHigh);
            parcel.writeInt(this.targetStep);
            parcel.writeString(this.setting);
            parcel.writeLong(this.bpRawTs);
            parcel.writeLong(this.zeroSixRawTs);
            // Written last with the same flags; it must stay last to match the final
            // readParcelable in both readers.
            parcel.writeParcelable(this.currentVipView, flags);
        }

        public User(Parcel parcel) {
            // Applies the bpUnit default first; the readInt for bpType further down then replaces
            // it with the parcelled value.
            this.bpType = Integer.valueOf(UserHelper.bpUnit);
            this.userId = parcel.readString();
            this.nickName = parcel.readString();
            this.userName = parcel.readString();
            this.mobile = parcel.readString();
            this.email = parcel.readString();
            this.gender = parcel.readString();
            this.height = parcel.readString();
            this.weight = parcel.readString();
            this.birth = parcel.readString();
            this.prefix = parcel.readString();
            this.bpType = parcel.readInt();
            this.unit = parcel.readInt();
            this.haspwd = parcel.readByte() != 0;
            this.headImgUrl = parcel.readString();
            this.nheight = parcel.readString();
            this.nweight = parcel.readString();
            this.targetWeight = parcel.readFloat();
            this.targetBpLow = parcel.readInt();
            this.targetBpHigh = parcel.readInt();
            this.targetStep = parcel.readInt();
            this.setting = parcel.readString();
            this.bpRawTs = parcel.readLong();
            this.zeroSixRawTs = parcel.readLong();
            this.currentVipView = parcel.readParcelable(CurrentVipView.class.getClassLoader());
        }
    }

    /**
     * Leaves every field null, including user and setPwd, so callers of getUser and getSetPwd must
     * handle null.
     */
    public UserBean() {
    }

    public Boolean getSetPwd() {
        return this.setPwd;
    }

    public String getToken() {
        return this.token;
    }

    public User getUser() {
        return this.user;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getWatchDeviceId() {
        return this.watchDeviceId;
    }

    /**
     * Uses the same five-entry order as writeToParcel: watchDeviceId, user, token, setPwd, userId.
     */
    public void readFromParcel(Parcel parcel) {
        this.watchDeviceId = parcel.readString();
        // readParcelable returns null when a null user was written, so a bean without a profile
        // round-trips with user still null.
        this.user = (User) parcel.readParcelable(User.class.getClassLoader());
        this.token = parcel.readString();
        this.setPwd = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        this.userId = parcel.readString();
    }

    public void setSetPwd(Boolean setPwd) {
        this.setPwd = setPwd;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWatchDeviceId(String watchDeviceId) {
        this.watchDeviceId = watchDeviceId;
    }

    @Override
    public String toString() {
        // Embeds the nested User's own toString, so the output holds every profile field as well
        // as the token.
        StringBuilder builder = new StringBuilder("UserBean{watchDeviceId='");
        builder.append(this.watchDeviceId).append('\'').append(", user=");
        builder.append(this.user);
        builder.append(", token='");
        builder.append(this.token).append('\'').append(", setPwd=");
        builder.append(this.setPwd);
        builder.append(", userId='");
        builder.append(this.userId);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.watchDeviceId);
        // Nests User's full 24-entry layout here, between watchDeviceId and token, and passes the
        // same flags down.
        parcel.writeParcelable(this.user, flags);
        parcel.writeString(this.token);
        // writeValue tags the value's type, so a null setPwd is recorded as null and comes back as
        // null from readValue.
        parcel.writeValue(this.setPwd);
        parcel.writeString(this.userId);
    }

    /**
     * Used by CREATOR; reads in the order writeToParcel writes and mirrors readFromParcel entry
     * for entry.
     */
    public UserBean(Parcel parcel) {
        this.watchDeviceId = parcel.readString();
        this.user = (User) parcel.readParcelable(User.class.getClassLoader());
        this.token = parcel.readString();
        this.setPwd = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        this.userId = parcel.readString();
    }
}
