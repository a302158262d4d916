package com.nd.commplatform.util;

import android.text.InputType;
import android.widget.EditText;

/**
 * Sets up an account field: one line of text without spelling suggestions.
 */
public class InputFieldHelper {

	public static void setupAccountInput(EditText e) {
		e.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		e.setSingleLine(true);
	}
}
