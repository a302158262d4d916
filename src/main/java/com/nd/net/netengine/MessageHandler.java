package com.nd.net.netengine;

import android.os.Handler;
import android.os.Message;

/**
 * Receives the events of CNetHttpTransfer's transfers on the thread that created it and hands
 * them to its listeners. Each event names the transfer by the id netPostGetData returned.
 */
public class MessageHandler extends Handler {

	static final int BUILD_CONNECT = 1;
	static final int PROCESS_COMPLETE = 2;
	static final int PROCESS_ERROR = 3;

	/** The connection to the server: status 0 when it stands, any other value when it failed. */
	public interface OnBuildConnectListener {
		void onBuildConnect(int id, int status);
	}

	/** The whole answer has arrived in the transfer's BufferData; result is 0. */
	public interface OnProcessCompleteListener {
		void onProcessComplete(int id, int result);
	}

	/**
	 * The transfer broke off after the connection stood: error is the answer's HTTP status when the
	 * server refused the request, 1 otherwise.
	 */
	public interface OnProcessErrorListener {
		void onProcessError(int id, int error, Exception e);
	}

	private OnBuildConnectListener buildConnectListener;
	private OnProcessCompleteListener processCompleteListener;
	private OnProcessErrorListener processErrorListener;

	public void setOnBuildConnectListener(OnBuildConnectListener l) {
		buildConnectListener = l;
	}

	public void setOnProcessCompleteListener(OnProcessCompleteListener l) {
		processCompleteListener = l;
	}

	public void setOnProcessErrorListener(OnProcessErrorListener l) {
		processErrorListener = l;
	}

	@Override
	public void handleMessage(Message msg) {
		CNetHttpTransfer.Transfer transfer = (CNetHttpTransfer.Transfer) msg.obj;
		if (msg.what != BUILD_CONNECT || msg.arg2 != 0) {
			// the transfer's last event: from here on its id counts as finished
			CNetHttpTransfer.getInstance().finished(transfer);
		}
		switch (msg.what) {
		case BUILD_CONNECT:
			if (buildConnectListener != null) {
				buildConnectListener.onBuildConnect(msg.arg1, msg.arg2);
			}
			break;
		case PROCESS_COMPLETE:
			if (processCompleteListener != null) {
				processCompleteListener.onProcessComplete(msg.arg1, msg.arg2);
			}
			break;
		case PROCESS_ERROR:
			if (processErrorListener != null) {
				processErrorListener.onProcessError(msg.arg1, msg.arg2, transfer.error);
			}
			break;
		}
	}
}
