/*
 * Runs a web login in a WebView and returns the parsed session to the calling activity. onCreate
 * enables JavaScript, shows load progress in the title bar, and installs a client that parses each
 * finished page URL. The first URL that parses to a session stores it in app and ends the activity
 * with the session fields as the result. The login library drives the flow through loginSync and
 * the LoginProcessor callback doLogin. doLogin uses webview, so it works only after onCreate has
 * assigned it.
 */
package com.valrolix.vkapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.valrolix.R;

import java.io.IOException;

import vk4j.open.Application;
import vk4j.open.login.LoginParserUrl;
import vk4j.open.login.LoginProcessor;
import vk4j.open.login.LoginResultListener;
import vk4j.open.login.Session;

public class LoginActivity extends Activity implements LoginProcessor {

	public static final String TAG = "[login:LoginView]";
	public static final String EXTRA_COOKIE = "cookie";
	private WebView webview = null;

	private Application app = null;
	public Session session = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or Android throws;
		// FEATURE_PROGRESS enables the title-bar progress indicator.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.vklogin);
		
		try {
			
			webview = (WebView) findViewById(R.id.webview);
		    webview.getSettings().setJavaScriptEnabled(true);
		    final Activity activity = this;
		    
		    webview.setWebChromeClient(new WebChromeClient() {
		    	
			    public void onProgressChanged(WebView view, int progress) {
			    	// WebView progress runs from 0 to 100, while window progress runs from 0 to
			    	// 10000. A page at 50% therefore sets 5000, which is half the bar.
			    	activity.setProgress(progress * 100);
			    }
			  });
			  webview.setWebViewClient(new WebViewClient() {
				   
			    public void onPageFinished(WebView view, String url) {
			        
			      // The parse yields null for pages that carry no session, so the activity stays
			      // open until a page does.
			      session = new LoginParserUrl().parse(url);
			      if(session != null) {
			    	app.setSession(session);
			        returnOk(CookieManager.getInstance().getCookie(url));
			      }
			    }
			    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			      Toast.makeText(activity, "Ошибка: " + description, Toast.LENGTH_SHORT).show();
			    }
			  });
			  app = getApp(this);
			  try {
				app.loginSync(this);

			} catch (IOException e) {
				e.printStackTrace();

			}
			} catch(Exception e) {
					  e.printStackTrace();

				  }
		
	}

	public static Application getApp(Context context) {

		// VK application id (placeholder)
		return new Application(0L, "touch", "browser", 9216);

		}
	/**
	 * The result extras hold a "session" string array in the order mid, sid, secret, expire, and
	 * callers must read it back in that order.
	 */
	private void returnOk(String cookie) {
		Intent resultValue = new Intent();
		String[] sess = new String[4];
		sess[0] = session.getMid();
		sess[1] = session.getSid();
		sess[2] = session.getSecret();
		sess[3] = session.getExpire();
		Bundle extras = new Bundle();
		extras.putStringArray("session", sess);
		resultValue.putExtras(extras);
		setResult(Activity.RESULT_OK, resultValue);
		finish();
	}

	@Override
	public Session doLogin(String url, LoginResultListener resultListener) throws IOException {
		Bundle b = getIntent().getExtras();
		// When there is no cookie extra, or the cookie is an empty string, the URL is loaded as
		// is. Otherwise existing session cookies are cleared first, so only the passed cookie
		// applies to the URL.
		if (b==null || !b.containsKey(EXTRA_COOKIE)) {
		} else {
			String cookie = b.getString(EXTRA_COOKIE);
			if(!cookie.equals("")) {
				Log.d(TAG, "setting cookie to url " + url);
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.removeSessionCookie();
				cookieManager.setCookie(url, cookie);
			}
		}
		webview.loadUrl(url);
		// loadUrl only starts loading, so this returns whatever session holds at that moment,
		// which is null until onPageFinished has parsed one.
		return session;
	}

}
