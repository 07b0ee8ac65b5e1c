/*
 * Builds sample messages with the messaging client. main only assembles an SMS message carrying
 * one fixed text in four languages plus titles, then discards it. The two instance methods build
 * templated content with placeholder replacements, print the message as JSON and pass it to
 * MessagingClient.shared().send. All three take the sender, and any titles looked up by key, from
 * the shared MessagingClient.
 */
package examples;

import kh.com.emoney.enums.Language;
import kh.com.emoney.enums.ReceiverType;
import kh.com.emoney.msgclient.ChannelType;
import kh.com.emoney.msgclient.MessagingClient;
import kh.com.emoney.msgclient.beans.AppPushNotificationInfo;
import kh.com.emoney.msgclient.beans.Message;
import kh.com.emoney.msgclient.beans.MessageContent;

public class TestClient {
	public static void main(String[] args) {
		try {
			// Build an SMS message without sending it
			String message = "ABC DKJKH L LSDFL SKJDFLJ SDFL SDF";
			// The same text is registered under each of the four language keys, so the content
			// holds one template per language, and the titles come from the shared client under
			// the "commonOtp" key.
			MessageContent mc = MessageContent.builder()
					.addTemplate(Language.ENGLISH.key(), message)
					.addTemplate(Language.KHMER.key(), message)
					.addTemplate(Language.VIETNAMESE.key(), message)
					.addTemplate(Language.CHINESE.key(), message)
					.addTitles(MessagingClient.shared().getApsTitle("commonOtp"))
					.build();
			
			// The built Message is neither stored nor sent, so main only exercises building; the
			// reference id is set to null explicitly.
			Message.builder()
					.setChannel(ChannelType.MobileGateway.code())
					.setRefId(null)
					.setReceiverObj("customer")
					.setSender(MessagingClient.shared().getSender())
					.setReceiver("855000000001")
					.setMessageContent(mc)
					.setPushNotification(false)
					.build();
		} catch (Exception ex) {
			// Any failure while building, including one from the shared client lookups, is printed
			// and main then returns normally.
			ex.printStackTrace();
		}
	}
	
	public void sendSmsOnly() {
		// The templates use %TRANS_AMOUNT% and %TRANS_FEE%, which the replacements pair with
		// "10.00 USD" and "2.00 USD".
		MessageContent mc = MessageContent.builder()
				.addReplacement("%TRANS_AMOUNT%", "10.00 USD")
				.addReplacement("%TRANS_FEE%", "2.00 USD")
				.addReplacement("%TEST%", "TEST")
				.addTemplate(Language.ENGLISH.key(), "Success transfer %TRANS_AMOUNT%, Fee: %TRANS_FEE%")
				.addTemplate(Language.KHMER.key(), "[KM] Success transfer %TRANS_AMOUNT%, Fee: %TRANS_FEE%")
				.addTemplate(Language.VIETNAMESE.key(), "[VI] Success transfer %TRANS_AMOUNT%, Fee: %TRANS_FEE%")
				.addTemplate(Language.CHINESE.key(), "[ZH] Success transfer %TRANS_AMOUNT%, Fee: %TRANS_FEE%")
				.build();
		
		// No push flag, push info or preferred language is set here, unlike in
		// sendSmsAndPushNotification.
		Message message = Message.builder()
				.setChannel(ChannelType.MobileGateway.code())
				.setReceiverObj(ReceiverType.AGENT.code())
				.setSender(MessagingClient.shared().getSender())
				.setReceiver("855000000002")
				.setMessageContent(mc)
				.build();
		
		// Printing before the call shows the message exactly as it is handed to send.
		System.out.println(message.toJsonString());
		
		MessagingClient.shared().send(message);
	}
	
	public void sendSmsAndPushNotification() {
		MessageContent mc = MessageContent.builder()
				.addReplacement("%TRANS_AMOUNT%", "10.00 USD")
				.addReplacement("%TRANS_FEE%", "2.00 USD")
				.addReplacement("%TEST%", "TEST")
				.addTemplate(Language.ENGLISH.key(), "Success transfer %TRANS_AMOUNT%, Fee: %TRANS_FEE%")
				.addTemplate(Language.KHMER.key(), "[KM] Success transfer %TRANS_AMOUNT%, Fee: %TRANS_FEE%")
				.addTemplate(Language.VIETNAMESE.key(), "[VI] Success transfer %TRANS_AMOUNT%, Fee: %TRANS_FEE%")
				.addTemplate(Language.CHINESE.key(), "[ZH] Success transfer %TRANS_AMOUNT%, Fee: %TRANS_FEE%")
				.addTitles(MessagingClient.shared().getApsTitle("transferEmoney"))
				.build();

		// Push is enabled, and the push info reuses the same "transferEmoney" titles as the
		// content, with null as its second argument; the preferred language is "km".
		Message message = Message.builder()
				.setChannel(ChannelType.WEB_BACK_OFFICE.code())
				.setReceiverObj(ReceiverType.AGENT.code())
				.setSender(MessagingClient.shared().getSender())
				.setReceiver("855000000001")
				.setMessageContent(mc)
				.setPushNotification(true)
				.setAppPushNotificationInfo(new AppPushNotificationInfo(MessagingClient.shared().getApsTitle("transferEmoney"), null))
				.setPreferLanguage("km")
				.build();
		
		System.out.println(message.toJsonString());
		
		MessagingClient.shared().send(message);
	}
}
