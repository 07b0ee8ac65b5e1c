/*
 * Sends messages off the caller's thread through a lazily created singleton. start stores the
 * async config, launches a monitor thread and builds a bounded thread pool, which it registers
 * with the monitor. executeSenderTask wraps each message in a MsgProcessTask and submits it to
 * that pool, and stop shuts down both the pool and the monitor. start must run before messages are
 * queued.
 */
package kh.com.emoney.msgclient.threads;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kh.com.emoney.msgclient.MessagingClientException;
import kh.com.emoney.msgclient.beans.Message;
import kh.com.emoney.msgclient.configs.AsyncSendMsgConfigInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MsgProcessManager {
	private static final Logger logger = LoggerFactory.getLogger(MsgProcessManager.class);
	
	private Thread thread;
	
	private MsgProcessMonitorThread monitor;
	
	private ThreadPoolExecutor smsSenderThreadPool;
	
	private AsyncSendMsgConfigInfo configInfo;
	
	/**
	 * volatile lets the double-checked locking in shared() see a fully constructed instance.
	 */
	private static volatile MsgProcessManager instance = null;
	
	private static Object mutex = new Object();
	
	/**
	 * The outer check skips locking once the instance exists, and the inner check stops two racing
	 * threads from each creating one.
	 */
	public static MsgProcessManager shared() {
		if (instance == null) {
			synchronized (mutex) {
				if (instance == null) {
					instance = new MsgProcessManager();
				}
			}
		}
	 
		return instance;
	}

	/**
	 * Any failure here, including a null config, is logged and rethrown as a
	 * MessagingClientException.
	 */
	public void start(AsyncSendMsgConfigInfo configInfo) throws MessagingClientException {
		logger.info("#start");
		
		try {
			// The check fails only when shared() has never run, because instance is assigned there
			// alone.
			if (instance == null) {
				throw new MessagingClientException("This class only use as Singleton mode, please use SmsProcessManager.shared() object");
			}
			
			if (configInfo == null) {
				throw new MessagingClientException("AsyncSmsConfigInfo NOT FOUND");
			}
	
			this.configInfo = configInfo;
			logger.info("#start - Init Monitor thread");
			
			this.monitor = new MsgProcessMonitorThread();
			monitor.setSleepTime(this.configInfo.getMonitorSleepTime());
			this.thread = new Thread(monitor);
			this.thread.start();
			
			logger.info("#start - Start sender thread");
			// Tasks wait in a queue capped at getQueueSize. A ThreadPoolExecutor adds threads
			// beyond core size, up to max size, only once that queue is full, and idle extra
			// threads exit after the keep-alive time in seconds.
			smsSenderThreadPool = new ThreadPoolExecutor (
										this.configInfo.getCoreSize() // Core size
										, this.configInfo.getMaxSize() // Max size
										, this.configInfo.getKeepAliveTime() // Keep alive time
										, TimeUnit.SECONDS // Keep alive unit: seconds
										, new LinkedBlockingQueue<Runnable>(this.configInfo.getQueueSize()));
			
			monitor.addOrUpdateExecutorForMonitor("SmsSenderThreadPool", smsSenderThreadPool);
		} catch (Exception ex) {
			logger.error("#start", ex);
			throw new MessagingClientException(ex.toString());
		}
	}
	
	public void stop() {
		logger.info("#stop...");
		
		if (smsSenderThreadPool != null) {
			// shutdown stops new submissions but lets queued and running tasks finish, and it
			// returns without waiting for them.
			smsSenderThreadPool.shutdown();
		}
		
		if (monitor != null) {
			monitor.shutdown();
		}
		
		logger.info("#stop completed");
	}
	
	public void executeSenderTask(Message message) throws MessagingClientException {
		if (instance == null) {
			throw new MessagingClientException("This class only use as Singleton mode, please use SmsProcessManager.shared() object");
		}
		
		// Before start and after stop, the message is silently dropped.
		if (smsSenderThreadPool == null || smsSenderThreadPool.isShutdown()) {
			return;
		}
		
		MsgProcessTask task = new MsgProcessTask(message);
		// With the queue full and max threads busy, the default rejection policy throws an
		// unchecked RejectedExecutionException to the caller.
		smsSenderThreadPool.execute(task);
	}
}
