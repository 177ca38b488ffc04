// Stand-in for the game SDK's generic call interface (not served by any registry): string values by key, read from and written as a JSON object.
package com.lanvelor.fnsdk.lib.sdk;

import com.lanvelor.fnsdk.core.LogUtil;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class FNParam {
    final Map<String, String> map = new LinkedHashMap<>();

    public void put(String key, String value) {
        map.put(key, value);
    }

    public String get(String key) {
        return map.get(key);
    }

    public void fromJson(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, obj.getString(key));
            }
        } catch (Exception e) {
            LogUtil.e("FNParam: not a JSON object: " + json);
        }
    }

    public String toJson() {
        return new JSONObject(map).toString();
    }
}
