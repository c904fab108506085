/*
 * Holds eleven text values and an integer count. Each text value is passed through
 * TextUtils2.toSafeString and then trimmed of surrounding whitespace. The setters apply this when
 * storing and the getters apply it again when reading, so a field read before its setter was ever
 * called still goes through toSafeString.
 */
package zf;

import app.util.TextUtils2;

public class LongTextRecord {
	/**
	 * Each setter stores only the trimmed result, so trimming again in a getter does not change a
	 * value that was set.
	 */
	private String first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh;
	/**
	 * Stored exactly as given, with no normalization or range check; for example, setCount(-3)
	 * keeps -3.
	 */
	private int count;
	public int getCount() {
		return count;
	}
	public String getEleventh() {
		// Example: after setEleventh("  ab "), the field holds "ab", and this getter returns "ab".
		return TextUtils2.toSafeString(eleventh).trim();
	}
	public String getEighth() {
		return TextUtils2.toSafeString(eighth).trim();
	}
	public String getSecond() {
		return TextUtils2.toSafeString(second).trim();
	}
	public String getSixth() {
		return TextUtils2.toSafeString(sixth).trim();
	}
	public String getFourth() {
		return TextUtils2.toSafeString(fourth).trim();
	}
	public String getFifth() {
		return TextUtils2.toSafeString(fifth).trim();
	}
	public String getThird() {
		return TextUtils2.toSafeString(third).trim();
	}
	public String getTenth() {
		return TextUtils2.toSafeString(tenth).trim();
	}
	public String getSeventh() {
		return TextUtils2.toSafeString(seventh).trim();
	}
	public void setNinth(String ninth) {
		this.ninth = TextUtils2.toSafeString(ninth).trim();
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setEleventh(String eleventh) {
		this.eleventh = TextUtils2.toSafeString(eleventh).trim();
	}
	public void setFirst(String first) {
		this.first = TextUtils2.toSafeString(first).trim();
	}
	public void setEighth(String eighth) {
		this.eighth = TextUtils2.toSafeString(eighth).trim();
	}
	public void setSecond(String second) {
		this.second = TextUtils2.toSafeString(second).trim();
	}
	public void setSixth(String sixth) {
		this.sixth = TextUtils2.toSafeString(sixth).trim();
	}
	public void setFourth(String fourth) {
		this.fourth = TextUtils2.toSafeString(fourth).trim();
	}
	public void setFifth(String fifth) {
		this.fifth = TextUtils2.toSafeString(fifth).trim();
	}
	public void setThird(String third) {
		this.third = TextUtils2.toSafeString(third).trim();
	}
	public void setTenth(String tenth) {
		this.tenth = TextUtils2.toSafeString(tenth).trim();
	}
	public void setSeventh(String seventh) {
		this.seventh = TextUtils2.toSafeString(seventh).trim();
	}
}
