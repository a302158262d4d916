package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.res.R;
import com.nd.commplatform.widget.NdTitleContent;

/**
 * Page 1007: the user agreement that the login and register forms link to. OK goes back to the
 * form.
 */
public class AgreementPage extends NdTitleContent {

	public AgreementPage(Context context) {
		super(context, R.string.agreement_link, R.string.nd_agreement_content, R.string.dialog_ok);
	}
}
