/*
 * Stand-in for the VK client library (vk4j), which no registry serves: whatever shows the login
 * page at the given address and returns the session it yields, if any yet.
 */
package vk4j.open.login;

import java.io.IOException;

public interface LoginProcessor {
	Session doLogin(String url, LoginResultListener resultListener) throws IOException;
}
