// Stand-in for the Unity engine's player class (not served by any registry): holds the current activity and writes each UnitySendMessage to the log (tag "Unity").
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String value) {
        Log.i("Unity", gameObject + "|" + method + "|" + value);
    }
}
