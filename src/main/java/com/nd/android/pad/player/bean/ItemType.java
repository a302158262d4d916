/*
 * Lists the kinds of downloadable items and maps each to a text charset and a base directory on
 * storage. VIDEO uses SystemConst.ORDERVIDEO_PATH, with a per-album subfolder when a name is
 * given, and every other kind uses SystemConst.ROOT_PATH. getItemTypeByPath works in the reverse
 * direction, finding a type from a file path's prefix.
 */
package com.nd.android.pad.player.bean;

import com.nd.android.pad.player.SystemConst;

public enum ItemType
{
	VIDEO, DIR, SOFT, BOOK, PICTURE, RING, THEME, WEATHER, STOCK, NEWS, CONSTELLATION, NEWSET;

	/**
	 * VIDEO and DIR fall through to default, so every constant returns "utf-8".
	 */
	public String getFetchDocCharMode()
	{
		switch(this)
		{
		case VIDEO:
		case DIR:

		default:
			return "utf-8";

		}
	}

	public String getFileDirPath()
	{
		String fileDirPath;
		switch(this)
		{

		case VIDEO:
			fileDirPath = SystemConst.ORDERVIDEO_PATH;
			break;
		default:
			fileDirPath = SystemConst.ROOT_PATH;
			break;
		}
		return fileDirPath;
	}
	
	/**
	 * getItemTypeByPath
	 * @param path
	 * @return
	 */
	public static ItemType getItemTypeByPath(String path)
	{
		// Types are tried in declaration order, so VIDEO is checked first and the first prefix
		// match wins; path must not be null.
		for(ItemType itemType : ItemType.values())
		{
			// A type with an empty directory is skipped because every path starts with the empty
			// string and would match it.
			if("".equals(itemType.getFileDirPath()))
				continue;
			
			if(path.startsWith(itemType.getFileDirPath()))
				return itemType;
		}
		
		return null;
	}

	/**
	 * A null cname gives the same result as the no-argument form; for VIDEO with "abc" the result
	 * is ORDERVIDEO_PATH + "abc/".
	 */
	public String getFileDirPath(String cname)
	{
		String fileDirPath;
		if(cname == null)
			fileDirPath = getFileDirPath();
		else
		{
			switch(this)
			{
			case VIDEO:
				fileDirPath = new StringBuilder(String.valueOf(SystemConst.ORDERVIDEO_PATH)).append(cname).append("/").toString();
				break;
			default:
				fileDirPath = SystemConst.ROOT_PATH;
				break;
			}
		}
		return fileDirPath;
	}
}
