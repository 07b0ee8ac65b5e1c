package kh.com.emoney.msgclient.beans;

import java.util.Map;

/**
 * Push notification titles and contents, each by language key.
 */
public class AppPushNotificationInfo {
	private Map<String, String> titles;
	
	private Map<String, String> contents;
	
	public AppPushNotificationInfo(Map<String, String> titles, Map<String, String> contents) {
		this.titles = titles;
		this.contents = contents;
	}
}
