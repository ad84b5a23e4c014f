// Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth): a result as JSON.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One SDK result: code ("600000" token ready, "600001" auth page shown, "700000" user cancelled,
 * other 6xxxxx codes failures), message and, on success, the carrier token.
 */
public class TokenRet {
    private String code;
    private String msg;
    private String token;

    public TokenRet(String code, String msg, String token) {
        this.code = code;
        this.msg = msg;
        this.token = token;
    }

    /**
     * Null for text that is not a JSON object.
     */
    public static TokenRet fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new TokenRet(o.optString("code", null), o.optString("msg", null), o.optString("token", null));
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public String toJsonString() {
        try {
            JSONObject o = new JSONObject().put("code", code).put("msg", msg);
            return (token == null ? o : o.put("token", token)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
