/*
 * Builds a framed page with a title bar and a text-and-button body. configureFrameView turns on
 * the title bar and its left button and resolves the title string. inflate supplies the layout,
 * and initView fills it from the resource ids the constructor kept, sending button clicks to the
 * overridable onButton.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.commplatform.frame.ActionDispatcher;
import com.nd.commplatform.res.R;

/**
 * A page made of its title, a text and one button (layout nd_text_button). A text or button of
 * 0 is left out; the button goes back unless onButton says otherwise.
 */
public class NdTitleContent extends NdFrameInnerContent {

	private final int mTitleRes;
	private final int mTextRes;
	private final int mButtonRes;
	protected TextView mText;
	protected Button mButton;

	/**
	 * Title-only page: with text and button ids of 0, initView hides the button.
	 */
	public NdTitleContent(Context context, int titleRes) {
		this(context, titleRes, 0, 0);
	}

	public NdTitleContent(Context context, int titleRes, int textRes, int buttonRes) {
		super(context);
		mTitleRes = titleRes;
		mTextRes = textRes;
		mButtonRes = buttonRes;
	}

	protected void onButton() {
		ActionDispatcher.goBack(null);
	}

	@Override
	protected void _initContent(boolean fresh, int orientation) {
	}

	@Override
	protected void configureFrameView() {
		mTitleBarEnable = true;
		mLeftBtnEnable = true;
		mTitle = getContext().getString(mTitleRes);
	}

	@Override
	protected View inflate(LayoutInflater inflater) {
		return inflater.inflate(R.layout.nd_text_button, null);
	}

	@Override
	protected void initView(View root) {
		mText = (TextView) root.findViewById(R.id.nd_text);
		// Only a nonzero id is applied, because setText with 0 fails to resolve a resource.
		if (mTextRes != 0) {
			mText.setText(mTextRes);
		}
		mButton = (Button) root.findViewById(R.id.nd_button);
		if (mButtonRes == 0) {
			mButton.setVisibility(View.GONE);
		} else {
			mButton.setText(mButtonRes);
			mButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Called through the overridable method so a subclass changes the action
					// without rewiring the listener.
					onButton();
				}
			});
		}
	}
}
