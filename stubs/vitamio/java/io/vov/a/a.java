package io.vov.a;

import android.os.Build;

/**
 * Stand-in for the decoding plug-in library's CPU probe, which no registry serves. a() answers the
 * CPU feature bits of the device the app runs on, read from its ABIs: 2 ARMv6, 4 VFP, 8 ARMv7,
 * 16 VFPv3, 32 NEON (every 64-bit ARM core has NEON). Any other CPU has none of them.
 */
public class a {

	public static int a() {
		int bits = 0;
		for (String abi : Build.SUPPORTED_ABIS) {
			if (abi.equals("arm64-v8a"))
				bits |= 2 | 4 | 8 | 16 | 32;
			else if (abi.equals("armeabi-v7a"))
				bits |= 2 | 4 | 8 | 16;
			else if (abi.equals("armeabi"))
				bits |= 2;
		}
		return bits;
	}
}
