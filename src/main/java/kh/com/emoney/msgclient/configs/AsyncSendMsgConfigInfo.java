/*
 * Holds fixed, unchecked settings for background sending, set once in the constructor and only
 * read through getters.
 */
package kh.com.emoney.msgclient.configs;

/**
 * Sizes of the background sender pool and the monitor's sleep time.
 */
public class AsyncSendMsgConfigInfo {
	private int coreSize;
	
	private int maxSize;
	
	private long keepAliveTime;
	
	private int queueSize;
	
	private long monitorSleepTime;
	
	/**
	 * keepAliveTime in seconds, monitorSleepTime in milliseconds.
	 */
	public AsyncSendMsgConfigInfo(int coreSize, int maxSize, long keepAliveTime, int queueSize, long monitorSleepTime) {
		// As in new AsyncSendMsgConfigInfo(1, 1, 1, 10, 100): core and maximum size 1, a
		// one-second keep-alive, a queue size of 10 and a 100 ms monitor sleep.
		this.coreSize = coreSize;
		this.maxSize = maxSize;
		this.keepAliveTime = keepAliveTime;
		this.queueSize = queueSize;
		this.monitorSleepTime = monitorSleepTime;
	}
	
	public int getCoreSize() {
		return coreSize;
	}
	
	public int getMaxSize() {
		return maxSize;
	}
	
	public long getKeepAliveTime() {
		return keepAliveTime;
	}
	
	public int getQueueSize() {
		return queueSize;
	}
	
	public long getMonitorSleepTime() {
		return monitorSleepTime;
	}
}
