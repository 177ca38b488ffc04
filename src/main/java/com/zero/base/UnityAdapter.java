package com.zero.base;

import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;

/**
 * 和Unity交互用的类
 */
public class UnityAdapter {
    /**
     * Target GameObject name until SetCallback replaces it. UnitySendMessage finds the object by
     * this exact name.
     */
    private static String _defaultGameObj = "Main Camera";
    /**
     * Empty until SetCallback runs, so SendEvent needs SetCallback first to reach a real method.
     */
    private static String _event_method = "";

    /**
     * 初始化回调参数
     *
     * @param defaultGameObj String
     * @param event_method String
     */
    public static void SetCallback(String defaultGameObj, String event_method) {
        _defaultGameObj = defaultGameObj;
        _event_method = event_method;
    }

    /**
     * 用UnityPlayer.UnitySendMessage调用U3D脚本
     *
     * @param cbu String
     * @param value String
     */
    public static void Call(String cbu, String value) {
        UnityPlayer.UnitySendMessage(_defaultGameObj, cbu, value);
    }

    /**
     * 触发事件
     *
     * @param name String
     * @param value String
     */
    public static void SendEvent(String name, String value) {
        // The payload is a two-element JSON array. For example, SendEvent("login", "ok") sends
        // ["login","ok"].
        JSONArray info = new JSONArray();
        info.put(name);
        info.put(value);
        UnityPlayer.UnitySendMessage(_defaultGameObj, _event_method, info.toString());
    }

    /**
     * 触发事件
     *
     * @param value String
     */
    public static void SendEvent(String value) {
        // The single-argument form sends an empty string as the value.
        SendEvent(value, "");
    }
}
