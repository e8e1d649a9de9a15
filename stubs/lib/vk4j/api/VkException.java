/*
 * Stand-in for the VK client library (vk4j), which no registry serves: the error a request
 * raises.
 */
package vk4j.api;

public class VkException extends Exception {

	public VkException(String message) {
		super(message);
	}
}
