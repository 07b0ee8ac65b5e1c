package kh.com.emoney.msgclient;

/**
 * The channel a message comes from.
 */
public enum ChannelType {
	MobileGateway("MOBILE_GATEWAY"),
	WEB_BACK_OFFICE("WEB_BACK_OFFICE");
	
	private final String code;
	
	ChannelType(String code) {
		this.code = code;
	}
	
	public String code() {
		return code;
	}
}
