// Stand-in for the overseas login SDK's parameter bag (not served by any registry): string and object values by key.
package com.welvaren.net;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class SsjjHaiWaiParams {

    private final Map<String, Object> mValues = new LinkedHashMap<>();

    public SsjjHaiWaiParams() {
    }

    public void add(String key, String value) {
        mValues.put(key, value);
    }

    public void addObj(String key, Object value) {
        mValues.put(key, value);
    }

    /** The value as a string, or null when the key is absent. */
    public String getStringParam(String key) {
        Object value = mValues.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public Object getObjParam(String key) {
        return mValues.get(key);
    }

    public Set<String> keys() {
        return mValues.keySet();
    }

    @Override
    public String toString() {
        return mValues.toString();
    }
}
