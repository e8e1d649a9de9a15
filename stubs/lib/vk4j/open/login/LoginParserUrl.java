/*
 * Stand-in for the VK client library (vk4j), which no registry serves: reads the session that the
 * address a finished login page ends at carries, as parameters mid, sid, secret and expire after
 * '?' or '#'.
 */
package vk4j.open.login;

import android.net.Uri;

public class LoginParserUrl {

	/** The session the address carries, or null when it lacks any of the four values. */
	public Session parse(String url) {
		if (url == null) return null;
		int start = url.indexOf('#');
		if (start < 0) start = url.indexOf('?');
		if (start < 0) return null;
		Uri params = Uri.parse("session:?" + url.substring(start + 1));
		String mid = params.getQueryParameter("mid");
		String sid = params.getQueryParameter("sid");
		String secret = params.getQueryParameter("secret");
		String expire = params.getQueryParameter("expire");
		if (mid == null || sid == null || secret == null || expire == null) return null;
		return new Session(mid, sid, secret, expire);
	}
}
