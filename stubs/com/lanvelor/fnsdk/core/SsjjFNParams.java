// Stand-in for the game SDK core (not served by any registry): named values handed to and from SDK functions.
package com.lanvelor.fnsdk.core;

import java.util.LinkedHashMap;
import java.util.Set;

public class SsjjFNParams {
    private final LinkedHashMap<String, Object> map = new LinkedHashMap<>();

    public void put(String key, String value) {
        map.put(key, value);
    }

    public void add(String key, String value) {
        map.put(key, value);
    }

    public void putObj(String key, Object value) {
        map.put(key, value);
    }

    public String get(String key) {
        Object value = map.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public int get(String key, int defValue) {
        try {
            return Integer.parseInt(get(key).trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public Object getObj(String key) {
        return map.get(key);
    }

    public Set<String> keys() {
        return map.keySet();
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
