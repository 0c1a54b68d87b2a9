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
	String delay;
	String smsValue;
	String callCount;
	String sirenValue;
	String motionCount;
	String mobile;
	String smsText;
	String sensitivity;
	
	/**
	 * Toggles are saved as 1 for on and 0 for off.
	 */
	int smsEnabled;
	
	int callEnabled;
	
	int sirenEnabled;
	
	int alarmEnabled;
	
	int status;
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
	 * @param smsEnabled the smsEnabled to set
	 */
	public void setSmsEnabled(int smsEnabled) {
		this.smsEnabled = smsEnabled;
	}
	
	/**
	 * @param delay the delay to set
	 */
	public void setDelay(String delay) {
		this.delay = delay;
	}
	/**
	 * @return the delay
	 */
	public String getDelay() {
		return delay;
	}
	/**
	 * @param callEnabled the callEnabled to set
	 */
	public void setCallEnabled(int callEnabled) {
		this.callEnabled = callEnabled;
	}
	
	/**
	 * @param smsValue the smsValue to set
	 */
	public void setSmsValue(String smsValue) {
		this.smsValue = smsValue;
	}
	/**
	 * @return the smsValue
	 */
	public String getSmsValue() {
		return smsValue;
	}
	/**
	 * @param sirenEnabled the sirenEnabled to set
	 */
	public void setSirenEnabled(int sirenEnabled) {
		this.sirenEnabled = sirenEnabled;
	}
	
	/**
	 * @param callCount the callCount to set
	 */
	public void setCallCount(String callCount) {
		this.callCount = callCount;
	}
	/**
	 * @return the callCount
	 */
	public String getCallCount() {
		return callCount;
	}
	/**
	 * @param alarmEnabled the alarmEnabled to set
	 */
	public void setAlarmEnabled(int alarmEnabled) {
		this.alarmEnabled = alarmEnabled;
	}
	
	/**
	 * @param sirenValue the sirenValue to set
	 */
	public void setSirenValue(String sirenValue) {
		this.sirenValue = sirenValue;
	}
	/**
	 * @return the sirenValue
	 */
	public String getSirenValue() {
		return sirenValue;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	
	/**
	 * @param motionCount the motionCount to set
	 */
	public void setMotionCount(String motionCount) {
		this.motionCount = motionCount;
	}
	/**
	 * @return the motionCount
	 */
	public String getMotionCount() {
		return motionCount;
	}
	/**
	 * @param mobile the mobile to set
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	/**
	 * @return the smsEnabled
	 */
	public int getSmsEnabled() {
		return smsEnabled;
	}
	/**
	 * @param smsText the smsText to set
	 */
	public void setSmsText(String smsText) {
		this.smsText = smsText;
	}
	/**
	 * @return the callEnabled
	 */
	public int getCallEnabled() {
		return callEnabled;
	}
	/**
	 * @param sensitivity the sensitivity to set
	 */
	public void setSensitivity(String sensitivity) {
		this.sensitivity = sensitivity;
	}
	/**
	 * @return the sirenEnabled
	 */
	public int getSirenEnabled() {
		return sirenEnabled;
	}
	/**
	 * @return the alarmEnabled
	 */
	public int getAlarmEnabled() {
		return alarmEnabled;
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
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}
	/**
	 * @return the sensitivity
	 */
	public String getSensitivity() {
		return sensitivity;
	}
	
	
	
}
