/*
 * Checks that NdBuyInfo and NdProductInfo survive a round trip through one Android Parcel under
 * Robolectric. A buy info and then an array of two products are written, the position is rewound,
 * and both are read back in the same order with their CREATORs.
 */
package com.nd.commplatform.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntryParcelTest {

	/** The order handed to the pay page, a fee without limit periods, and arrays of products. */
	@Test
	public void entriesSurviveParcels() {
		NdBuyInfo buy = new NdBuyInfo();
		buy.setSerial("s1");
		buy.setProductPrice(6.5);
		buy.setCount(2);
		buy.setDesription("VIP");
		NdFeeInfo fee = new NdFeeInfo();
		// The consumer is set with no limit period, so the period must come back null rather than
		// break the read.
		fee.setFeeInfoConsumer(new NdFeeInfoConsumer());
		NdProductInfo product = new NdProductInfo();
		product.setProductId("p1");
		product.setFeeInfo(fee);

		Parcel p = Parcel.obtain();
		buy.writeToParcel(p, 0);
		// The same product is written twice; the read-back array must still have length 2.
		p.writeTypedArray(new NdProductInfo[] { product, product }, 0);
		p.setDataPosition(0);
		NdBuyInfo buyBack = NdBuyInfo.CREATOR.createFromParcel(p);
		NdProductInfo[] products = p.createTypedArray(NdProductInfo.CREATOR);
		p.recycle();

		assertEquals("s1", buyBack.getSerial());
		assertEquals(6.5, buyBack.getProductPrice(), 0);
		assertEquals(2, buyBack.getCount());
		// The setter is spelled setDesription and the getter getDescription; the assert shows they
		// share one field.
		assertEquals("VIP", buyBack.getDescription());
		assertEquals(2, products.length);
		assertEquals("p1", products[1].getProductId());
		assertNull(products[1].getFeeInfo().getFeeInfoConsumer().getLimitTimePeriod());
	}
}
