/*
 * Robolectric tests start CheckSKTFreeData with an account stored in default preferences and check
 * what it starts, posts, loads and shows. A WebView shadow records POST requests instead of
 * sending them, so login can be checked without a network. Page events are replayed by calling the
 * captured WebViewClient and WebChromeClient directly.
 */
package com.raltevio.skt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import com.android.internal.view.menu.MenuBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CheckSKTFreeDataTest.PostingWebView.class)
public class CheckSKTFreeDataTest {

	/**
	 * This is the expected body for ID "a b" and password "p&w", with the space sent as %20 and &
	 * as %26.
	 */
	static final String LOGIN = "ID=a%20b&PASSWORD=p%26w";

	@Implements(WebView.class)
	public static class PostingWebView extends ShadowWebView {
		/**
		 * Holds "url body" from the last postUrl call, and null until a post happens.
		 */
		String posted;

		@Implementation
		protected void postUrl(String url, byte[] postData) {
			// Joining with a space lets one assertEquals check both the URL and the body.
			posted = url + " " + new String(postData);
		}
	}

	static PostingWebView web(CheckSKTFreeData a) {
		return (PostingWebView) shadowOf(a.mWebView);
	}

	CheckSKTFreeData start(String id, String pw) {
		// commit() writes synchronously, so the activity reads these values when it is created.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("tworld_id", id).putString("tworld_pw", pw).commit();
		return Robolectric.buildActivity(CheckSKTFreeData.class).setup().get();
	}

	static String started(Activity a) {
		// This takes the next queued intent, so each call checks a different start.
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	static String lastUrl(CheckSKTFreeData a) {
		return shadowOf(a.mWebView).getLastLoadedUrl();
	}

	static String dialog() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void withoutAccountOpensSettings() {
		assertEquals(SettingsActivity.class.getName(), started(start("", "")));
		// A non-empty ID with an empty password also counts as no account.
		assertEquals(SettingsActivity.class.getName(), started(start("a b", "")));
	}

	@Test
	public void logsInThenLoadsFreeCallData() {
		CheckSKTFreeData a = start("a b", "p&w");
		assertEquals(a.loginUrl + " " + LOGIN, web(a).posted);
		// A POST is not recorded as a loaded URL, so nothing is loaded until the login page
		// finishes.
		assertNull(lastUrl(a));
		// Replaying the login servlet's finish is what moves the activity on to dataUrl.
		shadowOf(a.mWebView).getWebViewClient().onPageFinished(a.mWebView, "http://www.tworld.co.kr/loginservlet.do?returnURL=x");
		assertEquals(a.dataUrl, lastUrl(a));
	}

	@Test
	public void wrongPasswordShowsDialog() {
		CheckSKTFreeData a = start("a b", "p&w");
		shadowOf(a.mWebView).getWebViewClient().shouldOverrideUrlLoading(a.mWebView, "http://x/?ErrDesc=INCORRECT_PASSWORD");
		assertEquals("계정이 잘못 되었습니다", dialog());
	}

	@Test
	public void progressReachesWindow() {
		CheckSKTFreeData a = start("a b", "p&w");
		shadowOf(a.mWebView).getWebChromeClient().onProgressChanged(a.mWebView, 50);
		ProgressBar bar = a.getWindow().getDecorView().findViewById(com.android.internal.R.id.progress_horizontal);
		// The window bar runs from 0 to 10000, so the WebView's 50 becomes 50 × 100 = 5000.
		assertEquals(10000, bar.getMax());
		assertEquals(5000, bar.getProgress());
	}

	@Test
	public void menuItemsDoTheirJobs() {
		CheckSKTFreeData a = start("a b", "p&w");
		MenuBuilder menu = new MenuBuilder(a);
		a.onCreateOptionsMenu(menu);
		String[] titles = {"계정세팅", "무료통화조회", "실시간요금조회", "청구이력조회", "Help"};
		for (int i = 0; i < titles.length; i++)
			assertEquals(titles[i], menu.getItem(i).getTitle());

		menu.performItemAction(menu.getItem(0), 0);
		assertEquals(SettingsActivity.class.getName(), started(a));
		menu.performItemAction(menu.getItem(3), 0);
		assertEquals("http://www.tworld.co.kr/normal.do?serviceId=S_BILL0048&viewId=V_CENT0197", lastUrl(a));
		// Clearing this proves item 1 posts the login again, rather than the post left over from
		// startup.
		web(a).posted = null;
		menu.performItemAction(menu.getItem(1), 0);
		assertEquals(a.loginUrl + " " + LOGIN, web(a).posted);
		menu.performItemAction(menu.getItem(2), 0);
		assertEquals("준비중입니다.", dialog());
		menu.performItemAction(menu.getItem(4), 0);
		assertTrue(dialog().startsWith("* 만든사람"));
	}
}
