/*
 * Checks GifDecoder against a two-frame GIF written by ImageIO. Every pixel of each decoded Bitmap
 * must equal the palette colour the writer was given for it. Reading past the last frame must give
 * null, and non-GIF bytes must give a format error.
 */
package com.nd.android.pad.player.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GifDecoderTest {

	/**
	 * The frame size shared by the writer and the pixel checks.
	 */
	private static final int W = 40, H = 30;

	@Test
	public void everyFrameIsDecodedPixelForPixel() throws Exception {
		// 64 colours in a pattern long enough for the code size to grow past 9 bits
		byte[] r = new byte[64], g = new byte[64], b = new byte[64];
		for (int i = 0; i < 64; i++) {
			r[i] = (byte) (i * 4);
			g[i] = (byte) (255 - i * 4);
			b[i] = (byte) (i * 37);
		}
		// An 8-bit indexed model with 64 entries, so each sample is an index whose RGB the decoder
		// must reproduce.
		IndexColorModel palette = new IndexColorModel(8, 64, r, g, b);
		ByteArrayOutputStream gif = new ByteArrayOutputStream();
		ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
		ImageOutputStream out = ImageIO.createImageOutputStream(gif);
		writer.setOutput(out);
		// Sequence mode lets the loop append both frames to one GIF stream; endWriteSequence
		// closes it.
		writer.prepareWriteSequence(null);
		for (int frame = 0; frame < 2; frame++) {
			BufferedImage image = new BufferedImage(W, H, BufferedImage.TYPE_BYTE_INDEXED, palette);
			for (int y = 0; y < H; y++) {
				for (int x = 0; x < W; x++) {
					image.getRaster().setSample(x, y, 0, index(frame, x, y));
				}
			}
			writer.writeToSequence(new IIOImage(image, null, null), null);
		}
		writer.endWriteSequence();
		out.close();

		GifDecoder decoder = new GifDecoder();
		assertEquals(GifDecoder.STATUS_OK, decoder.read(new ByteArrayInputStream(gif.toByteArray())));
		assertEquals(2, decoder.getFrameCount());
		for (int frame = 0; frame < 2; frame++) {
			Bitmap bitmap = decoder.getFrame(frame);
			for (int y = 0; y < H; y++) {
				for (int x = 0; x < W; x++) {
					assertEquals(palette.getRGB(index(frame, x, y)), bitmap.getPixel(x, y));
				}
			}
		}
		// Only frames 0 and 1 exist, so index 2 is out of range.
		assertNull(decoder.getFrame(2));
		// The three bytes lack the GIF signature, so read must report STATUS_FORMAT_ERROR rather
		// than STATUS_OK.
		assertEquals(GifDecoder.STATUS_FORMAT_ERROR, decoder.read(new ByteArrayInputStream("PNG".getBytes())));
	}

	/**
	 * Gives each pixel a palette index in 0..63. The frame * 11 term makes the two frames differ,
	 * and (x * y) % 5 breaks up the linear pattern. Example: frame 0, x=1, y=2 gives (7 + 6 + 0 +
	 * 2) % 64 = 15; frame 1 at the same pixel gives 26.
	 */
	private static int index(int frame, int x, int y) {
		return (x * 7 + y * 3 + frame * 11 + (x * y) % 5) % 64;
	}
}
