/*
 * Stand-in for the VK client library (vk4j), which no registry serves: reads the session that the
 * address a finished login page ends at carries, as parameters mid, sid, secret and expire after
 * '?' or '#'.
 */
package vk4j.open.login;

import java.util.HashMap;
import java.util.Map;

public class LoginParserUrl {

	/** The session the address carries, or null when it lacks any of the four values. */
	public Session parse(String url) {
		if (url == null) return null;
		int start = url.indexOf('#');
		if (start < 0) start = url.indexOf('?');
		if (start < 0) return null;
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : url.substring(start + 1).split("&")) {
			String[] value = pair.split("=", 2);
			if (value.length == 2) params.put(value[0], value[1]);
		}
		String mid = params.get("mid");
		String sid = params.get("sid");
		String secret = params.get("secret");
		String expire = params.get("expire");
		if (mid == null || sid == null || secret == null || expire == null) return null;
		return new Session(mid, sid, secret, expire);
	}
}
