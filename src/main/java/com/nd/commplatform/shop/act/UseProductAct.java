/*
 * Spends count units of an owned product with command 308 and reports whether the server allowed
 * it. use sends what, productId, count and extra, and passes 2 as the second argument to send
 * where the queries here pass 0. parse puts the Success flag and the reason into one
 * NdProductUseResult.
 */
package com.nd.commplatform.shop.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.entry.NdProductUseResult;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * Uses up count units of an owned product (command 308); a refused use answers 0 with the
 * reason.
 */
public class UseProductAct extends BaseAct<NdProductUseResult> {
	private static final int CMD = 308;

	public void use(int what, String productId, int count, String extra, Context context,
			NdCallbackListener<NdProductUseResult> listener) {
		send(Constants.URL, 2, CMD, params("What", String.valueOf(what), "ProductId", productId,
				"Count", String.valueOf(count), "Extra", extra), context, listener);
	}

	@Override
	protected NdProductUseResult parse(ResponseParser response) {
		NdProductUseResult result = new NdProductUseResult();
		// Only the exact string "1" counts as success, so "0", "true" or " 1" give false; putting
		// the constant first keeps a null value from throwing.
		result.setSuccess("1".equals(response.getValue("Success")));
		result.setErrDesc(response.getValue("ErrDesc"));
		return result;
	}
}
