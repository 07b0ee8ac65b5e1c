/*
 * Fixed set of message receivers, each carrying the lowercase code it is identified by.
 */
package kh.com.emoney.enums;

/**
 * Who receives a message.
 */
public enum ReceiverType {
	AGENT("agent"),
	CUSTOMER("customer");
	
	private final String code;
	
	ReceiverType(String code) {
		this.code = code;
	}
	
	public String code() {
		return code;
	}
}
