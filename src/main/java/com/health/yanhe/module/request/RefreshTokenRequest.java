/*
 * Builds a token-refresh request body. The superclass constructor first loads the auth token. This
 * constructor then reads the user id, refresh token and refresh secret from SharedPrefs. It signs
 * the refresh token joined with the current time and stores the id, the token and the signature.
 */
package com.health.yanhe.module.request;

import com.health.yanhe.App;
import util2.HmacSigner;
import util2.SharedPrefs;

import java.security.SignatureException;

public class RefreshTokenRequest extends BasicRequest {

    private String userId;
    private String refresh_token;
    private String signed;

    public RefreshTokenRequest() {
        String userId = (String) SharedPrefs.get(App.get(), "userId");
        String refreshToken = (String) SharedPrefs.get(App.get(), "refresh_token");
        long age = System.currentTimeMillis();
        String refreshSecret = (String) SharedPrefs.get(App.get(), "refresh_secret");
        String sign = null;
        try {
            // The signed text is the refresh token followed by the millisecond time in decimal;
            // for example, token abc at time 1234 signs abc1234 with the refresh secret as key.
            sign = HmacSigner.hmacSha1(refreshToken + age, refreshSecret);
        } catch (SignatureException e) {
            // On a signing failure the trace is printed and signed keeps its null value.
            e.printStackTrace();
        }
        this.userId = userId;
        this.refresh_token = refreshToken;
        this.signed = sign;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getSigned() {
        return signed;
    }

    public String getUserId() {
        return userId;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setSigned(String signed) {
        this.signed = signed;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
