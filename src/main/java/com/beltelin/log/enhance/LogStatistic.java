package com.beltelin.log.enhance;

import org.apache.commons.lang.time.StopWatch;

/**
 * Timer starts on construction; resultCode defaults to "0".
 */
public class LogStatistic {
	private StopWatch sw = null;
	private String mothed;
	private String resultCode;
	private long cost;

	public LogStatistic() {
		sw = new StopWatch();
		sw.start();
		this.resultCode = "0";
	}

	public void setMothed(String mothed) {
		this.mothed = mothed;
	}

	public String getMothed() {
		return mothed;
	}

	public void setCost(long cost) {
		this.cost = cost;
	}

	public long getCost() {
		return cost;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	/**
	 * Unless cost was set positive, it becomes the time since construction. The watch is then
	 * cleared, so a later call keeps the cost already measured.
	 */
	@Override
	public String toString() {
		if (this.cost <= 0 && sw != null) {
			sw.stop();
			this.cost = sw.getTime();
		}
		sw = null;
		return this.mothed + "," + this.resultCode + "," + this.cost;
	}
}
