/*
 * Holds one album's descriptive metadata, download counters and video list, all as plain fields
 * set and read without validation. parseFromConfig fills the descriptive fields (ID, name, count,
 * type, director, URL and so on) from an XML file stored in the album's own folder under
 * SystemConst.ORDERVIDEO_PATH. The two static helpers are independent of any instance: they pick
 * out the download tasks whose name equals a given album name from CommonDownloadService's
 * observed task list, and can optionally sort them. The object is Serializable, so its list, File
 * and Date fields travel with it.
 */
package com.nd.android.pad.player.bean;

import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.download.FileFetch;
import com.nd.android.pad.player.service.CommonDownloadService;
import com.nd.android.pad.player.xmlUtil.XMLParse;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Album values are filled either by the setters or by parseFromConfig; neither path clears fields
 * that the other set.
 */
public class Album implements Serializable
{	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 专辑ID
	 */
	private String albumID;

	/**
	 * 专辑的存放目录
	 */
	private File albumDirectory;

	/**
	 * 名称
	 */
	private String albumName;
	
	/**
	 * count
	 */
	private String count;

	/**
	 * 更新时间
	 */
	private String update;

	/**
	 * 类型
	 */
	private int type;
	
	/**
	 * 热播日期
	 */
	private String showingTime;
	
	/**
	 * 导演
	 */
	private String director;
	
	/**
	 * 主演
	 */
	private String actor;
	
	/**
	 * 内容简介
	 */
	private String introduce;
	
	/**
	 * 专辑url
	 */
	private String albumURL;
	
	/**
	 * 专辑的video List
	 */
	private List<VideoItem> videoList = new ArrayList<VideoItem>();

	/**
	 * 最近的更新时间
	 */
	private Date updateTime;
	
	/**
	 * 别名
	 */
	private String aliasName;
	
	/**
	 * 类别名
	 */
	private String cateName;
	
	/**
	 * 大小
	 */
	private String size;
	
	/**
	 * 时长
	 */
	private String playTime;

	/**
	 * 播放语言
	 */
	private String language;
	
	/**
	 * 下载数目
	 */
	private int downloadSum;
	
	/**
	 * downloadingSum,albumDownTaskSum
	 */
	private int downloadingSum;
	
	/**
	 * 存在正在下载任务的专辑文本信息
	 */
	private String downloadingText;
	
	/**
	 * 专辑当前状态
	 */
	private boolean albumStatus;
	
	/**
	 * 所有视频数目
	 */
	private int videoSum;
	
	/**
	 * 是否有未播放的新更新的视频
	 */
	private boolean hasUnWatchVideo = false;
	
	/**
	 * getVideoSum
	 * @return
	 */
	public int getVideoSum()
	{
		return videoSum;
	}
	
	/**
	 * setVideoSum
	 * @param videoSum
	 */
	public void setVideoSum(int videoSum)
	{
		this.videoSum = videoSum;
	}
	
	public boolean getHasUnWatchVideo()
	{
		return hasUnWatchVideo;
	}

	public void setHasUnWatchVideo(boolean hasUnWatchVideo)
	{
		this.hasUnWatchVideo = hasUnWatchVideo;
	}

	
	/**
	 * getDownloadingText
	 * 
	 * @return
	 */
	public String getDownloadingText()
	{
		// Maps a null text to "", so callers can display or concatenate it without a null check.
		return (downloadingText == null ? "" : downloadingText);
	}

	/**
	 * 
	 * setDownloadingText
	 * 
	 * @param downloadingText
	 */
	public void setDownloadingText(String downloadingText)
	{
		this.downloadingText = downloadingText;
	}

	/**
	 * getDownloadingSum
	 * @return
	 */
	public int getDownloadingSum()
	{
		return downloadingSum;
	}
	
	/**
	 * setDownloadingSum
	 * @param downloadingSum
	 */
	public void setDownloadingSum(int downloadingSum)
	{
		this.downloadingSum = downloadingSum;
	}
	
	/**
	 * getAlbumID
	 * @return
	 */
	public String getAlbumID()
	{
		return albumID;
	}
	
	/**
	 * setAlbumID
	 * @param albumID
	 */
	public void setAlbumID(String albumID)
	{
		this.albumID = albumID;
	}
	
	/**
	 * getAlbumDirectory
	 * @return
	 */
	public File getAlbumDirectory()
	{
		return albumDirectory;
	}

	/**
	 * setAlbumDirectory
	 * @param albumDirectory
	 */
	public void setAlbumDirectory(File albumDirectory)
	{
		this.albumDirectory = albumDirectory;
	}

	/**
	 * getAlbumName
	 * @return
	 */
	public String getAlbumName()
	{
		return albumName;
	}
	
	/**
	 * setAlbumName
	 * @param albumName
	 */
	public void setAlbumName(String albumName)
	{
		this.albumName = albumName;
	}
	
	/**
	 * getCount
	 * @return
	 */
	public String getCount()
	{
		return count;
	}
	
	/**
	 * setCount
	 * @param count
	 */
	public void setCount(String count)
	{
		this.count = count;
	}
	
	/**
	 * getUpdate
	 * @return
	 */
	public String getUpdate()
	{
		return update;
	}

	/**
	 * setUpdate
	 * @param update
	 */
	public void setUpdate(String update)
	{
		this.update = update;
	}
	
	/**
	 * getType
	 * 
	 * @return
	 */
	public int getType()
	{
		return type;
	}

	/**
	 * 
	 * setType
	 * 
	 * @param type
	 */
	public void setType(int type)
	{
		this.type = type;
	}

	/**
	 * getShowingTime
	 * @return
	 */
	public String getShowingTime()
	{
		return showingTime;
	}

	/**
	 * setShowingTime
	 * @param showingTime
	 */
	public void setShowingTime(String showingTime)
	{
		this.showingTime = showingTime;
	}

	/**
	 * getDirector
	 * @return
	 */
	public String getDirector()
	{
		return director;
	}
	
	/**
	 * setDirector
	 * @param director
	 */
	public void setDirector(String director)
	{
		this.director = director;
	}
	
	/**
	 * getActor
	 * @return
	 */
	public String getActor()
	{
		return actor;
	}

	/**
	 * setActor
	 * @param actor
	 */
	public void setActor(String actor)
	{
		this.actor = actor;
	}

	/**
	 * getIntroduce
	 * @return
	 */
	public String getIntroduce()
	{
		return introduce;
	}
	
	/**
	 * setIntroduce
	 * @param introduce
	 */
	public void setIntroduce(String introduce)
	{
		this.introduce = introduce;
	}

	/**
	 * getAlbumURL
	 * @return
	 */
	public String getAlbumURL()
	{
		return albumURL;
	}
	
	/**
	 * getVideoList
	 * @return
	 */
	public List<VideoItem> getVideoList()
	{
		return videoList;
	}
	
	/**
	 * setVideoList
	 * @param videoList
	 */
	public void setVideoList(List<VideoItem> videoList)
	{
		this.videoList = videoList;
	}
	
	/**
	 * setAlbumURL
	 * @param albumURL
	 */
	public void setAlbumURL(String albumURL)
	{
		this.albumURL = albumURL;
	}
	
	/**
	 * getUpdateTime
	 * @return
	 */
	public Date getUpdateTime()
	{
		return updateTime;
	}
	
	/**
	 * setUpdateTime
	 * @param updateTime
	 */
	public void setUpdateTime(Date updateTime)
	{
		this.updateTime = updateTime;
	}

	
	/**
	 * getAliasName
	 * @return
	 */
	public String getAliasName()
	{
		return aliasName;
	}

	/**
	 * setAliasName
	 * @param aliasName
	 */
	public void setAliasName(String aliasName)
	{
		this.aliasName = aliasName;
	}

	/**
	 * getCateName 
	 * @return
	 */
	public String getCateName()
	{
		return cateName;
	}
	
	/**
	 * setCateName
	 * @param cateName
	 */
	public void setCateName(String cateName)
	{
		this.cateName = cateName;
	}
	
	/**
	 * getSize 
	 * @return
	 */
	public String getSize()
	{
		return size;
	}

	/**
	 * setSize
	 * @param size
	 */
	public void setSize(String size)
	{
		this.size = size;
	}

	/**
	 * getPlayTime
	 * @return
	 */
	public String getPlayTime()
	{
		return playTime;
	}
	
	/**
	 * setPlayTime
	 * @param playTime
	 */
	public void setPlayTime(String playTime)
	{
		this.playTime = playTime;
	}

	
	/**
	 * getLanguage
	 * @return
	 */
	public String getLanguage()
	{
		return language;
	}

	/**
	 * setLanguage
	 * @param language
	 */
	public void setLanguage(String language)
	{
		this.language = language;
	}
	
	/**
	 * setDownloadSum
	 * @param downloadSum
	 */
	public void setDownloadSum(int downloadSum)
	{
		this.downloadSum = downloadSum;
	}
	
	/**
	 * getDownloadSum
	 * @return
	 */
	public int getDownloadSum()
	{
		return downloadSum;
	}
	
	/**
	 * setAlbumStatus
	 * @param albumStatus
	 */
	public void setAlbumStatus(boolean albumStatus)
	{
		this.albumStatus = albumStatus;
	}
	
	/**
	 * getAlbumStatus
	 * @return
	 */
	public boolean getAlbumStatus()
	{
		return albumStatus;
	}
	
	/**
	 * getAlbumDownloadTaskList
	 * @param albumName
	 * @return
	 */
	public static List<FileFetch> getAlbumDownloadTaskList(String albumName)
	{
		// A new list is built here, so callers, including the sorting overload below, can reorder
		// or trim it without changing the service's own list; the FileFetch objects themselves are
		// shared, not copied.
		List<FileFetch> mFileFetchList = new ArrayList<FileFetch>();
		List<FileFetch> tempFetchList = CommonDownloadService.getObserveDownloadTaskList();

		// Each observed task is checked in the service's order, so the result keeps that order.
		for(FileFetch mFileFetch : tempFetchList)
		{
			// Only the tasks of this album: album "abc" must not pick up those of "abcd".
			if(mFileFetch.getFetchInfo().getCname().equals(albumName))
			{
				mFileFetchList.add(mFileFetch);
			}
		}
		
		return mFileFetchList;
	}
	
	/**
	 * getAlbumDownloadTaskList
	 * @param albumName
	 * @param comparator
	 * @return
	 */
	public static List<FileFetch> getAlbumDownloadTaskList(String albumName, Comparator<FileFetch> comparator)
	{
		List<FileFetch> list = getAlbumDownloadTaskList(albumName);
		// Sorts the freshly built list in place; Collections.sort is stable, so tasks the
		// comparator ranks equal keep the service's order.
		Collections.sort(list, comparator);
		return list;
	}
	
	/**
	 * 
	 * parseFromConfig
	 * 
	 * @param albumname
	 */
	public void parseFromConfig(String albumname)
	{
		// For album "abc" this gives ORDERVIDEO_PATH + "abc/abc.xml", the same folder that
		// ItemType.VIDEO.getFileDirPath("abc") returns.
		String xmlPath = new StringBuilder(String.valueOf(SystemConst.ORDERVIDEO_PATH))
			.append(albumname).append("/")
			.append(albumname).append(".xml")
			.toString();
		
		File file = new File(xmlPath);
		// If the file is missing or is a directory, the method returns quietly and every field
		// keeps its previous value.
		if(file.exists() && file.isFile())
		{
			try
			{
				// Any parser or I/O failure from here on is caught by the catch below.
				DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
				Document doc = builder.parse(file);
				Node album = doc.getDocumentElement();
				
				String nodeName;
				String nodeValue;
				// Only direct children of the root element are read; whitespace text nodes and
				// unrecognised element names match no branch and are ignored.
				NodeList itemList = album.getChildNodes();
				for(int index = 0; index < itemList.getLength(); index++)
				{
					Node child = itemList.item(index);
					nodeName = child.getNodeName();
					nodeValue = XMLParse.getNodeTextContent(child);
					// If a name appears twice, the later element overwrites the earlier value.
					if("albumID".equals(nodeName)) {
						albumID = nodeValue;
					} else if("albumName".equals(nodeName)) {
						albumName = nodeValue;
					} else if("count".equals(nodeName)) {
						count = nodeValue;
					} else if("update".equals(nodeName)) {
						update = nodeValue;
					} else if("type".equals(nodeName)) {
						// A missing text gives 0; non-numeric text throws NumberFormatException,
						// which ends the loop, so fields assigned before that element keep their
						// new values and later ones stay unchanged.
						type = nodeValue == null ? 0 : Integer.valueOf(nodeValue);
					} else if("showingTime".equals(nodeName)) {
						showingTime = nodeValue;
					} else if("director".equals(nodeName)) {
						director = nodeValue;
					} else if("actor".equals(nodeName)) {
						actor = nodeValue;
					} else if("introduce".equals(nodeName)) {
						introduce = nodeValue;
					} else if("albumURL".equals(nodeName)) {
						albumURL = nodeValue;
					}
				}
			}
			catch (Exception ex)
			{
				// The error is only printed and not rethrown, so a caller cannot tell a failed
				// parse from a successful one.
				ex.printStackTrace();
			}
		}
	}
}
