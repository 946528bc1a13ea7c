/*
 * Pairs a count-type id with a name; the no-arg constructor leaves id 0 and name null, and the
 * two-argument one sets both.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

public class CountType
{
	private int countTypeID;
	private String countTypeName;

	public int getCountTypeID()
	{
		return countTypeID;
	}
	public void setCountTypeID(int countTypeID)
	{
		this.countTypeID = countTypeID;
	}
	public String getCountTypeName()
	{
		return countTypeName;
	}
	public void setCountTypeName(String countTypeName)
	{
		this.countTypeName = countTypeName;
	}
	public CountType(int countTypeID, String countTypeName)
	{
		super();
		this.countTypeID = countTypeID;
		this.countTypeName = countTypeName;
	}
	public CountType()
	{

	}



}
