/*
 * Starts the file-transfer screen, reads the address it shows, and talks to that address over HTTP
 * as a browser would. A GET must return an upload form, and one multipart POST carries a video and
 * a text file. Only the video may be stored, byte for byte, and listed on screen; the text file is
 * named as refused in the reply. The body is built by hand from BOUNDARY so that the content can
 * imitate delimiters.
 */
package com.nd.miniserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The manager's file-transfer tab: a browser on a computer uploads videos to the address it shows. */
@RunWith(RobolectricTestRunner.class)
public class FileTransferActivityTest {

	/**
	 * Used both in the Content-Type header and in every delimiter line of the body.
	 */
	private static final String BOUNDARY = "----form7MA4YWxk";

	@Test
	public void aVideoUploadedToTheAddressLandsInTheFolderAndIsListed() throws Exception {
		// setup carries the activity to resumed, which makes the address appear in
		// url_show_textview.
		ActivityController<FileTransferActivity> controller = Robolectric.buildActivity(FileTransferActivity.class).setup();
		FileTransferActivity screen = controller.get();
		String address = ((TextView) screen.findViewById(R.id.url_show_textview)).getText().toString();
		assertTrue(address, address.startsWith("http://"));
		assertTrue(request(address, null, null).contains("multipart/form-data"));

		// content that starts like the delimiter must come through whole
		byte[] video = "frame\r\n-\r\n--x\r\n----form7MA4YWxkNOT end".getBytes(StandardCharsets.ISO_8859_1);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		part(body, "clip.mp4", video);
		// A .txt part is refused by the server and must not reach the video folder.
		part(body, "notes.txt", "text".getBytes(StandardCharsets.ISO_8859_1));
		// The closing delimiter has a trailing "--", which ends the form.
		body.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.ISO_8859_1));
		String answer = request(address, "multipart/form-data; boundary=" + BOUNDARY, body.toByteArray());
		assertTrue(answer, answer.contains(screen.getString(R.string.file_transfer_refused) + ": [notes.txt]"));

		File dir = new File(SystemConst.LOCALVIDEO_PATH);
		assertArrayEquals(video, Files.readAllBytes(new File(dir, "clip.mp4").toPath()));
		assertFalse(new File(dir, "notes.txt").exists());
		// No .part file is left behind once the upload has finished.
		assertFalse(new File(dir, "clip.mp4.part").exists());
		// The list update is posted to the main looper, so it runs only after idle.
		shadowOf(Looper.getMainLooper()).idle();
		ListView arrived = (ListView) screen.findViewById(R.id.listview);
		// One entry only, for the clip; the refused file does not appear.
		assertEquals(1, arrived.getAdapter().getCount());
		assertTrue(arrived.getAdapter().getItem(0).toString().startsWith("clip.mp4"));
		controller.destroy();
	}

	private static void part(ByteArrayOutputStream body, String name, byte[] content) throws Exception {
		body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
		body.write(content);
		// This CRLF belongs to the following delimiter line, so the server must not keep it as
		// part of the content.
		body.write("\r\n".getBytes(StandardCharsets.ISO_8859_1));
	}

	/** A GET, or a POST of body with its content type; the answer's text. */
	private static String request(String address, String type, byte[] body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		// A null body means a plain GET, with no content type sent.
		if (body != null) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", type);
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
		}
		// The GET and the POST must both return 200 before their text is read.
		assertEquals(200, connection.getResponseCode());
		InputStream in = connection.getInputStream();
		String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		in.close();
		return text;
	}
}
