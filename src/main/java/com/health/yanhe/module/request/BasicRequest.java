/*
 * Base request body whose cloud auth token is loaded from the SharedPrefs store under key
 * auth_token when it is constructed; the setter can replace it.
 */
package com.health.yanhe.module.request;

import com.health.yanhe.App;
import util2.SharedPrefs;

public class BasicRequest{
    /**
     * 手机链接云端的Token
     */
    public String auth_token;

    public BasicRequest() {
        auth_token = (String) SharedPrefs.get(App.get(), "auth_token");
    }

    public String getToken() {
        return auth_token;
    }

    public void setToken(String auth_token) {
        this.auth_token = auth_token;
    }
}
