package kh.com.emoney.msgclient.beans;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The finished text of a message and its titles, each by language key.
 */
public class MessageContent {
	private Map<String, String> contents = new LinkedHashMap<String, String>();
	
	private Map<String, String> titles = new LinkedHashMap<String, String>();
	
	public static Builder builder() {
		return new Builder();
	}
	
	public static class Builder {
		private Map<String, String> templates = new LinkedHashMap<String, String>();
		
		private Map<String, String> replacements = new LinkedHashMap<String, String>();
		
		private MessageContent content = new MessageContent();
		
		public Builder addTemplate(String languageKey, String template) {
			templates.put(languageKey, template);
			return this;
		}
		
		public Builder addReplacement(String key, String value) {
			replacements.put(key, value);
			return this;
		}
		
		public Builder addTitles(Map<String, String> titles) {
			content.titles.putAll(titles);
			return this;
		}
		
		/**
		 * Puts each replacement's value in place of every occurrence of its key in every template.
		 */
		public MessageContent build() {
			for (Map.Entry<String, String> template : templates.entrySet()) {
				String text = template.getValue();
				for (Map.Entry<String, String> replacement : replacements.entrySet()) {
					text = text.replace(replacement.getKey(), replacement.getValue());
				}
				content.contents.put(template.getKey(), text);
			}
			return content;
		}
	}
}
