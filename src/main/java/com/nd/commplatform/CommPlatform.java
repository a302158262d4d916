/*
 * Acts as the single entry point the app uses for the platform's account, login, payment, shop,
 * messaging and icon services. getInstance builds one lazily: it prepares icon cache directories,
 * reads optional debug overrides from XML files on external storage, then empties the temp
 * directory. Many public methods read or write static fields on LoginState and LoginStore; others
 * create a fresh Act or request object and hand it their arguments plus the caller's listener, so
 * results come back later through NdCallbackListener. Login paths call LoginState.reset before
 * delegating, and getters for uin, session key and account name return null until
 * LoginState.loggedIn is set. initSdk loads the app config, and only one successful load happens
 * per instance.
 */
package com.nd.commplatform;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.nd.ui.model.KeyValuePair;
import com.nd.ui.model.ListItemState;
import com.nd.ui.model.MediaEntry;
import com.nd.ui.model.ToggleLabel;
import com.nd.commplatform.account.request.PhoneRegisterRequest;
import com.nd.commplatform.act.AccountBalanceAct;
import com.nd.commplatform.act.AccountInfoAct;
import com.nd.commplatform.act.AppInfoAct;
import com.nd.commplatform.act.CredentialLoginAct;
import com.nd.commplatform.request2.FeedbackRequest;
import com.nd.commplatform.act.LocalAccountAct;
import com.nd.commplatform.act.LoginAct;
import com.nd.commplatform.act.LoginInfoAct;
import com.nd.commplatform.request2.LoginRequest;
import com.nd.commplatform.act.LoginTokenAct;
import com.nd.commplatform.act.LogoutAct;
import com.nd.commplatform.act.PayRecordsAct;
import com.nd.commplatform.act.PurchaseOrderAct;
import com.nd.commplatform.act.RechargeOrderAct;
import com.nd.commplatform.act.RechargeRecordsAct;
import com.nd.commplatform.act.SendRequestAct;
import com.nd.commplatform.act.StringByNameAct;
import com.nd.commplatform.act.StringListAct;
import com.nd.commplatform.request2.UinRequest;
import com.nd.commplatform.act.UserAttributeAct;
import com.nd.commplatform.act.UserBalanceAct;
import com.nd.commplatform.bindphone.BindPhone;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.config.LoginState;
import com.nd.commplatform.entry.NDCanPayPassword;
import com.nd.commplatform.entry.NdAddFriendPermission;
import com.nd.commplatform.entry.NdAppServProInfo;
import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.entry.NdCateInfo;
import com.nd.commplatform.entry.NdDetailSysMsgInfo;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.entry.NdLoginConfig;
import com.nd.commplatform.entry.NdMyBaseInfo;
import com.nd.commplatform.entry.NdMyUserInfo;
import com.nd.commplatform.entry.NdNewAppVersionInfo;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdPayRecord;
import com.nd.commplatform.entry.NdPermission;
import com.nd.commplatform.entry.NdProductInfo;
import com.nd.commplatform.entry.NdProductOwnershipInfo;
import com.nd.commplatform.entry.NdProductUseResult;
import com.nd.commplatform.entry.NdPurchasedProductInfo;
import com.nd.commplatform.entry.NdReChargingRecord;
import com.nd.commplatform.entry.NdReqPurchaseResultInfo;
import com.nd.commplatform.entry.NdSysMsgInfo;
import com.nd.commplatform.entry.NdThirdAccountTypeInfo;
import com.nd.commplatform.entry.NdThirdPartyPlatform;
import com.nd.commplatform.entry.NdThirdPlatformConfig;
import com.nd.commplatform.entry.NdUserInfo;
import com.nd.commplatform.entry.NdVirtualCurrencyBalance;
import com.nd.commplatform.entry.NdVirtualPayResult;
import com.nd.commplatform.account.request.FetchPrize;
import com.nd.commplatform.account.request.ModifyPassword;
import com.nd.commplatform.account.request.PhoneCodeRequest;
import com.nd.commplatform.account.request.PhoneVerifyRequest;
import com.nd.commplatform.account.request.SendVerifyCode;
import com.nd.commplatform.account.request.VerifyPhoneCode;
import com.nd.commplatform.member.act.AccountActionAct;
import com.nd.commplatform.member.act.AccountSummaryAct;
import com.nd.commplatform.member.act.RecordByPairAct;
import com.nd.commplatform.shop.act.CategoryAct;
import com.nd.commplatform.shop.act.ProductDetailAct;
import com.nd.commplatform.shop.act.ProductListAct;
import com.nd.commplatform.shop.act.ProductOwnershipAct;
import com.nd.commplatform.shop.act.PurchaseProductAct;
import com.nd.commplatform.shop.act.PurchasedProductsAct;
import com.nd.commplatform.shop.act.StringByIdAct;
import com.nd.commplatform.shop.act.UseProductAct;
import com.nd.commplatform.shop.act.VirtualBalanceAct;
import com.nd.commplatform.shop.act.VirtualPayAct;
import com.nd.commplatform.social.message.AppItemAct;
import com.nd.commplatform.social.message.AppServProInfoAct;
import com.nd.commplatform.social.message.SysMessageDetailAct;
import com.nd.commplatform.social.message.SysMessageListAct;
import com.nd.commplatform.social.user.AppVersionAct;
import com.nd.commplatform.social.user.BytesSubmitAct;
import com.nd.commplatform.social.user.ConsumeRecordAct;
import com.nd.commplatform.social.user.PermissionAct;
import com.nd.commplatform.social.user.UpdateUserInfoAct;
import com.nd.commplatform.social.user.UserInfoAct;
import com.nd.commplatform.social.user.UserSessionInfoAct;
import com.nd.commplatform.thirdparty.BindThirdAccountAct;
import com.nd.commplatform.thirdparty.ServiceRequestAct;
import com.nd.commplatform.thirdparty.SubmitOrderAct;
import com.nd.commplatform.thirdparty.ThirdAccountTypeAct;
import com.nd.commplatform.thirdparty.ThirdAccountTypeListAct;
import com.nd.commplatform.thirdparty.ThirdPartyPlatformListAct;
import com.nd.commplatform.thirdparty.ThirdPartyValueAct;
import com.nd.commplatform.thirdparty.ThirdPlatformConfigAct;
import com.nd.commplatform.request.ThirdAccountLogin;
import com.nd.commplatform.request.UserLogin;
import com.nd.commplatform.util.AppConfigLoader;
import com.nd.commplatform.util.AppIconDownloader;
import com.nd.commplatform.util.DeviceInfo;
import com.nd.commplatform.util.GoodsIconDownloader;
import com.nd.commplatform.util.IconCacheDir;
import com.nd.commplatform.util.LoginStore;
import com.nd.commplatform.util.PortraitDownloader;
import com.nd.commplatform.util.SdkEnvironment;
import com.nd.commplatform.util.SharedAccountStore;
import com.nd.commplatform.util.SmsReceiver;
import com.nd.commplatform.util.ThirdPlatformIconDownloader;
import com.nd.net.netengine.CNetHttpTransfer;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/*
 * CommPlatform is singleton
 */

public class CommPlatform {
	/**
	 * Each MODE value shifts the previous one left by one bit, giving 1, 2, 4 and 8, so modes can
	 * be OR-ed together and tested with a mask.
	 */
	public static final int MODE_1A = 1;
	public static final int MODE_1B = MODE_1A << 1;
	public static final int MODE_1C = MODE_1B << 1;
	public static final int MODE_1D = MODE_1C << 1;

	/**
	 * OPTION values are written as the same powers of two, 1, 2, 4 and 8, so they can also be
	 * combined bitwise.
	 */
	public static final int OPTION_1A = 1;
	public static final int OPTION_1B = 2;
	public static final int OPTION_1C = 4;
	public static final int OPTION_1D = 8;

	/**
	 * The values 1, 2 and 4 match the three bits that queryUserInfo tests in its flag argument.
	 */
	public static final int FLAG_1A = 1;
	public static final int FLAG_1B = 2;
	public static final int FLAG_1C = 4;

	public static final int STATE_0 = 0;
	public static final int STATE_1 = 1;
	public static final int STATE_2 = 2;
	public static final int STATE_3 = 3;

	public static final int NONE = 0;

	public static final int CODE_10 = 10;
	public static final int CODE_11 = 11;

	public static final int TYPE_20 = 20;
	public static final int TYPE_21 = 21;
	public static final int TYPE_22 = 22;
	public static final int TYPE_23 = 23;
	public static final int TYPE_24 = 24;

	/**
	 * Each code adds one to the previous, so CODE_1001 through CODE_1005 are 1001 to 1005.
	 */
	public static final int CODE_1000 = 1000;
	public static final int CODE_1001 = CODE_1000 + 1;
	public static final int CODE_1002 = CODE_1001 + 1;
	public static final int CODE_1003 = CODE_1002 + 1;
	public static final int CODE_1004 = CODE_1003 + 1;
	public static final int CODE_1005 = CODE_1004 + 1;

	/** 数据存放路径 */
	private final static String PORTRAIT_DIR = "portrait";
	/**
	 * These directory names are passed to IconCacheDir when storage is prepared, and to each
	 * downloader's setDirectory before a download.
	 */
	private final static String APP_DIR = "app";
	private final static String ACHIEVEMENT_DIR = "achievement";
	private final static String THIRD_PLATFORM_DIR = "3rd_platform";
	private final static String GOODS_DIR = "goods";
	private final static String LEADERBOARD_DIR = "leaderboard";

	/**
	 * Created on the first getInstance call and never replaced afterwards.
	 */
	private static CommPlatform instance = null;

	/**
	 * Private so that getInstance, which also runs initialize, is the only way to get an instance.
	 */
	private CommPlatform() {
	}

	/**
	 * Set only after AppConfigLoader.load succeeds in initSdk; a NameNotFoundException leaves it
	 * false, so the next initSdk call tries the load again.
	 */
	private boolean initialized = false;

	/** 当前购买的订单号 */
	private String orderSerial;

	/** 只允许从 CommPlatform 类内部调用 */
	private void loadVersionUpdateDebug(String apkPath) {
		// Reads <apkPath>/versionupdate_debug.xml, where apkPath is the external storage root
		// chosen in loadDebugConfigFiles.
		StringBuilder sb = new StringBuilder(apkPath).append(File.separator)
				.append("versionupdate_debug.xml");
		File xmlfile = new File(sb.toString());
		// When the file is missing the method returns at once and LoginState.versionUpdateDebug
		// keeps its current value.
		if (!xmlfile.exists()) {
			return;
		}
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder;
		try {
			builder = factory.newDocumentBuilder();
			Document doc = builder.parse(xmlfile);
			Element element = doc.getDocumentElement();
			String name = element.getNodeName();
			// The flag comes from the text of the root element's first child, as in a root element
			// versionupdate_debug whose text is true.
			String value = element.getFirstChild().getNodeValue();
			if (name.equalsIgnoreCase("versionupdate_debug")) {
				if (value != null) {
					// Only the exact lowercase text "true", after trimming, turns the flag on;
					// this method never sets it back to false.
					if (value.trim().equals("true")) {
						LoginState.versionUpdateDebug = true;
					}
				}
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Read by loadDebugConfigFiles during initialize, which runs once when getInstance first
	 * creates the singleton, so this must be set before that first call to have an effect.
	 */
	public static void setDebugUrlsDisabled(boolean isDisabled) {
		LoginState.debugUrlsDisabled = isDisabled;
	}

	/** 只允许从 CommPlatform 类内部调用 */
	private void loadDebugUrls(String apkPath) {
		// Reads <apkPath>/debugUrl.xml, whose child elements each override one URL in Constants.
		StringBuilder sb = new StringBuilder(apkPath).append(File.separator)
				.append("debugUrl.xml");
		File xmlfile = new File(sb.toString());
		if (!xmlfile.exists()) {
			return;
		}
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder;
		try {
			builder = factory.newDocumentBuilder();
			Document doc = builder.parse(xmlfile);
			Element element = doc.getDocumentElement();
			// An empty or unreadable document leaves every Constants URL at its default.
			if (element == null) {
				return;
			}

			NodeList nodeList = element.getChildNodes();
			if (nodeList == null) {
				return;
			}

			int len = nodeList.getLength();
			for (int i = 0; i < len; i++) {
				Node node = nodeList.item(i);
				// Text, comment and other non-element children, such as whitespace between tags,
				// are skipped.
				if (node.getNodeType() != Node.ELEMENT_NODE) {
					continue;
				}

				Element item = (Element) node;
				String name = item.getNodeName();
				// An element with no content is skipped, so an empty tag leaves the matching URL
				// unchanged.
				if (item.getFirstChild() == null) {
					continue;
				}
				String value = item.getFirstChild().getNodeValue();

				// Tag names are matched case-insensitively, so ActPayUrl and actpayurl both set
				// Constants.payUrl; unknown tags are ignored, and if a tag repeats, the last one
				// wins.
				if (name.equalsIgnoreCase("ActUserCenterUrl")) {
					Constants.userCenterUrl = value;
				} else if (name.equalsIgnoreCase("ActPayUrl")) {
					Constants.payUrl = value;
				} else if (name.equalsIgnoreCase("ActPayUrlTest")) {
					Constants.payUrlTest = value;
				} else if (name.equalsIgnoreCase("ActRechargeUrl")) {
					Constants.rechargeUrl = value;
				} else if (name.equalsIgnoreCase("ActFPUrl")) {
					Constants.fpUrl = value;
				} else if (name.equalsIgnoreCase("ActMessageUrl")) {
					Constants.messageUrl = value;
				} else if (name.equalsIgnoreCase("ActWebRechargeUrl")) {
					Constants.webRechargeUrl = value;
				} else if (name.equalsIgnoreCase("ActRankUrl")) {
					Constants.rankUrl = value;
				} else if (name.equalsIgnoreCase("ActShopUrl")) {
					Constants.shopUrl = value;
				} else if (name.equalsIgnoreCase("ActAnalystUrl")) {
					Constants.analystUrl = value;
				} else if (name.equalsIgnoreCase("ActVirtualPayUrl")) {
					Constants.virtualPayUrl = value;
				} else if (name.equalsIgnoreCase("ActCustomVirtualPayUrl")) {
					Constants.customVirtualPayUrl = value;
				}
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private String getAppKey() {
		return LoginState.appKey;
	}

	/**
	 * Before creating the instance, header-field caching on the shared CNetHttpTransfer is
	 * switched off; initialize then runs before the temp directory is cleaned.
	 */
	public static CommPlatform getInstance() {
		if (instance == null) {
			CNetHttpTransfer.getInstance().setCacheHeaderFields(false);

			instance = new CommPlatform();
			instance.initialize();

			try {
				// 清理临时目录中的遗留文件
				File dir = new File(LoginState.getTempDir());

				// Files in the temp directory are deleted first because File.delete removes only
				// files and empty directories; any nested subdirectory stays, and so does the
				// directory holding it.
				if (dir.isDirectory()) {
					File f[] = dir.listFiles();

					// listFiles returns null on an I/O error, which would otherwise make the loop
					// throw.
					if (null != f) {
						int len = f.length;
						for (int i = 0; i < len; i++) {
							f[i].delete();
						}
					}

					dir.delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return instance;
	}

	/**
	 * Clears the ready flag; only setReady sets it again, and isReady reports it.
	 */
	private void initialize() {
		LoginState.ready = false;
		prepareStorageDirs();
		loadDebugConfigFiles();
	}

	private void prepareStorageDirs() {
		String sdcardState = Environment.getExternalStorageState();

		// Cache directories, DeviceInfo and the shared account storage are set up only when
		// external storage is mounted and SharedAccountStore reports it writable; otherwise all of
		// this is skipped.
		if ((sdcardState.equals(Environment.MEDIA_MOUNTED) && SharedAccountStore.isStorageWritable())) {
			new IconCacheDir(PORTRAIT_DIR).init();
			new IconCacheDir(APP_DIR).init();
			new IconCacheDir(ACHIEVEMENT_DIR).init();
			new IconCacheDir(THIRD_PLATFORM_DIR).init();
			new IconCacheDir(LEADERBOARD_DIR).init();
			new IconCacheDir(GOODS_DIR).init();

			DeviceInfo.initialize();
			SharedAccountStore.initStorage();
		}

	}

	/** 只允许从 CommPlatform 类内部调用 */
	private void loadDebugConfigFiles() {
		String sdcardState = android.os.Environment.getExternalStorageState();
		if (sdcardState.equals(android.os.Environment.MEDIA_MOUNTED)) {
			String apkPath = Environment.getExternalStorageDirectory()
					.getPath();
			// Falls back to "/sdcard" when the storage path comes back null or empty.
			if (apkPath == null || apkPath.equals("")) {
				apkPath = "/sdcard";
			}

			loadVersionUpdateDebug(apkPath);
			// debugUrlsDisabled blocks only the URL overrides; versionupdate_debug.xml is still
			// read.
			if (!LoginState.debugUrlsDisabled) {
				loadDebugUrls(apkPath);
			}
		}
	}

	/**
	 * Sets the flag that isReady returns; initialize clears it again.
	 */
	public void setReady(int code) {
		LoginState.ready = true;
	}

	public void getCategories(int parentId, Context context,
			NdCallbackListener<List<NdCateInfo>> listener) {
		// A new Act object is created for each call, so concurrent queries do not share request
		// state.
		new CategoryAct().query(parentId, context, listener);
	}

	public void getPurchasedProducts(int pageIndex, NdPagination pagination,
			Context context,
			NdCallbackListener<NdPageList<NdPurchasedProductInfo>> listener) {
		new PurchasedProductsAct().query(pageIndex, pagination, context, listener);
	}

	public void getProductList(int pageIndex, String searchQuery,
			int productCategoryId, int promotionBoardId,
			NdPagination pagination, Context context,
			NdCallbackListener<NdPageList<NdProductInfo>> listener) {
		new ProductListAct().query(pageIndex, searchQuery, productCategoryId, promotionBoardId,
				pagination, context, listener);
	}

	public void purchaseProduct(int productId, String openId, int payKind,
			String openKey, Context context,
			NdCallbackListener<NdReqPurchaseResultInfo> listener) {
		// Forwards the purchase unchanged; the outcome reaches the listener as an
		// NdReqPurchaseResultInfo.
		new PurchaseProductAct().purchase(productId, openId, payKind, openKey, context, listener);
	}

	public void getProductOwnership(final int productId, final String openId,
			Context context, NdCallbackListener<NdProductOwnershipInfo> listener) {
		new ProductOwnershipAct().query(productId, openId, context, listener);
	}

	public void queryAppItem(int productId, String openId, String openKey,
			Context context, NdCallbackListener listener) {
		new AppItemAct().query(productId, openId, openKey, context,
				listener);
	}

	public void bindThirdAccount(int paymentId, String accountID,
			String passwd, boolean override, Context context,
			NdCallbackListener listener) {
		new BindThirdAccountAct().bind(paymentId, accountID, passwd, override, context, listener);
	}

	/**
	 * Empties both the saved password and the account, turns auto-login off, then calls save to
	 * write the changes.
	 */
	public void clearSavedLogin(Context context) {
		LoginStore.setPassword(context, "");
		// 清除账号
		LoginStore.setAccount(context, "");
		LoginStore.setAutoLogin(context, false);
		LoginStore.save(context);
	}

	public void getLoginToken(Context context,
			NdCallbackListener<String> listener) {
		new LoginTokenAct().query(context, listener);
	}

	public void getProductDetail(Context context, String productId,
			NdCallbackListener<NdProductInfo> listener) {
		new ProductDetailAct().query(productId, context, listener);
	}

	public void queryThirdPartyValue(Context context, String paymentId,
			String requestType, NdCallbackListener<String> listener) {
		new ThirdPartyValueAct().query(paymentId, requestType, context, listener);
	}

	public void submitOrder(Context context, String payUrl, String goodsID,
			String count, String purchaseType, boolean reversed,
			NdCallbackListener<Integer> listener) {
		new SubmitOrderAct().submit(payUrl, goodsID, count, purchaseType, reversed, context,
				listener);
	}

	/**
	 * Unlike clearSavedLogin, this keeps the saved password and clears the account only when
	 * isClearSdkAccount is true.
	 */
	public void clearLoginState(Context context, boolean isClearSdkAccount) {
		if (isClearSdkAccount) {
			LoginStore.setAccount(context, "");
		}
		LoginStore.setAutoLogin(context, false);
		LoginStore.save(context);
	}

	/**
	 * Uses the same "ndappid" and "ndappkey" keys as saveAppInfo. A bundle lacking them gives 0
	 * and null, which are then written into LoginState.
	 */
	public void restoreAppInfo(Bundle inState) {
		if (inState != null) {
			int id = inState.getInt("ndappid");
			String key = inState.getString("ndappkey");
			setAppId(id);
			setAppKey(key);
		}
	}

	public void setPayPassword(NDCanPayPassword payPassword, Context context,
			NdCallbackListener<NdPermission> listener) {
		// A null payPassword sends no request, so the listener is never called; otherwise only the
		// third permission slot is filled, with the enum's numeric value as a string.
		if (payPassword != null) {
			PermissionAct ui = new PermissionAct();

			ui.request(null, null, String.valueOf(payPassword.value()), null, context, listener);
		}
	}

	public void createPurchaseOrder(final NdBuyInfo buyInfo, Context context,
			final NdCallbackListener<Double> listener) {
		// Prices go to the server as strings with exactly two decimals; for example, 3.5 becomes
		// "3.50" and 2 becomes "2.00".
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		String productPrice = decimalFormat.format(buyInfo.getProductPrice());
		String productOrginalPrice = decimalFormat.format(buyInfo
				.getProductOrginalPrice());

		new PurchaseOrderAct().create(buyInfo.getSerial(), buyInfo.getProductId(),
				buyInfo.getProductName(), productPrice, productOrginalPrice,
				String.valueOf(buyInfo.getCount()), buyInfo.getDescription(),
				context, listener);

	}

	public void getRechargeRecords(NdPagination pagination, int year,
			int month, Context context,
			NdCallbackListener<NdPageList<NdReChargingRecord>> listener) {
		RechargeRecordsAct getRechargeRecords = new RechargeRecordsAct();
		String date = null;
		// With both year and month given, the filter is "%04d%02d"; for example, year 987 and
		// month 4 give "098704". When both are -1, date stays null and no date filter is sent.
		if (-1 != year && -1 != month) {
			// A month outside 1 to 12 ends the method before any query, so the listener gets no
			// callback.
			if (month < 1 || month > 12) {
				return;
			}
			date = String.format("%04d%02d", year, month);
		} else if (-1 == year && -1 != month) {
			if (month < 1 || month > 12) {
				return;
			}
			long time = System.currentTimeMillis();
			Date cDate = new Date(time);
			SimpleDateFormat sd = new SimpleDateFormat("yyyy");
			String syear = sd.format(cDate);
			date = String.format("%s%02d", syear, month);

		} else if (-1 != year && -1 == month) {

			long time = System.currentTimeMillis();
			Date cDate = new Date(time);
			SimpleDateFormat sd = new SimpleDateFormat("MM");
			String smonth = sd.format(cDate);
			date = String.format("%04d%s", year, smonth);

		}

		// pagination must be non-null because its index and size are read here.
		getRechargeRecords.query(pagination.getPageIndex(),
				pagination.getPageSize(), date, context, listener);
	}

	public void getPayRecords(NdPagination pagination, Context context,
			NdCallbackListener<NdPageList<NdPayRecord>> listener) {
		PayRecordsAct queryPaymentRecord = new PayRecordsAct();
		// The app id sent with the query is whatever LoginState.appId holds at call time.
		queryPaymentRecord.query(LoginState.appId, pagination.getPageIndex(),
				pagination.getPageSize(), context, listener);
	}

	public void updatePermission(NdPermission permission, Context context,
			NdCallbackListener listener) {
		// Nothing is sent unless both the permission and its add-friend part are present; the
		// pay-password value is sent only when it is set, and null otherwise.
		if (permission != null) {
			NdAddFriendPermission friendPermission = permission
					.getAddFriendPermission();
			if (friendPermission != null) {
				PermissionAct ui = new PermissionAct();
				if (permission.getCanPayPassword() != null) {
					ui.request(null,
							String.valueOf(friendPermission.getCanAddFriend()),
							String.valueOf(permission.getCanPayPassword()
									.value()), null, context, listener);
				} else {
					ui.request(null,
							String.valueOf(friendPermission.getCanAddFriend()),
							null, null, context, listener);
				}
			}
		}
	}

	public void updateUserInfo(NdUserInfo userInfo, Context context,
			NdCallbackListener listener) {
		new UpdateUserInfoAct().update(userInfo, context, listener);
	}

	public void queryUserInfo(String uin, int flag, Context context,
			NdCallbackListener<NdUserInfo> listener) {
		// Each of the three low bits of flag becomes "1" or "0"; for example, flag 5 (binary 101)
		// sends "1", "0", "1".
		new UserInfoAct().query(uin, (flag & 1) == 0 ? "0" : "1",
				(flag & 2) == 0 ? "0" : "1", (flag & 4) == 0 ? "0" : "1",
				context, listener);
	}

	public void virtualPay(String userKey, int balance, String userPwd,
			Context context,
			NdCallbackListener<NdVirtualPayResult> listener) {
		new VirtualPayAct().pay(userKey, balance, userPwd, context, listener);
	}

	public void queryRating(final String userKey, Context context,
			final NdCallbackListener<Integer> listener) {
		// Wraps the caller's listener so that it receives only the rating from the balance entry,
		// with -1 when the entry is null; the status passes through unchanged.
		new UserBalanceAct().query(userKey, context,
				new NdCallbackListener<MediaEntry>() {
					@Override
					public void callback(int status,
							MediaEntry virtualBalance) {
						if (virtualBalance != null) {
							listener.callback(status,
									virtualBalance.getRating());
						} else {
							listener.callback(status, -1);
						}
					}
				});
	}

	public void sendRequest(String strRecvid, String strContent,
			Context context, NdCallbackListener<Object> listener) {
		new SendRequestAct().send(strRecvid, strContent, context, listener);
	}

	public void requestService(String uin, String clientId, String strSub,
			Context context, NdCallbackListener listener) {
		new ServiceRequestAct().request(uin, clientId, context, listener);
	}

	public void loginWithCredentials(String userName, String password,
			String nickName, boolean savePassword, boolean autoLogin,
			Context context, NdCallbackListener listener) {
		// Resetting first stops values from a previous session from showing while the new login is
		// in progress.
		LoginState.reset();
		// autoLogin goes to the CredentialLoginAct constructor, while savePassword goes with the
		// login arguments.
		new CredentialLoginAct(autoLogin).login(userName, password, nickName,
				savePassword, context, listener);
	}

	public void uploadFile(String uin, String userCredential, byte[] data,
			Context context, NdCallbackListener listener) {
		new FeedbackRequest().submitContent(uin, userCredential, data, context, listener);
	}

	public void setOnlineMode(boolean isOn) {
		LoginState.onlineMode = isOn;
	}

	public void setAutoLogin(boolean autoLogin, Context context) {
		// Turning auto-login off goes through cancelAutoLogin instead of setAutoLogin(false); in
		// both cases save is called afterwards.
		if (!autoLogin) {
			LoginStore.cancelAutoLogin(context);
		} else {
			LoginStore.setAutoLogin(context, autoLogin);
		}
		LoginStore.save(context);
	}

	public void submitBytes(byte[] session, Context context,
			NdCallbackListener<String> listener) {
		new BytesSubmitAct().submit(session, context, listener);
	}

	public boolean isSdkEnabled() {
		return LoginState.sdkEnabled;
	}

	/**
	 * 自动登录 1. 判断是否可自动登录
	 * 
	 * @return false 无法自动登录 true 正在登录
	 */
	public boolean autoLogin(final Context context,
			final NdCallbackListener listener,
			final NdMiscCallbackListener.OnLoginProcessListener processListener) {
		// Returns false at once, with no callback, when there is no valid config, auto-login is
		// off, or no password is stored. Returning true only means the login has started; the
		// result arrives through listener.
		final NdLoginConfig config = getLoginConfig(context);
		if (config == null || !config.isValid()) {
			return false;
		}
		if (!config.isAutoLogin()) {
			return false;
		}
		String password = LoginStore.getPassword(context);
		if (password == null || password.equals("")) {
			return false;
		}
		// getLoginConfig puts only a placeholder in the password field, so the stored password
		// must replace it before doLogin.
		config.setPassword(password);
		if (processListener != null) {
			// A null processListener leaves any listener registered earlier in place.
			NdMiscCallbackListener.setOnLoginProcessListener(processListener);
		}

		// The string list is fetched before logging in; login goes ahead only when that status is
		// 0, and any other status goes straight to the caller with null data.
		queryStringList(context, new NdCallbackListener() {
			@Override
			public void callback(int status, Object data) {
				if (status == 0) {
					doLogin(config, context, listener);
				} else {
					listener.callback(status, null);
				}

			}
		});

		return true;
	}

	public boolean loginWithConfig(NdLoginConfig config, Context context,
			NdCallbackListener listener,
			NdMiscCallbackListener.OnLoginProcessListener processListener) {
		if (config == null || !config.isValid()) {
			return false;
		}

		if (processListener != null) {
			NdMiscCallbackListener.setOnLoginProcessListener(processListener);
		}

		return doLogin(config, context, listener);
	}

	/**
	 * Always returns true once LoginAct has been started; success or failure is reported only
	 * through listener.
	 */
	private boolean doLogin(NdLoginConfig config, Context context,
			NdCallbackListener listener) {
		String name = config.getUserName();
		String pwd = config.getPassword();
		// Reads the name and password before the reset so the config values are the ones used.
		LoginState.reset();
		new LoginAct().login(name, pwd, config.isAutoLogin(),
				config.isSavePassword(), context, listener);
		return true;
	}

	public boolean downloadAppIcon(String uin, String url, int displayType,
			Context context, NdCallbackListener<NdIcon> listener) {
		// The downloader is a shared instance, so its directory is set before each download.
		AppIconDownloader downloader = AppIconDownloader.getInstance();
		downloader.setDirectory(APP_DIR);
		boolean result = downloader.download(uin, displayType, url, context,
				listener);
		return result;
	}

	public boolean loginAndSaveCredentials(String userName,
			boolean savePassword, boolean autoLogin, Context context,
			NdCallbackListener listener,
			NdMiscCallbackListener.OnLoginProcessListener processListener) {
		// Works only when the saved config allows saving the password and a non-empty password is
		// stored; the caller's userName and flags then replace the saved ones.
		NdLoginConfig config = getLoginConfig(context);
		if (config == null || !config.isValid()) {
			return false;
		}
		if (!config.isSavePassword()) {
			return false;
		}
		String password = LoginStore.getPassword(context);
		if (password == null || password.equals("")) {
			return false;
		}

		config.setUserName(userName);
		config.setPassword(password);
		config.setAutoLogin(autoLogin);
		config.setSavePassword(savePassword);

		if (processListener != null) {
			NdMiscCallbackListener.setOnLoginProcessListener(processListener);
		}

		return doLogin(config, context, listener);
	}

	public int getStringCode(String key) {
		// Looks up key in LoginState.cachedValues. A null key, no cache, or a missing or blank
		// value gives -18004; exactly "0" gives 0; any other text gives -18003. For example, "1"
		// and " 0 " both give -18003, because the equality check uses the untrimmed value.
		if (null == key || null == LoginState.cachedValues) {
			return -18004;
		}

		String n = LoginState.cachedValues.get(key);

		if (null == n || n.trim().equals("".trim())) {
			return -18004;
		} else if (null != n && !n.trim().equals("".trim())
				&& n.equals("0")) {
			return 0;
		} else {
			return -18003;
		}
	}

	public String buildVirtualPayUrl(Context context) {
		String result = "0";
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String hasSimCard = "0";

		// HasSimCard is "1" only when a subscriber id is readable and DeviceInfo.isSimReady
		// returns true; if either check fails it is "0".
		if (tm.getSubscriberId() != null) {
			hasSimCard = "1";
		}
		if (!DeviceInfo.isSimReady(context)) {
			result = "0";
		} else {
			result = hasSimCard;
		}
		// The session key is appended straight after the base URL, so that URL must already end
		// ready for a parameter value.
		return Constants.virtualPayUrl + getSessionKey() + "&HasSimCard=" + result;

	}

	public void setAppId(int appId) {
		LoginState.appId = appId;
	}

	public void fetchStringById(int stringId, Context context,
			NdCallbackListener<String> listener) {
		new StringByIdAct().fetch(stringId, context, listener);
	}

	public void useProduct(int productId, String openId, int count,
			String openKey, Context context,
			NdCallbackListener<NdProductUseResult> listener) {
		new UseProductAct().use(productId, openId, count, openKey, context, listener);
	}

	public void queryStringList(Context context,
			NdCallbackListener<ArrayList<String>> listener) {
		new StringListAct().query(context, listener);
	}

	public void getThirdPlatformConfig(Context context, String ticket,
			NdCallbackListener<NdThirdPlatformConfig> listener) {
		new ThirdPlatformConfigAct().query(ticket, context, listener);
	}

	public void getThirdAccountType(Context context, String accountId,
			String thirdAccountId,
			NdCallbackListener<NdThirdAccountTypeInfo> listener) {
		new ThirdAccountTypeAct().query(accountId, thirdAccountId, context, listener);
	}

	public void saveAppInfo(Bundle outState) {
		if (outState != null) {
			// Goes through getInstance, so the values are read from LoginState just as getAppId
			// and getAppKey do.
			int id = CommPlatform.getInstance().getAppId();
			String key = CommPlatform.getInstance().getAppKey();
			outState.putInt("ndappid", id);
			outState.putString("ndappkey", key);
		}
	}

	/**
	 * 取得当前用户的系统消息列表
	 * 
	 * @param pagination
	 * @param context
	 * @param listener
	 */
	public void getSysMessages(NdPagination pagination, Context context,
			NdCallbackListener<NdPageList<NdSysMsgInfo>> listener) {
		// The pagination object is passed through as it is, unlike getRechargeRecords, which
		// unpacks index and size.
		new SysMessageListAct().query(pagination, context, listener);
	}

	public void queryVirtualBalance(String userKey, Context context,
			NdCallbackListener<MediaEntry> listener) {
		UserBalanceAct auth = new UserBalanceAct();
		auth.query(userKey, context, listener);
	}

	public void queryUserAttribute(String key, String pwd, Context context,
			NdCallbackListener listener) {
		new UserAttributeAct().query(key, pwd, context, listener);
	}

	public void queryAccountAction(String uin, String uc, String resId,
			Context context, NdCallbackListener listener) {
		new AccountActionAct().query(uin, uc, resId, context, listener);
	}

	public void queryPayState(String uin, String uc, String imei,
			boolean is3GAvailable, boolean needActivate, Context context,
			NdCallbackListener listener) {
		// Only uin and uc are forwarded to UserLogin.requestData.
		new UserLogin().requestData(uin, uc, context, listener);
	}

	public void setEnableFeature(boolean isEnable) {
		LoginState.enableFeature = isEnable;
	}

	public boolean getOnlineMode() {
		return LoginState.onlineMode;
	}

	public boolean downloadPortraitIcon(String uin, String url,
			int displayType, Context context,
			NdCallbackListener<NdIcon> listener) {
		// Uses the shared portrait downloader and points it at the portrait cache directory before
		// each call.
		PortraitDownloader download = PortraitDownloader.getInstance();
		download.setDirectory(PORTRAIT_DIR);

		boolean ret = download.download(uin, displayType, url,
				context, listener);
		return ret;
	}

	public void initSdk(Context context) {
		// Logs the fixed SDK version string, which is the same value getSdkVersion returns.
		String dateString = "1.7.8";
		Log.d("91SDK version", dateString);
		// Clearing the LoginStore cache and resetting LoginState on every call makes each initSdk
		// start from a logged-out state, even when the config was loaded earlier.
		LoginStore.cache = null;
		LoginState.reset();
		SdkEnvironment.init(context);
		// AppConfigLoader.load runs again on later calls only until one load succeeds.
		if (!initialized) {
			try {
				AppConfigLoader.load(context);
				initialized = true;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取某用户virtualBalance
	 * 
	 * @param listener
	 */
	public void getVirtualBalance(Context context,
			NdCallbackListener<NdVirtualCurrencyBalance> listener) {
		new VirtualBalanceAct().query(context, listener);
	}

	public void queryAccountInfo(Context context, String password,
			String nonce, NdCallbackListener listener) {
		new AccountInfoAct().query(password, nonce, context, listener);
	}

	public void queryUserStatus(String resourceId, Context context,
			NdCallbackListener listener) {
		new SendVerifyCode().send(resourceId, context, listener);
	}

	public boolean isFeatureEnabled() {
		return LoginState.featureEnabled;
	}

	public boolean downloadGoodsIcon(String uin, String url, int displayType,
			Context context, NdCallbackListener<NdIcon> listener) {
		GoodsIconDownloader download = GoodsIconDownloader.getInstance();
		download.setDirectory(GOODS_DIR);

		boolean ret = download.download(uin, displayType, url,
				context, listener);
		return ret;
	}

	public boolean downloadThirdPlatformIcon(String uin, String url,
			Context context, NdCallbackListener<NdIcon> listener) {
		ThirdPlatformIconDownloader download = ThirdPlatformIconDownloader.getInstance();
		download.setDirectory(THIRD_PLATFORM_DIR);

		// Third-platform icons are always requested with display type 1, since the caller cannot
		// choose one.
		boolean ret = download.download(uin, 1,
				url, context, listener);
		return ret;
	}

	/**
	 * 构建网页充值地址
	 * 
	 * @param context
	 *            当前 activity 上下文环境，不可缺省。
	 */
	public String buildWebRechargeUrl(final Context context) {
		String result = "0";
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String hasSimCard = "0";

		// Builds HasSimCard the same way as buildVirtualPayUrl, on the web recharge base URL
		// instead.
		if (tm.getSubscriberId() != null) {
			hasSimCard = "1";
		}
		if (!DeviceInfo.isSimReady(context)) {
			result = "0";
		} else {
			result = hasSimCard;
		}
		return Constants.webRechargeUrl + getSessionKey() + "&HasSimCard=" + result;
	}

	public void checkAppVersion(Context context,
			NdCallbackListener<NdNewAppVersionInfo> listener) {
		try {

			AppVersionAct ui = new AppVersionAct();
			// The installed versionCode of this app's own package is sent for the update check; a
			// NameNotFoundException is printed and the listener is never called.
			PackageManager pm = context.getPackageManager();
			String packageName = context.getPackageName();
			PackageInfo info = pm.getPackageInfo(packageName, 0);
			String deviceType = DeviceInfo.getDeviceType();
			String versionCode = String.valueOf(info.versionCode);
			ui.check(packageName, deviceType, versionCode, context,
					listener);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void setAppKey(String appKey) {
		LoginState.appKey = appKey;
	}

	public void queryPermission(String uin, Context context,
			NdCallbackListener<NdPermission> listener) {
		// "-1" fills each permission slot after the uin. queryDefaultPermission and
		// queryFullPermission send the same values with a null uin.
		new PermissionAct().request(uin, "-1", "-1", "-1", context, listener);
	}

	public void queryBooleanStatus(String key, String code, Context context,
			NdCallbackListener<Boolean> listener) {
		new PhoneVerifyRequest().request(key, code, context, listener);
	}

	public boolean isServerEnabled() {
		// The server counts as enabled unless serverSwitch is exactly "0", so a null or any other
		// value gives true.
		boolean val = true;

		String key = LoginState.serverSwitch;

		if (null != key && key.equals("0")) {
			val = false;
		}

		return val;
	}

	public String buildCustomVirtualPayUrl(final Context context) {
		// Unlike the other two URL builders, this one adds no HasSimCard parameter.
		return Constants.customVirtualPayUrl + getSessionKey();
	}

	public void queryAccountSummary(Context context,
			NdCallbackListener<ListItemState> listener) {
		new AccountSummaryAct().query(context, listener);
	}

	public void removeCachedValue(String key) {
		// Once a key is removed, getStringCode returns -18004 for it until the cache holds it
		// again.
		if (key != null && LoginState.cachedValues != null) {
			LoginState.cachedValues.remove(key);
		}
	}

	public void queryAccountDetail(String resourceId, Context context,
			NdCallbackListener<ListItemState> listener) {
		new PhoneCodeRequest().request(resourceId, context, listener);
	}

	public void queryRecordByPair(String resourceId, String classId,
			Context context, NdCallbackListener listener) {
		new RecordByPairAct().query(resourceId, classId, context, listener);
	}

	/**
	 * 获取当前登录的账号名，页面以它显示账号（未登录返回null）
	 * 
	 * @return
	 */
	public String getSessionToken() {
		// Returns the account name, the same value as getUserCredential, and null while logged
		// out.
		return ((!isLoggedIn()) ? (null) : (LoginState.userName));
	}

	public void clearPassword(Context context) {
		// Stores null rather than the empty string that clearSavedLogin uses; autoLogin and
		// loginAndSaveCredentials treat both as "no password".
		LoginStore.setPassword(context, null);
		LoginStore.save(context);
	}

	public void queryAccountItems(Context context,
			NdCallbackListener<KeyValuePair> listener) {
		new FetchPrize().fetch(context, listener);
	}

	public void queryStringByName(String key, Context context,
			NdCallbackListener<String> listener) {
		new StringByNameAct().query(key, context, listener);
	}

	public void sendPaymentRequest(String strRecvid, String strContent,
			Context context, NdCallbackListener listener) {
		new LoginRequest().login(strRecvid, strContent, context, listener);
	}

	public NdLoginConfig getLoginConfig(Context context) {
		// The current device key is compared with the one saved alongside the account, so an
		// account saved on another device gives null. The check runs only when both keys are
		// known.
		String deviceKey = DeviceInfo.getDeviceKey(context);
		NdLoginConfig loginConfig = new NdLoginConfig();
		SharedAccountStore sdkAccess = new SharedAccountStore(null);

		String savedImei = "";
		String name, password;
		boolean autoLogin = false;
		boolean savePassword = false;
		// The shared account store is tried first; if it is unavailable, or its user name is
		// empty, the app's own LoginStore is used instead.
		if (sdkAccess.isAvailable()) {
			savedImei = sdkAccess.getUserName();
			autoLogin = sdkAccess.isAutoLogin();
			String savedDeviceKey = sdkAccess.getDeviceKey();

			if (deviceKey != null && savedDeviceKey != null
					&& !deviceKey.equals(savedDeviceKey)) {
				return null;
			}

			// A null user name in an available shared store gives null rather than falling back to
			// LoginStore.
			if (savedImei == null) {
				return null;
			}

			if (sdkAccess.getUserName().length() > 0) {
				name = sdkAccess.getUserName();
				autoLogin = sdkAccess.isAutoLogin();
				savePassword = sdkAccess.isSavePassword();
				// The real password never goes into the config. A non-empty saved password becomes
				// the placeholder "********", and only when auto-login or save-password is on; for
				// example, save-password on with a stored password shows eight asterisks.
				if (autoLogin || savePassword) {
					password = sdkAccess.getPassword();
					if (password != null && !password.equals("")) {
						password = "********";
						loginConfig.setPassword(password);
					}
				}
				loginConfig.setUserName(name);
				loginConfig.setAutoLogin(autoLogin);
				loginConfig.setSavePassword(savePassword);
				return loginConfig;
			}
		}

		name = LoginStore.getUserName(context);

		String savedEmi = LoginStore.getDeviceKey(context);

		// The same device-key rule as above, applied to the key kept in LoginStore.
		if (deviceKey != null && savedEmi != null && !deviceKey.equals(savedEmi)) {
			return null;
		}

		// A null name gives null, while an empty name still produces a config that the callers'
		// isValid check decides on.
		if (name == null) {
			return null;
		}

		loginConfig.setUserName(name);

		boolean storedAutoLogin = LoginStore.isAutoLogin(context);
		// 共享账号存在但未开启自动登录时，不自动登录
		if (savedImei.length() > 0 && !autoLogin) {
			storedAutoLogin = false;
		}
		savePassword = LoginStore.isSavePassword(context);
		// With neither auto-login nor save-password set, the config has no password at all.
		if (storedAutoLogin || savePassword) {
			password = LoginStore.getPassword(context);
			if (password != null && !password.equals("")) {

				password = "********";
				loginConfig.setPassword(password);
			}
		}

		loginConfig.setAutoLogin(storedAutoLogin);
		loginConfig.setSavePassword(savePassword);

		return loginConfig;
	}

	public void getAccountBalance(Context context,
			NdCallbackListener<Double> listener) {
		new AccountBalanceAct().query(context, listener);
	}

	public void queryRechargeOrder(String cookie, Context context,
			NdCallbackListener listener) {
		new RechargeOrderAct().query(cookie, context, listener);
	}

	public void requestSmsVerification(String backNum, String smsRequestValue,
			Context context, NdCallbackListener<Integer> listener) {
		// The receiver is registered before the SMS is sent so that a reply arriving quickly is
		// not missed; priority 1000 puts it ahead of receivers with lower priority for this
		// broadcast.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		intentFilter.setPriority(1000);

		context.registerReceiver(new SmsReceiver(smsRequestValue,
				listener, context), intentFilter);

		DeviceInfo.sendSms(backNum, smsRequestValue, context);
	}

	public boolean isPaymentEnabled() {
		return LoginState.paymentEnabled;
	}

	public void clearAutoLogin(Context context) {
		// Changes only the auto-login flag; the account and password stay saved.
		LoginStore.setAutoLogin(context, false);
		LoginStore.save(context);
	}

	public void logout(Context context, NdCallbackListener listener) {
		// When not logged in, nothing is sent and the listener is never called.
		if (isLoggedIn()) {
			new LogoutAct().logout(context, listener);
			// Local state is cleared right after the logout request starts, without waiting for
			// its callback, so isLoggedIn is false as soon as this returns.
			LoginState.reset();
			LoginState.sessionKey = null;
		}
	}

	public void queryUserSessionInfo(String uin, Context context,
			NdCallbackListener listener) {
		// A null uin is sent as an empty string.
		if (uin == null) {
			uin = "";
		}
		new UserSessionInfoAct().query(uin, context, listener);
	}

	public void queryTokenByPair(String productId, String accountId,
			Context context, NdCallbackListener<String> listener) {
		new ModifyPassword().modify(productId, accountId, context, listener);
	}

	public void queryDefaultPermission(Context context,
			NdCallbackListener<NdPermission> listener) {
		new PermissionAct().request(null, "-1", "-1", "-1", context, listener);
	}

	public void queryLocalAccount(String uin, Context context,
			NdCallbackListener listener) {
		new LocalAccountAct().query(uin, context, listener);
	}

	public void queryStatusByPair(String productId, String accountId,
			Context context, NdCallbackListener<ToggleLabel> listener) {
		new VerifyPhoneCode().submit(productId, accountId, context, listener);
	}

	public boolean isVersionUpdateDebug() {
		return LoginState.versionUpdateDebug;
	}

	public boolean isAutoLoginEnabled(Context context) {
		boolean isEnabled = false;
		// Reads through getLoginConfig, so a device-key mismatch or a missing name counts as
		// disabled.
		NdLoginConfig config = getLoginConfig(context);
		if (config != null && config.isValid()) {
			isEnabled = config.isAutoLogin();
		}
		return isEnabled;
	}

	public void queryThirdAccountTypes(Context context,
			NdCallbackListener<NdThirdAccountTypeInfo> listener) {
		new ThirdAccountLogin().requestData(context, listener);
	}

	/**
	 * 获取系统消息详细内容
	 * 
	 * @param msgId
	 *            要获取详细内容的系统消息Id
	 * @param listener
	 */
	public void getSysMessageDetail(String msgId, Context context,
			NdCallbackListener<NdDetailSysMsgInfo> listener) {
		new SysMessageDetailAct().query(msgId, context, listener);
	}

	public void listThirdAccountTypes(Context context,
			NdCallbackListener<List<NdThirdAccountTypeInfo>> listener) {
		new ThirdAccountTypeListAct().query(context, listener);
	}

	public boolean isLoggedIn() {
		return LoginState.loggedIn;
	}

	public void listThirdPartyPlatforms(Context context,
			NdCallbackListener<List<NdThirdPartyPlatform>> listener) {
		new ThirdPartyPlatformListAct().query(context, listener);
	}

	public boolean isEnableFeature() {
		return LoginState.enableFeature;
	}

	public int getStatusCode() {
		// Always returns 0, whatever the login or ready state.
		return 0;
	}

	public void queryConsumeRecord(Context context, NdCallbackListener listener) {
		new ConsumeRecordAct().query(context, listener);
	}

	public String getUin() {
		// Returns null while logged out, even if LoginState still holds a uin.
		return ((!isLoggedIn()) ? (null) : (LoginState.uin));
	}

	public void queryPermissionOnly(Context context,
			NdCallbackListener<NdPermission> listener) {
		// Only the fourth permission slot is sent, as "-1"; the rest are null.
		new PermissionAct().request(null, null, null, "-1", context, listener);
	}

	public String getAppName() {
		return LoginState.appName;
	}

	public void queryFullPermission(Context context,
			NdCallbackListener<NdPermission> listener) {
		new PermissionAct().request(null, "-1", "-1", "-1", context, listener);
	}

	public String getSdkVersion() {
		// A fixed string, the same one initSdk logs.
		return "1.7.8";
	}

	/**
	 * 获取某应用的服务级别
	 * 
	 * @param listener
	 */
	public void getAppServiceProInfo(Context context,
			NdCallbackListener<NdAppServProInfo> listener) {
		new AppServProInfoAct().query(context, listener);
	}

	public void getAppInfo(Context context, NdCallbackListener<String[]> listener) {
		// When logged in, the answer comes synchronously with status 0: the app name and localMode
		// as a string, and no request is made. A null listener is skipped here but passed on to
		// AppInfoAct when logged out.
		if (isLoggedIn()) {
			if (listener != null) {
				listener.callback(0, new String[] { LoginState.appName,
						String.valueOf(LoginState.localMode) });
			}
		} else {
			new AppInfoAct().query(context, listener);
		}

	}

	public String getThirdPlatformDir() {
		String ret = null;
		// Null while logged out, whatever LoginState.thirdPlatformDir holds.
		if (isLoggedIn()) {
			ret = LoginState.thirdPlatformDir;
		}
		return ret;
	}

	public void fetchUin(Context context, NdCallbackListener listener) {
		new UinRequest().fetchUin(context, listener);
	}

	public String getSessionKey() {
		// The URL builders add this value, so while logged out they get null in its place.
		return ((!isLoggedIn()) ? (null) : (LoginState.sessionKey));
	}

	public void queryLoginInfo(Context context, NdCallbackListener listener) {
		new LoginInfoAct().query(context, listener);
	}

	public NdMyUserInfo getMyUserInfo() {
		// Built from LoginState whether or not a user is logged in, so after a reset the fields
		// hold whatever reset left.
		NdMyUserInfo userInfo = new NdMyUserInfo();
		NdMyBaseInfo baseInfo = new NdMyBaseInfo();
		baseInfo.setUin(LoginState.uin);
		baseInfo.setNickName(LoginState.nickName);
		baseInfo.setCheckSum(LoginState.checkSum);
		userInfo.setNdMyBaseInfo(baseInfo);
		return userInfo;
	}

	public void resetConfig() {
		// The same reset that the login paths and initSdk perform.
		LoginState.reset();
	}

	public int getAppId() {
		return LoginState.appId;
	}

	public boolean isReady() {
		return LoginState.ready;
	}

	public boolean isLocalMode() {
		// Any nonzero mode counts as local, not just one particular value.
		return LoginState.localMode != 0;
	}

	/** 获取当前登录的账号名（未登录返回null） */
	public String getUserCredential() {
		// The same value as getSessionToken: the account name, or null while logged out.
		return ((!isLoggedIn()) ? (null) : (LoginState.userName));
	}

	public String getNickName() {
		return LoginState.nickName;
	}

	/** 当前登录的账号名 */
	public String getAccountName() {
		// Unlike getUserCredential, this returns LoginState.userName even when no one is logged
		// in.
		return LoginState.userName;
	}

	public String getUserPhone() {
		return BindPhone.getPhoneNumber();
	}

	/** 是否只以UIN登录（游客） */
	public boolean isGuestLogin() {
		// Reads LoginState.isUinOnly directly, without checking loggedIn.
		return LoginState.isUinOnly;
	}

	public void setLoginMode(int mode) {
		// The value set here is what isLocalMode tests and what getAppInfo reports.
		LoginState.localMode = mode;
	}

	public void setOrderSerial(String orderSerial) {
		// Kept on the singleton instance, whereas most state in this class lives in LoginState.
		this.orderSerial = orderSerial;
	}

	public boolean getPayConfig() {
		return isPaymentEnabled();
	}

	/** 切换账号后，下次进入账号中心时重新查询绑定信息 */
	public void refreshThirdParty(Context context) {
		// Clears BindPhone's requesting flag so that the next query for the bound phone is not
		// treated as already in progress.
		BindPhone.setRequesting(false);
	}

	/** 取得公告：版本检查结果中的公告内容 */
	public void fetchNotices(Context context, final NdCallbackListener listener) {
		checkAppVersion(context, new NdCallbackListener<NdNewAppVersionInfo>() {
			@Override
			public void callback(int status, NdNewAppVersionInfo versionInfo) {
				// Passes the version check's status through and gives the listener only the notify
				// text, or null when there is no version info.
				listener.callback(status, versionInfo == null ? null : versionInfo.getNotify());
			}
		});
	}

	/**
	 * 图标地址：label 为 url；checkSum 为全 f 时表示没有图标，active 为 false
	 */
	public void fetchIconUrl(String url, String checkSum, Context context,
			NdCallbackListener<ToggleLabel> listener) {
		ToggleLabel label = new ToggleLabel();
		label.setLabel(url);
		// Answers synchronously with status 0 and no network call; the label is active only when
		// checkSum is non-null and differs from NdIcon.CHECKSUM_null.
		label.setActive(checkSum != null && !checkSum.equals(NdIcon.CHECKSUM_null));
		listener.callback(0, label);
	}

	/** 用本机登录过的账号登录，password 为空时用保存的密码 */
	public void loginByAccount(String userName, String password, Context context,
			NdCallbackListener<Object> listener) {
		LoginState.reset();
		// A null or empty password falls back to the stored one, and the auto-login and
		// save-password flags always come from LoginStore, not from the caller.
		new LoginAct().login(userName, (password != null && !password.equals("")) ? password : LoginStore.getPassword(context),
				LoginStore.isAutoLogin(context), LoginStore.isSavePassword(context), context, listener);
	}

	/** 手机注册：发送验证码（手机号即账号名） */
	public void sendRegisterVerifyCode(String phoneNo, String password,
			Context context, NdCallbackListener<ListItemState> listener) {
		new PhoneRegisterRequest().request(phoneNo, phoneNo, context, listener);
	}

} // CommPlatform
