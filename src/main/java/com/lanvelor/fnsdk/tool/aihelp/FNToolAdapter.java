/*
 * Plugs AIHelp into the SsjjFNAdapter framework. Every lifecycle, account, payment, UI and
 * event-logging hook is an empty override. The only working entry is api_setAIHelpLogPath:
 * isSurportFunc reports it, and invoke forwards its path parameter to AIHelpSDK.setUploadLogPath.
 * Function names are compared without regard to case.
 */
package com.lanvelor.fnsdk.tool.aihelp;

import android.app.Activity;
import android.content.Intent;

import com.lanvelor.fnsdk.core.SsjjFNAdapter;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

public class FNToolAdapter extends SsjjFNAdapter
{
	/**
	 * Function name that a caller passes to isSurportFunc and invoke.
	 */
	private static final String API_NAME_SET_UPLOAD_LOG_PATH = "api_setAIHelpLogPath";

	/**
	 * Key in SsjjFNParams under which invoke reads the log path.
	 */
	private static final String PARAM_LOG_PATH = "param_aihelp_log_path";


	/**
	 * Does nothing and never calls the listener; nothing in this class calls AIHelpSDK.init.
	 */
	@Override
	public void init(Activity activity, SsjjFNInitListener listener)
	{
	}

	@Override
	public void onStart()
	{
	}

	@Override
	public void onRestart()
	{
	}

	@Override
	public void onResume()
	{
	}

	@Override
	public void onPause()
	{
	}

	@Override
	public void onStop()
	{
	}

	@Override
	public void onDestroy()
	{
	}

	@Override
	public void onNewIntent(Intent intent)
	{
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}

	@Override
	public boolean isSurportFunc(String funcName)
	{
		// Case-insensitive match; a null funcName gives false.
		if (API_NAME_SET_UPLOAD_LOG_PATH.equalsIgnoreCase(funcName) ) 
			return true;
		
		return false;
	}

	@Override
	public boolean invoke(Activity activity, String funcName, SsjjFNParams params, SsjjFNListener listener) {
		if (API_NAME_SET_UPLOAD_LOG_PATH.equalsIgnoreCase(funcName) ) {
			// If the parameter comes back null, setUploadLogPath ignores it; the listener is never
			// called.
			AIHelpSDK.setUploadLogPath(params.get(PARAM_LOG_PATH));
			return true;
		}
			
		// Any other name returns false, telling the caller that it was not handled.
		return false;
	}
	
	@Override
	public void login(Activity activity)
	{
	}

	@Override
	public void setOauthData(Activity activity, String data)
	{	
	}

	@Override
	public void logout(Activity activity)
	{	
	}

	@Override
	public void switchUser(Activity activity)
	{
	}

	/**
	 * No payment occurs and the listener gets no callback.
	 */
	@Override
	public void pay(Activity activity, SsjjFNProduct product, SsjjFNPayListener listener)
	{
	}
	
	
	@Override
	public void exit(SsjjFNExitListener listener)
	{
	}

	@Override
	public void showPlatformExitDialog(SsjjFNExitDialogListener listener)
	{
	}
	
	
	@Override
	public void checkAndUpdateVersion(Activity activity, SsjjFNUpdateListener listener)
	{
	}

	
	@Override
	public void showUserCenter(Activity activity)
	{
	}
	
	@Override
	public void showGameCenter(Activity activity)
	{	
	}
	
	@Override
	public void showBBS(Activity activity)
	{	
	}
	
	@Override
	public void share(Activity activity)
	{	
	}
	
	@Override
	public void showFloatBar(Activity activity)
	{
	}
	
	@Override
	public void hideFloatBar(Activity activity)
	{
	}	
	

	@Override
	public void setUserListener(SsjjFNUserListener listener)
	{
	}

	@Override
	public void logEnterGame(String account_id, String role_id, String role_name, String role_level, String server)
	{
	}
	
	@Override
	public void logLoginFinish(String account_id)
	{	
	}
	
	@Override
	public void logCreateRole(String account_id, String role_id, String role_name, String server)
	{	
	}
	
	@Override
	public void logRoleLevel(String role_id, String role_level)
	{	
	}
	
	@Override
	public void logSelectServer(String role_id, String role_name, String server)
	{	
	}



}
