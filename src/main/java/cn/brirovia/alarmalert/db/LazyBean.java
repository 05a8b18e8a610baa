/*
 * Plain holder tying a lazy entry's id to an alarm id and a time stored as a long; lazyTime starts
 * at -1, but the only constructor always overwrites it.
 */
package cn.brirovia.alarmalert.db;

public class LazyBean {
	private long lazyTime = -1;
	private int lazyId;
	private int alarmId;

	public LazyBean(int lazyId, int alarmId, long lazyTime) {
		super();
		this.lazyId = lazyId;
		this.alarmId = alarmId;
		this.lazyTime = lazyTime;
	}

	public long getLazyTime() {
		return lazyTime;
	}

	public int getLazyId() {
		return lazyId;
	}

	public void setLazyId(int lazyId) {
		this.lazyId = lazyId;
	}

	public int getAlarmId() {
		return alarmId;
	}

	public void setAlarmId(int alarmId) {
		this.alarmId = alarmId;
	}

	public void setLazyTime(long lazyTime) {
		this.lazyTime = lazyTime;
	}

}
