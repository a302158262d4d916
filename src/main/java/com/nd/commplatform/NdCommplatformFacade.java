/*
 * Exposes the platform's public operations to a host app by forwarding to the CommPlatform
 * singleton and adding input checks, dialogs and screen launches around each call. Several methods
 * first check isSessionActive and return int codes such as 0, -5 for bad input or -11 for no
 * account login. Results arrive through NdCallbackListener callbacks, often chained so that one
 * request's callback starts the next. Login and payment flows share static state: PayCache keeps
 * pay config and balance, ProcessNotifier tracks the running process, NdMiscCallbackListener holds
 * process listeners, and ActionDispatcher opens SNSControlCenterActivity screens by numeric action
 * id. Portrait icons are PNG files under ndcommplatform/icon/portrait on external storage, and
 * placeholder files are generated from bundled drawables; obtain the object through getInstance,
 * whose first call also applies debug URL overrides.
 */
package com.nd.commplatform;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;

import com.nd.commplatform.bindphone.BindPhone;
import com.nd.commplatform.activity.SNSControlCenterActivity;
import com.nd.commplatform.common.AppConfig;
import com.nd.commplatform.util.ErrorToaster;
import com.nd.commplatform.common.PayCache;
import com.nd.commplatform.util.ProcessNotifier;
import com.nd.commplatform.util.StringValidator;
import com.nd.commplatform.frame.ActionDispatcher;
import com.nd.commplatform.frame.Params;
import com.nd.commplatform.dispatch.PayFlow;
import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.entry.NdBaseProductInfo;
import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.entry.NdCateInfo;
import com.nd.commplatform.entry.NdConfigItemEnum;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.entry.NdLoginConfig;
import com.nd.commplatform.entry.NdLoginStatus;
import com.nd.commplatform.entry.NdMyUserInfo;
import com.nd.commplatform.entry.NdMyUserInfoDetail;
import com.nd.commplatform.entry.NdNewAppVersionInfo;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdPayResultInfo;
import com.nd.commplatform.entry.NdProductInfo;
import com.nd.commplatform.entry.NdProductOwnershipInfo;
import com.nd.commplatform.entry.NdProductUseResult;
import com.nd.commplatform.entry.NdPurchasedProductInfo;
import com.nd.commplatform.entry.NdReqPurchaseResultInfo;
import com.nd.commplatform.entry.NdUserInfo;
import com.nd.commplatform.entry.NdVirtualCurrency;
import com.nd.commplatform.entry.NdVirtualCurrencyBalance;
import com.nd.commplatform.entry.NdVirtualPayResult;
import com.nd.commplatform.login.ui.RegisterPage;
import com.nd.commplatform.page.PageLauncher;
import com.nd.commplatform.portrait.PortraitUploader;
import com.nd.commplatform.res.Resources2;
import com.nd.commplatform.config.LoginState;
import com.nd.commplatform.ui.pages.AccountPage;
import com.nd.commplatform.ui.pages.CustomPage;
import com.nd.commplatform.ui.pages.UserCenterPage;
import com.nd.commplatform.versionupdate.UpdateDownloader;
import com.nd.ui.model.ListItemState;
import com.nd.ui.model.MediaEntry;
import com.nd.ui.model.ToggleLabel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class NdCommplatformFacade {
	/**
	 * Shared instance, null until getInstance first runs; only getInstance assigns it.
	 */
	private static NdCommplatformFacade sInstance = null;

	/**
	 * Private so getInstance is the only way to get an instance, which ties loadDebugUrls to that
	 * single creation.
	 */
	private NdCommplatformFacade() {

	}

	/**
	 * Returns the path of the placeholder portrait file, creating the file on first use. A
	 * dimension of 1 or less selects the small placeholder and anything larger the large one, so
	 * dimension 2 builds its name from getPlaceholderIconKeyLarge. A missing, non-regular or
	 * zero-length file is regenerated from the matching bundled drawable. If that write fails
	 * (storage unmounted, null bitmap, I/O error) the result is null, which fetchIcon reports as
	 * -2004.
	 */
	public static String getIconPath(Context context, int dimension) {
		String filepath = null;
		String fileName = null;

		if (dimension <= 1) {
			fileName = getPlaceholderIconKeySmall();
		} else {
			fileName = getPlaceholderIconKeyLarge();
		}

		filepath = buildPortraitDirPath(fileName);

		File file = new File(filepath);

		if (!file.exists() || !file.isFile() || file.length() <= 0) {
			Bitmap bitmap = null;
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Turning off density scaling decodes the drawable at its stored pixel size, so the
			// cached PNG does not depend on the current screen density.
			opts.inScaled = false;
			if (dimension <= 1) {
				bitmap = BitmapFactory.decodeResource(context.getResources(),
						Resources2.DrawableRes.portraitSmall, opts);
			} else {
				bitmap = BitmapFactory.decodeResource(context.getResources(),
						Resources2.DrawableRes.portraitLarge, opts);
			}

			// Only a successful write makes the path usable; null tells the caller there is no
			// file to point at.
			if (!saveBitmapToFile(filepath, bitmap)) {
				filepath = null;
			}
		}
		return filepath;
	}

	/**
	 * Joins the external storage root, the fixed ndcommplatform/icon/portrait directory and the
	 * file name. For example, root /mnt/sdcard and name a_1_b give
	 * /mnt/sdcard/ndcommplatform/icon/portrait/a_1_b. Placeholder names and names from
	 * getPortraitPath both resolve here, so they share one directory.
	 */
	private static String buildPortraitDirPath(String filename) {
		String filepath = null;
		StringBuilder _filepath = new StringBuilder(100);

		String _sdcard_path = null;
		try {
			_sdcard_path = Environment.getExternalStorageDirectory().getPath();
			// A null or empty root falls back to the literal /sdcard path.
			if (_sdcard_path == null || _sdcard_path.equals("")) {
				_sdcard_path = "/sdcard";
			}

		} catch (Exception e) {

		}

		_filepath.append(_sdcard_path).append(File.separator)
				.append("ndcommplatform/icon/portrait").append(File.separator)
				.append(filename);
		filepath = _filepath.toString();
		return filepath;
	}

	/**
	 * Builds the cache file name as id, dimension and checksum joined by underscores: id 1001,
	 * dimension 2 and checksum abc give 1001_2_abc. A changed checksum therefore yields a
	 * different file name instead of reusing the old one.
	 */
	private static String buildIconFileName(String id, int dimension,
			String checkSum) {
		String filename = null;
		StringBuilder _filename = new StringBuilder(50);

		_filename.append(id).append("_").append(dimension).append("_")
				.append(checkSum);
		filename = _filename.toString();
		return filename;
	}

	/**
	 * Thin wrapper used by buyVirtualProduct for non-CUSTOM currencies; it hands every argument to
	 * startBuyProductInternal unchanged.
	 */
	private void startBuyProduct(final int what, NdBaseProductInfo product,
			int count, final Context ctx,
			final NdCallbackListener<NdVirtualPayResult> listener) {
		startBuyProductInternal(what, product, count, ctx, listener);
	}

	/**
	 * Common exit for the purchase flows: it optionally shows a message, then reports notifyCode
	 * and result to the listener. A tipStringId of 0 suppresses the message, which callers use
	 * when a server-supplied error text has already been shown. funcNotSupported picks the
	 * error-style toast over the tip-style one. The listener call is skipped when the listener is
	 * null or destroyed, so callers need not check that themselves.
	 */
	private static void notifyPayResult(final Context ctx,
			final NdCallbackListener<NdVirtualPayResult> listener,
			int notifyCode, NdVirtualPayResult result, int tipStringId,
			boolean funcNotSupported) {
		final int code = notifyCode;

		if (tipStringId != 0) {
			if (funcNotSupported)
				ErrorToaster.showError(ctx, tipStringId);
			else
				ErrorToaster.showTip(ctx, tipStringId);
		}

		if (listener != null && !listener.isDestroy()) {
			listener.callback(code, result);
		}
	}

	/**
	 * Shows the update prompt for updateType 1 or 2 and reports the user's choice as the Integer
	 * result, always with code 0. Type 1 reports 5 on confirm and 2 on cancel or back. Type 2
	 * reports 6 on confirm and 3 on cancel or back. Any other type reports 0 without a dialog.
	 * Confirming starts UpdateDownloader with the version's URL, app name, version and size.
	 */
	private void showUpdateDialog(
			final com.nd.commplatform.entry.NdNewAppVersionInfo appVersionInfo,
			final Context ctx, final NdCallbackListener<Integer> listener) {
		final String newVersion = appVersionInfo.getNewVersion();
		final String softSize = StringValidator.formatSize(appVersionInfo
				.getSoftSize());
		if (appVersionInfo.getUpdateType() == 1) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);
			dialog.setTitle(Resources2.StringRes.updateTitle);
			final String format;
			// The plain string is used on Wi-Fi or when StringValidator does not count the size as
			// large; otherwise the Mobile variant is chosen. A negative size selects the NoSize
			// string, formatted with the version only. So size -1 gives format(updateOneNoSize,
			// version), while size 2048 gives format(updateOne, version, formatted size).
			if (StringValidator.isWifi(ctx)
					|| !StringValidator.isLargeSize(appVersionInfo.getSoftSize())) {
				format = ctx
						.getString(appVersionInfo.getSoftSize() < 0 ? Resources2.StringRes.updateOneNoSize
								: Resources2.StringRes.updateOne);
			} else {
				format = ctx
						.getString(appVersionInfo.getSoftSize() < 0 ? Resources2.StringRes.updateOneMobileNoSize
								: Resources2.StringRes.updateOneMobile);
			}
			dialog.setMessage(Html.fromHtml(appVersionInfo.getSoftSize() < 0 ? String
					.format(format, newVersion) : String.format(format,
					newVersion, softSize)));
			dialog.setPositiveButton(Resources2.StringRes.updateConfirm,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							UpdateDownloader.start(appVersionInfo.getNewVersionUrl(),
									appVersionInfo.getAppName(),
									appVersionInfo.getNewVersion(),
									appVersionInfo.getSoftSize(), ctx);
							listener.callback(0, 5);
						}
					});
			dialog.setNegativeButton(Resources2.StringRes.cancel,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							listener.callback(0, 2);
						}
					});
			// Backing out of the dialog reports the same value as the cancel button, so the
			// listener still gets a result when no button is pressed.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					listener.callback(0, 2);
				}
			});
			dialog.show();
		} else if (appVersionInfo.getUpdateType() == 2) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);
			dialog.setTitle(Resources2.StringRes.updateTitle);
			final String format;
			// Same string selection as the type-1 branch, using the updateTwo string family.
			if (StringValidator.isWifi(ctx)
					|| !StringValidator.isLargeSize(appVersionInfo.getSoftSize())) {
				format = ctx
						.getString(appVersionInfo.getSoftSize() < 0 ? Resources2.StringRes.updateTwoNoSize
								: Resources2.StringRes.updateTwo);
			} else {
				format = ctx
						.getString(appVersionInfo.getSoftSize() < 0 ? Resources2.StringRes.updateTwoMobileNoSize
								: Resources2.StringRes.updateTwoMobile);
			}
			dialog.setMessage(Html.fromHtml(appVersionInfo.getSoftSize() < 0 ? String
					.format(format, newVersion) : String.format(format,
					newVersion, softSize)));
			dialog.setPositiveButton(Resources2.StringRes.updateConfirm,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							UpdateDownloader.start(appVersionInfo.getNewVersionUrl(),
									appVersionInfo.getAppName(),
									appVersionInfo.getNewVersion(),
									appVersionInfo.getSoftSize(), ctx);
							listener.callback(0, 6);
						}
					});
			dialog.setNegativeButton(Resources2.StringRes.cancel,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							listener.callback(0, 3);
						}
					});
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					listener.callback(0, 3);
				}
			});
			dialog.show();
		} else {
			// Unrecognised update type: report 0 at once so the caller's flow continues.
			listener.callback(0, 0);
		}
	}

	private void launchPayActivity(NdVirtualCurrencyBalance virtualPrice,
			NdBuyInfo buyInfo, Context ctx,
			NdMiscCallbackListener.OnPayProcessListener payProcessListener, boolean isLaunchFromGame) {
		PayCache mdalbum = PayCache.getInstance();
		mdalbum.setPayConfig(CommPlatform.getInstance().getPayConfig());
		mdalbum.setCurrencyBalance(virtualPrice);
		NdMiscCallbackListener.setOnPayProcessListener(payProcessListener);

		Intent intent = new Intent(ctx.getApplicationContext(),
				SNSControlCenterActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("productInfo", buyInfo);
		intent.putExtra("nd_cooOrderSerial", buyInfo.getSerial());
		CommPlatform.getInstance().setOrderSerial(buyInfo.getSerial());

		if (LoginState.balance != null && buyInfo != null
				&& buyInfo.getProductPrice() != 0 && buyInfo.getCount() != 0
				&& Double.parseDouble(LoginState.balance) < buyInfo.getProductPrice()
						* buyInfo.getCount()) {
			if (isLaunchFromGame == true) {
				intent.putExtra(
						"SNSBalanceNoEnoughView_payAfterRecharge", true);

			} else {
				ProcessNotifier.begin(2, -18003);
				intent.removeExtra("SNSBalanceNoEnoughView_payAfterRecharge");
			}
			PayFlow.setPageMode(-3);
			ActionDispatcher.openWithIntent(ctx, intent, -1, 1114);
		} else {
			ProcessNotifier.begin(2, -18004);
			intent.removeExtra("SNSBalanceNoEnoughView_payAfterRecharge");
			ActionDispatcher.openWithIntent(ctx, intent, -1, 1202);
		}
	}

	/**
	 * Writes the bitmap to filepath as PNG and returns whether that worked. A null or empty path,
	 * a null bitmap or unmounted storage returns false before the file system is touched. Any
	 * exception during encoding, directory creation or writing is swallowed and also yields false.
	 */
	private static boolean saveBitmapToFile(String filepath, Bitmap bmp) {
		boolean success = false;

		if (filepath == null || filepath.length() == 0 || bmp == null) {
			return success;
		}

		if (!isExternalStorageMounted()) {
			return success;
		}

		try {
			// Encoding into memory before deleting the old file means a failed encode leaves any
			// previous file in place.
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
			final byte[] bytes = bos.toByteArray();

			File file = new File(filepath);
			if (file.exists()) {
				file.delete();
			}
			// Missing parent directories are created, which is needed the first time the portrait
			// directory is used.
			File parent = file.getParentFile();
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			file.createNewFile();

			FileOutputStream fos = new FileOutputStream(file);

			try {
				fos.write(bytes);
			} finally {
				// Closing in finally releases the stream even when write throws; the exception
				// still reaches the outer catch, so the method returns false.
				fos.close();
			}
			success = true;
		} catch (Exception e) {

		}
		return success;
	}

	/**
	 * Full cache path for an icon, combining buildIconFileName and buildPortraitDirPath.
	 */
	private static String getPortraitPath(String id, int dimension,
			String checkSum) {
		String filepath = null;

		filepath = buildPortraitDirPath(buildIconFileName(id, dimension,
				checkSum));

		return filepath;
	}

	/**
	 * Only MEDIA_MOUNTED counts; read-only or absent media return false, which makes this class's
	 * icon reads and writes give up early.
	 */
	public static boolean isExternalStorageMounted() {
		boolean ret = false;
		String state = Environment.getExternalStorageState();

		if (state.equals(Environment.MEDIA_MOUNTED)) {
			ret = true;
		}
		return ret;
	}

	/**
	 * Looks up an already cached icon without downloading. It returns the path only when storage
	 * is mounted and the file exists, is a regular file and is non-empty; otherwise it returns
	 * null.
	 */
	public static String getValidIconPath(String id, int dimension,
			String checkSum) {
		String filepath = getPortraitPath(id, dimension, checkSum);
		if (isValidFile(filepath)) {
			return filepath;
		} else {
			return null;
		}
	}

	/**
	 * Purchase chain for non-CUSTOM currencies: getProductDetail, then purchaseProduct to get an
	 * order, then an NdBuyInfo built from the detail and the order serial opens the pay screen.
	 * Failures end with code -24002 through notifyPayResult. It relies on buyVirtualProduct having
	 * stored the currency balance in PayCache first, because the balance comparison reads it.
	 */
	private void startBuyProductInternal(final int what,
			NdBaseProductInfo productBaseInfo, final int count,
			final Context ctx,
			final NdCallbackListener<NdVirtualPayResult> listener) {
		NdCallbackListener<NdProductInfo> productInfoListener = new NdCallbackListener<NdProductInfo>() {

			@Override
			public void callback(int code,
					final NdProductInfo productInfo) {
				// A destroyed listener stops the chain silently, while a null listener lets the
				// purchase continue.
				if (listener != null && listener.isDestroy()) {
					return;
				}

				if (code == 0 && productInfo != null) {
					NdCallbackListener<NdReqPurchaseResultInfo> requestBuyListener = new NdCallbackListener<NdReqPurchaseResultInfo>() {

						@Override
						public void callback(int code,
								final NdReqPurchaseResultInfo reqPurchaseResultInfo) {
							// Treated as failure when the call failed, returned nothing, carried
							// an error code or said the product cannot be bought.
							if (code != 0
									|| reqPurchaseResultInfo == null
									|| reqPurchaseResultInfo.getErrCode() != 0
									|| !reqPurchaseResultInfo.isCanBuy()) {
								// The server's error text is preferred; the generic
								// buyRequestFailed tip is passed only when no text exists, so just
								// one message appears.
								if (reqPurchaseResultInfo != null && !TextUtils.isEmpty(reqPurchaseResultInfo.getErrDesc())) {
									ErrorToaster.showErrorText(ctx, reqPurchaseResultInfo.getErrDesc());
									notifyPayResult(ctx, listener,
											-24002, null, 0, false);
								}else {
									notifyPayResult(ctx, listener,
											-24002, null, Resources2.StringRes.buyRequestFailed, false);
								}
							} else {
								NdBuyInfo buyInfo = new NdBuyInfo();
								buyInfo.setCount(count);
								buyInfo.setDesription(productInfo.getDesc());
								buyInfo.setProductId(productBaseInfo.getProductId());
								buyInfo.setProductName(productInfo.getProductName());
								buyInfo.setProductOrginalPrice(productInfo.getOrignPrice());
								buyInfo.setProductPrice(productInfo.getSalePrice());
								buyInfo.setSerial(reqPurchaseResultInfo.getOrderSerial());

								// Enough balance opens action 1302; otherwise action 1114 opens
								// with page mode -3. Example: sale price 5, count 3 and balance 12
								// give 15 > 12, so actionType is 1114; with balance 20 it is 1302.
								boolean canLaunchPayActivity = buyInfo.getProductPrice() * count <= PayCache.getInstance().getCurrencyBalance().getBalance() ? true : false;
								final int actionType;

								if (canLaunchPayActivity) {
									actionType = 1302;
								} else {
									actionType = 1114;
									PayFlow.setPageMode(-3);
								}
								// The listener is registered with ProcessNotifier before begin, so
								// the opened screen can hand the final result back to the original
								// caller.
								ProcessNotifier.setPayListener(listener);
								ProcessNotifier.begin(2, -18004);

								// A non-negative what continues inside the current dispatcher with
								// the buy stored as pending. A negative what opens
								// SNSControlCenterActivity in a new task and always sets the
								// pay-after-recharge extra.
								if (what >= 0) {
									PayFlow.setPendingBuy(what, buyInfo);
									ActionDispatcher.switchTo(actionType, null);
								} else {
									Intent intent = new Intent(ctx.getApplicationContext(), SNSControlCenterActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									intent.putExtra("productInfo", buyInfo);
									intent.putExtra("nd_cooOrderSerial", buyInfo.getSerial());
									intent.putExtra("SNSBalanceNoEnoughView_payAfterRecharge", true);
									ActionDispatcher.openWithIntent(ctx, intent, -1, actionType);
								}
							}
						}
					};
					CommPlatform.getInstance().purchaseProduct(CommPlatform.getInstance().getAppId(), productBaseInfo.getProductId(), count, null, ctx, requestBuyListener);
				} else {
					notifyPayResult(ctx, listener,
							-24002, null,
							Resources2.StringRes.buyRequestFailed, false);
				}
			}
		};
		// First step of the chain; every later step runs inside productInfoListener.
		CommPlatform.getInstance().getProductDetail(ctx, productBaseInfo.getProductId(), productInfoListener);
	}

	/**
	 * True only when storage is mounted and filepath names an existing, non-empty regular file.
	 */
	private static boolean isValidFile(String filepath) {
		boolean ret = false;

		if (!isExternalStorageMounted()) {
			return ret;
		}

		File file = new File(filepath);
		if (file.exists()) {
			ret = file.isFile() && file.length() > 0;
		}
		return ret;
	}

	/**
	 * Applies URL overrides from debugUrl.xml at the external storage root, only in non-release
	 * builds with mounted storage. Each direct child element whose name matches ActAppCenterUrl,
	 * ActBBSUrl, ActSecretSetUrl or ActSecretFindUrl, ignoring case, replaces the matching
	 * AppConfig URL with its first child's text. Other elements are ignored. Parsing finishes
	 * before any assignment, so a parse or I/O error leaves every URL unchanged.
	 */
	private void loadDebugUrls() {
		if (!LoginState.releaseBuild && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

			String _sdcard_path = Environment.getExternalStorageDirectory().getPath();
			if (_sdcard_path == null || _sdcard_path.equals("")) {
				_sdcard_path = "/sdcard";
			}
			StringBuilder sb = new StringBuilder(_sdcard_path);
			sb.append(File.separator).append("debugUrl.xml");
			File docFile = new File(sb.toString());
			if (docFile.exists()) {
				try {
					Element root = DocumentBuilderFactory.newInstance()
							.newDocumentBuilder().parse(docFile)
							.getDocumentElement();
					// 获取文件内容
					if (root != null) {
						NodeList nodeList = root.getChildNodes();
						if (nodeList != null) {
							for (int i = 0, len = nodeList.getLength(); i < len; ++i) {
								Node node = nodeList.item(i);
								// Text and comment nodes between elements are skipped; only
								// element nodes are matched by name.
								if (node.getNodeType() == Node.ELEMENT_NODE) {
									Element element = (Element) node;
									String name = element.getNodeName();
									String value = element.getFirstChild()
											.getNodeValue();
									if (name.equalsIgnoreCase("ActAppCenterUrl")) {
										AppConfig.appCenterUrl = value;
									} else if (name.equalsIgnoreCase("ActBBSUrl")) {
										AppConfig.bbsUrl = value;
									} else if (name.equalsIgnoreCase("ActSecretSetUrl")) {
										AppConfig.secretSetUrl = value;
									} else if (name.equalsIgnoreCase("ActSecretFindUrl")) {
										AppConfig.secretFindUrl = value;
									}
								}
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
		}
	}

	/**
	 * Pays with a CUSTOM virtual currency directly through virtualPay. Success reports code 0 with
	 * the paySuccess tip. Error code 11 shows the balanceNotEnough dialog: confirming opens action
	 * 1121, and declining or backing out reports -18004. Other failures report -18003, with the
	 * server's error text when present and the payFailed tip otherwise.
	 */
	private void payWithCustomCurrency(final int what,
			NdBaseProductInfo product, int counts, final Context ctx,
			final NdCallbackListener<NdVirtualPayResult> listener) {
		NdCallbackListener<NdVirtualPayResult> payResultListener = new NdCallbackListener<NdVirtualPayResult>() {

			@Override
			public void callback(int code,
					final NdVirtualPayResult virtualPayResult) {
				// Success is checked before the destroyed check: notifyPayResult still skips a
				// destroyed listener, but the paySuccess tip is shown either way.
				if (code == 0 && virtualPayResult != null
						&& virtualPayResult.getErrorCode() == 0) {
					notifyPayResult(ctx, listener, code,
							virtualPayResult,
							Resources2.StringRes.paySuccess, false);
				} else if (listener != null && listener.isDestroy()) {
					return;
				} else {
					if (code == 0 && virtualPayResult != null
							&& virtualPayResult.getErrorCode() == 11) {
						AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);
						dialog.setMessage(Resources2.StringRes.balanceNotEnough);
						dialog.setPositiveButton(Resources2.StringRes.confirm,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// The listener is registered and process 2 begins with
										// -24003 before screens switch, so the next screen can
										// deliver the result.
										ProcessNotifier
												.setPayListener(listener);
										ProcessNotifier.begin(2,
														-24003);
										// Inside the dispatcher (what >= 0) the pending buy is
										// cleared and the current intent drops the
										// pay-after-recharge extra before switching. Otherwise
										// action 1121 is opened from ctx.
										if (what >= 0) {
											PayFlow.setPendingBuy(what, null);
											if (ActionDispatcher.getCurrentIntent() != null) {
												ActionDispatcher.getCurrentIntent().removeExtra(
																"SNSBalanceNoEnoughView_payAfterRecharge");
											}
											ActionDispatcher.switchTo(1121, null);
										} else {
											ActionDispatcher.open(ctx, -1,
													1121,
															null);
										}
									}
								});
						dialog.setNegativeButton(Resources2.StringRes.cancel,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										notifyPayResult(ctx, listener, -18004, virtualPayResult, 0, false);
									}
								});
						dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
									public void onCancel(DialogInterface dialog) {
										notifyPayResult(ctx, listener, -18004, virtualPayResult, 0, false);
									}
								});
						AlertDialog alert = dialog.create();
						alert.show();
					} else if (virtualPayResult != null && !TextUtils.isEmpty(virtualPayResult.getErrDesc())) {
						ErrorToaster.showErrorText(ctx, virtualPayResult.getErrDesc());
						notifyPayResult(ctx, listener, -18003, virtualPayResult, 0, false);
					} else {
						notifyPayResult(ctx, listener, -18003, virtualPayResult, Resources2.StringRes.payFailed, false);
					}
				}
			}
		};
		CommPlatform.getInstance().virtualPay(product.getProductId(), counts,
				product.getDesc(), ctx, payResultListener);
	}

	/**
	 * Fixed placeholder file name in the same id_dimension_checksum layout as buildIconFileName,
	 * with dimension 2; getIconPath uses it for dimensions above 1.
	 */
	private static String getPlaceholderIconKeyLarge() {
		return "eeeeeeee" + "_" + "2" + "_"
				+ "ffffffffffffffffffffffffffffffff";
	}

	/**
	 * Same layout as the large key but with dimension 1; used for dimension 1 or below.
	 */
	private static String getPlaceholderIconKeySmall() {
		return "eeeeeeee" + "_" + "1" + "_"
				+ "ffffffffffffffffffffffffffffffff";
	}

	// 获取NdCommplatformFacade的单例实例，通过该单例接口来调用
	public static NdCommplatformFacade getInstance() {
		// Created lazily. loadDebugUrls runs only on this first call, so later edits to
		// debugUrl.xml take effect only in a new process.
		if (sInstance == null) {
			sInstance = new NdCommplatformFacade();
			sInstance.loadDebugUrls();
		}
		return sInstance;
	}

	// 设置DEBUG模式
	public void setDebugMode(boolean debug) {
		// Passes the inverse flag: setDebugMode(true) calls setDebugUrlsDisabled(false).
		CommPlatform.setDebugUrlsDisabled(!debug);
	}

	/**
	 * Opens action 5 with no parameters, only for an account login. Returns -11 otherwise and 0
	 * once the open is requested.
	 */
	public int openPlatformCenter(final int what, Context ctx) {
		if (!isSessionActive()) {
			return -11;
		}

		ActionDispatcher.open(ctx, -1, 5, null);
		return 0;
	}

	/**
	 * Stores orientation unconditionally and initialises Resources2 whenever a context is present,
	 * even if the rest of appInfo is invalid. CommPlatform is configured and initialised only with
	 * a context, a non-zero appId and a non-null appKey. Without them the method returns -5 and
	 * the platform is not initialised.
	 */
	public int initSdk(int orientation, NdAppInfo appInfo) {
		int ret;

		AppConfig.orientation = orientation;

		if (appInfo != null  && appInfo.ctx != null) {
			Resources2.init(appInfo.ctx);
		}

		if (appInfo != null && appInfo.ctx != null && appInfo.appId != 0 && appInfo.appKey != null) {
			CommPlatform comm = CommPlatform.getInstance();
			comm.setAppId(appInfo.appId);
			comm.setAppKey(appInfo.appKey);
			comm.initSdk(appInfo.ctx);
			ret = 0;
		} else {
			ret = -5;
		}

		return ret;
	}

	/**
	 * Opens UserCenterPage for an account login; guests and logged-out users get -11.
	 */
	public int openUserCenter(final int what, String uin, Context ctx) {
		int ret = 0;
		if (!isSessionActive()) {
			return -11;
		}
		UserCenterPage.open(ctx);
		return ret;
	}

	/**
	 * Opens AccountPage for an account login; guests and logged-out users get -11.
	 */
	public int openAccountPage(Context ctx) {
		int ret = 0;
		if (!isSessionActive()) {
			return -11;
		}
		AccountPage.open(ctx);
		return ret;
	}

	/**
	 * Opens action 5 with Params(6001) carrying the flag and, when given, a Vector copy of the
	 * list. There is no login check and the result is always 0. A null list leaves out custom_list
	 * instead of storing null.
	 */
	public int showCustomCenter(Context ctx, int flag,
			List<NdCommplatform.PersonalCenterItem> customList) {
		int ret = 0;

		Vector<NdCommplatform.PersonalCenterItem> customVector = null;

		if (customList == null) {
			customVector = null;
		} else {
			customVector = new Vector<NdCommplatform.PersonalCenterItem>(customList);

		}

		Params params = new Params(6001);
		params.put("custom_flag", flag);
		if (customVector != null)
			params.put("custom_list", customVector);
		ActionDispatcher.open(ctx, -1, 5,
				params);
		return ret;
	}

	/**
	 * Queries info for the current user and wraps it in an NdMyUserInfoDetail, passing code
	 * through unchanged. The wrapper is built even on failure, holding whatever userInfo arrived.
	 * Returns -11 without account login, so getUserId is non-null when the query is made.
	 */
	public int getUserInfoDetail(Context ctx,
			final NdCallbackListener<NdMyUserInfoDetail> listener) {
		if (!isSessionActive()) {
			return -11;
		}
		NdCallbackListener<NdUserInfo> userInfoListener = new NdCallbackListener<NdUserInfo>() {

			@Override
			public void callback(int code, NdUserInfo userInfo) {
				if (listener == null) {
					return;
				}
				NdMyUserInfoDetail userInfoDetail = new NdMyUserInfoDetail();
				userInfoDetail.setUserInfo(userInfo);

				listener.callback(code, userInfoDetail);
			}
		};

		CommPlatform.getInstance().queryUserInfo(getUserId(), 7,
				ctx, userInfoListener);

		return 0;
	}

	/**
	 * Only for guest logins; other states get -1. It registers the login listener, starts process
	 * 1 with -12 and launches the register page.
	 */
	public int bindGuestAccount(Context ctx, String from,
			final NdMiscCallbackListener.OnLoginProcessListener listener) {
		if(getLoginStatus() !=  NdLoginStatus.GuestLogin)
			return -1;
		if (listener != null) {
			NdMiscCallbackListener.setOnLoginProcessListener(listener);
		}
		ProcessNotifier.begin(1,
				-12);
		RegisterPage.launchRegisterPage(ctx, from, false);
		return 0;
	}

	/**
	 * Like showCustomCenter, but tags the list as NdConfigItemEnum and stores it even when null;
	 * there is no login check.
	 */
	public int showConfigCenter(Context ctx, List<NdConfigItemEnum> customList) {
		int ret = 0;

		Params params = new Params(6001);
		params.put("custom_type", "NdConfigItemEnum");
		params.put("custom_list", customList);
		ActionDispatcher.open(ctx, -1, 5, params);
		return ret;
	}

	/**
	 * Game-originated payment: isLaunchFromGame is true and there is no listener, so a balance
	 * failure shows a toast instead of a callback.
	 */
	public int payProduct(NdBuyInfo info, Context ctx) {
		return payProductInternal(info, ctx, null, true);
	}

	/**
	 * Listener variant with isLaunchFromGame false; a balance failure goes to
	 * listener.finishPayProcess(-18003).
	 */
	public int payProductWithListener(NdBuyInfo buyInfo, final Context ctx,
			final NdMiscCallbackListener.OnPayProcessListener listener) {
		return payProductInternal(buyInfo, ctx, listener, false);
	}

	/**
	 * Validates buyInfo, fetches the account balance, then opens the pay flow. Sale and original
	 * price must be at least 0.01 and count at least 1. Count may not exceed (int)(1000000 /
	 * price), so price 3 allows up to 333333 and price 0.5 up to 2000000. A zero original price is
	 * replaced by the sale price on the caller's object before the check. Returns 0 once the
	 * balance request is made and -5 on invalid input.
	 */
	int payProductInternal(final NdBuyInfo buyInfo, final Context ctx, final NdMiscCallbackListener.OnPayProcessListener listener, final boolean isLaunchFromGame) {
		if (buyInfo == null) {
			// 输入参数非法
			return -5;
		}

		double productPrice = buyInfo.getProductPrice();
		if (buyInfo.getProductOrginalPrice() == 0) {
			buyInfo.setProductOrginalPrice(productPrice);
		}
		double productOrginalPrice = buyInfo.getProductOrginalPrice();
		int productCount = buyInfo.getCount();
		if (productPrice < 0.01f || productOrginalPrice < 0.01f || productCount < 1) {
			// 输入参数非法
			return -5;
		}

		if (productCount > (int) (1000000 / productPrice)) {
			return -5;
		}

		// On success the balance is stored in PayCache and the listener is registered before any
		// screen opens, so the pay screens can read both.
		NdCallbackListener<Double> getBalanceListener = new NdCallbackListener<Double>() {

			@Override
			public void callback(int code, Double balance) {
				if (code == 0 && balance != null) {
					PayCache mdalbum = PayCache.getInstance();
					mdalbum.setBalance(balance);
					NdMiscCallbackListener.setOnPayProcessListener(listener);

					Intent intent = new Intent(ctx.getApplicationContext(),
							SNSControlCenterActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("productInfo", buyInfo);
					intent.putExtra("nd_cooOrderSerial", buyInfo.getSerial());

					CommPlatform.getInstance().setOrderSerial(buyInfo.getSerial());

					// The comparison uses the LoginState.balance string, not the balance just
					// received. When that string is null, the price is 0 or the count is 0, pay
					// screen 1202 opens. Otherwise a total above it opens 1114 with page mode -3:
					// balance "10", price 4 and count 3 give 12 > 10, so 1114.
					if (LoginState.balance != null && buyInfo != null
							&& buyInfo.getProductPrice() != 0
							&& buyInfo.getCount() != 0
							&& Double.parseDouble(LoginState.balance) < buyInfo
									.getProductPrice() * buyInfo.getCount()) {
						// Both branches start process 2 with -18004; only a game launch keeps the
						// pay-after-recharge extra.
						if (isLaunchFromGame == true) {
							ProcessNotifier.begin(
									2,
									-18004);
							intent.putExtra(
									"SNSBalanceNoEnoughView_payAfterRecharge",
									true);

						} else {
							ProcessNotifier.begin(
									2,
									-18004);
							intent.removeExtra("SNSBalanceNoEnoughView_payAfterRecharge");
						}
						PayFlow.setPageMode(-3);
						ActionDispatcher
								.openWithIntent(ctx,
										intent,
										-1,
										1114);
					} else

					{
						ProcessNotifier.begin(
								2,
								-18004);
						intent.removeExtra("SNSBalanceNoEnoughView_payAfterRecharge");

						ActionDispatcher.openWithIntent(ctx, intent,
								-1,
								1202);
					}

				} else {
					// Balance lookup failed: with a listener the process ends with -18003, and
					// without one the raw code is shown as an error toast.
					if (listener != null) {
						listener.finishPayProcess(-18003);
					} else {
						ErrorToaster.showError(ctx, code);
					}
				}
			}
		};

		CommPlatform.getInstance().getAccountBalance(ctx, getBalanceListener);
		return 0;
	}

	/**
	 * Login is checked before the arguments, so a logged-out caller gets -11 even with an empty
	 * id. An empty id or null context gives -5, and a negative flag is clamped to 0.
	 */
	public int openCustomPage(String id, int flag, String anchor,
			Context context) {
		if (!isSessionActive()) {
			return -11;
		} else if (TextUtils.isEmpty(id) || context == null) {
			return -5;
		} else {
			CustomPage.open(id, (flag < 0 ? 0
					: flag), anchor, context);
			return 0;
		}
	}

	/**
	 * Logs in with the given account name. It resets config, clears loginDone and registers the
	 * listener, then loads the string list and calls loginByAccount only when that succeeds. Every
	 * outcome ends in finishLoginProcess with the result code; success also clears PayCache and
	 * shows the login toast. A null or empty name returns -5 before any state changes.
	 */
	public int loginAccount(String from, final Context ctx,
			final NdMiscCallbackListener.OnLoginProcessListener listener) {
		if (from == null || from.length() == 0) {
			// 输入参数非法
			return -5;
		}
		final String accountName = from;
		CommPlatform.getInstance().resetConfig();

		LoginState.loginDone = false;

		if (listener != null) {
			NdMiscCallbackListener.setOnLoginProcessListener(listener);
		}

		final NdCallbackListener<Object> finishListener = new NdCallbackListener<Object>() {

			@Override
			public void callback(int result, Object param2) {
				if (result == 0) {
					PayCache.getInstance().clear();
					ErrorToaster.showLoginSuccess(ctx);
				}
				NdMiscCallbackListener.finishLoginProcess(result);
			}
		};
		final NdCallbackListener<ArrayList<String>> listener1 = new NdCallbackListener<ArrayList<String>>() {

			@Override
			public void callback(int code,
					final ArrayList<String> paramData) {
				if (code != 0) {
					NdMiscCallbackListener.finishLoginProcess(code);
					return;
				}

				CommPlatform.getInstance().loginByAccount(accountName, null, ctx,
						finishListener);

			}
		};

		CommPlatform.getInstance().queryStringList(ctx, listener1);

		return 0;
	}

	public void setLoginMode(int mode) {
		CommPlatform.getInstance().setLoginMode(mode);
	}

	/**
	 * Integer-keyed lookup; the String overload below uses queryStringByName instead.
	 */
	public void requestAccountInfo(int info, Context ctx,
			NdCallbackListener<String> listener) {
		CommPlatform.getInstance().fetchStringById(info, ctx, listener);
	}

	/**
	 * 获取已购买的商品列表（分页）
	 */
	public void listPurchasedProducts(int what, NdPagination pagination,
			Context ctx, NdCallbackListener<NdPageList<NdPurchasedProductInfo>> listener) {
		CommPlatform.getInstance().getPurchasedProducts(what, pagination, ctx, listener);
	}

	/**
	 * Forwards the page type, URI and size to PageLauncher with no login check.
	 */
	public void showPlatformPage(int type, String uri, int width, int height, Context ctx) {
    	PageLauncher.open(ctx, type, uri, width, height);
	}

	/**
	 * 获取商品列表（分页）
	 */
	public void listProducts(int flag, String catId, int pri, int sub,
			NdPagination pagination, Context ctx, NdCallbackListener<NdPageList<NdProductInfo>> listener) {
		CommPlatform.getInstance().getProductList(flag, catId, pri, sub, pagination, ctx, listener);
	}

	/**
	 * 使用商品
	 */
	public void useProduct(int what, String sessionId, int count,
			String extraInfo, Context ctx,
			NdCallbackListener<NdProductUseResult> listener) {
		CommPlatform.getInstance().useProduct(what, sessionId, count, extraInfo, ctx, listener);
	}

	/**
	 * 查询商品拥有信息
	 */
	public void queryProductOwnership(int what, String productId, Context ctx,
			NdCallbackListener<NdProductOwnershipInfo> listener) {
		CommPlatform.getInstance().getProductOwnership(what, productId, ctx, listener);
	}

	/**
	 * 切换账号
	 * 
	 * @param ctx
	 * @param listener
	 *            相关登录错误消息回调
	 */
	public void switchAccount(final Context ctx,
			final NdMiscCallbackListener.OnLoginProcessListener listener) {

		// Order matters here. The refresh with what 1 resets ProcessNotifier, refreshes
		// third-party state and clears PayCache. Auto login is then cleared before performLogin
		// decides between auto login and the login screen.
		onSessionRefresh(1, ctx);
		CommPlatform.getInstance().clearAutoLogin(ctx);
		performLogin(ctx, false, listener);
	}

	/**
	 * 上传用户头像
	 * 
	 * @param context
	 * @param filePath
	 */

	public void uploadPortrait(final Context context, final String filePath,
			final Bitmap image) {
		// A null image sends a null buffer with filePath; otherwise the image is sent as
		// full-quality PNG bytes.
		byte[] buff = (byte[]) null;

		if (image != null) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			image.compress(Bitmap.CompressFormat.PNG, 100, bos);
			buff = bos.toByteArray();
		}

		PortraitUploader.upload(filePath, buff, context);

	}

	/**
	 * 尝试自动登录，否则根据本地账号列表打开登录界面
	 */
	public void loginWithSession(
			final Context context,
			final boolean restart,
			final NdMiscCallbackListener.OnLoginProcessListener listener) {
		// Shared outcome handling. Code 0 starts process 1, runs the BindPhone step and finishes
		// with 0 once it completes. Codes -104 and -114 clear the stored login state, reset and
		// reopen the login screen. Any other code finishes the login process with that code.
		if (listener != null) {
			NdMiscCallbackListener.setOnLoginProcessListener(listener);
		}
		final NdCallbackListener callback = new NdCallbackListener() {
			@Override
			public void callback(final int resultCode, Object param2) {
				if (resultCode == 0) {
					ProcessNotifier.begin(1, 0);
					BindPhone.bindPhone(context, new BindPhone.ResultCallback(){
						public void onFinished(){
							ErrorToaster.showLoginSuccess(context);
							ProcessNotifier.end(1);
							NdMiscCallbackListener.finishLoginProcess(resultCode);
						}
					});
				}else if(resultCode == -104 || resultCode == -114){
					CommPlatform.getInstance().clearLoginState(
							context, true);

					ProcessNotifier.reset();
					CommPlatform.getInstance().resetConfig();
					ProcessNotifier
							.begin(1,
									-12);
					ActionDispatcher.openLogin(context, restart);
				} else {
					NdMiscCallbackListener.finishLoginProcess(resultCode);
				}
			}
		};
		// PayCache is cleared before any login attempt, so cached pay data from an earlier session
		// is not reused.
		PayCache.getInstance().clear();

		NdLoginConfig loginConfig = CommPlatform.getInstance().getLoginConfig(context);

		// Auto login is tried only when the config allows it; if autoLogin returns false, control
		// falls through to the manual path below.
		if (loginConfig != null
				&& loginConfig.isAutoLogin()
				&& CommPlatform.getInstance().autoLogin(context,
						callback, listener)) {
			return;
		}

		// Manual path: reset, begin process 1 with -12, then check the saved account list.
		ProcessNotifier.reset();

		CommPlatform.getInstance().resetConfig();

		ProcessNotifier.begin(1,
				-12);

		NdCallbackListener<java.util.ArrayList<String>> listener2 = new NdCallbackListener<ArrayList<String>>() {
			@Override
			public void callback(final int result, final ArrayList<String> accounts) {
				if (result == 0) {

					// If saved accounts exist, the login screen opens. If none exist, fetchUin
					// runs, ends process 1, and finishes with -30 when it succeeds or with its own
					// error code when it fails.
					if (accounts != null && accounts.size() > 0) {
						ActionDispatcher.openLogin(context, restart);
					} else {
						NdCallbackListener spcialListener = new NdCallbackListener(){
							@Override
							public void callback(int spcialResult,
									Object param2) {
								ProcessNotifier.end(1);
								if (spcialResult == 0) {
									NdMiscCallbackListener.finishLoginProcess(-30);
								} else {
									NdMiscCallbackListener.finishLoginProcess(spcialResult);
								}
							}

						};
						CommPlatform.getInstance().fetchUin(context, spcialListener);
					}
				} else {
					NdMiscCallbackListener.finishLoginProcess(result);
				}
			}
		};
		CommPlatform.getInstance().queryStringList(context, listener2);
	}

	public int getAppId() {
		return CommPlatform.getInstance().getAppId();
	}

	/**
	 * 设置平台背景回调
	 * 
	 * @param onPlatformBackground 接口回调
	 */
	public void setPlatformBackground(NdMiscCallbackListener.OnPlatformBackground onPlatformBackground) {
		// Stored in AppConfig, replacing any callback set earlier.
		AppConfig.platformBackground = onPlatformBackground;
	}

	/**
	 * 设置处理会话失效事件的回调接口
	 * 
	 * @param onSessionInvalidListener
	 *            接口回调
	 */
	public void setSessionInvalidListener(
			NdMiscCallbackListener.OnSessionInvalidListener onSessionInvalidListener) {
		// Stored statically; a later call replaces it.
		NdMiscCallbackListener.mOnSessionInvalidListener = onSessionInvalidListener;
	}

	/**
	 * 设置切换账号的回调接口
	 * 
	 * @param onSwitchAccountListener
	 *            接口回调
	 */
	public void setSwitchAccountListener(
			NdMiscCallbackListener.OnSwitchAccountListener onSwitchAccountListener) {
		// Stored through NdMiscCallbackListener; a later call replaces it.
		NdMiscCallbackListener
				.setOnSwitchAccountListener(onSwitchAccountListener);
	}

	public void requestAccountInfo(String info, Context ctx,
			NdCallbackListener listener) {
		CommPlatform.getInstance().queryStringByName(info, ctx, listener);
	}

	public void fetchIconUrl(final String url, final String checkSum,
			final Context ctx, final NdCallbackListener<String> listener) {

		final NdCallbackListener<ToggleLabel> realListener = new NdCallbackListener<ToggleLabel>() {

			@Override
			public void callback(int code, ToggleLabel label) {
				// Unwraps the label text; a null label gives null with the original code.
				listener.callback(code, label == null ? null : label.getLabel());
			}
		};
		CommPlatform.getInstance().fetchIconUrl(url, checkSum, ctx, realListener);
	}

	public boolean isReady() {
		return CommPlatform.getInstance().isReady();
	}

	/**
	 * Resolves a portrait to a local file path and reports it as (0, path) or (-2004, null).
	 * Returns true when answered immediately: unmounted storage gives -2004, and a blank id or the
	 * CHECKSUM_null checksum gives the placeholder path. Otherwise loadIcon runs and its return
	 * value is passed back.
	 */
	public boolean fetchIcon(final String id, final int dimension,
			final String checkSum, final Context ctx,
			final NdCallbackListener<String> listener) {
		if (!isExternalStorageMounted()) {
			listener.callback(-2004, null);
			return true;
		}

		if (id == null || id.trim().equals("") || (checkSum != null && checkSum.equals(NdIcon.CHECKSUM_null))) {
			String iconPath = getIconPath(ctx, dimension);
			if (iconPath == null) {
				listener.callback(-2004, null);
			} else {
				listener.callback(0, iconPath);
			}
			return true;
		}

		NdCallbackListener<NdIcon> realListener = new NdCallbackListener<NdIcon>() {
			@Override
			public void callback(int code,
					final NdIcon icon) {
				if (listener.isDestroy()) {
					return;
				}

				if (code != 0) {
					listener.callback(-2004, null);
				} else {
					String newCheckSum = icon.getCheckSum();
					// No image data: only the CHECKSUM_null checksum resolves, to the placeholder.
					// Any other checksum without data gives -2004.
					if (icon.getImg() == null) {
						// 数据未更新
						if (newCheckSum != null
								&& newCheckSum
										.equals(NdIcon.CHECKSUM_null)) {
							// 无头像
							String filepath = getIconPath(ctx, dimension);

							if (filepath == null) {
								listener.callback(-2004, null);
							} else {
								listener.callback(0, filepath);
							}
						} else {
							listener.callback(-2004, null);
						}
					} else {
						// With image data, the path is the cached file for the icon's own id,
						// dimension and checksum, with a null checksum treated as empty. A missing
						// or empty file gives -2004.
						String filepath = getValidIconPath(icon.getId(),
								icon.getDimension(),
								newCheckSum == null ? "" : newCheckSum);

						if (filepath == null) {
							listener.callback(-2004, null);
						} else {
							listener.callback(0, filepath);
						}
					}
				}
			}
		};

		return getInstance().loadIcon(id, checkSum,
				dimension, ctx, realListener);
	}

	/**
	 * 下载指定的用户头像数据
	 * 
	 * @param id
	 *            欲下载的用户ID
	 * @param dimension
	 *            返回的图片的大小
	 * @param ctx
	 * @param listener
	 * @return 返回当前下载是否有效
	 */

	public boolean loadIcon(String id, String checkSum, int dimension,
			Context ctx, NdCallbackListener<NdIcon> listener) {
		// CHECKSUM_null is answered at once with a synthetic cached NdIcon holding the bundled
		// small (dimension 1 or less) or large portrait bitmap, and returns true even without a
		// listener. Any other checksum goes to downloadPortraitIcon, whose result is returned.
		boolean ret = false;
		if (NdIcon.CHECKSUM_null.equals(checkSum)) {
			if (listener != null) {
				NdIcon icon = new NdIcon();

				icon.setCached(true);
				icon.setCheckSum(checkSum);
				icon.setDimension(dimension);
				icon.setId(id);
				icon.setImg(((BitmapDrawable) (dimension <= 1 ? ctx
						.getResources().getDrawable(Resources2.DrawableRes.portraitSmall)
						: ctx.getResources().getDrawable(Resources2.DrawableRes.portraitLarge)))
						.getBitmap());

				listener.callback(0, icon);
			}
			ret = true;
		} else {
			ret = CommPlatform.getInstance().downloadPortraitIcon(id, checkSum,
					dimension, ctx, listener);
		}
		return ret;
	}

	/**
	 * Only dimension 1 or 2 decodes a bundled icon (iconSmall, iconLarge); any other value returns
	 * null. Unlike getIconPath, density scaling is left on.
	 */
	public Bitmap getDefaultIconBitmap(int dimension, Context ctx) {
		Bitmap bitmap = null;
		if (1 == dimension) {
			bitmap = BitmapFactory.decodeResource(ctx.getResources(),
					Resources2.DrawableRes.iconSmall);
		} else if (2 == dimension) {
			bitmap = BitmapFactory.decodeResource(ctx.getResources(),
					Resources2.DrawableRes.iconLarge);
		}
		return bitmap;
	}

	/**
	 * 0 and 1 are kept as given; 2 and every other value store 2.
	 */
	public void setPlatformMode(int mode) {

		switch (mode) {
		case 0:
		case 1:
			AppConfig.platformMode = mode;
			break;
		case 2:
		default:
			AppConfig.platformMode = 2;
			break;
		}
	}

	/**
	 * 获取分类信息
	 */
	public void listCategories(int what, Context ctx,
			NdCallbackListener<List<NdCateInfo>> listener) {
		CommPlatform.getInstance().getCategories(what, ctx, listener);
	}

	/**
	 * 在游戏中，购买虚拟商品
	 * 
	 * @param product
	 *            商品信息
	 * @param counts
	 *            商品数量
	 * @param ctx
	 *            游戏的Context
	 * @param listener
	 *            请参见NdCallbackListener的定义
	 */
	public void buyVirtualProduct(final int what,
			final NdBaseProductInfo product, final int counts, final Context ctx,
			final NdCallbackListener<NdVirtualPayResult> listener) {
		// Fetches the virtual balance first and stores pay config and balance in PayCache, which
		// startBuyProductInternal reads later. A CUSTOM currency pays directly with
		// payWithCustomCurrency, and any other type goes through the product detail and purchase
		// request chain. Failure reports -24001 and passes the raw code as the message id, in
		// error style.
		NdCallbackListener<NdVirtualCurrencyBalance> payPageListener = new NdCallbackListener<NdVirtualCurrencyBalance>() {

			@Override
			public void callback(int code,
					NdVirtualCurrencyBalance balance) {
				// A null listener still proceeds; only a destroyed one stops the purchase.
				if (listener == null || !listener.isDestroy()) {
					if (code == 0 && balance != null) {

						PayCache mdalbum = PayCache.getInstance();
						mdalbum.setPayConfig(CommPlatform.getInstance().getPayConfig());
						mdalbum.setCurrencyBalance(balance);

						if (balance.getCurrency().getType() == NdVirtualCurrency.NdVirtualCurrencyType.CUSTOM) {
							payWithCustomCurrency(what, product, counts, ctx,
									listener);
						} else {
							startBuyProduct(what, product, counts, ctx,
									listener);
						}
					} else {
						notifyPayResult(ctx, listener, -24001, null, code, true);
					}
				}
			}
		};
		CommPlatform.getInstance().getVirtualBalance(ctx, payPageListener);

	}

	/**
	 * 检查更新
	 * 
	 * @param ctx
	 * @param listener
	 *            接口回调
	 */

	public void checkAppUpdate(Context ctx,
			NdCallbackListener<NdNewAppVersionInfo> listener) {

		CommPlatform.getInstance().checkAppVersion(ctx, listener);
	}

	/**
	 * 打开登录界面并尝试登录
	 * 
	 * @param ctx
	 * @param listener
	 *            相关登录错误消息回调
	 */
	public void performLogin(final Context ctx, final boolean restart,
			NdMiscCallbackListener.OnLoginProcessListener listener) {

		// Same outcome handling as loginWithSession. When auto login is not used, it opens the
		// login screen straight away without checking saved accounts.
		if (listener != null) {
			NdMiscCallbackListener.setOnLoginProcessListener(listener);
		}
		final NdCallbackListener callback = new NdCallbackListener() {

			@Override
			public void callback(final int resultCode, Object param2) {
				if (resultCode == 0) {
					ProcessNotifier.begin(1, 0);
					BindPhone.bindPhone(ctx, new BindPhone.ResultCallback(){
						public void onFinished(){
							ErrorToaster.showLoginSuccess(ctx);
							ProcessNotifier.end(1);
							NdMiscCallbackListener.finishLoginProcess(resultCode);
						}
					});
				}else if(resultCode == -104 || resultCode == -114){

					CommPlatform.getInstance().clearLoginState(
							ctx, true);

					ProcessNotifier.reset();
					CommPlatform.getInstance().resetConfig();
					ProcessNotifier
							.begin(1,
									-12);
					ActionDispatcher.openLogin(ctx, restart);
				} else {
					NdMiscCallbackListener.finishLoginProcess(resultCode);
				}
			}
		};

		PayCache.getInstance().clear();
		NdLoginConfig loginConfig = CommPlatform.getInstance().getLoginConfig(ctx);

		if (loginConfig != null
				&& loginConfig.isAutoLogin()
				&& CommPlatform.getInstance().autoLogin(
						ctx, callback, listener)) {
			return;
		}

		ProcessNotifier.reset();

		CommPlatform.getInstance().resetConfig();

		ProcessNotifier.begin(1,
				-12);

		ActionDispatcher.openLogin(ctx, restart);
	}

	public void setUserToken(String keys) {
		// Replaces the app key held by CommPlatform.
		CommPlatform.getInstance().setAppKey(keys);
	}

	public void setAppId(int appId) {
		CommPlatform.getInstance().setAppId(appId);
	}

	/**
	 * 查询支付的结果
	 * 
	 * @param serial
	 */
	public void queryPayResult(final String serial, final Context ctx,
			final NdCallbackListener<NdPayResultInfo> listener) {
		// Builds an NdPayResultInfo from the returned MediaEntry: duration becomes goods count,
		// name goods id, artist goods name and path pay description. Ratings 3, 11 and 21 mark
		// success; all others mark failure. A failed call or null entry gives a result holding
		// only the serial, with success false. The code is passed through in every case.
		final NdCallbackListener<MediaEntry> realListener = new NdCallbackListener<MediaEntry>() {
			@Override
			public void callback(int code, final MediaEntry mvideo) {
				NdPayResultInfo result = new NdPayResultInfo();
				result.setOrderSerial(serial);
				if (code != 0 || mvideo == null) {

					result.setSuccess(false);
					listener.callback(code, result);
					return;
				}

				result.setGoodsCount(mvideo.getDuration());
				result.setGoodsId(mvideo.getName());
				result.setGoodsName(mvideo.getArtist());
				result.setPayDescription(mvideo.getPath());

				switch (mvideo.getRating()) {
				case 3:
					result.setSuccess(true);
					listener.callback(code, result);
					break;
				case 11:
					result.setSuccess(true);
					listener.callback(code, result);
					break;
				case 21:
					result.setSuccess(true);
					listener.callback(code, result);
					break;
				default:
					result.setSuccess(false);
					listener.callback(code, result);
					break;
				}

			}
		};
		CommPlatform.getInstance().queryVirtualBalance(serial, ctx, realListener);
	}

	public void fetchCachedIcon(String id, String checkSum, int dimension,
			Context ctx, NdCallbackListener<NdIcon> listener) {
		// Delegates to downloadAppIcon; unlike loadIcon there is no CHECKSUM_null shortcut.
		CommPlatform.getInstance().downloadAppIcon(id, checkSum, dimension,
				ctx, listener);
	}

	public void setLogEnabled(boolean enable) {
		// Only forwards the flag to BindPhone.setPromptEnabled.
		BindPhone.setPromptEnabled(enable);
	}

	/**
	 * 获取当前是否需要自动登录
	 * 
	 * @param ctx
	 *            Context context of current class
	 * @return TRUE if the user need auto login,else return false.
	 */
	public boolean isAutoLoginEnabled(Context ctx) {
		// Returns false when no login config exists.
		boolean autoLogin = false;
		NdLoginConfig loginConfig = CommPlatform.getInstance().getLoginConfig(ctx);
		if (loginConfig != null) {
			autoLogin = loginConfig.isAutoLogin();
		}

		return autoLogin;
	}

	/**
	 * 获取当前账户的登录状态，主要是帐户/匿名
	 * 
	 * @return 账户登录状态
	 */

	public NdLoginStatus getLoginStatus() {
		// Account login is checked first, so it wins if both the account and guest flags are set.
		if (CommPlatform.getInstance().isLoggedIn()) {
			return NdLoginStatus.AccountLogin;
		} else if (CommPlatform.getInstance().isGuestLogin()) {
			return NdLoginStatus.GuestLogin;
		} else {
			return NdLoginStatus.NotLogin;
		}
	}

	public void onSessionRefresh(int what, Context ctx) {
		// Resets process state first, and what 1 also refreshes third-party state. PayCache is
		// always cleared. An account login also triggers queryLoginInfo with a callback that
		// ignores the result.
		ProcessNotifier
				.reset();
		if (1 == what) {
			CommPlatform.getInstance().refreshThirdParty(ctx);
		}

		PayCache.getInstance().clear();

		if (isSessionActive()) {
			CommPlatform.getInstance().queryLoginInfo(ctx, new NdCallbackListener() {

				@Override
				public void callback(int arg0, Object arg1) {

				}
			});
		}
	}

	/**
	 * 查询当前帐户的虚拟货币余额，仅支持自定义虚拟货币
	 * 
	 * @param ctx
	 *            Context context of current class
	 * @param listener
	 *            请参见NdCallbackListener的定义
	 */
	public void getVirtualBalance(Context ctx, final NdCallbackListener<Double> listener) {
		// Reports the numeric balance only for CUSTOM currencies. Any other type gives -24001 with
		// null, and a failed query gives the original code with null.
		NdCallbackListener<NdVirtualCurrencyBalance> getBalanceListener = new NdCallbackListener<NdVirtualCurrencyBalance>() {

			@Override
			public void callback(int code, NdVirtualCurrencyBalance balance) {
				if (code == 0 && balance != null) {
					if (balance.getCurrency().getType() == NdVirtualCurrency.NdVirtualCurrencyType.CUSTOM) {
						listener.callback(code, balance.getBalance());
					} else {
						listener.callback(-24001, null);
					}
				} else {
					listener.callback(code, null);
				}
			}
		};

		CommPlatform.getInstance().getVirtualBalance(ctx, getBalanceListener);
	}

	/**
	 * Maps the returned rating to ownership using the same 3, 11 and 21 set as queryPayResult; any
	 * error code gives false.
	 */
	public void isProductOwned(String productId, Context ctx, final NdCallbackListener<Boolean> listener) {
		NdCallbackListener<Integer> queryOwnershipListener = new NdCallbackListener<Integer>() {

			@Override
			public void callback(int code, Integer remains) {
				if (code == 0) {
					switch (remains) {
					case 3:
						listener.callback(code, true);
						break;
					case 11:
						listener.callback(code, true);
						break;
					case 21:
						listener.callback(code, true);
						break;
					default:
						listener.callback(code, false);
						break;
					}
				} else {
					listener.callback(code, false);
				}
			}
		};

		CommPlatform.getInstance().queryRating(productId, ctx, queryOwnershipListener);
	}

	public void fetchNotices(Context context, final NdCallbackListener listener)
	{
		CommPlatform.getInstance().fetchNotices(context, listener);
	}

	/**
	 * 检查版本更新并提示用户
	 * @param ctx
	 * @param listener
	 * 			请参见NdCallbackListener的定义
	 */
	public void checkForUpdate(Context ctx, NdCallbackListener<Integer> listener) {
		// Delegates to checkAndShowUpdate, which accepts a null listener.
		checkAndShowUpdate(ctx, listener);

	}

	/**
	 * True only for an account login. Guest sessions count as inactive, so guests get -11 from the
	 * page-opening methods.
	 */
	public boolean isSessionActive() {
		return CommPlatform.getInstance().isLoggedIn();
	}

	/**
	 * On success, stores the subtitle as the bound phone number in BindPhone, then reports
	 * isEnabled, or null when no state arrived. With a null listener only the phone number is
	 * stored.
	 */
	public void fetchUserBinding(Context context, final NdCallbackListener<Boolean> listener)
	{
		NdCallbackListener<ListItemState>  realListner = new NdCallbackListener<ListItemState>(){

			@Override
			public void callback(int code,
					final ListItemState listItemState) {
				if (code == 0) {
					BindPhone.setPhoneNumber(listItemState.getSubtitle()) ;
				}
				if (listener == null) {
					return;
				}
				if (listItemState == null) {
					listener.callback(code, null);
				}else{
					listener.callback(code, listItemState.isEnabled());
				}
			}
		};

		CommPlatform.getInstance().queryAccountSummary(context, realListner);
	}

	/**
	 * 获取当前用户的ID
	 * @return
	 * 		<ol>
	 * 		<li>返回空当前用户未登录</li>
	 * 		</ol>
	 */
	public String getUserId() {
		// Returns null unless an account is logged in; guests also get null.
		if (!CommPlatform.getInstance().isLoggedIn()) {
			return null;
		}
		return CommPlatform.getInstance().getUin();
	}

	// 先显示公告（如有），再根据更新类型弹出更新提示；结果码通过 listener 返回
	void checkAndShowUpdate(final Context ctx, NdCallbackListener<Integer> listener) {
		// Result codes sent to the listener: 1 for unmounted storage, 4 for a failed version
		// check, otherwise showUpdateDialog's 0, 2, 3, 5 or 6. A null listener is replaced by a
		// no-op so the dialog handlers can call it unconditionally.
		final NdCallbackListener<Integer> resultListener;
		if (listener == null) {
			resultListener = new NdCallbackListener<Integer>() {
				@Override
				public void callback(int code, Integer result) {
				}
			};
		} else {
			resultListener = listener;
		}

		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// Returns before any server request when storage is not mounted.
			resultListener.callback(0, 1);
			return;
		}

		NdCallbackListener<NdNewAppVersionInfo> versionListener = new NdCallbackListener<NdNewAppVersionInfo>() {
			@Override
			public void callback(int code, final NdNewAppVersionInfo versionInfo) {
				if (code == 0 && versionInfo != null) {
					if (versionInfo.getNotify() != null) {
						AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);
						dialog.setTitle(Resources2.StringRes.noticeTitle);
						dialog.setMessage(Html.fromHtml(versionInfo.getNotify()));
						dialog.setPositiveButton(Resources2.StringRes.confirm,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										showUpdateDialog(versionInfo, ctx, resultListener);
									}
								});
						// Backing out of the notice still leads to the update dialog, so the
						// notice never skips it.
						dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								showUpdateDialog(versionInfo, ctx, resultListener);
							}
						});
						dialog.show();
					} else {
						showUpdateDialog(versionInfo, ctx, resultListener);
					}
				} else {
					resultListener.callback(code, 4);
				}
			}
		};
		CommPlatform.getInstance().checkAppVersion(ctx, versionListener);
	}

	/**
	 * 获取当前用户的sessionKey
	 */
	public String getSessionKey() {
		// No login check here, unlike getAccountName and getUserPhone; the value comes straight
		// from CommPlatform.
		return CommPlatform.getInstance().getSessionKey();
	}

	/**
	 * 获取当前用户的userName
	 * @return
	 * 		<ol>
	 * 		<li>返回值为userName</li>
	 * 		<li>返回空则当前用户未登录</li>
	 * 		</ol>
	 */
	public String getAccountName() {
		// Returns null for guests and logged-out users.
		if (!CommPlatform.getInstance().isLoggedIn()) {
			return null;
		}
		return CommPlatform.getInstance().getAccountName() ;
	}

	/**
	 * 获取当前用户的Phone号
	 * @return
	 * 		<ol>
	 * 		<li>返回空则当前用户未登录</li>
	 * 		</ol>
	 */
	public String getUserPhone() {
		if (!CommPlatform.getInstance().isLoggedIn()) {
			return null;
		}
		return CommPlatform.getInstance().getUserPhone();
	}

	/**
	 * 获取NdMyUserInfo中的数据，需要在用户登录之后进行调用
	 * @return
	 * 		<ol>
	 * 		<li>返回的NdMyUserInfo为用户详细信息</li>
	 * 		<li>未登录时返回空</li>
	 * 		</ol>
	 */
	public NdMyUserInfo getMyUserInfo() {
		// Same guard as getUserId: null without an account login.
		if (!isSessionActive()) {
			return null;
		}

		return  CommPlatform.getInstance().getMyUserInfo();
	}

	/**
	 * 登出，重置为未登录状态
	 */
	public void logout() {
		// Clears cached pay data and process state before resetting the platform config.
		PayCache.getInstance().clear();
		ProcessNotifier.reset();
		CommPlatform.getInstance().resetConfig();
	}
}
