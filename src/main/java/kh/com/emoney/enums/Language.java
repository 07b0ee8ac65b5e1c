package kh.com.emoney.enums;

/**
 * The languages a message text is written in, by the key that content and titles are stored under.
 */
public enum Language {
	ENGLISH("en"),
	KHMER("km"),
	VIETNAMESE("vi"),
	CHINESE("zh");
	
	private final String key;
	
	Language(String key) {
		this.key = key;
	}
	
	public String key() {
		return key;
	}
}
