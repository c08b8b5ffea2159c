/*
 * Response holding a code string; getCode returns it only when it is non-empty and CodeValidator
 * accepts it, otherwise an empty string, never null.
 */
package com.health.yanhe.module.response;

import android.text.TextUtils;

import validation.CodeValidator;

public class CodeResponse {
    private String code;

    public String getCode() {
        if (!TextUtils.isEmpty(code)) {
            if (CodeValidator.isValid(code)) {
                return code;
            }
        }
        return "";
    }

    public void setCode(String code) {
        this.code = code;
    }
}
