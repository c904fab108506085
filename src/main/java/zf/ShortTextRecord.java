/*
 * Holds five text values, passing each through TextUtils2.toSafeString and trimming whitespace
 * when it is set and again when it is read.
 */
package zf;

import app.util.TextUtils2;

public class ShortTextRecord {
	private String third;
	private String fourth;
	private String first;
	private String second;
	private String fifth;
	public String getFirst() {
		return TextUtils2.toSafeString(first).trim();
	}
	public String getSecond() {
		return TextUtils2.toSafeString(second).trim();
	}
	public String getThird() {
		return TextUtils2.toSafeString(third).trim();
	}
	public String getFourth() {
		return TextUtils2.toSafeString(fourth).trim();
	}
	public void setFirst(String first) {
		this.first = TextUtils2.toSafeString(first).trim();
	}
	public void setSecond(String second) {
		this.second = TextUtils2.toSafeString(second).trim();
	}
	public void setThird(String third) {
		this.third = TextUtils2.toSafeString(third).trim();
	}    
	public void setFourth(String fourth) {
		this.fourth = TextUtils2.toSafeString(fourth).trim();
	}
	/**
	 * Stores the normalized value; for example, setFifth("\tx ") stores "x", because trim also
	 * removes tabs.
	 */
	public void setFifth(String fifth) {
		this.fifth = TextUtils2.toSafeString(fifth).trim();
	}
}
