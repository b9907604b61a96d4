package app.activation;

public class GeneratedCode
{
    private byte[] random;
    private int checksum;
    private String code;
    private byte[] mac;

    public void setChecksum(int checksum) {
		this.checksum = checksum;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMac(byte[] mac) {
		this.mac = mac;
	}
	
	public byte[] getMac() {
		return this.mac;
	}

	public String getCode() {
		return this.code;
	}
	
    public void setRandom(byte[] random) {
		this.random = random;
	}
}
