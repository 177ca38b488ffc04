// Stand-in for the overseas login SDK's third-party login result (not served by any registry).
package com.welvaren.third.data;

import java.util.HashMap;
import java.util.Map;

public class LoginResult {

    private final Map<String, String> mValues = new HashMap<>();

    public void putString(String key, String value) {
        mValues.put(key, value);
    }

    public String getString(String key) {
        return mValues.get(key);
    }
}
