/*
 * Checked exception that carries only a text message and is thrown by MsgProcessManager.
 */
package kh.com.emoney.msgclient;

public class MessagingClientException extends Exception {
	public MessagingClientException(String message) {
		super(message);
	}
}
