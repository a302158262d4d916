/*
 * Checks that URLControlUtil.getURLItem splits a video download link into its query fields: fid
 * becomes the item id, id the album id, and the item keeps the whole link as its URL.
 */
package com.nd.android.pad.player.util;

import static org.junit.Assert.assertEquals;

import com.nd.android.pad.player.bean.ItemType;
import com.nd.android.pad.player.bean.URLItem;

import org.junit.Test;

public class URLControlUtilTest {

	@Test
	public void downloadLinkGivesTheEpisodeToQueue() {
		// The filename is percent-encoded twice (%25 is an escaped '%'), so getName must undo both
		// layers to equal the expected name.
		String link = "http://main.player.example/ipadvideo2/VideoList.aspx?action=download&fid=1002&id=7"
				+ "&filename=%25E7%25AC%25AC2%25E9%259B%2586.mp4&fileorders=2&size=20480";
		URLItem item = URLControlUtil.getURLItem(link, ItemType.VIDEO);
		assertEquals("download", item.getAction());
		assertEquals("1002", item.getId());
		assertEquals("7", item.getAlbumId());
		assertEquals("\u7b2c2\u96c6.mp4", item.getName());
		assertEquals("2", item.getFileorders());
		assertEquals("20480", item.getSize());
		assertEquals(link, item.getUrl());
	}
}
