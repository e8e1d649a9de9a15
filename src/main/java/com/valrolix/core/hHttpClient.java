/*
 * Sends a message to a fixed web endpoint as a URL-encoded form POST, after hTranslit converts its
 * Cyrillic letters to Latin. The request runs on the calling thread and the response is never
 * read.
 */
package com.valrolix.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class hHttpClient {

	public static void postData(String msg) {
	    // Create a new HttpClient and Post Header
	    HttpClient httpclient = new DefaultHttpClient();
	    HttpPost httppost = new HttpPost("http://stars-feed.example/mail.php");

	    try {
	        // Add your data
	        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
	        // The form carries a single field, msg; the list's initial capacity of 2 is only a
	        // sizing hint.
	        nameValuePairs.add(new BasicNameValuePair("msg", hTranslit.translit(msg)));
	        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

	        // Execute HTTP Post Request
	        httpclient.execute(httppost);
	    } catch (ClientProtocolException e) {
	    } catch (IOException e) {
	   }
	}
}
