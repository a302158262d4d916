package com.nd.commplatform.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.nd.commplatform.NdCallbackListener;

/**
 * Waits for the text message that answers an SMS verification: the first incoming message
 * whose body contains the expected value. It takes that message from the other receivers,
 * unregisters itself and calls the listener with 0.
 */
public class SmsReceiver extends BroadcastReceiver {

	private final String expected;
	private final NdCallbackListener<Integer> listener;
	private final Context context;

	public SmsReceiver(String expected, NdCallbackListener<Integer> l, Context c) {
		this.expected = expected;
		this.listener = l;
		this.context = c;
	}

	@Override
	public void onReceive(Context c, Intent i) {
		SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(i);
		if (messages == null || expected == null) {
			return;
		}
		for (SmsMessage message : messages) {
			String body = message == null ? null : message.getMessageBody();
			if (body != null && body.contains(expected)) {
				if (isOrderedBroadcast()) {
					abortBroadcast();
				}
				context.unregisterReceiver(this);
				if (listener != null) {
					listener.callback(0, 0);
				}
				return;
			}
		}
	}
}
