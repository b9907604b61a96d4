package melvoRix.ui;

public class ConfigValues {
	String alpha;
	String bravo;
	String charlie;
	String delta;
	String echo;
	String foxtrot;
	String golf;
	String hotel;
	String india;
	String juliet;
	String kilo;
	String lima;
	String mike;

	public String getLima() {
		return lima;
	}

	public String getJuliet() {
		return juliet;
	}

	public String getIndia() {
		return india;
	}

	public String getHotel() {
		return hotel;
	}

	public String getEcho() {
		return echo;
	}

	public String getGolf() {
		return golf;
	}

	public String getDelta() {
		return delta;
	}

	public String getCharlie() {
		return charlie;
	}

	public String getMike() {
		return mike;
	}

	public String getBravo() {
		return bravo;
	}

	public String getAlpha() {
		return alpha;
	}
}
