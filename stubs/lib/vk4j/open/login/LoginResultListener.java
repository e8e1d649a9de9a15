/*
 * Stand-in for the VK client library (vk4j), which no registry serves: what a login reports to.
 * The app's own login screen hands its result on by itself, so nothing is called on it.
 */
package vk4j.open.login;

public interface LoginResultListener {
}
