/*
 * Pairs an int type with a name and implements Parcelable, so instances can travel in an Android
 * Parcel. writeToParcel writes the type and then the name, and the protected Parcel constructor,
 * called by CREATOR, reads them back in that same order.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class RecordType implements Parcelable {
	private int type;
	private String name;


	/**
	 * 检索-收费方式
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**检索-收费方式(类型名称)
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	public RecordType(int type, String name) {
		super();
		this.type = type;
		this.name = name;
	}
	public RecordType(){

	}
	public static final Creator<RecordType> CREATOR = new Creator<RecordType>() {
		@NonNull
		@Override
		public RecordType createFromParcel(@NonNull Parcel source) {
			return new RecordType(source);
		}

		@NonNull
		@Override
		public RecordType[] newArray(int size) {
			return new RecordType[size];
		}
	};

	@Override
	public int describeContents() {
		// 0 declares that the parcel content holds no special objects such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(@NonNull Parcel dest, int flags) {
		// This write order must match the read order in the Parcel constructor; swapping either
		// side misreads the data.
		dest.writeInt(this.type);
		dest.writeString(this.name);
	}
	protected RecordType(@NonNull Parcel in) {
		this.type = in.readInt();
		this.name = in.readString();
	}
}
