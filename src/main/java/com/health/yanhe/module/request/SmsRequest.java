/*
 * Request body holding a phone prefix and mobile number, an int from value, a type and four
 * captcha fields (output, generation time, lot number, pass token), next to the inherited auth
 * token. Each field stays unset until the caller sets it: null for the Strings, 0 for from.
 */
package com.health.yanhe.module.request;

public class SmsRequest extends BasicRequest {

    private String prefix;
    private String mobile;
    /**
     * Primitive, so it reads 0 when never set, while the String fields read null.
     */
    private int from;
    private String type;
    private String captchaOutput;
    private String genTime;
    private String lotNumber;
    private String passToken;


    /**
     * Only prefix and mobile appear in the text; from, type, the captcha fields and the token are
     * left out.
     */
    @Override
    public String toString() {
        return "SmsRequest{" +
                "prefix='" + prefix + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }

    public String getCaptchaOutput() {
        return captchaOutput;
    }

    public int getFrom() {
        return from;
    }

    public String getGenTime() {
        return genTime;
    }

    public String getLotNumber() {
        return lotNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassToken() {
        return passToken;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getType() {
        return type;
    }

    public void setCaptchaOutput(String captchaOutput) {
        this.captchaOutput = captchaOutput;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setGenTime(String genTime) {
        this.genTime = genTime;
    }

    public void setLotNumber(String lotNumber) {
        this.lotNumber = lotNumber;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassToken(String passToken) {
        this.passToken = passToken;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setType(String type) {
        this.type = type;
    }
}
