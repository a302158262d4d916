/*
 * Keeps one process-wide table of download threads keyed by name, so a task can be looked up,
 * cancelled or removed from anywhere; the instance methods work on the same static table.
 */
package com.nd.android.pad.player.downloadRes;

import java.util.Collection;
import java.util.Hashtable;

/**
 * 下载线程管理器
 *
 */
public class DownloadThreadManager {

	private static Hashtable<String,Thread> threads=new Hashtable<String,Thread>();

	
	/**
	 * 添加一个任务在线程管理器
	 * @param threadName
	 * @param thread
	 */
	public static void addThread(String threadName ,Thread thread) {
		// A name already present is ignored, so the first thread registered under it stays.
		if(threadName == null || thread == null || isContainsThread(threadName)) {
			return ;
		}
		threads.put(threadName, thread);
	}
	
	public static boolean isContainsThread(String threadName) {
		return threads.containsKey(threadName);
	}
	
	/**
	 * 取消所有任务
	 */
	public static void cancelAllThread() {
		if (threads != null) {
			Collection<Thread>ts=threads.values();
			for(Thread thread: ts){
				// Cancelling only interrupts; entries stay in the table until removeThread is
				// called.
				thread.interrupt();
			}
		}
	}
	
	/**
	 * 取消指定任务
	 * @param threadName
	 */
	public void cancelThread(String threadName) {
		if(threads != null) {
			Thread thread = getThread(threadName);
			if(thread != null) {
				thread.interrupt();
			}
		}
	}
	
	/**
	 * 根据threadName 获取其任务
	 * @param threadName
	 * @return 任务， 如果没有为null
	 */
	public Thread getThread(String threadName) {
		Thread thread= null;
		if(threadName != null && threads != null) {
			thread=threads.get(threadName);
		}
		return thread;
	}
	
	/**
	 * 移除指定任务
	 * @param threadName
	 */
	public static void removeThread(String threadName) {
		if(threadName != null && threads != null) {
			threads.remove(threadName);
		}
	}
}
