/*
 * Checks the share popup and the VK login flow on a screen whose horoscope was just loaded. share
 * opens the popup from the info caption and clicks the item with the given title. logIn runs
 * LoginActivity to its sign-in-ending page by calling the web view client directly, and returns
 * the result intent. The tests cover SMS and mail intents, a login followed by a post with the
 * session reused on the next share, a cancelled login, a failing post, and which page addresses
 * end the login.
 */
package com.valrolix.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrolix.HoroscopeTestBase;
import com.valrolix.R;
import com.valrolix.core.hDate;
import com.valrolix.vkapi.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Sharing, and the VK login screen. */
public class ShareTest extends HoroscopeTestBase {
    /**
     * The fragment's mid, sid and secret, plus the expire value that each test appends, come back
     * as the session array in that order.
     */
    private static final String FINISHED = "http://vk-login.example/blank.html#mid=1&sid=2&secret=3&expire=";
    private mainActivity main;

    @Before
    public void loadAHoroscope() {
        main = Robolectric.buildActivity(mainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.m_update);
        awaitTask();
    }

    /** Taps the info caption, then the popup's item of that title. */
    private void share(String item) {
        main.findViewById(R.id.info).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup tracks = popup.getContentView().findViewById(R.id.tracks);
        for (int i = 0; i < tracks.getChildCount(); i++) {
            TextView title = tracks.getChildAt(i).findViewById(R.id.title);
            // Clicking an item must close the popup; if no title matches, nothing is clicked and
            // the check below fails.
            if (title.getText().toString().equals(item)) tracks.getChildAt(i).performClick();
        }
        assertFalse(popup.isShowing());
    }

    /** Runs the login screen to the page that ends the sign-in, and returns its result. */
    private Intent logIn(Intent start, String expire) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, start).setup().get();
        WebView web = login.findViewById(R.id.webview);
        // Robolectric's WebView loads no page, so the finished page is reported straight to the
        // client.
        shadowOf(web).getWebViewClient().onPageFinished(web, FINISHED + expire);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        return shadowOf(login).getResultIntent();
    }

    @Test
    public void smsAndEmailCarryTheMessage() {
        // The message is the sign name, then a line naming the general horoscope and its date,
        // then the first page's text.
        String message = "Овен.\nОбщий гороскоп на " + hDate.disparseDate(1001) + ".\n" + text(main, R.id.h1);
        assertEquals(message, main.getMsg2Share());

        share("SMS/MMS");
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals(message, sms.getStringExtra("sms_body"));

        share("E-mail");
        // Mail goes through a chooser, which carries the send intent in EXTRA_INTENT.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Гороскоп", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(message, mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void vkShareLogsInThenPosts() {
        share("Вконтакте");
        IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The login screen's own result intent is handed back as if it had returned to main.
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, logIn(login.intent, "4000000000"));
        assertEquals(app.getString(R.string.vkpost), ShadowToast.getTextOfLatestToast());

        // Cleared so that the next assertion sees only a toast from the second share.
        ShadowToast.reset();
        share("Вконтакте");
        // The session from the first login is kept, so no new login is started.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertEquals(app.getString(R.string.vkpost), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void abandonedLoginIsOfferedAgain() {
        share("Вконтакте");
        IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        // A cancelled login stores no session, so the next share asks for a login again.
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_CANCELED, null);

        share("Вконтакте");
        assertNotNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void failedPostShowsOnlyTheError() {
        share("Вконтакте");
        IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        // With expire 1, the post fails.
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, logIn(login.intent, "1"));

        assertEquals(app.getString(R.string.e_vkerror), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast(app.getString(R.string.vkpost)));
    }

    @Test
    public void loginScreenReturnsTheSessionOfAFinishedAddressOnly() {
        Intent start = new Intent(app, LoginActivity.class).putExtra(LoginActivity.EXTRA_COOKIE, "remixsid=abc");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, start).setup().get();
        WebView web = login.findViewById(R.id.webview);
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page.contains("app=0&layout=touch&type=browser&settings=9216"));
        // The cookie passed in EXTRA_COOKIE is set in the CookieManager for the login page's
        // address.
        assertTrue(CookieManager.getInstance().getCookie(page).contains("remixsid=abc"));

        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        // Only an address of the finished form ends the screen; the start page itself does not.
        assertFalse(login.isFinishing());

        shadowOf(web).getWebViewClient().onPageFinished(web, FINISHED + "4");
        assertTrue(login.isFinishing());
        assertArrayEquals(new String[] {"1", "2", "3", "4"},
                shadowOf(login).getResultIntent().getStringArrayExtra("session"));
    }
}
