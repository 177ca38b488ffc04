/*
 * Shows a draggable overlay window with an elapsed-time label and a progress ring that counts up
 * to maxSeconds. showFloat validates params and posts a one-second main-thread tick; its first run
 * adds the view to the WindowManager, and each run updates ring and label, sending state "101" to
 * every static listener when the count reaches the limit. setActiveListener fades the ball to
 * mAlpha after two idle seconds, and touches restore full opacity. Dragging moves the window; a
 * tap on the opaque ball runs dismissFloatView, which sets mIsDismiss to stop both pending
 * runnables, removes the window and sends state "100".
 */
package com.lanvelor.fnsdk.tool.recordfloatingball.weight;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.tool.recordfloatingball.FNToolAdapter;
import com.lanvelor.fnsdk.tool.recordfloatingball.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 录屏悬浮框
 */

public class RecordFloatingView extends RelativeLayout {

    private Context mContext;
    private boolean mIsShow;

    private WindowManager.LayoutParams mFloatBallParams;
    private WindowManager mWindowManager;

    private TextView mTextView;
    private ProcessView mProcessView;

    /**
     * Raw screen coordinates of the finger at ACTION_DOWN; drag offsets are measured from here.
     */
    private int inputStartX = 0, inputStartY = 0;
    /**
     * 绝对坐标起始位置
     */
    private int viewStartX = 0, viewStartY = 0;
    /**
     * 绝对坐标
     */
    private int inMovingX = 0, inMovingY = 0;
    /**
     * Filled once in the constructor; used to turn the originX/originY fractions into pixels and,
     * if positive, to allow dragging.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Opacity used while idle; showFloat clamps it to 0..1 and falls back to 0.2 when it cannot be
     * parsed.
     */
    private float mAlpha = 0.2f;
    /**
     * Checked by the tick and idle runnables, which return without rescheduling once it is true.
     */
    private boolean mIsDismiss = false;

    public RecordFloatingView(Context context) {
        this(context, null);
    }

    public RecordFloatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Last window position, -1 meaning none yet; it is kept after a drag, so a later show on the
     * same instance reappears where the ball was left.
     */
    private int mFloatBallParamsX = -1, mFloatBallParamsY = -1;

    public RecordFloatingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        // Layout and child ids are resolved by name through getIdentifier against the host
        // package's resources.
        inflate(context, context.getResources().getIdentifier("floating_view", "layout", context.getPackageName()), this);
        mTextView = findViewById(context.getResources().getIdentifier("tev_floatingball", "id", context.getPackageName()));
        mProcessView = findViewById(context.getResources().getIdentifier("img_floatingball_process", "id", context.getPackageName()));
        initFloatBallParams(this.mContext);
        mScreenWidth = ScreenUtils.getScreenWidth(context);
        mScreenHeight = ScreenUtils.getScreenHeight(context);
        // Finger travel in pixels that must be exceeded on either axis before a move counts as a
        // drag.
        slop = 3;
    }

    private void initFloatBallParams(Context context) {
        mFloatBallParams = new WindowManager.LayoutParams();
        // Not focusable, so key input stays with the app below; not touch modal, so touches
        // outside the ball pass through.
        mFloatBallParams.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        mFloatBallParams.dimAmount = 0.2f;
        mFloatBallParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mFloatBallParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // With top-left gravity, x and y are pixel offsets from the screen's top-left corner.
        mFloatBallParams.gravity = Gravity.LEFT | Gravity.TOP;
        mFloatBallParams.format = PixelFormat.RGBA_8888;
        mFloatBallParams.alpha = 1.0f;
        mFloatBallParams.x = 0;
        mFloatBallParams.y = 0;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Static, so listeners are shared by every instance; entries are only appended, and null is
     * rejected.
     */
    private static List<SsjjFNListener> mListenerList = new ArrayList<>();

    public static void addListener(SsjjFNListener listener) {
        if (listener != null) {
            mListenerList.add(listener);
        }
    }

    public void showFloat(SsjjFNParams params, SsjjFNListener listener) {
        // mIsShow becomes true only when the first tick runs, and false again at the end of
        // dismissFloatView.
        if (mIsShow) {
            if (listener != null) {
                listener.onCallback(1, "悬浮球已在展示或还没关闭完全，请先关闭再调用！", null);
            }
            return;
        }
        try {
            if (params != null) {
                int maxTime;
                try {
                    // A non-integer value is caught below; zero or negative limits are rejected
                    // before anything is posted.
                    maxTime = Integer.parseInt(params.get("maxSeconds"));
                    if (maxTime <= 0) {
                        if (listener != null) {
                            listener.onCallback(1, "总秒数小于等于0！", null);
                        }
                        return;
                    }
                } catch (Throwable t) {
                    if (listener != null) {
                        listener.onCallback(1, "传递的秒数不为整数！", null);
                    }
                    return;
                }

                // originX and originY are screen fractions with defaults 0.1 and 0.5; on a
                // 1080x1920 screen the defaults give x 108 and y 960. Unparseable values keep the
                // defaults.
                float originX = 0.1f;
                try {
                    originX = Float.parseFloat(params.get("originX"));
                } catch (Throwable t) {
                }
                float originY = 0.5f;
                try {
                    originY = Float.parseFloat(params.get("originY"));
                } catch (Throwable t) {
                }
                try {
                    mAlpha = Float.parseFloat(params.get("alpha"));
                    if (mAlpha < 0f) {
                        mAlpha = 0f;
                    } else if (mAlpha > 1f) {
                        mAlpha = 1f;
                    }
                } catch (Throwable t) {
                    mAlpha = 0.2f;
                }

                mIsDismiss = false;

                final Handler handler = new Handler(Looper.getMainLooper());
                // One-element array so the anonymous Runnable can advance the count, since
                // captured locals must be effectively final.
                final int[] curTime = {0};
                final float finalOriginX = originX;
                final float finalOriginY = originY;
                // A delay of 0 still queues the first run on the main looper rather than running
                // it here.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mIsDismiss) {return;}
                        // With maxTime 60 and count 15, the ring shows 15*100/60 = 25 percent.
                        mProcessView.setProgress(curTime[0] * 100 / maxTime);
                        mTextView.setText(getClockTime(curTime[0]));
                        if (!mIsShow) {
                            mIsShow = true;
                            // Reuses the remembered position; otherwise it converts the origin
                            // fractions and remembers the result.
                            if (mFloatBallParamsX != -1 && mFloatBallParamsY != -1) {
                                mFloatBallParams.x = mFloatBallParamsX;
                                mFloatBallParams.y = mFloatBallParamsY;
                            } else {
                                mFloatBallParams.x = (int) (mScreenWidth * finalOriginX);
                                mFloatBallParams.y = (int) (mScreenHeight * finalOriginY);
                                mFloatBallParamsX = mFloatBallParams.x;
                                mFloatBallParamsY = mFloatBallParams.y;
                            }
                            // Starts the idle clock, so the ball stays opaque for two seconds
                            // after appearing.
                            lastActiveTime = System.currentTimeMillis();
                            if (!mIsDismiss) {
                                mWindowManager.addView(RecordFloatingView.this, mFloatBallParams);
                                setActiveListener();
                            }
                        }
                        // Equality means listeners hear state "101" once, on the tick that reaches
                        // the limit; that tick then stops rescheduling.
                        if (curTime[0] == maxTime) {
                            for (SsjjFNListener stateListener : mListenerList) {
                                if (stateListener != null) {
                                    SsjjFNParams stateParams = new SsjjFNParams();
                                    stateParams.put("state", "101");
                                    stateListener.onCallback(0, "计时结束！", stateParams);
                                }
                            }
                        }
                        if (curTime[0] >= maxTime) {
                            return;
                        } else {
                            if (!mIsDismiss) {
                                // The next tick is posted before the count is incremented, but it
                                // runs a second later and so sees the new value.
                                handler.postDelayed(this, 1000);
                            }
                        }
                        curTime[0]++;
                    }
                }, 0);
            } else {
                if (listener == null) {
                    return;
                }
                listener.onCallback(1, "FNParams为空！", null);
                return;
            }
        } catch (Throwable e) {
            if (listener != null) {
                listener.onCallback(1, "调用失败！ msg: " + e.getMessage(), null);
            }
            return;
        }
        // Success is reported once the tick is posted; the view itself is added when the tick
        // first runs.
        if (listener != null) {
            listener.onCallback(0, "调用成功！", null);
        }
    }

    private long lastActiveTime;// 录屏操作，需考虑悬浮球的活动性
    private boolean isDrag;
    private int slop;
    private boolean isActive = true;
    private boolean isPauseRecord = false;

    public void setActiveListener() {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Ends with the dismiss, as the count does.
                if (mIsDismiss) {return;}
                // Two idle seconds fade the ball; otherwise it waits only for the remaining time,
                // e.g. 500 ms since the last touch waits 1500 ms.
                if (System.currentTimeMillis() - lastActiveTime >= 2000) {
                    setFloatingBallActive(false);
                    handler.postDelayed(this, 2000);
                } else {
                    handler.postDelayed(this, 2000 - (System.currentTimeMillis() - lastActiveTime));
                }
            }
        }, 2000);
    }

    /**
     * Active means full opacity and restarts the idle clock; inactive uses mAlpha.
     */
    public void setFloatingBallActive(boolean active) {
        this.isActive = active;
        if (this.isActive) {
            lastActiveTime = System.currentTimeMillis();
            setAlpha(1.0f);
        } else {
            setAlpha(mAlpha);
        }
    }

    /**
     * Formats seconds as mm:ss by subtracting whole minutes, e.g. 125 gives "02:05"; 60 minutes or
     * more show "00" minutes, so 3605 gives "00:05".
     */
    public String getClockTime(int time) {
        if (time <= 0) {
            return "00:00";
        }
        int minute = 0;
        while (time >= 60) {
            time -= 60;
            minute++;
        }
        String str = "";
        if (minute < 10) {
            str += "0";
            str += minute;
        } else if (minute < 60) {
            str += minute;
        } else {
            str += "00";
        }
        str += ":";
        if (time < 10) {
            str += "0";
        }
        str += time;
        return str;
    }

    public void dismissFloatView() {
        dismissFloatView(null);
    }

    public void dismissFloatView(SsjjFNListener listener) {
        // Only a showing ball can be dismissed; otherwise the listener gets code 1.
        if (mIsShow) {
            // Set before removal, so pending tick and idle runnables return on their next run
            // instead of touching a detached view.
            mIsDismiss = true;
            mWindowManager.removeViewImmediate(this);
            if (listener != null) {
                listener.onCallback(0, "悬浮球已关闭！", null);
            }
            for (SsjjFNListener stateListener : mListenerList) {
                if (stateListener != null) {
                    SsjjFNParams params = new SsjjFNParams();
                    params.put("state", "100");
                    stateListener.onCallback(0, "悬浮球已关闭！", params);
                }
            }
            // mIsShow is cleared last, after the listeners and the adapter reset have run.
            FNToolAdapter.resetRecordingFloatingView();
            mIsShow = false;
        } else {
            if (listener != null) {
                listener.onCallback(1, "悬浮球未展示", null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Remembers whether the ball was opaque when pressed: only then does a tap close
                // it, so the first tap on a faded ball just wakes it.
                if (isActive) {
                    isPauseRecord = true;
                } else {
                    isPauseRecord = false;
                }
                setPressed(true);
                isDrag = false;
                inputStartX = (int) event.getRawX();
                inputStartY = (int) event.getRawY();
                viewStartX = mFloatBallParams.x;
                viewStartY = mFloatBallParams.y;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                setFloatingBallActive(true);
                int inputNewPositionX, inputNewPositionY;
                inMovingX = (int) event.getRawX();
                inMovingY = (int) event.getRawY();
                // The new window position is the position at press time plus the finger's raw
                // travel.
                inputNewPositionX = viewStartX + inMovingX - inputStartX;
                inputNewPositionY = viewStartY + inMovingY - inputStartY;
                // Moves within slop on both axes count as a tap, not a drag.
                if (mScreenHeight > 0 && mScreenWidth > 0 && (Math.abs(inMovingX - inputStartX) > slop || Math.abs(inMovingY - inputStartY) > slop)) {
                    isDrag = true;
                    mFloatBallParams.x = inputNewPositionX;
                    mFloatBallParams.y = inputNewPositionY;
                    updateWindowManager();
                } else {
                    isDrag = false;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                setFloatingBallActive(true);
                if (isDrag) {
                    setPressed(false);
                } else if (isPauseRecord) {
                    dismissFloatView();
                    isPauseRecord = false;
                }
                break;
            }
            default:
                break;
        }
        // Returning true while dragging consumes the gesture; otherwise the default view handling
        // decides.
        return isDrag || super.onTouchEvent(event);
    }

    /**
     * 每次更新坐标
     */
    public void updateWindowManager() {
        // Also stores the new position, so the next show reuses it.
        mWindowManager.updateViewLayout(this, mFloatBallParams);
        mFloatBallParamsX = mFloatBallParams.x;
        mFloatBallParamsY = mFloatBallParams.y;
    }
}
