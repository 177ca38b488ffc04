/*
 * Turns log requests from the JSON call bridge into calls on the SsjjFNSDK and SsjjFNSpecial
 * singletons. Each public method reads its positional string arguments on the calling thread,
 * posts the SDK call to the UI thread of UnityPlayer.currentActivity, and returns an empty string
 * at once, so the caller learns nothing about whether the SDK call succeeded. Because arguments
 * are read before posting, a missing required argument throws JSONException out of the method and
 * nothing is posted. The first group uses SDK log methods or invoke with literal API names; the HK
 * group uses SsjjFNSpecial.invoke with FNApiHK names and parameter keys.
 */
package com.zero.manager.sdk;

import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.SsjjFNSpecial;
import com.unity3d.player.UnityPlayer;
import com.zero.define.FNApiHK;
import com.zero.main.BaseManager;

import org.json.JSONArray;
import org.json.JSONException;

public class LogManager extends BaseManager {
    /**
     * 1. 提交平台登录日志
     * @param jsonArr 参数：[suid]
     */
    public String LogLoginFinish(JSONArray jsonArr) throws JSONException {
        // getString throws JSONException for a missing index, e.g. with an empty array; through
        // CallByJson that surfaces as RESULT_UNKNOWN.
        final String suid = jsonArr.getString(0);

        // The values sit in final locals so the runnable can capture them; currentActivity must be
        // non-null when this line runs.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNSDK.getInstance().logLoginFinish(suid);
            }
        });

        return "";
    }

    /**
     * 2. 提交选择服务器的登录日志
     * @param jsonArr 参数：[roleName, roleLevel, serverId]
     */
    public String LogSelectServer(JSONArray jsonArr) throws JSONException {
        final String roleName = jsonArr.getString(0);
        final String roleLevel = jsonArr.getString(1);
        final String serverId = jsonArr.getString(2);

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The SDK takes level before name, so the first two JSON elements are passed in
                // swapped order: ["Hero", "12", "s1"] calls logSelectServer("12", "Hero", "s1").
                SsjjFNSDK.getInstance().logSelectServer(roleLevel, roleName, serverId);
            }
        });

        return "";
    }

    /**
     * 3. 记录创建角色日志
     * @param jsonArr 参数：[roleId, roleName, serverId, serverName]
     */
    public String LogCreateRole(JSONArray jsonArr) throws JSONException {
        final String roleId = jsonArr.getString(0);
        final String roleName = jsonArr.getString(1);
        final String serverId = jsonArr.getString(2);
        final String serverName = jsonArr.getString(3);

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Arguments are passed in the same order they arrive in the array.
                SsjjFNSDK.getInstance().logCreateRole(roleId, roleName, serverId, serverName);
            }
        });

        return "";
    }

    /**
     * 4. 记录进入游戏的日志
     * @param jsonArr 参数：[roleId, roleName, roleLevel, serverId, serverName]
     */
    public String LogEnterGame(JSONArray jsonArr) throws JSONException {
        final String roleId = jsonArr.getString(0);
        final String roleName = jsonArr.getString(1);
        final String roleLevel = jsonArr.getString(2);
        final String serverId = jsonArr.getString(3);
        final String serverName = jsonArr.getString(4);

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // All five values are passed in array order.
                SsjjFNSDK.getInstance().logEnterGame(roleId, roleName, roleLevel, serverId, serverName);
            }
        });

        return "";
    }

    /**
     * 5. 记录角色升级的日志
     * @param jsonArr 参数：[roleLevel, serverId]
     */
    public String LogRoleLevelUp(JSONArray jsonArr) throws JSONException {
        final String roleLevel = jsonArr.getString(0);
        final String serverId = jsonArr.getString(1);

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Forwards to logRoleLevel with the array's order unchanged: level, then server
                // id.
                SsjjFNSDK.getInstance().logRoleLevel(roleLevel, serverId);
            }
        });

        return "";
    }

    /**
     * 6. 自定义事件
     * @param jsonArr 参数：[event, eventname（可选）, eventvalue（可选）]
     */
    public String LogCustom(JSONArray jsonArr) throws JSONException {
        final String event = jsonArr.getString(0);
        // Only the event is required; e.g. ["open"] sends eventname and eventvalue as empty
        // strings rather than leaving them out.
        final String eventname = jsonArr.optString(1, "");
        final String eventvalue = jsonArr.optString(2, "");

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNParams fnp = new SsjjFNParams();
                fnp.put("event", event);
                fnp.put("eventname", eventname);
                fnp.put("eventvalue", eventvalue);
                // Goes through the SDK's generic invoke by API name, passing the params object and
                // null as the last argument; currentActivity is read again when the runnable runs.
                SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "logCustomEvent", fnp, null);
            }
        });

        return "";
    }

    /**
     * 7. 统计游戏事件
     * @param jsonArr 参数：[event, value]
     */
    public String LogGame(JSONArray jsonArr) throws JSONException {
        final String event = jsonArr.getString(0);
        // Unlike LogCustom, both elements are required, and the value is sent under the key
        // event_value.
        final String value = jsonArr.getString(1);

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNParams fnp = new SsjjFNParams();
                fnp.put("event", event);
                fnp.put("event_value", value);
                SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "logGameEvent", fnp, null);
            }
        });

        return "";
    }

    /**
     * 8HK. 登录时选服
     * @param jsonArr 参数：[serverId]
     */
    public String LogHKSelectServer(JSONArray jsonArr) throws JSONException {
        final String serverId = jsonArr.getString(0);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each HK method builds a fresh params object inside its runnable, so posted calls
                // share no state.
                SsjjFNParams fnp = new SsjjFNParams();
                // Parameter keys and the API name come from FNApiHK constants rather than
                // literals.
                fnp.put(FNApiHK.param_log_serverId, serverId);
                // The HK calls go through SsjjFNSpecial by string name.
                SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, FNApiHK.api_loginServerLog, fnp, null);
            }
        });

        return "";
    }

    /**
     * 9HK. used to do log statistics when pay succeed
     * @param jsonArr 参数：[amount]
     */
    public String LogHKPaySuccess(JSONArray jsonArr) throws JSONException {
        // The amount stays a string and is not parsed or checked, so whatever the caller sent
        // reaches the SDK unchanged.
        final String amount = jsonArr.getString(0);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNParams fnp = new SsjjFNParams();
                fnp.put(FNApiHK.param_log_money, amount);
                SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, FNApiHK.api_logPaySuccess, fnp, null);
            }
        });

        return "";
    }

    /**
     * 10HK. used to do log statistics once the game's loading starts before login
     */
    public String LogHKBeforeLoad(JSONArray jsonArr) throws JSONException {
        // The argument array is ignored, so any array works, including an empty one; params are
        // passed as null.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, FNApiHK.api_logloadStartBeforeLogin, null, null);
            }
        });

        return "";
    }

    /**
     * 11HK. used to do log statistics once the game's loading is finished
     */
    public String LogHKAfterLoad(JSONArray jsonArr) throws JSONException {
        // Same shape as LogHKBeforeLoad, differing only in the API name.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, FNApiHK.api_logloadFinishBeforeLogin, null, null);
            }
        });

        return "";
    }

    /**
     * 12HK. used to do log statistics once the role logs in
     * @param jsonArr 参数：[roleName, roleId]
     */
    public String LogHKLoginFinish(JSONArray jsonArr) throws JSONException {
        // The order is roleName then roleId, the reverse of LogCreateRole and LogEnterGame.
        final String roleName = jsonArr.getString(0);
        final String roleId = jsonArr.getString(1);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNParams fnp = new SsjjFNParams();
                fnp.put(FNApiHK.param_log_roleName, roleName);
                fnp.put(FNApiHK.param_log_roleId, roleId);
                SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, FNApiHK.api_logRoleLogin, fnp, null);
            }
        });

        return "";
    }

    /**
     * 13HK. used to do log statistics once the user click the enter game button
     */
    public String LogHKEnterGame(JSONArray jsonArr) throws JSONException {
        // No arguments are read, and null params are passed.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, FNApiHK.api_logClickEnterGame, null, null);
            }
        });

        return "";
    }

    /**
     * 14HK. used to log a named event
     * @param jsonArr 参数：[eventName]
     */
    public String LogHKEvent(JSONArray jsonArr) throws JSONException {
        // A missing event name throws here, before anything is posted to the UI thread.
        final String eventName = jsonArr.getString(0);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNParams fnp = new SsjjFNParams();
                fnp.put(FNApiHK.param_log_eventName, eventName);
                SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, FNApiHK.api_logEventLog, fnp, null);
            }
        });

        return "";
    }
}
