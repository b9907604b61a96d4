package app.activation;

public class OtpParams {
	private int otpLength; // specifies length of OTP desired (6, or 8)
	private boolean extended;
	private String activationCode;
	private byte[] seed; // specifies secret seed
	private String challenge;
	private boolean hasPin;
	
	public OtpParams() {
	    this.hasPin = false;
	    this.challenge = null;
	}
	
	/**
	* @return the OTP length
	*/
	public int getOtpLength() {
		return otpLength;
	}

	/**
	* @param otpLength The OTP length to set
	*/
	public void setOtpLength(int otpLength) {
		this.otpLength = otpLength;
	}
	
	/**
	* @param activationCode The activation code to set
	*/
	public void setActivationCode(String activationCode) {
		this.activationCode = activationCode;
	}

	/**
	* @param hasPin The hasPin to set
	*/
	public void setHasPin(boolean hasPin) {
		this.hasPin = hasPin;
	}

	public boolean isPinRequired() {
		return hasPin;
	}
	
	/**
	* @param seed The seed value to set
	*/
	public void setSeed(byte[] seed) {
		this.seed = seed;
	}
	
	/**
	 * Set the challenge string that the OTP is based on 
	 * @param challenge
	 */
	public void setChallenge(String challenge) {
	    this.challenge = challenge;
	}
	
	public void setExtended(boolean extended) {
        this.extended = extended;
    }
	
	public byte[] getSeed() {
		return this.seed;
	}
	
	public byte[] getChallengeBytes() {
	    try {
	        if(challenge != null && challenge.length() > 0) {
	            return challenge.getBytes("UTF-8");
	        } else {
	            return null;
	        }
	    } catch (Exception ex) {
	        return null;
	    }
	}
	
	public boolean isExtended() {
	    return extended;
	}
}
