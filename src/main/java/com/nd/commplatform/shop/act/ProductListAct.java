/*
 * Builds one request for a page of products from the page index, the pagination's page size and
 * three filters. Numbers are sent as decimal text. parse reads each listed product through
 * product(), which ProductDetailAct uses for its single product as well.
 */
package com.nd.commplatform.shop.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdProductInfo;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * One page of the shop's products, by search text, category and promotion board (command 303).
 */
public class ProductListAct extends BaseAct<NdPageList<NdProductInfo>> {
	private static final int CMD = 303;

	public void query(int pageIndex, String search, int categoryId, int promotionBoardId,
			NdPagination pagination, Context context,
			NdCallbackListener<NdPageList<NdProductInfo>> listener) {
		// Only the page size is taken from pagination, which therefore must not be null.
		send(Constants.URL, 0, CMD, params("PageIndex", String.valueOf(pageIndex), "PageSize",
				String.valueOf(pagination.getPageSize()), "Search", search, "CateId",
				String.valueOf(categoryId), "PromotionBoardId", String.valueOf(promotionBoardId)),
				context, listener);
	}

	@Override
	protected NdPageList<NdProductInfo> parse(ResponseParser response) {
		NdPageList<NdProductInfo> list = new NdPageList<NdProductInfo>();
		// Items are read by index from 0 to count-1. With a count of 2, ProductId.0 and
		// ProductId.1 are read, and so on for each field.
		int count = count(response);
		for (int i = 0; i < count; i++) {
			list.add(product(response, "." + i));
		}
		return list;
	}

	/**
	 * A product's fields; suffix is "" for a single product, ".i" for item i of a list.
	 */
	static NdProductInfo product(ResponseParser response, String suffix) {
		NdProductInfo product = new NdProductInfo();
		product.setProductId(response.getValue("ProductId" + suffix));
		product.setProductName(response.getValue("ProductName" + suffix));
		product.setDesc(response.getValue("Desc" + suffix));
		product.setCateId(response.getValue("CateId" + suffix));
		product.setOrignPrice(toDouble(response.getValue("OrignPrice" + suffix), 0));
		product.setSalePrice(toDouble(response.getValue("SalePrice" + suffix), 0));
		product.setCheckSum(response.getValue("CheckSum" + suffix));
		product.setUnit(response.getValue("Unit" + suffix));
		return product;
	}
}
