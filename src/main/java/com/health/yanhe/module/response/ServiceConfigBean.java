/*
 * Gson-mapped service configuration made of one options object whose string flags are exposed as
 * boolean helpers. Each helper checks options for null and compares one field with a fixed
 * literal. A missing options object, a missing field or any other value therefore gives false.
 */
package com.health.yanhe.module.response;

import com.google.gson.annotations.SerializedName;

public class ServiceConfigBean {

    @SerializedName("options")
    public OptionsDTO options;

    @Override
    public String toString() {
        return "ServiceConfigBean{" +
                "options=" + options +
                '}';
    }

    /**
     * Reads dial06Status; the comparison is case-sensitive, so "ON" or "On" gives false.
     */
    public boolean bpDialOn() {
        return null !=options && "on".equals(options.dial06Status);
    }

    public boolean bpRawOn() {
        return null !=options && "on".equals(options.bprawStatus);
    }

    public boolean bpY006RawOn() {
        return null !=options && "on".equals(options.bp06rawStatus);
    }

    /**
     * Unlike the three status helpers, this one expects the string "1" rather than "on".
     */
    public boolean xlogOpen() {
        return null !=options && "1".equals(options.logSwitch);
    }

    public static class OptionsDTO {
        /**
         * The text leaves out dial06Version, dial06Status, logSwitch and startupPageNumber, and
         * does include clientSecret.
         */
        @Override
        public String toString() {
            return "OptionsDTO{" +
                    "userAgreementVersion='" + userAgreementVersion + '\'' +
                    ", flushIpCache='" + flushIpCache + '\'' +
                    ", serverIpList='" + serverIpList + '\'' +
                    ", bprawStatus='" + bprawStatus + '\'' +
                    ", bp06rawStatus='" + bp06rawStatus + '\'' +
                    ", bprawVersion='" + bprawVersion + '\'' +
                    ", bp06rawVersion='" + bp06rawVersion + '\'' +
                    ", clientId=" + clientId +
                    ", clientSecret='" + clientSecret + '\'' +
                    '}';
        }

        @SerializedName("userAgreementVersion")
        public String userAgreementVersion;
        @SerializedName("flushIpCache")
        public String flushIpCache;
        @SerializedName("serverIpList")
        public String serverIpList;
        @SerializedName("bprawStatus")
        public String bprawStatus;
        @SerializedName("bp06rawStatus")
        public String bp06rawStatus;
        @SerializedName("bprawVersion")
        public String bprawVersion;
        @SerializedName("bp06rawVersion")
        public String bp06rawVersion;
        @SerializedName("dial06Version")
        public String dial06Version;
        @SerializedName("dial06Status")
        public String dial06Status;
        /**
         * JSON key hyId maps to clientId; when the key is absent, the 0L default from the field
         * initializer is kept, because Gson builds the object through its no-argument constructor.
         */
        @SerializedName("hyId")
        public Long clientId=0L;
        /**
         * JSON key hySecret maps here, defaulting to an empty string rather than null when absent.
         */
        @SerializedName("hySecret")
        public String clientSecret="";
        @SerializedName("logSwitch")
        public String logSwitch;
        @SerializedName("startupPageNumber")
        public String startupPageNumber;
    }
}
