/*
 * Checks messaging end to end by running an HTTP receiver on the port and path of msgclient.url,
 * so that each posted JSON body is parsed and queued for the test to read. Each test triggers
 * sends through TestClient or the background manager, then takes bodies from the queue and
 * compares their fields. The queue is cleared before every test so that bodies from earlier tests
 * do not leak in.
 */
package kh.com.emoney.msgclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Properties;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import examples.TestClient;
import kh.com.emoney.msgclient.beans.Message;
import kh.com.emoney.msgclient.beans.MessageContent;
import kh.com.emoney.msgclient.configs.AsyncSendMsgConfigInfo;
import kh.com.emoney.msgclient.threads.MsgProcessManager;

public class MessagingClientTest {
	private static final BlockingQueue<JsonObject> received = new LinkedBlockingQueue<JsonObject>();
	
	@BeforeClass
	public static void startReceiver() throws Exception {
		Properties settings = new Properties();
		settings.load(MessagingClientTest.class.getResourceAsStream("/msgclient.properties"));
		URL url = new URL(settings.getProperty("msgclient.url"));
		HttpServer server = HttpServer.create(new InetSocketAddress(url.getPort()), 0);
		server.createContext(url.getPath(), exchange -> {
			// The \A delimiter makes next() return the whole body as one token, and the 200 with
			// length -1 sends no reply body.
			String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
			received.add(new Gson().fromJson(body, JsonObject.class));
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
	}
	
	@Before
	public void clearReceived() {
		received.clear();
	}
	
	private static JsonObject next() throws InterruptedException {
		// Waits up to five seconds, since sends may happen on other threads. Every expected body
		// must carry the English text its template yields: for example, $A$ in "Success transfer
		// $A$, Fee: 2.00 USD" replaced by 10.00 USD.
		JsonObject json = received.poll(5, TimeUnit.SECONDS);
		assertNotNull("nothing received", json);
		assertEquals("Success transfer 10.00 USD, Fee: 2.00 USD",
				json.getAsJsonObject("messageContent").getAsJsonObject("contents").get("en").getAsString());
		return json;
	}
	
	private static Message message(String receiver) {
		return Message.builder().setChannel("MOBILE_GATEWAY").setReceiverObj("customer").setSender("EMONEY").setReceiver(receiver)
				.setMessageContent(MessageContent.builder().addTemplate("en", "Success transfer $A$, Fee: 2.00 USD")
						.addReplacement("$A$", "10.00 USD").build()).build();
	}
	
	@Test
	public void sendSmsOnlyPostsTheFinishedText() throws Exception {
		new TestClient().sendSmsOnly();
		assertEquals("855000000002", next().get("receiver").getAsString());
	}
	
	@Test
	public void sendSmsAndPushNotificationPostsThePushFlagAndTitles() throws Exception {
		new TestClient().sendSmsAndPushNotification();
		JsonObject json = next();
		assertTrue(json.get("pushNotification").getAsBoolean());
		JsonObject titles = json.getAsJsonObject("appPushNotificationInfo").getAsJsonObject("titles");
		assertEquals(4, titles.size());
		// The four titles must equal what getApsTitle returns for transferEmoney.
		assertEquals(new Gson().toJsonTree(MessagingClient.shared().getApsTitle("transferEmoney")), titles);
	}
	
	@Test
	public void unknownTitleKeyGivesEmptyMap() {
		assertTrue(MessagingClient.shared().getApsTitle("noSuchKey").isEmpty());
	}
	
	@Test(expected = MessagingClientException.class)
	public void startWithNullConfigThrows() throws Exception {
		MsgProcessManager.shared().start(null);
	}
	
	@Test
	public void backgroundPoolSendsValidMessagesOnlyAndDropsAfterStop() throws Exception {
		MsgProcessManager manager = MsgProcessManager.shared();
		manager.start(new AsyncSendMsgConfigInfo(1, 1, 1, 10, 100));
		// The blank receiver fails validateRequiredFields, the second message is valid, and the
		// one sent after stop is expected never to arrive. So only 855000000003 may be received,
		// with nothing more within 500 ms.
		manager.executeSenderTask(message(" "));
		manager.executeSenderTask(message("855000000003"));
		manager.stop();
		manager.executeSenderTask(message("855000000004"));
		assertEquals("855000000003", next().get("receiver").getAsString());
		assertNull(received.poll(500, TimeUnit.MILLISECONDS));
	}
}
