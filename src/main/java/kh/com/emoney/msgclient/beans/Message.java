/*
 * A message serialised with Gson and assembled through a fluent builder whose setters write
 * straight into one Message; fields left null are dropped from the JSON, while pushNotification is
 * always written.
 */
package kh.com.emoney.msgclient.beans;

import com.google.gson.Gson;

/**
 * A message for the messaging server, sent as JSON.
 */
public class Message {
	private String channel;
	
	private String refId;
	
	private String receiverObj;
	
	private String sender;
	
	private String receiver;
	
	private MessageContent messageContent;
	
	private boolean pushNotification;
	
	private AppPushNotificationInfo appPushNotificationInfo;
	
	private String preferLanguage;
	
	public static Builder builder() {
		return new Builder();
	}
	
	private boolean isNullOrEmpty(String input) {
		return input == null || "".equals(input.trim());
	}
	
	/**
	 * Only channel, receiverObj, sender and receiver must be non-blank, so a receiver of " " fails
	 * after trim, and messageContent must be non-null; refId, the push fields and preferLanguage
	 * are optional.
	 */
	public boolean validateRequiredFields() {
		return !isNullOrEmpty(channel) && !isNullOrEmpty(receiverObj) && !isNullOrEmpty(sender)
				&& !isNullOrEmpty(receiver) && messageContent != null;
	}
	
	/**
	 * Gson writes fields under their Java names, so renaming a field changes the JSON the server
	 * receives.
	 */
	public String toJsonString() {
		return new Gson().toJson(this);
	}
	
	public static class Builder {
		/**
		 * One instance serves the builder's whole life: build returns it as is, so setters called
		 * afterwards still change the message already built.
		 */
		private Message message = new Message();
		
		public Builder setChannel(String channel) {
			message.channel = channel;
			return this;
		}
		
		public Builder setRefId(String refId) {
			message.refId = refId;
			return this;
		}
		
		public Builder setReceiverObj(String receiverObj) {
			message.receiverObj = receiverObj;
			return this;
		}
		
		public Builder setSender(String sender) {
			message.sender = sender;
			return this;
		}
		
		public Builder setReceiver(String receiver) {
			message.receiver = receiver;
			return this;
		}
		
		public Builder setMessageContent(MessageContent messageContent) {
			message.messageContent = messageContent;
			return this;
		}
		
		public Builder setPushNotification(boolean pushNotification) {
			message.pushNotification = pushNotification;
			return this;
		}
		
		public Builder setAppPushNotificationInfo(AppPushNotificationInfo appPushNotificationInfo) {
			message.appPushNotificationInfo = appPushNotificationInfo;
			return this;
		}
		
		public Builder setPreferLanguage(String preferLanguage) {
			message.preferLanguage = preferLanguage;
			return this;
		}
		
		public Message build() {
			return message;
		}
	}
}
