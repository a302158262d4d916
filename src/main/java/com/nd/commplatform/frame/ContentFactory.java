/*
 * Maps an integer content id from RequestCodes to a newly built page or panel for the framed UI,
 * each one an NdFrameInnerContent constructed with the calling Activity. The static method create
 * is the only entry point: a switch picks the class, and the result is then given the current
 * orientation from ActionDispatcher. Ids without a case produce null, so every caller has to
 * handle a missing content. Several ids share one content class, so the class of the returned
 * object does not tell which id asked for it.
 */
package com.nd.commplatform.frame;

import android.app.Activity;

import com.nd.commplatform.account.ui.AccountInfoContent;
import com.nd.commplatform.account.ui.PasswordResetContent;
import com.nd.commplatform.account.ui.PhoneBindContent;
import com.nd.commplatform.account.ui.PhoneUnbindContent;
import com.nd.commplatform.account.ui.RegisterContent;
import com.nd.commplatform.account.ui.RegisterSuccessContent;
import com.nd.commplatform.account.ui.ResetPasswordContent;
import com.nd.commplatform.account.ui.SecurityMenuContent;
import com.nd.commplatform.account.ui.TipsContent;
import com.nd.commplatform.addon.AddonContent604;
import com.nd.commplatform.addon.AddonContent605;
import com.nd.commplatform.extra.ExtraContent;
import com.nd.commplatform.login.ui.AccountChoosePage;
import com.nd.commplatform.login.ui.AgreementPage;
import com.nd.commplatform.login.ui.ForgotPasswordPage;
import com.nd.commplatform.login.ui.LoginHelpPage;
import com.nd.commplatform.login.ui.LoginModePage;
import com.nd.commplatform.login.ui.LoginPage;
import com.nd.commplatform.login.ui.QuickLoginPage;
import com.nd.commplatform.login.ui.RegisterCodePage;
import com.nd.commplatform.login.ui.RegisterPage;
import com.nd.commplatform.login.ui.ResetPage;
import com.nd.commplatform.message.ui.MessageContent125;
import com.nd.commplatform.message.ui.MessageContent126;
import com.nd.commplatform.message.ui.MessageContent3;
import com.nd.commplatform.pay.ui.PayListContent;
import com.nd.commplatform.pay.ui.RechargeDetailContent;
import com.nd.commplatform.shop.ui.ShopDetailContent;
import com.nd.commplatform.thirdaccount.ui.ThirdAccountAuthContent;
import com.nd.commplatform.thirdaccount.ui.ThirdAccountBindDetailContent;
import com.nd.commplatform.thirdaccount.ui.ThirdAccountBindGuideContent;
import com.nd.commplatform.thirdaccount.ui.ThirdAccountBindHelpContent;
import com.nd.commplatform.thirdaccount.ui.ThirdAccountBindInfoListContent;
import com.nd.commplatform.thirdaccount.ui.ThirdAccountBindListContent;
import com.nd.commplatform.thirdaccount.ui.ThirdAccountBindRequestContent;
import com.nd.commplatform.thirdaccount.ui.ThirdAccountBindToastContent;
import com.nd.commplatform.thirdaccount.ui.ThirdAccountDetailPageContent;
import com.nd.commplatform.thirdaccount.ui.ThirdAccountListContent;
import com.nd.commplatform.thirdaccount.ui.ThirdAccountLoginStateContent;
import com.nd.commplatform.thirdaccount.ui.ThirdAccountManageContent;
import com.nd.commplatform.thirdaccount.ui.ThirdAccountPermissionContent;
import com.nd.commplatform.thirdaccount.ui.ThirdAccountRefreshContent;
import com.nd.commplatform.thirdaccount.ui.ThirdAccountSettingsContent;
import com.nd.commplatform.thirdaccount.ui.ThirdAccountUnbindEntryContent;
import com.nd.commplatform.thirdaccount.ui.ThirdAccountUnlinkContent;
import com.nd.commplatform.thirdaccount.ThirdAccountContent;
import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * Holds no state and no cache, so each call to create builds a new content object, and two calls
 * with the same id never share an instance.
 */
public class ContentFactory {

	/**
	 * Returns the content for contentId, or null when the id has no case. For example, 4004 and
	 * 501 are declared in RequestCodes but fall through to default and come back null. The
	 * activity is passed unchanged to the chosen constructor, and orientation is set only on a
	 * non-null result.
	 */
	public static NdFrameInnerContent create(Activity activity, int contentId) {
		NdFrameInnerContent content = null;

		switch (contentId) {
		// The cases are not in numeric order, so look a code up by name rather than by position;
		// Java requires each constant to appear in one case only.
		case RequestCodes.CODE_1008:
			content = new AccountChoosePage(activity);
			break;
		case RequestCodes.CODE_1004:
			content = new QuickLoginPage(activity);
			break;
		case RequestCodes.CODE_1005:
			content = new RegisterCodePage(activity);
			break;
		case RequestCodes.CODE_1012:
			content = new ResetPage(activity);
			break;

		case RequestCodes.CODE_1014:
			content = new RegisterPage(activity);
			break;

		case RequestCodes.CODE_1006:
			content = new LoginPage(activity);
			break;

		case RequestCodes.CODE_1002:
			content = new LoginHelpPage(activity);
			break;

		case RequestCodes.CODE_1001:
			content = new LoginModePage(activity);
			break;

		// CODE_3, CODE_5, CODE_125 and CODE_126 are the only ids below 600 that build anything
		// here.
		case RequestCodes.CODE_3:
			content = new MessageContent3(activity);
			break;
		case RequestCodes.CODE_5:
			content = new ThirdAccountContent(activity);
			break;
		case RequestCodes.CODE_125:
			content = new MessageContent125(activity);
			break;
		case RequestCodes.CODE_126:
			content = new MessageContent126(activity);
			break;
		// Ids 602 to 605 each build a distinct class: the third-account list, ExtraContent and the
		// two addon contents.
		case RequestCodes.CODE_602:
			content = new ThirdAccountListContent(activity);
			break;
		case RequestCodes.CODE_603:
			content = new ExtraContent(activity);
			break;
		case RequestCodes.CODE_604:
			content = new AddonContent604(activity);
			break;
		case RequestCodes.CODE_605:
			content = new AddonContent605(activity);
			break;
		case RequestCodes.CODE_1003:
			content = new ForgotPasswordPage(activity);
			break;
		case RequestCodes.CODE_1007:
			content = new AgreementPage(activity);
			break;
		case RequestCodes.CODE_1102:
			content = new ThirdAccountBindInfoListContent(activity);
			break;
		case RequestCodes.CODE_1106:
			content = new ThirdAccountUnbindEntryContent(activity);
			break;
		case RequestCodes.CODE_1107:
			content = new ThirdAccountBindDetailContent(activity);
			break;
		case RequestCodes.CODE_1108:
			content = new ThirdAccountUnlinkContent(activity);
			break;
		case RequestCodes.CODE_1109:
			content = new ThirdAccountBindRequestContent(activity);
			break;
		case RequestCodes.CODE_1110:
			content = new ThirdAccountPermissionContent(activity);
			break;
		case RequestCodes.CODE_1111:
			content = new ThirdAccountSettingsContent(activity);
			break;
		case RequestCodes.CODE_1112:
			content = new ThirdAccountAuthContent(activity);
			break;
		case RequestCodes.CODE_1113:
			content = new ThirdAccountLoginStateContent(activity);
			break;
		case RequestCodes.CODE_1114:
			// CODE_1114 builds the same PayListContent as CODE_1202 and CODE_1302, so those three
			// ids produce an identical content class.
			content = new PayListContent(activity);
			break;
		case RequestCodes.CODE_1115:
			content = new ThirdAccountBindHelpContent(activity);
			break;
		case RequestCodes.CODE_1116:
			content = new ThirdAccountBindGuideContent(activity);
			break;
		case RequestCodes.CODE_1117:
			content = new ThirdAccountBindToastContent(activity);
			break;
		case RequestCodes.CODE_1118:
			content = new ThirdAccountBindListContent(activity);
			break;
		case RequestCodes.CODE_1119:
			content = new ThirdAccountDetailPageContent(activity);
			break;
		case RequestCodes.CODE_1120:
			content = new ThirdAccountManageContent(activity);
			break;
		case RequestCodes.CODE_1121:
			// CODE_1121 and CODE_1203 both build RechargeDetailContent.
			content = new RechargeDetailContent(activity);
			break;
		case RequestCodes.CODE_1122:
			content = new ThirdAccountRefreshContent(activity);
			break;
		case RequestCodes.CODE_1202:
			content = new PayListContent(activity);
			break;
		case RequestCodes.CODE_1203:
			content = new RechargeDetailContent(activity);
			break;
		case RequestCodes.CODE_1302:
			content = new PayListContent(activity);
			break;
		case RequestCodes.CODE_1303:
			content = new ShopDetailContent(activity);
			break;
		// Ids 4000 to 4009 build account panels, except CODE_4004, which has no case and yields
		// null.
		case RequestCodes.CODE_4000:
			content = new AccountInfoContent(activity);
			break;
		case RequestCodes.CODE_4001:
			content = new PhoneBindContent(activity);
			break;
		case RequestCodes.CODE_4002:
			content = new PhoneUnbindContent(activity);
			break;
		case RequestCodes.CODE_4003:
			content = new ResetPasswordContent(activity);
			break;
		case RequestCodes.CODE_4005:
			content = new RegisterContent(activity);
			break;
		case RequestCodes.CODE_4006:
			content = new PasswordResetContent(activity);
			break;
		case RequestCodes.CODE_4007:
			content = new TipsContent(activity);
			break;
		case RequestCodes.CODE_4008:
			content = new SecurityMenuContent(activity);
			break;
		case RequestCodes.CODE_4009:
			content = new RegisterSuccessContent(activity);
			break;

		// Any other id leaves content as null; nothing is logged or thrown, so an unknown code
		// shows up only as a null return.
		default:
			break;
		}

		// The null check keeps an unknown id from failing here. ActionDispatcher.isPortrait is
		// read once at creation, so the content gets the orientation in force at that moment.
		if (content != null) {
			content.setPortrait(ActionDispatcher.isPortrait());
		}
		return content;
	}
}
