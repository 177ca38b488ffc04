// Stand-in for the overseas login SDK's callback (not served by any registry).
package com.welvaren.net;

public interface SsjjHaiWaiListener {
    void onCallback(int code, String msg, SsjjHaiWaiParams params);
}
