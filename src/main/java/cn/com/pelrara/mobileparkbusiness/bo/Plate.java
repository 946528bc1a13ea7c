/*
 * Pairs a plate string with a selection flag; the no-argument constructor leaves plate null and
 * the flag false.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

public class Plate{

	private String plate;
	private boolean isChoosed;
	public String getPlate() {
		return plate;
	}
	public void setPlate(String plate) {
		this.plate = plate;
	}
	public boolean isChoosed() {
		return isChoosed;
	}
	/**
	 * Setter for isChoosed, whose getter follows the isX naming used for booleans.
	 */
	public void setChoosed(boolean isChoosed) {
		this.isChoosed = isChoosed;
	}

	public Plate(){

	}
	public Plate(String plate,boolean isChoosed){
		this.isChoosed=isChoosed;
		this.plate=plate;
	}

	@Override
	public String toString() {
		return "Plate{" +
				"isChoosed=" + isChoosed +
				", plate='" + plate + '\'' +
				'}';
	}
}
