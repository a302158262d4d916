/*
 * Round-trips XMLParse's play-history file and album file. Values containing '&', '<' and '>' must
 * come back intact, as must a long ID above the int range. Unset fields must come back as their
 * defaults. The album is read through Album.parseFromConfig, which locates it by album name under
 * SystemConst.ORDERVIDEO_PATH.
 */
package com.nd.android.pad.player.xmlUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.bean.Album;
import com.nd.android.pad.player.bean.VideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XMLParseTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void playHistoryIsWrittenAndReadBack() throws Exception {
		// The 91PadPlayer subfolder does not exist yet, so the first read must create both the
		// folder and the file.
		File history = new File(tmp.getRoot(), "91PadPlayer/history.xml");
		List<VideoItem> list = new ArrayList<VideoItem>();
		// First start: the file is made, with its folder, and the history is empty.
		XMLParse.getHistoryListByDir(history.getPath(), list);
		assertTrue(history.isFile());
		assertTrue(list.isEmpty());

		// 3000000000 exceeds Integer.MAX_VALUE, so the ID is only kept if it is stored and parsed
		// as a long. The name, path and album contain XML markup characters that must be escaped.
		list.add(new VideoItem(3000000000L, 600000, 90000, "1 <A&B>.mp4", "/v/A&B/1 <A&B>.mp4", null, 0, 1,
				1700000000000L, "A&B", null, 0));
		// The clip uses -1 and null for its unset fields; its bookmark goes in as 0 and is
		// expected back as -1.
		list.add(new VideoItem(-1, -1, 0, "clip.mp4", "/v/clip.mp4", null, 0, 0, 0, null, null, 0));
		assertTrue(XMLParse.writeHistoryFile(history, list));

		List<VideoItem> read = new ArrayList<VideoItem>();
		XMLParse.getHistoryListByDir(history.getPath(), read);
		assertEquals(2, read.size());
		VideoItem played = read.get(0);
		assertEquals(3000000000L, played.getID());
		assertEquals(1700000000000L, played.getUpdateTime());
		assertEquals(600000, played.getDuration());
		assertEquals(90000, played.getBookMark());
		assertEquals("A&B", played.getAlbumName());
		assertEquals("1 <A&B>.mp4", played.getFileName());
		assertEquals("/v/A&B/1 <A&B>.mp4", played.getFilePath());
		// Unset values are written empty and read back as their defaults.
		VideoItem clip = read.get(1);
		assertEquals(-1, clip.getID());
		assertEquals(0, clip.getUpdateTime());
		assertEquals(-1, clip.getBookMark());
		assertNull(clip.getAlbumName());
		assertEquals("/v/clip.mp4", clip.getFilePath());
	}

	@Test
	public void albumInfoIsWrittenBesideItsVideos() {
		// The folder must sit under ORDERVIDEO_PATH because parseFromConfig is given only the
		// album name.
		File dir = new File(SystemConst.ORDERVIDEO_PATH + "Tom & Jerry");
		dir.mkdirs();
		Album album = new Album();
		album.setAlbumID("7");
		album.setAlbumName("Tom & Jerry");
		album.setType(2);
		// The angle brackets and the ampersand in the name must be escaped when written and
		// restored when read.
		album.setIntroduce("cat <and> mouse");
		assertTrue(XMLParse.writeAlbum(album, dir.getPath()));

		Album read = new Album();
		read.parseFromConfig("Tom & Jerry");
		assertEquals("7", read.getAlbumID());
		assertEquals("Tom & Jerry", read.getAlbumName());
		assertEquals(2, read.getType());
		assertEquals("cat <and> mouse", read.getIntroduce());
	}
}
