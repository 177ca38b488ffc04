// Stand-in for the overseas login SDK's press-feedback helper.
package com.welvaren.base.plugin.base.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class PressUtil {
    /** When enabled, the view is drawn half-transparent while a finger is down on it. */
    public static void setPressChange(Context context, boolean enable, View view) {
        if (!enable) {
            view.setOnTouchListener(null);
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    v.setAlpha(0.5f);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    v.setAlpha(1f);
                }
                return false;
            }
        });
    }
}
