/*
 * Decodes a whole GIF in memory into one full-screen ARGB Bitmap per image. read copies the stream
 * into data, and decode walks it from header to trailer, with every read helper advancing the
 * shared pos cursor. Each image is LZW-decoded and drawn over a canvas on which the previous
 * frame's disposal has already been applied. A graphic control extension sets disposal and
 * transparency for the next image only. A RuntimeException from malformed or truncated data
 * becomes STATUS_FORMAT_ERROR in read.
 */
package com.nd.android.pad.player.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * GIF 解码：把动画的每一帧解成完整画面的 Bitmap (GIF87a/89a, with transparency, interlacing and
 * the frame disposal methods).
 */
public class GifDecoder {

	public static final int STATUS_OK = 0;
	public static final int STATUS_FORMAT_ERROR = 1;
	public static final int STATUS_OPEN_ERROR = 2;

	private static final int MAX_CODES = 4096;

	private List<Bitmap> frames = new ArrayList<Bitmap>();

	private byte[] data;
	private int pos;

	/**
	 * Decodes a whole GIF stream and closes it.
	 * 
	 * @return STATUS_OK, STATUS_FORMAT_ERROR (frames read up to the error are kept) or
	 *         STATUS_OPEN_ERROR
	 */
	public int read(InputStream is) {
		// Cleared first so that a second read never mixes the frames of two images.
		frames.clear();
		if (is == null)
			return STATUS_OPEN_ERROR;
		try {
			data = readAll(is);
		} catch (IOException e) {
			return STATUS_OPEN_ERROR;
		}
		pos = 0;
		try {
			decode();
			return STATUS_OK;
		} catch (RuntimeException e) {
			// This includes readByte's end-of-data error and a stream shorter than six bytes.
			return STATUS_FORMAT_ERROR;
		} finally {
			data = null;
		}
	}

	public int getFrameCount() {
		return frames.size();
	}

	/**
	 * Frame n (from 0), null when there is no such frame.
	 */
	public Bitmap getFrame(int n) {
		return n >= 0 && n < frames.size() ? frames.get(n) : null;
	}

	private void decode() {
		String header = new String(data, 0, 6);
		if (!header.equals("GIF87a") && !header.equals("GIF89a"))
			throw new IllegalArgumentException("not a GIF");
		pos = 6;
		int width = readShort();
		int height = readShort();
		int packed = readByte();
		pos += 2; // background colour index, aspect ratio
		// The low three bits give the table size: 7 gives 2 << 7 = 256 colours, and 0 gives 2.
		int[] globalTable = (packed & 0x80) != 0 ? readColorTable(2 << (packed & 7)) : null;

		int[] canvas = new int[width * height];
		int[] saved = null;
		int disposal = 0, transIndex = -1;
		int lastDisposal = 0, lastX = 0, lastY = 0, lastW = 0, lastH = 0;

		while (pos < data.length) {
			int block = readByte();
			if (block == 0x21) { // extension
				int label = readByte();
				if (label == 0xF9) { // graphic control
					readByte(); // block size
					int flags = readByte();
					disposal = (flags >> 2) & 7;
					pos += 2; // delay
					int index = readByte();
					// Bit 0 of the flags says whether the index byte is a transparent colour; -1
					// matches no pixel index.
					transIndex = (flags & 1) != 0 ? index : -1;
					skipBlocks();
				} else {
					skipBlocks();
				}
			} else if (block == 0x2C) { // image
				int ix = readShort(), iy = readShort(), iw = readShort(), ih = readShort();
				int flags = readByte();
				// A local table replaces the global one for this image only; with neither table,
				// no pixel is drawn.
				int[] table = (flags & 0x80) != 0 ? readColorTable(2 << (flags & 7)) : globalTable;
				boolean interlaced = (flags & 0x40) != 0;
				int minCodeSize = readByte();
				byte[] pixels = decodeLzw(minCodeSize, readBlocks(), iw * ih);

				// what the previous frame asked to leave behind
				if (lastDisposal == 2) {
					// Disposal 2 clears the previous frame's rectangle to fully transparent before
					// this frame is drawn.
					clear(canvas, width, height, lastX, lastY, lastW, lastH);
				} else if (lastDisposal == 3 && saved != null) {
					System.arraycopy(saved, 0, canvas, 0, canvas.length);
				}
				// Saved before drawing, so that disposal 3 lets the next frame restore the canvas
				// without this frame.
				if (disposal == 3)
					saved = canvas.clone();

				for (int i = 0; i < ih; i++) {
					int row = interlaced ? interlacedRow(i, ih) : i;
					int y = iy + row;
					if (y >= height)
						continue;
					for (int x = 0; x < iw && ix + x < width; x++) {
						int index = pixels[i * iw + x] & 0xff;
						// The transparent index, and any index past the table, leave the pixel
						// underneath unchanged.
						if (index != transIndex && table != null && index < table.length)
							canvas[y * width + ix + x] = table[index];
					}
				}
				frames.add(Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888));

				lastDisposal = disposal;
				lastX = ix;
				lastY = iy;
				lastW = iw;
				lastH = ih;
				disposal = 0;
				transIndex = -1;
			} else if (block == 0x3B) { // trailer
				return;
			} else {
				throw new IllegalArgumentException("unknown block " + block);
			}
		}
	}

	private static void clear(int[] canvas, int width, int height, int x0, int y0, int w, int h) {
		for (int y = y0; y < y0 + h && y < height; y++) {
			for (int x = x0; x < x0 + w && x < width; x++) {
				canvas[y * width + x] = 0;
			}
		}
	}

	/**
	 * The image row that the i-th stored row of an interlaced image belongs to (passes of every
	 * 8th row from 0, every 8th from 4, every 4th from 2, every 2nd from 1).
	 */
	private static int interlacedRow(int i, int height) {
		// Pass sizes for height 10: pass1 is 2 (rows 0 and 8), pass2 is 1 (row 4), pass3 is 2
		// (rows 2 and 6) and the rest is 5, so stored row 3 maps to row 2.
		int pass1 = (height + 7) / 8;
		int pass2 = (height + 3) / 8;
		int pass3 = (height + 1) / 4;
		if (i < pass1)
			return i * 8;
		i -= pass1;
		if (i < pass2)
			return 4 + i * 8;
		i -= pass2;
		if (i < pass3)
			return 2 + i * 4;
		i -= pass3;
		return 1 + i * 2;
	}

	private static byte[] decodeLzw(int minCodeSize, byte[] in, int pixelCount) {
		byte[] out = new byte[pixelCount];
		short[] prefix = new short[MAX_CODES];
		byte[] suffix = new byte[MAX_CODES];
		byte[] stack = new byte[MAX_CODES + 1];
		// With minCodeSize 8, the clear code is 256, the end code 257, the first free entry 258,
		// and the first code width 9 bits.
		int clear = 1 << minCodeSize;
		int end = clear + 1;
		for (int i = 0; i < clear; i++) {
			suffix[i] = (byte) i;
		}
		int codeSize = minCodeSize + 1;
		int codeMask = (1 << codeSize) - 1;
		int available = clear + 2;
		int old = -1, first = 0, top = 0, bits = 0, datum = 0, bi = 0, op = 0;

		while (op < pixelCount) {
			if (top == 0) {
				// Codes are packed low bit first; if the data runs out, pixels not yet decoded
				// stay zero.
				while (bits < codeSize) {
					if (bi >= in.length)
						return out;
					datum |= (in[bi++] & 0xff) << bits;
					bits += 8;
				}
				int code = datum & codeMask;
				datum >>= codeSize;
				bits -= codeSize;

				if (code == clear) {
					codeSize = minCodeSize + 1;
					codeMask = (1 << codeSize) - 1;
					available = clear + 2;
					old = -1;
					continue;
				}
				// The end code, or a code beyond the next free entry, stops decoding and leaves
				// the remaining pixels zero.
				if (code == end || code > available)
					break;
				if (old == -1) {
					first = suffix[code] & 0xff;
					stack[top++] = (byte) first;
					old = code;
					continue;
				}
				int inCode = code;
				// A code not yet in the table stands for old's string plus that string's first
				// index.
				if (code == available) {
					stack[top++] = (byte) first;
					code = old;
				}
				// Follows prefix links back to a root while pushing suffixes, so the stack pops
				// the string in order.
				while (code > end) {
					stack[top++] = suffix[code];
					code = prefix[code];
				}
				first = suffix[code] & 0xff;
				stack[top++] = (byte) first;
				if (available < MAX_CODES) {
					prefix[available] = (short) old;
					suffix[available] = (byte) first;
					available++;
					// The width grows when the next entry needs another bit: at 9 bits, available
					// 512 makes the mask 1023 and the width 10; growth stops at 12 bits.
					if ((available & codeMask) == 0 && available < MAX_CODES) {
						codeSize++;
						codeMask += available;
					}
				}
				old = inCode;
			}
			out[op++] = stack[--top];
		}
		return out;
	}

	private int[] readColorTable(int count) {
		int[] table = new int[count];
		for (int i = 0; i < count; i++) {
			// Red, green and blue are read in that order, and alpha is always opaque.
			table[i] = 0xff000000 | (readByte() << 16) | (readByte() << 8) | readByte();
		}
		return table;
	}

	/** The data of a run of sub-blocks, up to its empty block. */
	private byte[] readBlocks() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int size;
		while ((size = readByte()) > 0) {
			// A block cut short copies what remains; pos then passes the end, so the next readByte
			// throws.
			out.write(data, pos, Math.min(size, data.length - pos));
			pos += size;
		}
		return out.toByteArray();
	}

	private void skipBlocks() {
		int size;
		while ((size = readByte()) > 0) {
			pos += size;
		}
	}

	private int readByte() {
		if (pos >= data.length)
			throw new IllegalArgumentException("unexpected end of data");
		return data[pos++] & 0xff;
	}

	private int readShort() {
		return readByte() | (readByte() << 8);
	}

	private static byte[] readAll(InputStream is) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int len;
			while ((len = is.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			return out.toByteArray();
		} finally {
			is.close();
		}
	}
}
