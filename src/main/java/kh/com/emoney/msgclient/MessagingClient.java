/*
 * Keeps one shared client that loads msgclient.properties on first use and posts messages as UTF-8
 * JSON to the configured URL, with its sender and title lookups used to fill a Message before
 * send.
 */
package kh.com.emoney.msgclient;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import kh.com.emoney.enums.Language;
import kh.com.emoney.msgclient.beans.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hands messages to the messaging server, with the settings in msgclient.properties.
 */
public class MessagingClient {
	private static final Logger logger = LoggerFactory.getLogger(MessagingClient.class);
	
	private Properties settings = new Properties();
	
	/**
	 * Volatile so that the unlocked check in shared() never hands out a client whose settings are
	 * not yet loaded.
	 */
	private static volatile MessagingClient instance = null;
	
	private static Object mutex = new Object();
	
	private MessagingClient() {
		try (InputStream in = MessagingClient.class.getResourceAsStream("/msgclient.properties")) {
			settings.load(in);
		} catch (Exception ex) {
			logger.error("#MessagingClient - settings NOT LOADED: ", ex);
		}
	}
	
	public static MessagingClient shared() {
		if (instance == null) {
			synchronized (mutex) {
				if (instance == null) {
					instance = new MessagingClient();
				}
			}
		}
		
		return instance;
	}
	
	public String getSender() {
		return settings.getProperty("msgclient.sender");
	}
	
	public Map<String, String> getApsTitle(String key) {
		Map<String, String> titles = new LinkedHashMap<String, String>();
		for (Language language : Language.values()) {
			// For key transferEmoney this reads msgclient.apsTitle.transferEmoney.en, then .km,
			// .vi and .zh, skipping absent ones, so an unknown key gives an empty map.
			String title = settings.getProperty("msgclient.apsTitle." + key + "." + language.key());
			if (title != null) {
				titles.put(language.key(), title);
			}
		}
		return titles;
	}
	
	public void send(Message message) {
		logger.info("#send");
		
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(settings.getProperty("msgclient.url")).openConnection();
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(message.toJsonString().getBytes(StandardCharsets.UTF_8));
			}
			logger.info("#send - response code: {}", connection.getResponseCode());
			connection.disconnect();
		} catch (Exception ex) {
			logger.error("#send - ERROR: ", ex);
		}
	}
}
