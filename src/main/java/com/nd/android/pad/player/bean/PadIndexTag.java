package com.nd.android.pad.player.bean;

/**
 * One tag of the home page index (an Item of GetPadIndexTags.xml). commentshow: 0 shown to all, 1
 * to VIP users only, 2 to other users only. flag marks the tag whose list is shown.
 */
public class PadIndexTag
{

	private String title;

	private String id;

	private String titlecode;

	private String commentshow;

	private boolean flag;

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getTitlecode()
	{
		return titlecode;
	}

	public void setTitlecode(String titlecode)
	{
		this.titlecode = titlecode;
	}

	public String getCommentshow()
	{
		return commentshow;
	}

	public void setCommentshow(String commentshow)
	{
		this.commentshow = commentshow;
	}

	public boolean isFlag()
	{
		return flag;
	}

	public void setFlag(boolean flag)
	{
		this.flag = flag;
	}
}
