/*
 * Runs as a loop on its own thread, logging pool size, active, queued and completed counts for
 * each registered executor and then sleeping sleepTime milliseconds; other threads register
 * executors and call shutdown to end it.
 */
package kh.com.emoney.msgclient.threads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs the state of each watched executor once every sleep time, until shutdown.
 */
public class MsgProcessMonitorThread implements Runnable {
	private static final Logger logger = LoggerFactory.getLogger(MsgProcessMonitorThread.class);
	
	/**
	 * Concurrent so that executors can be added or replaced by name while run is iterating,
	 * without a ConcurrentModificationException.
	 */
	private Map<String, ThreadPoolExecutor> executors = new ConcurrentHashMap<String, ThreadPoolExecutor>();
	
	private volatile boolean running = true;
	
	private long sleepTime;
	
	public void setSleepTime(long sleepTime) {
		this.sleepTime = sleepTime;
	}
	
	public void addOrUpdateExecutorForMonitor(String name, ThreadPoolExecutor executor) {
		executors.put(name, executor);
	}
	
	public void shutdown() {
		// Run sees this only after its current sleep ends, while interrupting the thread stops it
		// sooner.
		running = false;
	}
	
	@Override
	public void run() {
		logger.info("#run");
		
		try {
			while (running) {
				for (Map.Entry<String, ThreadPoolExecutor> entry : executors.entrySet()) {
					ThreadPoolExecutor executor = entry.getValue();
					logger.info("#run - {}: pool size {}, active {}, queued {}, completed {}", entry.getKey(), executor.getPoolSize(),
							executor.getActiveCount(), executor.getQueue().size(), executor.getCompletedTaskCount());
				}
				Thread.sleep(sleepTime);
			}
		} catch (InterruptedException ex) {
			logger.info("#run - interrupted");
		}
	}
}
