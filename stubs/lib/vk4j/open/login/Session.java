/*
 * Stand-in for the VK client library (vk4j), which no registry serves: a login session.
 */
package vk4j.open.login;

public class Session {
	private final String mid;
	private final String sid;
	private final String secret;
	private final String expire;

	public Session(String mid, String sid, String secret, String expire) {
		this.mid = mid;
		this.sid = sid;
		this.secret = secret;
		this.expire = expire;
	}

	public String getMid() {
		return mid;
	}

	public String getSid() {
		return sid;
	}

	public String getSecret() {
		return secret;
	}

	public String getExpire() {
		return expire;
	}
}
