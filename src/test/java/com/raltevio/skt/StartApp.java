/*
 * Starts CheckSKTFreeData the way a launch would and prints its title and what it did first.
 */
package com.raltevio.skt;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// 폰이 앱을 띄우듯 CheckSKTFreeData를 시작하고 보이는 것을 출력한다 (mvn test -Dtest=StartApp)
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		CheckSKTFreeData a = Robolectric.buildActivity(CheckSKTFreeData.class).setup().get();
		Intent next = shadowOf(a).getNextStartedActivity();
		System.out.println("title: " + a.getTitle());
		// With no account the activity opens settings; otherwise it shows the URL loaded at
		// startup.
		System.out.println(next != null ? "started: " + next.getComponent().getClassName() : "loaded: " + shadowOf(a.mWebView).getLastLoadedUrl());
	}
}
