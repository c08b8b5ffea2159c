/*
 * Wraps a cached value with its store time and lifetime, and converts it to and from a JSON string
 * with keys value, expiredTime and cacheTime. toJson narrows the value to a string, number or
 * boolean, while fromJson always reads it back as a string. isValid decides freshness by comparing
 * cacheTime and expiredTime with the current clock.
 */
package cn.jiguang.commons.model;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheValue {

    public int hitCount;

    public long cacheTime;
    public AtomicBoolean loaded = new AtomicBoolean(false);

    public long expiredTime;

    private Object value;
    public long writeTime;

    public CacheValue() {
    }

    public CacheValue(Object value, long expiredTime, long cacheTime) {
        this.value = value;
        this.expiredTime = expiredTime;
        this.cacheTime = cacheTime;
    }

    /**
     * Missing keys give "" and 0, so a restored entry with no expiredTime counts as never expiring
     * in isValid. A non-string stored value such as 5 comes back as the string "5". Malformed
     * input returns null.
     */
    public static CacheValue fromJson(String jsonStr) {
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            CacheValue cacheValue = new CacheValue();
            String str = "";
            cacheValue.value = jsonObj.optString("value", str);
            cacheValue.expiredTime = jsonObj.optLong("expiredTime", 0L);
            cacheValue.cacheTime = jsonObj.optLong("cacheTime", 0L);
            return cacheValue;
        } catch (JSONException e) {
            return null;
        }
    }
    /**
     * Keeps strings, numbers and booleans as they are so JSON stores them natively. null becomes
     * "" and any other object becomes its String.valueOf text.
     */
    private Object toSafeValue(Object obj) {
        if (obj == null) {
            return "";
        }
        if (obj instanceof String || obj instanceof Number || obj instanceof Boolean) {
            return obj;
        }
        return String.valueOf(obj);
    }

    public Object getValue() {
        return this.value;
    }

    /**
     * Replaces the value, lifetime and store time together.
     */
    public void update(Object value, long expiredTime, long cacheTime) {
        this.value = value;
        this.expiredTime = expiredTime;
        this.cacheTime = cacheTime;
    }

    // A non-positive expiry means the value never expires
    public boolean isValid() {
        if (this.expiredTime <= 0) {
            return true;
        }
        // Example: with cacheTime 1000 and expiredTime 500, the entry is valid at now 1400 (400 <
        // 500) and invalid at 1500. Math.abs means a clock set back before cacheTime also counts
        // as elapsed time.
        return Math.abs(System.currentTimeMillis() - this.cacheTime) < this.expiredTime;
    }

    /**
     * Keeps the timing fields but writes an empty value.
     */
    public String toEmptyJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("value", "");
            json.put("expiredTime", this.expiredTime);
            json.put("cacheTime", this.cacheTime);
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Returns null on any failure rather than throwing.
     */
    public String toJson() {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("value", toSafeValue(this.value));
            jsonObj.put("expiredTime", this.expiredTime);
            jsonObj.put("cacheTime", this.cacheTime);
            return jsonObj.toString();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "CacheValue{value=" + this.value + ", expiredTime=" + this.expiredTime + ", cacheTime=" + this.cacheTime + '}';
    }
}
