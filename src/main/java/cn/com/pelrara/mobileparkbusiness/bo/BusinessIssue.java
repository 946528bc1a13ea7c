/*
 * Mutable holder for two boolean flags, a message and a list of DataBean records, each DataBean
 * describing one issue entry with its ids, plate, times and integer codes. No logic runs here:
 * callers fill it through setters and read it through getters, with no validation or conversion.
 * Unlike the Serializable and Parcelable beans beside it, it implements neither interface, so it
 * cannot be put in an Intent extra as is.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import java.util.List;

public class BusinessIssue
{

	/**
	 * success, login and message keep Java defaults (false, false, null) until set, so isSuccess()
	 * is false for an object nobody filled.
	 */
	private boolean success;
	private boolean login;
	private String message;
	private List<DataBean> data;

	public boolean isSuccess()
	{
		return success;
	}

	public void setSuccess(boolean success)
	{
		this.success = success;
	}

	public boolean isLogin()
	{
		return login;
	}

	public void setLogin(boolean login)
	{
		this.login = login;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	/**
	 * Returns the stored list reference, which is null until setData runs; callers must check for
	 * null before iterating, and edits they make to the list show up in this object.
	 */
	public List<DataBean> getData()
	{
		return data;
	}

	public void setData(List<DataBean> data)
	{
		this.data = data;
	}

	/**
	 * Static nested, so it can be created without an enclosing BusinessIssue instance.
	 */
	public static class DataBean // 问题登记信息
	{
		private int issueID;
		private int parkID;
		private int businessID;
		private String plate;
		/**
		 * All time values (applyTime, startTimeForIn, endTimeForIn, handlingTime, realInTime) are
		 * kept as raw Strings; no parsing or format check happens here, so ordering or comparing
		 * them depends on the format the producer used.
		 */
		private String applyTime;
		private int applyUserID;
		private String startTimeForIn;
		private String endTimeForIn;
		private String handlingTime;
		private int handlingUserID;
		/**
		 * issueType, issueStatus, deleteFlag and sourceclient are bare ints with no constants or
		 * range checks in this class; unset they read 0.
		 */
		private int issueType;
		private int issueStatus;
		private String issueRemark;
		private int deleteFlag;
		private String remark;
		private int sourceclient;
		private String realInTime;

		public int getIssueID()
		{
			return issueID;
		}

		public void setIssueID(int issueID)
		{
			this.issueID = issueID;
		}

		public int getParkID()
		{
			return parkID;
		}

		public void setParkID(int parkID)
		{
			this.parkID = parkID;
		}

		public int getBusinessID()
		{
			return businessID;
		}

		public void setBusinessID(int businessID)
		{
			this.businessID = businessID;
		}

		public String getPlate()
		{
			return plate;
		}

		public void setPlate(String plate)
		{
			this.plate = plate;
		}

		public String getApplyTime()
		{
			return applyTime;
		}

		public void setApplyTime(String applyTime)
		{
			this.applyTime = applyTime;
		}

		public int getApplyUserID()
		{
			return applyUserID;
		}

		public void setApplyUserID(int applyUserID)
		{
			this.applyUserID = applyUserID;
		}

		public String getStartTimeForIn()
		{
			return startTimeForIn;
		}

		public void setStartTimeForIn(String startTimeForIn)
		{
			this.startTimeForIn = startTimeForIn;
		}

		public String getEndTimeForIn()
		{
			return endTimeForIn;
		}

		public void setEndTimeForIn(String endTimeForIn)
		{
			this.endTimeForIn = endTimeForIn;
		}

		public String getHandlingTime()
		{
			return handlingTime;
		}

		public void setHandlingTime(String handlingTime)
		{
			this.handlingTime = handlingTime;
		}

		public int getHandlingUserID()
		{
			return handlingUserID;
		}

		public void setHandlingUserID(int handlingUserID)
		{
			this.handlingUserID = handlingUserID;
		}

		public int getIssueType()
		{
			return issueType;
		}

		public void setIssueType(int issueType)
		{
			this.issueType = issueType;
		}

		public int getIssueStatus()
		{
			return issueStatus;
		}

		public void setIssueStatus(int issueStatus)
		{
			this.issueStatus = issueStatus;
		}

		public String getIssueRemark()
		{
			return issueRemark;
		}

		public void setIssueRemark(String issueRemark)
		{
			this.issueRemark = issueRemark;
		}

		public int getDeleteFlag()
		{
			return deleteFlag;
		}

		public void setDeleteFlag(int deleteFlag)
		{
			this.deleteFlag = deleteFlag;
		}

		public String getRemark()
		{
			return remark;
		}

		public void setRemark(String remark)
		{
			this.remark = remark;
		}

		public int getSourceclient()
		{
			return sourceclient;
		}

		public void setSourceclient(int sourceclient)
		{
			this.sourceclient = sourceclient;
		}

		public String getRealInTime()
		{
			return realInTime;
		}

		public void setRealInTime(String realInTime)
		{
			this.realInTime = realInTime;
		}
	}
}
