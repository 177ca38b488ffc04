/*
 * Keeps one process-wide registry of manager objects keyed by short class name, and gives every
 * manager empty lifecycle hooks to override. A host calls clearAllSubManagers, then addSubManager
 * for each manager class. After that, lookups by class or by short name return the shared
 * instance, and getAllSubManagers lets the host pass lifecycle events to all of them. Managers
 * reach each other through getOtherManager, which reads the same static map.
 */
package com.zero.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zero.base.ZLogger;

import java.util.Collection;
import java.util.HashMap;

/**
 * 功能模块基类，定义统一的功能流程，管理各种功能（SDK初始化、登陆登出，支付等）的流程
 */
public class BaseManager {

    /**
     * Static, so it is shared by all callers; a later put with the same short name replaces the
     * earlier instance.
     */
    private static HashMap<String, BaseManager> subManagerHashMap = new HashMap<String, BaseManager>();

    /**
     * 实例化子模块，并以不带包名的类名注册
     */
    static boolean addSubManager(Class<BaseManager> subManagerClass) {
        String fullClassName = subManagerClass.getName();
        // The last dot-separated segment is the key, e.g. com.zero.manager.sdk.LogManager gives
        // LogManager.
        String shortClassName = fullClassName.split("\\.")[fullClassName.split("\\.").length - 1];
        try {
            // Needs an accessible no-argument constructor; any failure leaves the class
            // unregistered, so later lookups of it return null.
            BaseManager subManager = subManagerClass.newInstance();
            subManagerHashMap.put(shortClassName, subManager);
            return true;
        } catch (Exception e) {
            ZLogger.Error("[BaseManager.java] 实例化BaseManager子类失败（可能非BaseManager子类，可能实例化时报错） fullClassName={0}",
                    fullClassName);
            return false;
        }
    }

    /**
     * 获取子模块
     *
     * @param subManagerClass 子模块名
     * @return 子模块，如果不存在（获取错误）返回null
     */
    @SuppressWarnings("unchecked")
    static <T> T getSubManager(Class<T> subManagerClass) {
        String[] strings = subManagerClass.getName().split("\\.");
        String subManagerClassName = strings[strings.length - 1];
        // Unchecked cast: a type mismatch only shows up where the caller uses the result.
        return (T) getSubManager(subManagerClassName);
    }

    /**
     * 获取子模块
     *
     * @param subManagerClassName 子模块类名（不带包名的类名）
     * @return 子模块，如果不存在（获取错误）返回null
     */
    static BaseManager getSubManager(String subManagerClassName) {
        BaseManager subManager = subManagerHashMap.get(subManagerClassName);
        if (subManager == null)
            ZLogger.Error(
                    "[BaseManager.java] 获取Manager失败，可以检查是否没在ZeroMain.managerList中添加 subManagerClassName={0}",
                    subManagerClassName);

        return subManager;
    }

    /**
     * 清除所有子模块，主要用于重新初始化所有子模块
     */
    static void clearAllSubManagers() {
        subManagerHashMap.clear();
    }

    /**
     * 获取所有子模块
     */
    static Collection<BaseManager> getAllSubManagers() {
        // A live view of the map, not a copy, and HashMap gives no fixed order, so managers are
        // visited in no guaranteed sequence.
        return subManagerHashMap.values();
    }

    /**
     * 类初始化回调
     *
     * @param param 启动参数
     */
    public void start(Bundle param) {}

    public void onNewIntent(Intent intent) {}

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {}

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStart() {}

    public void onRestart() {}

    public void onResume() {}

    public void onPause() {}

    public void onStop() {}

    public void onDestroy() {}

    public void onAttachedToWindow() {}

    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {}

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onConfigurationChanged(Configuration newConfig) {}

    /**
     * 获取其他Manager对象
     *
     * @return 获取的Manager对象 T:Manager 的类型 managerClass:Manager的class
     */
    protected final <T> T getOtherManager(Class<T> managerClass) {
        return getSubManager(managerClass);
    }
}
