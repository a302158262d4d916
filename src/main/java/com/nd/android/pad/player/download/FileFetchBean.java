/*
 * Describes one download task: its source url, and its target, named resName in the ItemType
 * directory for cname. While downloading, the bytes go to resName.temp. It also holds the size,
 * progress, speed and two sort keys, albumOrder and fetchOrder. The constructor creates the
 * directory and takes the temp file's length as the starting progress, so a resumed task shows its
 * earlier bytes at once.
 */
package com.nd.android.pad.player.download;

import com.nd.android.pad.player.bean.ItemType;

import java.io.File;
import java.io.IOException;

/**
 * 下载任务的数据：资源、存放位置、大小、进度和排序
 */
public class FileFetchBean {

	// 资源ID
	private String resId;
	// 资源名称，即保存的文件名
	private String resName;
	private String url;
	private ItemType itemType;
	// 专辑名
	private String cname;
	private String topicId;

	private long fileSize = 0;
	private long loadingSize = 0;
	// 每秒字节数
	private long speed = 0;

	/**
	 * Boxed for the sort. The setters take a primitive, so these never hold null.
	 */
	private Long albumOrder = 0L;
	private Long fetchOrder = 0L;

	public FileFetchBean(String fileId, String fileName, String url, ItemType itemType, String cname, String topicId) throws IOException {
		this.resId = fileId;
		this.resName = fileName;
		this.url = url;
		this.itemType = itemType;
		this.cname = cname;
		this.topicId = topicId;

		File dir = new File(getFileDir());
		// Throws when the directory is missing and cannot be made, so no task is built for an
		// unwritable place.
		if (!dir.isDirectory() && !dir.mkdirs())
			throw new IOException("can not create " + dir);
		// File.length() is 0 when no temp file exists yet.
		loadingSize = getTempFile().length();
	}

	/**
	 * 已下载完成的文件，不存在时返回null
	 */
	public static File getFileExists(String fileId, String fileName, ItemType itemType, String cname) {
		File file = new File(itemType.getFileDirPath(cname), fileName);
		// A path that exists but is a directory also gives null.
		return file.isFile() ? file : null;
	}

	public String getFileDir() {
		return itemType.getFileDirPath(cname);
	}

	/**
	 * 下载完成后的文件
	 */
	public File getFile() {
		return new File(getFileDir(), resName);
	}

	/**
	 * 下载中的临时文件
	 */
	public File getTempFile() {
		// Same directory as the target, so that the final renameTo stays within one directory.
		return new File(getFileDir(), resName + ".temp");
	}

	public String getResId() {
		return resId;
	}

	public String getResName() {
		return resName;
	}

	public String getUrl() {
		return url;
	}

	public ItemType getItemType() {
		return itemType;
	}

	public String getCname() {
		return cname;
	}

	public String getTopicId() {
		return topicId;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public long getLoadingSize() {
		return loadingSize;
	}

	public void setLoadingSize(long loadingSize) {
		this.loadingSize = loadingSize;
	}

	public long getSpeed() {
		return speed;
	}

	public void setSpeed(long speed) {
		this.speed = speed;
	}

	public Long getAlbumOrder() {
		return albumOrder;
	}

	public void setAlbumOrder(long albumOrder) {
		this.albumOrder = albumOrder;
	}

	public Long getFetchOrder() {
		return fetchOrder;
	}

	public void setFetchOrder(long fetchOrder) {
		this.fetchOrder = fetchOrder;
	}
}
