/*
 * Passes calls from the host into the registered managers. The constructor rebuilds the shared
 * BaseManager registry from managerList, CallByJson resolves a manager and method by name and
 * invokes it with a JSON argument array, and each lifecycle callback is passed on to every
 * registered manager. Method lookup uses reflection, so any manager method declared with a single
 * JSONArray parameter can be called by name without further wiring. The input-event hooks hand
 * back the result passed in, unchanged.
 */
package com.zero.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zero.base.IZeroMain;
import com.zero.base.ZLogger;
import com.zero.define.NativeDefine;
import com.zero.manager.sdk.LogManager;
import com.zero.manager.sdk.SdkManager;
import com.zero.manager.utils.UtilsManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONArray;

public class ZeroMain implements IZeroMain {

    private BaseManager m_default_mgr;
    /**
     * Registration order; short class names in this list must differ, or the later class replaces
     * the earlier one in the registry.
     */
    @SuppressWarnings("unchecked")
    private Class<BaseManager>[] managerList = new Class[] {UtilsManager.class, SdkManager.class, LogManager.class};

    public ZeroMain() {
        m_default_mgr = null;
        // Clearing first means that constructing a second ZeroMain discards the instances the
        // first one registered and creates fresh ones.
        BaseManager.clearAllSubManagers();
        for (Class<BaseManager> mgrClass : managerList) {
            BaseManager.addSubManager(mgrClass);
        }
        // Plain method names with no manager prefix are dispatched to this UtilsManager instance.
        m_default_mgr = BaseManager.getSubManager(UtilsManager.class);
    }

    @Override
    public String CallByJson(String fnName, String argsJsonStr) {
        try {
            JSONArray args;
            // A null, empty or blank argument string becomes an empty array, so argument-less
            // methods can be called with nothing.
            if (argsJsonStr == null || argsJsonStr.trim().compareTo("") == 0) {
                args = new JSONArray();
            } else {
                args = new JSONArray(argsJsonStr);
            }
            String funcName = fnName;
            BaseManager mgr = m_default_mgr;
            // "Manager.method" targets a specific sub manager, otherwise the default one
            if (fnName.contains(".")) {
                // Only the first two segments are used: a.b.c targets manager a, method b. A
                // trailing dot, as in LogManager., leaves one segment, so strs[1] throws and the
                // call returns RESULT_UNKNOWN. An unknown manager name gives null here, and the
                // next line fails the same way.
                String[] strs = fnName.split("\\.");
                funcName = strs[1];
                mgr = BaseManager.getSubManager(strs[0]);
            }
            // getDeclaredMethod sees only methods declared on the manager's own class with exactly
            // one JSONArray parameter; inherited methods or other signatures give
            // RESULT_UNSUPPORT.
            Method method = mgr.getClass().getDeclaredMethod(funcName, JSONArray.class);
            Object result = method.invoke(mgr, args);
            if (result == null) {
                return "";
            }
            return result.toString();
        } catch (NoSuchMethodException e) {
            return NativeDefine.RESULT_UNSUPPORT;
        } catch (InvocationTargetException e) {
            ZLogger.Error("[ZeroMain.java] invoke {0} error: {1}", fnName,
                    Log.getStackTraceString(e.getTargetException()));
            return NativeDefine.RESULT_UNKNOWN;
        } catch (Exception e) {
            ZLogger.Error("[ZeroMain.java] invoke {0} error: {1}", fnName, e.getMessage());
            return NativeDefine.RESULT_UNKNOWN;
        }
    }

    @Override
    public void start(Bundle param) {
        // Same pattern as the callbacks below: each manager's hook runs in turn on the caller's
        // thread, and an exception from one stops the rest.
        for (BaseManager mgr : BaseManager.getAllSubManagers()) {
            mgr.start(param);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (BaseManager mgr : BaseManager.getAllSubManagers()) {
            mgr.onNewIntent(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (BaseManager mgr : BaseManager.getAllSubManagers()) {
            mgr.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        for (BaseManager mgr : BaseManager.getAllSubManagers()) {
            mgr.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        for (BaseManager mgr : BaseManager.getAllSubManagers()) {
            mgr.onStart();
        }
    }

    @Override
    public void onRestart() {
        for (BaseManager mgr : BaseManager.getAllSubManagers()) {
            mgr.onRestart();
        }
    }

    @Override
    public void onResume() {
        for (BaseManager mgr : BaseManager.getAllSubManagers()) {
            mgr.onResume();
        }
    }

    @Override
    public void onPause() {
        for (BaseManager mgr : BaseManager.getAllSubManagers()) {
            mgr.onPause();
        }
    }

    @Override
    public void onStop() {
        for (BaseManager mgr : BaseManager.getAllSubManagers()) {
            mgr.onStop();
        }
    }

    @Override
    public void onDestroy() {
        for (BaseManager mgr : BaseManager.getAllSubManagers()) {
            mgr.onDestroy();
        }
    }

    @Override
    public void onAttachedToWindow() {
        for (BaseManager mgr : BaseManager.getAllSubManagers()) {
            mgr.onAttachedToWindow();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        for (BaseManager mgr : BaseManager.getAllSubManagers()) {
            mgr.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        for (BaseManager mgr : BaseManager.getAllSubManagers()) {
            mgr.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        for (BaseManager mgr : BaseManager.getAllSubManagers()) {
            mgr.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev, boolean ret) {
        // Returns the caller's own result untouched, so these hooks do not alter event handling.
        return ret;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event, boolean ret) {
        return ret;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event, boolean ret) {
        return ret;
    }

}
