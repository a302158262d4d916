/*
 * Holds one action record in memory: a row id, who (user), when (time as a long), which function
 * (functionId), the version and a count (number).
 */
package com.nd.android.pad.player.bean;

/**
 * One row of the action_data table.
 */
public class UserActionBean
{

	private long id;

	private String user;

	private long time;

	private String functionId;

	private String version;

	/**
	 * Stored as an int count for the action.
	 */
	private int number;

	public void setId(long id)
	{
		this.id = id;
	}

	public void setUser(String user)
	{
		this.user = user;
	}

	public void setTime(long time)
	{
		this.time = time;
	}

	public String getFunctionId()
	{
		return functionId;
	}

	public void setFunctionId(String functionId)
	{
		this.functionId = functionId;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public void setNumber(int number)
	{
		this.number = number;
	}
}
