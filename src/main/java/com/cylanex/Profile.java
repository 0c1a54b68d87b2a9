package com.cylanex;

/**
 * Plain holder for one stored profile; every field is null or zero until its setter runs.
 */
public class Profile {
	/**
	 * Zero is kept for "no profile selected" in the save screens, so stored ids are compared as
	 * greater than zero.
	 */
	int id;
	/**
	 * Must be non-null when the profile list is built, since toString is called on it there; names
	 * are checked for uniqueness before saving.
	 */
	String name;
	String type;
	String option1;
	String option2;
	String option3;
	String option4;
	String mobile;
	String smsText;
	String message;
	
	/**
	 * Toggles are saved as 1 for on and 0 for off.
	 */
	int flag1;
	
	int flag2;
	
	int flag3;
	
	int flag4;
	
	int flag5;
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param flag1 the flag1 to set
	 */
	public void setFlag1(int flag1) {
		this.flag1 = flag1;
	}
	
	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}
	/**
	 * @param flag2 the flag2 to set
	 */
	public void setFlag2(int flag2) {
		this.flag2 = flag2;
	}
	
	/**
	 * @param option1 the option1 to set
	 */
	public void setOption1(String option1) {
		this.option1 = option1;
	}
	/**
	 * @return the option1
	 */
	public String getOption1() {
		return option1;
	}
	/**
	 * @param flag3 the flag3 to set
	 */
	public void setFlag3(int flag3) {
		this.flag3 = flag3;
	}
	
	/**
	 * @param option2 the option2 to set
	 */
	public void setOption2(String option2) {
		this.option2 = option2;
	}
	/**
	 * @return the option2
	 */
	public String getOption2() {
		return option2;
	}
	/**
	 * @param flag4 the flag4 to set
	 */
	public void setFlag4(int flag4) {
		this.flag4 = flag4;
	}
	
	/**
	 * @param option3 the option3 to set
	 */
	public void setOption3(String option3) {
		this.option3 = option3;
	}
	/**
	 * @return the option3
	 */
	public String getOption3() {
		return option3;
	}
	/**
	 * @param flag5 the flag5 to set
	 */
	public void setFlag5(int flag5) {
		this.flag5 = flag5;
	}
	
	/**
	 * @param option4 the option4 to set
	 */
	public void setOption4(String option4) {
		this.option4 = option4;
	}
	/**
	 * @return the option4
	 */
	public String getOption4() {
		return option4;
	}
	/**
	 * @param mobile the mobile to set
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	/**
	 * @return the flag1
	 */
	public int getFlag1() {
		return flag1;
	}
	/**
	 * @param smsText the smsText to set
	 */
	public void setSmsText(String smsText) {
		this.smsText = smsText;
	}
	/**
	 * @return the flag2
	 */
	public int getFlag2() {
		return flag2;
	}
	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}
	/**
	 * @return the flag3
	 */
	public int getFlag3() {
		return flag3;
	}
	/**
	 * @return the flag4
	 */
	public int getFlag4() {
		return flag4;
	}
	/**
	 * @return the mobile
	 */
	public String getMobile() {
		return mobile;
	}
	/**
	 * @return the smsText
	 */
	public String getSmsText() {
		return smsText;
	}
	/**
	 * @return the flag5
	 */
	public int getFlag5() {
		return flag5;
	}
	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}
	
	
	
}
