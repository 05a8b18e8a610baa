/*
 * Mutable holder for ring settings: a volume, a ring name, two mode flags and a duration, each
 * with a getter and a setter and no checks. A new instance holds 0, null, false, false and 0 until
 * its setters are called.
 */
package cn.brirovia.alarmalert.db;

public class RingdefaultBean {
	private int ringvolume;
	private String ring;
	private boolean shockmodel;
	private boolean silentmodel;
	private long durationtime;

	public int getRingvolume() {
		return ringvolume;
	}

	public void setRingvolume(int ringvolume) {
		this.ringvolume = ringvolume;
	}

	public String getRing() {
		return ring;
	}

	public void setRing(String ring) {
		this.ring = ring;
	}

	public boolean isShockmodel() {
		return shockmodel;
	}

	public void setShockmodel(boolean shockmodel) {
		this.shockmodel = shockmodel;
	}

	public boolean isSilentmodel() {
		return silentmodel;
	}

	public void setSilentmodel(boolean silentmodel) {
		this.silentmodel = silentmodel;
	}

	public long getDurationtime() {
		return durationtime;
	}

	public void setDurationtime(long durationtime) {
		this.durationtime = durationtime;
	}

}
