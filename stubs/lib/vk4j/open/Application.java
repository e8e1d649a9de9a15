/*
 * Stand-in for the VK client library (vk4j), which no registry serves, and for the VK service it
 * talks to (a sign-in and posting service is not rebuilt here). It builds the login address from
 * the application's settings, keeps the session, and "posts" a request by logging it.
 */
package vk4j.open;

import android.util.Log;

import java.io.IOException;

import vk4j.api.VkException;
import vk4j.open.login.LoginProcessor;
import vk4j.open.login.Session;
import vk4j.open.requests.SetActivity;

public class Application {
	private static final String LOGIN_URL = "http://vk-login.example/login.php";
	private final long appId;
	private final String layout;
	private final String type;
	private final int settings;
	private Session session;

	public Application(long appId, String layout, String type, int settings) {
		this.appId = appId;
		this.layout = layout;
		this.type = type;
		this.settings = settings;
	}

	public void setSession(Session session) {
		this.session = session;
	}

	public boolean isLoggedIn() {
		return session != null;
	}

	/** Has the processor show the login page and keeps the session it returns, if any. */
	public void loginSync(LoginProcessor processor) throws IOException {
		String url = LOGIN_URL + "?app=" + appId + "&layout=" + layout + "&type=" + type
				+ "&settings=" + settings;
		Session result = processor.doLogin(url, null);
		if (result != null) session = result;
	}

	/** Posts the request; a missing or expired session (expire: seconds since 1970) fails. */
	public void execute(SetActivity request) throws VkException {
		if (session == null) throw new VkException("not logged in");
		try {
			if (Long.parseLong(session.getExpire()) * 1000L < System.currentTimeMillis()) {
				throw new VkException("session expired");
			}
		} catch (NumberFormatException e) {
			throw new VkException("bad session");
		}
		Log.i("vk4j", "status of " + session.getMid() + " set to: " + request.getText());
	}
}
