package com.nd.net.netengine;

/**
 * Receives the body of one transfer's answer. CNetHttpTransfer fills it before it reports the
 * transfer complete; after a failed transfer it stays empty (null).
 */
public class BufferData {

	private byte[] byteBuffer;

	public byte[] getByteBuffer() {
		return byteBuffer;
	}

	void setByteBuffer(byte[] data) {
		byteBuffer = data;
	}
}
