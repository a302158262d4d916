/*
 * Checks that ImageProcessTask downloads a cover image over HTTP into the path it is given and
 * trims a cache folder that has grown past its size limit. A loopback HttpServer serves a small
 * PNG. The folder is filled beforehand with eleven 1 MB files whose modification times rise one
 * second apart. The task then runs synchronously through doInBackground, and the test checks which
 * files remain.
 */
package com.nd.android.pad.player.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageProcessTaskTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void coverIsSavedAndAFullCacheLosesItsOldestTenth() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// An 8x6 image encoded as real PNG bytes, so the task receives a decodable picture rather
		// than arbitrary data.
		ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", png);
		// Port 0 lets the system pick a free port; the URL reads the chosen port back from
		// getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		server.createContext("/cover.png", exchange -> {
			exchange.sendResponseHeaders(200, png.size());
			OutputStream out = exchange.getResponseBody();
			out.write(png.toByteArray());
			out.close();
		});
		server.start();
		try {
			// eleven cached covers of 1 MB: more than the 10 MB the cache keeps
			File dir = tmp.newFolder("coverflow");
			for (int i = 0; i < 11; i++) {
				RandomAccessFile f = new RandomAccessFile(new File(dir, i + ".jpg"), "rw");
				f.setLength(1024 * 1024);
				f.close();
				// Timestamps rise by 1000 ms per index, so 0.jpg is the oldest file and the one
				// trimming should remove first.
				new File(dir, i + ".jpg").setLastModified(1000000000000L + i * 1000);
			}
			File cover = new File(dir, "new.jpg");
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/cover.png";
			ImageProcessTask task = new ImageProcessTask(RuntimeEnvironment.getApplication(), null, 0, cover.getPath(), url);

			// Called directly rather than through execute, so the download and trimming finish on
			// the test thread before the assertions.
			task.doInBackground();
			assertTrue(cover.length() > 0);
			// Eleven files of 1 MB exceed the limit, so the oldest one goes; ten survivors plus
			// new.jpg give the count of 11.
			assertFalse(new File(dir, "0.jpg").exists());
			assertTrue(new File(dir, "1.jpg").exists());
			assertEquals(11, dir.list().length);
		} finally {
			server.stop(0);
		}
	}
}
