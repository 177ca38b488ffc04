// Stand-in for the game SDK core (not served by any registry): callback of SDK functions called by name.
package com.lanvelor.fnsdk.core;

public interface SsjjFNListener {
    void onCallback(int code, String msg, SsjjFNParams params);
}
