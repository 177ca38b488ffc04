/*
 * Declares the callbacks a main-module implementation receives: Activity lifecycle, input events,
 * activity and permission results, new intents, state saving and configuration changes. It also
 * declares CallByJson for calls named by a string with JSON arguments and a String result. start
 * takes the saved-instance Bundle, like onCreate.
 */
package com.zero.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

public interface IZeroMain {
    void start(Bundle savedInstanceState);

    /**
     * The three event methods take a boolean ret beside the event and return a boolean.
     */
    boolean dispatchGenericMotionEvent(MotionEvent event, boolean ret);

    boolean onGenericMotionEvent(MotionEvent event, boolean ret);

    boolean dispatchKeyEvent(KeyEvent event, boolean ret);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Configuration newConfig);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onNewIntent(Intent intent);

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onAttachedToWindow();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onRestart();

    /**
     * Takes a method name and its JSON arguments and returns a String result to the caller.
     */
    String CallByJson(String method, String json);
}
