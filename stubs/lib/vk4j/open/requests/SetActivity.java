/*
 * Stand-in for the VK client library (vk4j), which no registry serves: the request that sets the
 * user's status text.
 */
package vk4j.open.requests;

public class SetActivity {
	private final String text;

	private SetActivity(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public static class Builder {
		private String text = "";

		public Builder setText(String text) {
			this.text = text;
			return this;
		}

		public SetActivity build() {
			return new SetActivity(text);
		}
	}
}
