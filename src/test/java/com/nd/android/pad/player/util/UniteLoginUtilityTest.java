/*
 * Checks that UniteLoginUtility stores the last successful account in a file on external storage,
 * with the name not readable in plain text, and reads it back. A file with unreadable contents
 * must give null.
 */
package com.nd.android.pad.player.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UniteLoginUtilityTest {

	@Test
	public void lastAccountIsStoredEncryptedAndReadBack() throws Exception {
		// The colon in the password checks that it survives the round trip whole.
		UniteLoginUtility.saveLastSuccessAccount("panda", "pa:ss");
		File file = new File(Environment.getExternalStorageDirectory(), UniteLoginUtility.UNITE_LOGIN_FILE);
		assertFalse(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("panda"));
		assertArrayEquals(new String[] { "panda", "pa:ss" }, UniteLoginUtility.getLastSuccessAccount());

		FileWriter writer = new FileWriter(file);
		writer.write("not a stored account");
		writer.close();
		// Contents that cannot be decoded give null rather than an exception.
		assertNull(UniteLoginUtility.getLastSuccessAccount());
	}
}
