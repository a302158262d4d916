/*
 * Represents one playable media file: its ID, duration, bookmark, paths, size, order, album name,
 * thumbnail and a type flag. The file can be sent between Android components as a Parcelable
 * through writeToParcel and CREATOR, which walk the fields in the same order. It can also be
 * Java-serialized, in which case the thumbnail is left out. The flag is derived from the file path
 * by setFilePath; every other setter simply stores its value.
 */
package com.nd.android.pad.player.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.nd.android.pad.player.ndv.NDVDecode;

import java.io.Serializable;

public class VideoItem implements Parcelable, Serializable
{

	public VideoItem()
	{
	}

	/**
	 * videoFlag is stored exactly as passed; unlike setFilePath, this constructor does not derive
	 * it from the path.
	 */
	public VideoItem(long id, long duration, long bookMark, String filename, String path, String fileurl, long fileSize,
		int fileorder, long updateTime, String albumname, Bitmap bitmap ,int videoFlag)
	{
		this.ID = id;
		this.duration = duration;
		this.bookMark = bookMark;
		this.fileName = filename;
		this.filePath = path;
		this.fileThumbPath = fileurl;
		this.fileSize = fileSize;
		this.fileOrder = fileorder;
		this.updateTime = updateTime;
		this.albumName = albumname;
		this.thumb = bitmap;
		this.videoFlag = videoFlag;
	}

	/**
	 * Returns 0, meaning the parcel holds no file descriptors.
	 */
	public int describeContents()
	{
		return 0;
	}

	/**
	 * 
	 * @param dest
	 * @param flags
	 *        写入VideoItem的各字段
	 */
	public void writeToParcel(Parcel dest, int flags)
	{
		// The field order here defines the parcel layout that createFromParcel reads back; a field
		// added to one side must be added at the same position on the other.
		dest.writeLong(ID);
		dest.writeLong(duration);
		dest.writeLong(bookMark);
		dest.writeString(fileName);
		dest.writeString(filePath);
		dest.writeString(fileThumbPath);
		dest.writeLong(fileSize);
		dest.writeInt(fileOrder);
		dest.writeLong(updateTime);
		dest.writeString(albumName);
		dest.writeParcelable(thumb, 0);
		dest.writeInt(videoFlag);
	}

	/**
	 * Builds an empty item and assigns the fields directly, so setFilePath is not called and
	 * videoFlag comes from the parcel instead of being recomputed.
	 */
	public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>()
		{
			public VideoItem createFromParcel(Parcel source)
			{
				VideoItem video = new VideoItem();
				// 读的顺序必须和写的顺序一致
				video.ID = source.readLong();
				video.duration = source.readLong();
				video.bookMark = source.readLong();
				video.fileName = source.readString();
				video.filePath = source.readString();
				video.fileThumbPath = source.readString();
				video.fileSize = source.readLong();
				video.fileOrder = source.readInt();
				video.updateTime = source.readLong();
				video.albumName = source.readString();
				// Bitmap's class loader is passed so the thumbnail written with writeParcelable
				// can be rebuilt; a null thumbnail comes back as null.
				video.thumb = source.readParcelable(Bitmap.class.getClassLoader());
				video.videoFlag = source.readInt();
				return video;
			}

			// Part of the Parcelable contract; returns an array of nulls of the given length.
			public VideoItem[] newArray(int size)
			{
				return new VideoItem[size];
			}
		};

	public static final long serialVersionUID = 771457163003177207L;

	private long ID;

	private long duration;

	private long bookMark;

	private String fileName;

	private String filePath;

	private int videoFlag = 0;

	private String fileThumbPath;

	private long fileSize;

	private int fileOrder;

	private long updateTime;

	private String albumName;

	/**
	 * Transient, so Java serialization drops the thumbnail and it is null after deserialization,
	 * while parcelling keeps it.
	 */
	private transient Bitmap thumb;

	public long getID()
	{
		return ID;
	}

	public void setID(long id)
	{
		ID = id;
	}

	public long getDuration()
	{
		return duration;
	}

	public void setDuration(long duration)
	{
		this.duration = duration;
	}

	public long getBookMark()
	{
		return bookMark;
	}

	public void setBookMark(long bookMark)
	{
		this.bookMark = bookMark;
	}

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	public String getFilePath()
	{
		return filePath;
	}
	
	/**
	 * Sets the path and recomputes videoFlag from it, first from NDVDecode and then forcing 3 for
	 * the listed audio extensions; the path must not be null, since lastIndexOf is called on it.
	 */
	public void setFilePath(String filePath)
	{
		this.filePath = filePath;
		videoFlag = NDVDecode.getVideoFlag(this.filePath);
		// The extension is taken from the last dot, and the match ignores case: "/a/song.MP3"
		// gives ".MP3", which matches, while "/a/b.c/video" gives ".c/video", which matches
		// nothing and keeps the decoder's flag.
		int i = filePath.lastIndexOf('.');
		String[] array = {".mp3", ".ogg", ".wav", ".mid"};
		if(i != -1)
		{
			String fileNameTemp = this.filePath.substring(i);
			for (int j = 0; j < array.length; j++)
			{
				// 音频文件使用的标记
				if(fileNameTemp.equalsIgnoreCase(array[j]))
					videoFlag = 3;
			}
		}
	}
	
	/**
	 * setOnlyFilePath
	 * @param filePath
	 */
	public void setOnlyFilePath(String filePath)
	{
		// Changes only the path and leaves videoFlag as it was, unlike setFilePath.
		this.filePath = filePath;
	}
	

	public String getFileThumbPath()
	{
		return fileThumbPath;
	}

	public void setFileThumbPath(String fileURL)
	{
		this.fileThumbPath = fileURL;
	}

	public long getFileSize()
	{
		return fileSize;
	}

	public void setFileSize(long fileSize)
	{
		this.fileSize = fileSize;
	}

	public int getFileOrder()
	{
		return fileOrder;
	}

	public void setFileOrder(int fileOrder)
	{
		this.fileOrder = fileOrder;
	}

	public long getUpdateTime()
	{
		return updateTime;
	}

	public void setUpdateTime(long updateTime)
	{
		this.updateTime = updateTime;
	}

	public String getAlbumName()
	{
		return albumName;
	}

	public void setAlbumName(String albumName)
	{
		this.albumName = albumName;
	}

	public Bitmap getThumb()
	{
		return thumb;
	}

	public void setThumb(Bitmap thumb)
	{
		this.thumb = thumb;
	}
	
	/**
	 * There is no setter; the flag changes only through the full constructor, setFilePath or
	 * unparcelling.
	 */
	public int getVideoFlag()
	{
		return videoFlag;
	}
}
