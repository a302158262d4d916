package com.nd.commplatform.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.config.Constants;
import com.nd.ui.model.MediaEntry;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * Pay state of an order or product (command 118), in the fields the pay result is read from:
 * name = goods id, artist = goods name, duration = count, path = description, rating = state
 * (3, 11 and 21 are paid).
 */
public class UserBalanceAct extends BaseAct<MediaEntry> {
	private static final int CMD = 118;

	public void query(String key, Context context, NdCallbackListener<MediaEntry> listener) {
		send(Constants.URL, 0, CMD, params("CooOrderSerial", key), context, listener);
	}

	@Override
	protected MediaEntry parse(ResponseParser response) {
		MediaEntry entry = new MediaEntry();
		entry.setName(response.getValue("GoodsId"));
		entry.setArtist(response.getValue("GoodsName"));
		entry.setDuration(toDouble(response.getValue("GoodsCount"), 0));
		entry.setPath(response.getValue("PayDescription"));
		entry.setRating(toInt(response.getValue("PayStatus"), 0));
		return entry;
	}
}
