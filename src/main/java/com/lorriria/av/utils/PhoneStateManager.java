/*
 * Watches for phone calls and reports when one interrupts audio and when it ends, through a
 * PhoneStatusListener. start() picks one of three sources: telephony call-state callbacks when
 * READ_PHONE_STATE is granted, otherwise AudioManager mode-change callbacks registered by
 * reflection on Android 12 and later, otherwise a one-second poll of the audio mode on the main
 * thread. stop() re-checks the permission and SDK level to undo the matching source. All three
 * paths share mInterrupt, so a resume is only reported after an interrupt was reported.
 */
package com.lorriria.av.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Executor;

public class PhoneStateManager extends PhoneStateListener {
    private static final String TAG = "PhoneStateManager";
    /**
     * Last call state seen by onCallStateChanged; starts IDLE, so an initial IDLE callback is
     * dropped as a repeat.
     */
    private int mCurrentCallState = TelephonyManager.CALL_STATE_IDLE;
    /**
     * Set when an interrupt is reported and cleared when the resume is reported; read by the
     * telephony, mode-callback and polling paths alike.
     */
    private boolean mInterrupt = false;
    Context mContext;

    private PhoneStatusListener mAudioStateListener;
    private TelephonyManager mTelephonyManager;
    private AudioManager mAudioManager;
    private boolean mTimerRunning = false;
    /**
     * Audio mode from the previous poll, used to log only changes and as the fallback when getMode
     * throws.
     */
    private int mLastMode = AudioManager.MODE_NORMAL;
    /**
     * Poll period in milliseconds for the polling path.
     */
    private final long TIMER_INTERVAL = 1000;
    Handler mMainHandler;
    private Class<?> mOnModeChangedListenerClass;
    private Object mOnModeChangedListenerProxyInstance;

    public PhoneStateManager(Context context, PhoneStatusListener phoneStatusListener) {
        mContext = context;
        mAudioStateListener = phoneStatusListener;
        mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public void start() {
        // The permission is checked on every call, so stop() takes the same branch only if the
        // permission and SDK level are unchanged since start().
        if (checkPhonePermission()) {
            initPhoneStateListener();
        } else {
            // Android 12及以上没有读取手机状态权限的场景, 只监听音频mode模式的变化.
            if (ClientInfo.VERSION_SDK_INT >= Build.VERSION_CODES.S) {
                addOnModeChangedListener();
            } else {
                startPhoneStateTimer();
            }
        }
    }

    public void stop() {
        if (checkPhonePermission()) {
            unInitPhoneStateListener();
        } else {
            if (ClientInfo.VERSION_SDK_INT >= Build.VERSION_CODES.S) {
                removeOnModeChangedListener();
            } else {
                stopPhoneStateTimer();
            }
        }
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        PhoneStatusListener audioStateListener = mAudioStateListener;
        if (audioStateListener == null) {
            return;
        }

        // Repeated states are ignored; RINGING updates the state but notifies nothing, and IDLE
        // resumes only after an interrupt, so a missed or rejected call reports neither.
        if (mCurrentCallState == state) {
            return;
        }
        mCurrentCallState = state;

        // OFFHOOK covers both answering and placing a call.
        if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            //接电话/打电话
            mInterrupt = true;
            audioStateListener.onInterruptedByPhoneCall();
        } else if (state == TelephonyManager.CALL_STATE_IDLE && mInterrupt) {
            //挂电话
            mInterrupt = false;
            audioStateListener.onResumedByPhoneCall();
        }
    }

    private void initPhoneStateListener() {
        try {
            if (mTelephonyManager != null) {
                // Registers this object, so call-state changes arrive in onCallStateChanged.
                mTelephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
            } else {
                QLog.w(TAG, "TelephonyManager is null, start listen phone state failed.");
            }
        } catch (Throwable th) {
            QLog.e(TAG, "start listen phone state failed, " + th.getMessage());
        }
    }

    private void unInitPhoneStateListener() {
        try {
            if (mTelephonyManager != null) {
                mTelephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
            }
            // Resetting to IDLE lets the first non-IDLE state after a later start() count as a
            // change.
            mCurrentCallState = TelephonyManager.CALL_STATE_IDLE;
        } catch (Throwable th) {
            QLog.e(TAG, "stop listen phone state failed, " + th.getMessage());
        }
    }

    private boolean checkPhonePermission() {
        Context context = mContext.getApplicationContext();
        // No application context is treated as no permission, which sends start() to one of the
        // fallback sources.
        if (context == null) {
            return false;
        }
        // 检查失败时按已授权处理
        boolean result = true;

        try {
            int ret = context.checkPermission(Manifest.permission.READ_PHONE_STATE, Process.myPid(), Process.myUid());
            result = ret == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable th) {
            QLog.e(TAG, "check permission exception, " + th.getMessage());
        }
        return result;
    }

    /**
     * 以下2个方法在安卓12及以上通过反射调用
     * AudioManager.addOnModeChangedListener / AudioManager.removeOnModeChangedListener 添加/移除监听.
     */
    private void addOnModeChangedListener() {
        //android.media.AudioManager.OnModeChangedListener
        try {
            // The class and proxy are cached so removeOnModeChangedListener unregisters the same
            // instance that was added.
            if (mOnModeChangedListenerClass == null) {
                mOnModeChangedListenerClass = Class.forName("android.media.AudioManager$OnModeChangedListener");
            }

            if (mOnModeChangedListenerProxyInstance == null) {
                AudioModeChangedListener invocationHandler = new AudioModeChangedListener(this);
                mOnModeChangedListenerProxyInstance = Proxy.newProxyInstance(mOnModeChangedListenerClass.getClassLoader(), new Class<?>[]{mOnModeChangedListenerClass}, invocationHandler);
            }
            // Looked up by reflection, so a missing method or denied call lands in the catch and
            // is only logged.
            final Method method = AudioManager.class.getMethod("addOnModeChangedListener", Executor.class, mOnModeChangedListenerClass);
            // Posting through mMainHandler delivers mode callbacks on the main thread, the same
            // thread the polling path runs on.
            Executor executor = runnable -> mMainHandler.post(runnable);
            method.invoke(mAudioManager, executor, mOnModeChangedListenerProxyInstance);
        } catch (Throwable th) {
            QLog.e(TAG, "add mode changed listener failed, " + th.getMessage());
        }
    }

    private void removeOnModeChangedListener() {
        try {
            if (mOnModeChangedListenerClass != null && mOnModeChangedListenerProxyInstance != null) {
                final Method method = AudioManager.class.getMethod("removeOnModeChangedListener", mOnModeChangedListenerClass);
                method.invoke(mAudioManager, mOnModeChangedListenerProxyInstance);
            }
        } catch (Throwable th) {
            QLog.e(TAG, "remove mode changed listener failed, " + th.getMessage());
        }
    }

    /**
     * Receives every method call on the OnModeChangedListener proxy and forwards only
     * onModeChanged.
     */
    static class AudioModeChangedListener implements InvocationHandler {
        /**
         * Held weakly so that the proxy registered with AudioManager does not keep the manager
         * alive.
         */
        private final WeakReference<PhoneStateManager> mPhoneStateManagerWeakReference;

        AudioModeChangedListener(PhoneStateManager phoneStateManager) {
            mPhoneStateManagerWeakReference = new WeakReference<>(phoneStateManager);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            try {
                if ("onModeChanged".equals(method.getName())) {
                    // onModeChanged's single argument is the new mode, boxed as an Integer.
                    notifyAudioStateChanged((Integer) args[0]);
                }
            } catch (Throwable th) {
                QLog.e(TAG, "notify mode changed failed, " + th.getMessage());
            }
            return proxy;
        }

        private void notifyAudioStateChanged(int mode) {
            QLog.i(TAG, "Audio mode changed. mode=" + mode);
            PhoneStateManager phoneStateManager = mPhoneStateManagerWeakReference.get();
            if (phoneStateManager == null) {
                return;
            }
            PhoneStatusListener audioStateListener = phoneStateManager.mAudioStateListener;
            if (audioStateListener == null) {
                return;
            }

            // Unlike the poll, this reports an interrupt every time MODE_IN_CALL arrives, even if
            // one is already active; any other mode (for example NORMAL or IN_COMMUNICATION after
            // IN_CALL) reports a resume only if an interrupt is pending.
            if (mode == AudioManager.MODE_IN_CALL) {
                phoneStateManager.mInterrupt = true;
                audioStateListener.onInterruptedByPhoneCall();
            } else {
                if (phoneStateManager.mInterrupt) {
                    phoneStateManager.mInterrupt = false;
                    audioStateListener.onResumedByPhoneCall();
                }
            }
        }

    }

    /**
     * One poll step; it reschedules itself, so the loop continues until mTimerRunning is false or
     * the listener is null, at which point it returns without posting again.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            PhoneStatusListener phoneStatusListener = mAudioStateListener;
            if (!mTimerRunning || phoneStatusListener == null) {
                return;
            }

            int audioMode = mLastMode;

            try {
                // If getMode throws, audioMode keeps mLastMode, so the step behaves as if the mode
                // had not changed.
                audioMode = mAudioManager.getMode();
            } catch (Throwable e) {
            }

            if (mLastMode != audioMode) {
                mLastMode = audioMode;
                QLog.i(TAG, "Audio mode changed. mode=" + audioMode);
            }

            // Edge-triggered: entering MODE_IN_CALL with no pending interrupt reports once, and
            // the first poll with any other mode after that reports the resume; for example
            // IN_CALL, IN_CALL, NORMAL yields one interrupt and then one resume.
            if (audioMode == AudioManager.MODE_IN_CALL && !mInterrupt) {
                mInterrupt = true;
                phoneStatusListener.onInterruptedByPhoneCall();
            } else {
                if (audioMode != AudioManager.MODE_IN_CALL && mInterrupt) {
                    mInterrupt = false;
                    phoneStatusListener.onResumedByPhoneCall();
                }
            }

            mMainHandler.postDelayed(mRunnable, TIMER_INTERVAL);
        }
    };

    private void startPhoneStateTimer() {
        // The flag stops a second start() from posting a second polling loop.
        if (!mTimerRunning) {
            mTimerRunning = true;
            mMainHandler.postDelayed(mRunnable, TIMER_INTERVAL);
            QLog.i(TAG, "startPhoneStateTimer");
        }
    }

    private void stopPhoneStateTimer() {
        if (mTimerRunning) {
            QLog.i(TAG, "stoPhoneStateTimer");
            // Only the flag is cleared; the already-posted step sees it false on its next run and
            // ends the loop.
            mTimerRunning = false;
        }
    }

    /**
     * Both callbacks run on whichever thread delivered the triggering event: the telephony
     * callback thread or the main thread.
     */
    public interface PhoneStatusListener {
        void onInterruptedByPhoneCall();

        void onResumedByPhoneCall();
    }

}
