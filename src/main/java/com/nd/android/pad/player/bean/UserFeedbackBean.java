/*
 * Holds one feedback entry in memory: the row id, user, time as a long, the sender's e-mail and
 * the message content, each with a plain getter and setter.
 */
package com.nd.android.pad.player.bean;

/**
 * One row of the user_feedback table.
 */
public class UserFeedbackBean
{

	private long id;

	private String user;

	private long time;

	/**
	 * Any text the user typed; no format check is done here.
	 */
	private String eMail;

	private String content;

	public long getId()
	{
		return id;
	}

	public void setId(long id)
	{
		this.id = id;
	}

	public String getUser()
	{
		return user;
	}

	public void setUser(String user)
	{
		this.user = user;
	}

	public long getTime()
	{
		return time;
	}

	public void setTime(long time)
	{
		this.time = time;
	}

	public String getEMail()
	{
		return eMail;
	}

	public void setEMail(String eMail)
	{
		this.eMail = eMail;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}
}
