/*
 * Collects a feedback message and an optional email from the layout. On submit it stores them as a
 * UserFeedbackBean through UserFeedbackProvider, then starts a PostFeedBackTask when TelephoneUtil
 * reports a network. A second link opens CommonContentViewerActivity on a reply page whose URL
 * getFeedBackUrl builds. onCreate must run findAllViews before initContentView, because the
 * listeners are attached to the views it looks up.
 */
package com.nd.android.pad.player.activity.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.android.pad.player.PlayerApplication;
import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.common.CommonContentViewerActivity;
import com.nd.android.pad.player.bean.UserFeedbackBean;
import com.nd.android.pad.player.provider.UserFeedbackProvider;
import com.nd.android.pad.player.sessionmanage.SessionManage;
import com.nd.android.pad.player.task.PostFeedBackTask;
import com.nd.android.pad.player.util.ActivityMethodUtility;
import com.nd.android.pad.player.util.HttpRemoteRequest;
import com.nd.android.pad.player.util.TelephoneUtil;
import com.nd.android.pad.player.util.TheUtility;

public class UserFeedbackActivity extends Activity{
	protected EditText mContentView;
	protected EditText mEmailView;
	protected TextView mSubmitView;
	protected TextView mServiceView;
	
	/**
	 * Holds this activity so the anonymous listeners can pass it to the tip, input-method and
	 * intent helpers.
	 */
	protected Context mContext;
	
	@Override
	protected void onCreate(Bundle arg0) {
		setContentView(R.layout.more_user_feedback);
		super.onCreate(arg0);
		mContext=this;
		findAllViews();
		initContentView();
	}

	@Override
	protected void onResume(){
		super.onResume();
	}
	
	private void findAllViews() {
		mContentView = (EditText) findViewById(R.id.feedback_content);
		mEmailView = (EditText) findViewById(R.id.feedback_email);
		mSubmitView = (TextView) findViewById(R.id.feedback_confirm);
		mServiceView = (TextView) findViewById(R.id.service_text);
	}
	
	/** * 初始化显示信息 **/
	private void initContentView() {
		mSubmitView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// 提交
						try {
							String sEmail = mEmailView.getText().toString();// 邮箱信息

							String sContent = mContentView.getText().toString();

							// Only an exactly empty string is rejected, so content of only spaces
							// is sent. The email is passed on as typed, even when it is empty.
							if ("".equals(sContent)) {
								TheUtility.showDownloadTip(mContext,
										R.string.user_feedback_content_miss);
								mContentView.requestFocus();
							} else {
								// sendFeedBack catches its own exceptions, so once it returns the
								// keyboard is hidden and the success tip is shown.
								sendFeedBack(sEmail, sContent);
								ActivityMethodUtility.createHideInputMethod(
										mContext, mSubmitView);
								TheUtility
										.showDownloadTip(mContext,
												R.string.user_feedback_send_success);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		mServiceView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent oIntent = new Intent(mContext,CommonContentViewerActivity.class);
				oIntent.putExtra("URL", getFeedBackUrl());
				startActivity(oIntent);				
			}
		});
	}	

	protected void sendFeedBack(String sEmail, String sContent) {
		try {
			UserFeedbackBean oBean = new UserFeedbackBean();
			// The id is the time of sending, so PostFeedBackTask deletes only this row once it is posted.
			oBean.setId(System.currentTimeMillis());
			oBean.setTime(oBean.getId());
			// 用户
			if (SessionManage.getSessionUserInfo() != null) {
				oBean.setUser(SessionManage.getSessionUserInfo().getUserId());
			} else {
				oBean.setUser("");
			}
			// 邮箱
			oBean.setEMail(sEmail);
			// 内容
			oBean.setContent(sContent);

			// 插入到数据库
			UserFeedbackProvider.insertUserFeedback(oBean, mContext);

			// The insert above runs whatever the network state; without a network no task is
			// started here.
			if (TelephoneUtil.isNetworkAvailable(mContext)) {
				// 调用异步更新
				PostFeedBackTask task = new PostFeedBackTask(
						this.getApplicationContext());
				// 执行
				task.execute("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Builds the reply page address by appending three name/value pairs to
	 * SystemConst.FEEDBACK_REPLY_URL in this order: a fixed itemcode, the device IMEI from
	 * PlayerApplication, and a fixed pt value.
	 */
	public String getFeedBackUrl() {
		StringBuffer sbUrl = new StringBuffer(
                SystemConst.FEEDBACK_REPLY_URL);
		HttpRemoteRequest.appendAttrValue(sbUrl, "itemcode", "2115");
		// 手机串号
		HttpRemoteRequest.appendAttrValue(sbUrl, "imei", PlayerApplication.IMEI);
		// 产品类型
		HttpRemoteRequest.appendAttrValue(sbUrl, "pt", "0");

		return sbUrl.toString();
	}

}
