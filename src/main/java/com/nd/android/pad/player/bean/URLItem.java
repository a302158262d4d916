/*
 * Describes one downloadable item: its IDs, names, URL, action strings and type, with topicid and
 * size both starting as "0". setSize is the only setter that changes its input: it turns a text
 * such as "1.5MB" into a plain byte count before storing it.
 */
package com.nd.android.pad.player.bean;

public class URLItem
{

	private String topicid = "0";

	private String id;

	private String cname;

	private String size = "0";

	private String action;

	private String name;

	private String url;

	private String sn;

	private String albumId;

	private String fileorders;
	
	private String type;

	private ItemType itemtype;

	/**
	 * Only the item type is set here; all other fields stay null apart from the "0" defaults.
	 */
	public URLItem(ItemType _itemType)
	{
		setItemtype(_itemType);
	}

	private String ndaction;

	public String getNdaction()
	{
		return ndaction;
	}

	public void setNdaction(String ndaction)
	{
		this.ndaction = ndaction;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getSize()
	{
		return size;
	}

	/**
	 * Digits and dots form the number and every other character forms the unit. For example,
	 * "1.5MB" splits into "1.5" and "MB", giving 1.5 × 1024 × 1024 = 1572864, stored as "1572864".
	 * Any unit other than KB or MB, including no unit, leaves the number unscaled.
	 */
	public void setSize(String size)
	{
		String fixSize = "";
		String pre = ""; //文件字节	和	单位或倍数
		if(size != null)
		{
			int len = size.length();
			for(int i = 0; i < len; ++i)
			{
				char ca = size.charAt(i);
				if(Character.isDigit(ca) || ca == '.')
				{
					fixSize += ca;
				}
				else
				{
					pre += ca;
				}
			}
			// Input with no digits at all, such as "KB", becomes size "0"; input with more than
			// one dot makes parseDouble throw NumberFormatException.
			if("".equals(fixSize))
			{
				fixSize = "0";
			}
			double tempSize = Double.parseDouble(fixSize);
			if (pre.equalsIgnoreCase("KB"))
			{
				tempSize = tempSize * 1024L;
			}
			else if (pre.equalsIgnoreCase("MB"))
			{
				tempSize = tempSize * 1024L * 1024L;
			}
			// The cast to long drops any fraction, so "1.5" with no unit is stored as "1".
			fixSize = "" + (long) tempSize;
		}
		else
		{
			// A null argument leaves the current size unchanged instead of resetting it.
			return;
		}
		
		this.size = fixSize;
	}

	public String getAction()
	{
		return action;
	}

	public void setAction(String action)
	{
		this.action = action;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getUrl()
	{
		return url;
	}

	public String getSn()
	{
		return sn;
	}

	public void setSn(String sn)
	{
		this.sn = sn;
	}

	public void setItemtype(ItemType itemtype)
	{
		this.itemtype = itemtype;
	}

	public ItemType getItemtype()
	{
		return itemtype;
	}

	public String getCname()
	{
		return cname;
	}

	public void setCname(String cname)
	{
		this.cname = cname;
	}

	public String getAlbumId()
	{
		return albumId;
	}

	public void setAlbumId(String albumId)
	{
		this.albumId = albumId;
	}

	public String getFileorders()
	{
		return fileorders;
	}

	public void setFileorders(String fileorders)
	{
		this.fileorders = fileorders;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getTopicid()
	{
		return topicid;
	}

	public void setTopicid(String topicid)
	{
		this.topicid = topicid;
	}

}
