/*
 * Runnable that sends one message on a pool thread. It drops null messages and those that fail
 * validateRequiredFields, and otherwise passes the message to MessagingClient.shared().send,
 * logging any exception instead of propagating it.
 */
package kh.com.emoney.msgclient.threads;

import kh.com.emoney.msgclient.MessagingClient;
import kh.com.emoney.msgclient.beans.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MsgProcessTask implements Runnable {
	private static final Logger logger = LoggerFactory.getLogger(MsgProcessTask.class);
	
	private Message message;
	
	public MsgProcessTask(Message message) {
		this.message = message;
	}
	
	private boolean isNullOrEmpty(String input) {
		return input == null || "".equals(input.trim());
	}

	@Override
	public void run() {
		logger.info("#run");
		
		try {
			if (message == null || !message.validateRequiredFields()) {
				logger.error("Message OBJECT is NOT VALID");
				return;
			}
			
			MessagingClient.shared().send(message);
		} catch (Exception ex) {
			logger.error("#run - ERROR: ", ex);
		}
	}
}
