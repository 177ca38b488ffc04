/*
 * Holds SDK-wide settings in public static fields that other code reads directly. The fields are
 * filled when a subclass instance is constructed. The static init(Context) stores the application
 * context and then reflectively creates a platform subclass by name, whose construction runs the
 * base constructor. That constructor fills fields in a fixed order: static fields of a named
 * config class, manifest metadata, string resources, a Base64-encoded JSON resource, and a derived
 * save path. Each step writes its own group of fields. The context-based steps return early when
 * no context is stored, leaving the declared defaults in place.
 */
package com.welvaren.base.plugin.base.init.config;

import android.content.Context;

import com.welvaren.base.plugin.base.PluginBootstrap;
import com.welvaren.utils.Ut;

import org.json.JSONObject;

/**
 * 本地配置类，定义了所有必要的配置信息。
 * 包括：getFnConfigClassName返回的配置类中的配置；sdkDataString配置数据；metadata配置信息；资源文件配置信息。
 * 配置信息通过2种方式获取，代码定义和读取配置文件，通过代码动态设置
 * 	- 通过代码定义和读取方式的配置定义顺序为：
 * 		1.通过getFnConfigClassName返回的配置类信息获取
 * 		2.读取Androidmanifest.xml文件中的metadata信息
 * 		3.读取资源文件
 * 		4.读取资源文件的配置sdkDataString信息
 * 
 * 	- 通过代码动态设置的配置可以随时设置，但请注意，获取配置值的代码执行时应该保证已经开始初始化
 * 
 * @see WelvarenPlatLocalConfig
 */
public abstract class WelvarenLocalConfig {

	/**
	 * Application context stored by init. While it is null, the metadata, resource and
	 * sdkDataString steps return without touching their fields.
	 */
	protected static Context sContext;
	
	/**动态设置配置区域*/
	
	/**账号登录授权时保存授权信息的路径前缀*/
	public static String sAccountSavedPathPrefix = "";
	
	/**账号登录授权时保存授权信息*/
	public static String sUidSavedPath = "";
	
	/**第三方SDK配置，读取自资源thirdSdkConfig*/
	public static String sThirdSdkConfig = "";
	
	/**首次登录时是否显示欢迎回来界面*/
	public static boolean sShowWelBackViewWhenFirstLogin = false;
	
	/**是否打开审核模式*/
	public static boolean sIsOpenExamineMode = false;
	/**是否显示协议界面*/
	public static boolean sIsShowProtocolView = false;
	/**默认是否选中协议*/
	public static boolean sDefaultProtocolChecked = true;
	/**是否只显示协议按钮*/
	public static boolean sShowSingleProtocolBtn = false;
	/**是否开启Google推荐模式*/
	public static boolean sIsGoogleRecommendMode = false;
	/**是否使用纯净模式（metadata中com.welvaren.sdk.mode为pure）*/
	public static boolean sIsUsePureMode = false;
	/**是否使用HW静默登录*/
	public static boolean sUseHWSilentLogin = false;
	/**是否使用Google静默登录*/
	public static boolean sUseGoogleSilentLogin = false;
	/**是否开启临时账号欢迎回来界面*/
	public static boolean sAutoShowTempWelBackView = true;
	/**是否显示欢迎回来的Toast*/
	public static boolean sShowWelBackToast = true;
	/**是否统一欢迎回来界面*/
	public static boolean sUnifyWelbackView = false;
	/**临时/绑定账号自动登陆失败Toast*/
	public static boolean sShowBoundTempAccountAutoLoginFailedToast = true;
	/**自动登录失败之后立即登录其他账号**/
	public static boolean sLoginThirdAccountAfterAutoFailed = true;
	/**使用代金券支付*/
	public static boolean sUseVouchers = false;
	/**初始化时是否请求权限*/
	public static boolean sIsReqInitPermission = false;
	/**是否使用AppsFlyer的IAP内购验证、定义AF事件*/
	public static boolean sIsUseAfPurchaseEvent = true;
	/**通用定制UI样式*/
	public static String sUniversalUISytle = "1";
	
	/**配置类现有配置*/
	/**平台客户端key*/
	public static String sPlatformClientKey = "YOUR_PLATFORM_CLIENT_KEY";
	/**分享到FB链接*/
	public static String sFbShareLink = "";
	/**分享到FB的图片链接*/
	public static String sFbShareImageUrl = "";
	/**FB粉丝页的ID*/
	public static String sFbPageId = "";
	/**加入FB的URL*/
	public static String sFbLikeUrl = "";
	/**WebView默认方向*/
	public static int sWebviewOrientation = 0;
	/**客服链接*/
	public static String sCustomerUrl = "";
	/**用户协议地址链接*/
	public static String sUserAgreementUrl = "";
	/**用户隐私协议地址链接*/
	public static String sUserPrivacyUrl = "";
	/**注销用户取消协议地址链接*/
	public static String sCancelUserProtocolUrl = "";
	/**新接口模式*/
	public static String sNewPlat = "v2";
	
	/**流程收集配置，读取自metadata*/
	public static String sLevelQueue = "";
	/**
	 * Like the other queue fields here, it keeps its empty default unless initMetadataConfig runs
	 * with a context and replaces it with whatever Ut returns for its metadata key.
	 */
	public static String sGameTime = "";
	public static String sInstallPreserveQueue = "";
	public static String sRolePreserveQueue = "";
	public static String sIosClientId = "";

	/**+++++++++++++++++++++++++++++++++++++++++++++++++渠道配置+++++++++++++++++++++++++++++++++++++++++++++++++**/
	/**部门标识**/
	public static String sDepartment = "";
	/**翻译类型*/
	public static String sTranslateType = "ms";
	/**+++++++++++++++++++++++++++++++++++++++++++++++++渠道配置+++++++++++++++++++++++++++++++++++++++++++++++++**/
	
	//+++++++++++++++外部服务器的地址前缀
	/**API的前缀地址，为空时使用默认前缀*/
	public static String sApiPrefix = "";
	/**域名*/
	public static String sDomainName = "";

	//+++++++++++++++默认配置
	/**默认显示的货币*/
	public static String sDefaultCurrencyCode = "";
	/**Firebase ecc配置*/
	public static String sFirebaseEcc = "";
	
	/**
	 * 配置类名称，实现类需要实现的方法
	 * @return 配置类名称，没有配置类直接返回空字符串“”即可
	 */
	protected abstract String getFnConfigClassName();
	
	/** 配置类名称 */
	protected static String sFnConfigClassName = "";
	
	/**
	 * Runs in the subclass's construction triggered by init, so sContext is already set when the
	 * metadata and resource steps run. The final step needs no context and always runs.
	 */
	protected WelvarenLocalConfig()
	{
		initFnConfig();
		
		initMetadataConfig();
		
		initResStringConfig();

		initSdkDataConfig();
		
		initOtherConfig();
	}
	
	protected void initFnConfig()
	{
		// The subclass supplies the class name, and an empty name means there is no config class.
		// Every lookup below passes its own fallback as the last argument, so each field gets that
		// value when the named static field cannot be read.
		sFnConfigClassName = getFnConfigClassName();
		sApiPrefix = Ut.getStaticStringField(sFnConfigClassName, "apiPrefix", "");
		sDomainName = Ut.getStaticStringField(sFnConfigClassName, "domainName", "");
		// The fallback true matches the field's initializer, so a config class without this field
		// leaves the behaviour unchanged.
		sIsUseAfPurchaseEvent = Ut.getStaticBooleanField(sFnConfigClassName, "isUseAfPurchaseEvent", true);

		/**
		 * 配置类里现存配置获取
		 */
		sFbShareLink = Ut.getStaticStringField(sFnConfigClassName, "fbShareLink", "");
		sFbShareImageUrl = Ut.getStaticStringField(sFnConfigClassName, "fbShareImageUrl", "");
		sFbPageId = Ut.getStaticStringField(sFnConfigClassName, "fbPageId", "");
		sFbLikeUrl = Ut.getStaticStringField(sFnConfigClassName, "fbLikeUrl", "");
		// Read as an integer with 0 as the fallback, the same value as the field's initializer.
		sWebviewOrientation = Ut.getStaticIntegerField(sFnConfigClassName, "defaultWebViewOrientation", 0);
		sCustomerUrl = Ut.getStaticStringField(sFnConfigClassName, "customerUrl", "");
		sUserAgreementUrl = Ut.getStaticStringField(sFnConfigClassName, "userAgreementUrl", "");
		sUserPrivacyUrl = Ut.getStaticStringField(sFnConfigClassName, "userPrivacyUrl", "");
		sCancelUserProtocolUrl = Ut.getStaticStringField(sFnConfigClassName, "cancelUserProtocolUrl", "");
	}
	
	protected void initMetadataConfig()
	{
		// Metadata can only be read through a context. Without one, every field in this group
		// keeps its declared default.
		if(sContext == null)
		{
			return;
		}

		sIsOpenExamineMode = Ut.getMetaDataBoolean(sContext, "com.welvaren.examine.mode.enable", false);

		sIsGoogleRecommendMode = Ut.getMetaDataBoolean(sContext, "com.welvaren.gl_recommend.mode.enable", false);
		sIsShowProtocolView = Ut.getMetaDataBoolean(sContext, "com.welvaren.show_protocol_view", false);
		sDefaultProtocolChecked = Ut.getMetaDataBoolean(sContext, "com.welvaren.default_protocol_checked", true);
		// True only when the metadata value equals "pure" in any letter case, for example "PURE".
		// A missing value gives false because equalsIgnoreCase returns false for null.
		sIsUsePureMode = "pure".equalsIgnoreCase(Ut.getMetaDataString(sContext, "com.welvaren.sdk.mode"));
		sLevelQueue = Ut.getMetaDataString(sContext, "level_log");
		sGameTime = Ut.getMetaDataString(sContext, "game_time_log");
		
		sInstallPreserveQueue = Ut.getMetaDataString(sContext, "preserve_log");
		sRolePreserveQueue = Ut.getMetaDataString(sContext, "role_login_log");
		
		sIosClientId = Ut.getMetaDataString(sContext, "com.welvaren.ios.client.id");
		// Unlike the other department-like lookups, this one supplies "hw1" as the fallback
		// instead of leaving the result to Ut's default.
		sDepartment = Ut.getMetaDataString(sContext, "com.welvaren.department", "hw1");

		sDefaultCurrencyCode = Ut.getMetaDataString(sContext, "com.welvaren.default.currency.code", "");

		sFirebaseEcc = Ut.getMetaDataString(sContext, "com.welvaren.firebase.ecc", "");
	}
	
	protected void initResStringConfig()
	{
		if(sContext == null)
		{
			return;
		}

		sThirdSdkConfig = Ut.getResString(sContext, "thirdSdkConfig");
		
		try
		{
			// Boolean.parseBoolean yields true only for the text "true" in any case. Every other
			// value, including null, gives false. The separate try keeps a failure here from
			// skipping the permission read below.
			sUseHWSilentLogin = Boolean.parseBoolean(Ut.getResString(sContext, "use_hw_silent_login"));
		}
		catch (Exception e)
		{

		}
		try
		{
			sIsReqInitPermission = Boolean.parseBoolean(Ut.getResString(sContext, "ssjj_req_init_permission"));
		}
		catch (Exception e)
		{

		}
	}
	
	/**
	 * 解析Json格式的配置信息，JSONObject为null时不做处理
	 */
	protected void parseJsonConfig(JSONObject paramJson)
	{
		// When the object is present, each flag is reassigned, and each fallback equals that
		// field's initializer. A key missing from the JSON therefore produces the same value as if
		// no JSON had been parsed.
		if(paramJson != null)
		{
			sShowWelBackViewWhenFirstLogin = Ut.getJsonBoolean(paramJson, "showWelbackViewWhenFirstLogin", false);
			sAutoShowTempWelBackView = Ut.getJsonBoolean(paramJson, "autoShowTempWelbackView", true);
			sShowWelBackToast = Ut.getJsonBoolean(paramJson, "showWelbackToast", true);
			sShowSingleProtocolBtn = Ut.getJsonBoolean(paramJson, "showSingleProtocolBtn", false);
			sShowBoundTempAccountAutoLoginFailedToast = Ut.getJsonBoolean(paramJson, "showBoundTempAccountAutoLoginFailedToast", true);
			sUnifyWelbackView = Ut.getJsonBoolean(paramJson, "unifyWelbackView", false);
			sLoginThirdAccountAfterAutoFailed = Ut.getJsonBoolean(paramJson, "loginThirdAccountAfterAutoFailed", true);
			sUseVouchers = Ut.getJsonBoolean(paramJson, "useVouchers", false);
			sUseGoogleSilentLogin = Ut.getJsonBoolean(paramJson, "useGoogleSilentLogin", false);
			sUniversalUISytle = Ut.getJsonString(paramJson, "universalUIStyle", "1");
		}
	}

	protected void initSdkDataConfig()
	{
		if(sContext == null)
		{
			return;
		}

		try
		{
			// The resource holds Base64 text. It is logged raw on the next line before decoding.
			String sdkDataStr = Ut.getResString(sContext, "sdkDataString");
			Ut.logBaseI("WelvarenLocalConfig", "本地数据初始化成功："+sdkDataStr);

			// An empty resource skips parsing entirely, so the JSON-driven flags keep their
			// initial values.
			if(!Ut.isStringEmpty(sdkDataStr))
			{
				// The decoded text must be a JSON object. Malformed text makes the JSONObject
				// constructor throw, and that exception is caught below.
				sdkDataStr = Ut.decodeBase64ToString(sdkDataStr);

				parseJsonConfig(new JSONObject(sdkDataStr));
			}
		}
		catch (Exception e)
		{
			// Decode and parse failures are only logged. Initialization continues with whatever
			// flags were already set.
			Ut.logBaseE("WelvarenLocalConfig", "初始化本地数据失败,请检查sdkDataString配置是否正确");
		}
	}
	
	protected void initOtherConfig()
	{
		// For example, if getSaveDirName returns "abc", the prefix becomes "/welvaren/bin/abc/".
		// This step runs even without a context.
		sAccountSavedPathPrefix = "/welvaren/bin/"+PluginBootstrap.getSaveDirName()+"/";
	}
	
	/**
	 * Must be called before the config values are read. Each call re-runs every fill step on a new
	 * subclass instance.
	 */
	public static void init(Context context)
	{
		//+++++++++++++++初始化Context对象
		sContext = context.getApplicationContext();
		
		// The platform subclass is found by its fully qualified name and created through its
		// public no-argument constructor. Any failure is swallowed, so a missing subclass leaves
		// the context set but every config field at its default.
		try {
			Class.forName("com.welvaren.plugin.base.init.config.WelvarenPlatLocalConfig").getConstructor().newInstance();
        } catch (Exception e) {
        	
        }
	}
	
}
