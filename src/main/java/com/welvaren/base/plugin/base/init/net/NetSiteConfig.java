/*
 * Builds network endpoint strings as public static fields from WelvarenLocalConfig's domain name
 * and API prefix, so that config must be filled first. init(Context) checks external storage for a
 * debug marker file whose name is Base64-decoded. It then calls init(Context, boolean), which
 * forces debug mode when the file exists. That call builds hosts, common URLs, a reflected
 * platform config and BGP route sites, then runs UrlConfig.init and BgpManager.init. Debug and
 * release choose different host prefixes throughout.
 */
package com.welvaren.base.plugin.base.init.net;

import android.content.Context;

import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;
import com.welvaren.utils.Ut;
import com.welvaren.utils.common.file.FileUtil;

import java.io.File;

/**
 * 网络站点地址配置
 */
public class NetSiteConfig {
	/**
	 * Remembers the last mode used so that init(Context) can repeat it.
	 */
	private static boolean sIsDebugMode = false;
	/**外部存储根目录下存在调试文件时为true*/
	private static boolean sHasDebugFile = false;
	
	/**主接口host*/
	public static String sMainApiSiteHost;
	/**主接口地址*/
	public static String sApiSite;
	
	/**PSGW接口host及地址*/
	public static String sPsgwSiteHost;
	public static String sPsgwSite;
	
	/**YD站点host*/
	public static String sYDSiteHost;
	public static String sYDBgpHost;
	
	/**PSGW的BGP host*/
	public static String sPsgwSiteBgpHost;
	
	public static String sMobileSite;
	public static String sWebPSite;
	/**协议站点地址*/
	public static String sProtocolSite;
	/**重定向地址*/
	public static String sRedireceSite;
	/**DCS站点地址*/
	public static String sDcsSite;
	/**是否使用BGP，默认使用*/
	public static boolean sIsUseBgp = true;
	
	/**BGP服务HOST*/
	public static String sBgpHost;
	public static String sBgpRouteSite1;
	public static String sBgpRouteSite2;
	public static String sBgpRouteSite3;
	
    /**
     * 初始化接口地址调用方法，不传入是否是调试模式，根据本地调试文件和上次设置的调试模式进行初始化
     * @param context android系统上下文对象
     */
	public static void init(Context context)
    {
    	// Recomputed on every single-argument call. The two-argument overload alone reuses the
    	// last result.
    	sHasDebugFile = FileUtil.exists(Ut.getExStorageRootPath(context) + File.separator + Ut.decodeBase64ToString("c3Nqal9uZXRfZGVidWcuanBn"));
    	
    	init(context, sIsDebugMode);
    }

	/**
	 * 初始化接口地址调用方法，传入是否是调试模式，存在本地调试文件时总是使用调试模式
	 * @param isDebug
	 */
    public static void init(Context context, boolean isDebug)
    {
    	// The marker file overrides a false argument, but a true argument is never turned off.
    	if(sHasDebugFile)
    	{
    		isDebug = true;
    	}
    	
    	sIsDebugMode = isDebug;
    	
    	// Any exception is logged and ends the sequence. For example, a failure in initHost skips
    	// initUrl and BgpManager.init, leaving fields partly built.
    	try {
    		initHost(context, isDebug);
    		
    		initUrl();
    		
    		// Only ever cleared here, never set back to true, so once pure mode is seen BGP stays
    		// off for the life of the process.
    		if(WelvarenLocalConfig.sIsUsePureMode)
    		{
    			sIsUseBgp = false;
    		}
    		BgpManager.init(context);
		} catch (Exception e) {
			Ut.logBaseException(e);
		}
    }
	
    private static void initHost(Context context, boolean isDebug)
	{
    	// Must come first because initCommonHostConfig builds sApiSite and sPsgwSite from the
    	// hosts set here.
    	initAllSiteHost(isDebug);
    	
    	initCommonHostConfig(context, isDebug);
    	
    	initPlatHostConfig(context, isDebug);
    	
    	initBgpConfig(isDebug);
	}

	private static void initAllSiteHost(boolean isDebug)
	{
		if(isDebug)
		{
			// The debug branch ignores sApiPrefix and does not assign sPsgwSiteBgpHost, which
			// keeps its previous value (null on first run).
			sMainApiSiteHost = Ut.decodeBase64ToString("YXBpLWRlbW8u") + WelvarenLocalConfig.sDomainName;
			sPsgwSiteHost = Ut.decodeBase64ToString("cHNndy1kZW1vLg==") + WelvarenLocalConfig.sDomainName;
		}
		else
		{
			String apiPrefix = WelvarenLocalConfig.sApiPrefix;
			// An empty configured prefix falls back to a decoded default prefix.
			if(Ut.isStringEmpty(apiPrefix))
			{
				apiPrefix = Ut.decodeBase64ToString("YXBp");
			}

			// For example, prefix "x" with domain "d.com" gives "x.d.com".
			sMainApiSiteHost = apiPrefix + "." + WelvarenLocalConfig.sDomainName;
			sPsgwSiteHost = Ut.decodeBase64ToString("cHNndy4=") + WelvarenLocalConfig.sDomainName;
			sPsgwSiteBgpHost = Ut.decodeBase64ToString("cHNndy1iYWsu") + WelvarenLocalConfig.sDomainName;
		}
		
		initYDHostConfig();
	}
	
	private static void initCommonHostConfig(Context context, boolean isDebug)
	{
		// Each site is a decoded prefix, then the host, then a trailing slash.
		sApiSite = Ut.decodeBase64ToString("aHR0cHM6Ly8=") + sMainApiSiteHost + "/";
		sPsgwSite = Ut.decodeBase64ToString("aHR0cHM6Ly8=") + sPsgwSiteHost + "/";
		
		
		if(isDebug)
		{
			sMobileSite			= Ut.decodeBase64ToString("aHR0cHM6Ly9hLmRlbW8u")	+ WelvarenLocalConfig.sDomainName + "/";
			sWebPSite			= Ut.decodeBase64ToString("aHR0cHM6Ly9wYXltZW50LWRlbW8u")	+ WelvarenLocalConfig.sDomainName + "/";
		}
		else
		{
			sMobileSite			= Ut.decodeBase64ToString("aHR0cHM6Ly9hLg==")	+ WelvarenLocalConfig.sDomainName + "/";
			sWebPSite			= Ut.decodeBase64ToString("aHR0cHM6Ly9wYXltZW50Lg==")	+ WelvarenLocalConfig.sDomainName + "/";
		}
		
		sProtocolSite			= Ut.decodeBase64ToString("aHR0cHM6Ly9wcml2YWN5Lg==")	+ WelvarenLocalConfig.sDomainName + "/";
		// Built from sApiSite, so it must stay after that assignment.
		sRedireceSite = sApiSite + Ut.decodeBase64ToString("c2VydmljZS91c2VyL2NhbGxiYWNr");
		sDcsSite = Ut.decodeBase64ToString("aHR0cHM6Ly9kcGRjcy4=")+ WelvarenLocalConfig.sDomainName + "/";
	}
	
	private static void initPlatHostConfig(Context context, boolean isDebug)
	{
		 // The platform config class is created by name with a (Context, boolean) constructor. A
		 // failure is logged and BGP setup still runs.
		 try {
			Class.forName("com.welvaren.plugin.base.init.net.WelvarenPlatNetConfig")
					.getConstructor(Context.class, boolean.class).newInstance(context, isDebug);
        } catch (Exception e) {
        	Ut.logBaseException(e);
        }
	}
	
	private static void initBgpConfig(boolean isDebug)
	{
		try
		{
			if(isDebug)
			{
				sBgpHost = Ut.decodeBase64ToString("YXBpLWJhay5kZW1vLg==") + WelvarenLocalConfig.sDomainName;
				sBgpRouteSite1 = Ut.decodeBase64ToString("aHR0cDovL3JvdXRlci5kZW1vLmh3cHRyZXBlYXQuY29tLw==");
				sBgpRouteSite2 = Ut.decodeBase64ToString("aHR0cDovL3JvdXRlci5kZW1vLmh3cHRyZXRyeS5jb20v");
				sBgpRouteSite3 = Ut.decodeBase64ToString("aHR0cDovL3JvdXRlci5kZW1vLmh3cHRyZWxheS5jb20v");
			}
			else
			{
				sBgpHost = Ut.decodeBase64ToString("YXBpLWJhay4=")	+ WelvarenLocalConfig.sDomainName;
				sBgpRouteSite1 = Ut.decodeBase64ToString("aHR0cHM6Ly9yb3V0ZXIuaHdwdHJlcGVhdC5jb20v");
				sBgpRouteSite2 = Ut.decodeBase64ToString("aHR0cHM6Ly9yb3V0ZXIuaHdwdHJldHJ5LmNvbS8=");
				sBgpRouteSite3 = Ut.decodeBase64ToString("aHR0cHM6Ly9yb3V0ZXIuaHdwdHJlbGF5LmNvbS8=");
			}
		}
		catch(Exception e)
		{
			Ut.logBaseException(e);
		}
	}
	
	private static void initYDHostConfig()
	{
		// The YD hosts are fixed values when the domain contains a decoded marker. Otherwise they
		// are decoded prefixes placed before the domain.
		if(WelvarenLocalConfig.sDomainName.contains(Ut.decodeBase64ToString("NDM5OQ==")))
		{
			sYDSiteHost = Ut.decodeBase64ToString("eS40Mzk5ZGF0YS5jb20=");
			sYDBgpHost = Ut.decodeBase64ToString("eS1iYWsuNDM5OWRhdGEuY29t");
		}
		else
		{
			sYDSiteHost = Ut.decodeBase64ToString("eS4=") + WelvarenLocalConfig.sDomainName;
			sYDBgpHost = Ut.decodeBase64ToString("eS1iYWsu") + WelvarenLocalConfig.sDomainName;
		}
	}

	private static void initUrl()
	{
		// Runs after every host and site field is set, so the URLs built there can use them.
		UrlConfig.init();
	}
}
