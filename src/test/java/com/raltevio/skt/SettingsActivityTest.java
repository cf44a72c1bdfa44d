/*
 * Checks that an account typed into the settings screen is stored where CheckSKTFreeData reads it
 * at startup.
 */
package com.raltevio.skt;

import static org.junit.Assert.*;

import android.preference.EditTextPreference;
import android.preference.PreferenceScreen;
import android.text.method.PasswordTransformationMethod;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CheckSKTFreeDataTest.PostingWebView.class)
public class SettingsActivityTest {

	@Test
	public void savedAccountIsWhatStartReads() {
		PreferenceScreen screen = Robolectric.buildActivity(SettingsActivity.class).setup().get().getPreferenceScreen();
		EditTextPreference id = (EditTextPreference) screen.getPreference(0);
		EditTextPreference pw = (EditTextPreference) screen.getPreference(1);
		// The password field must mask its input.
		assertTrue(pw.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod);
		id.setText("a b");
		pw.setText("p&w");

		CheckSKTFreeData a = Robolectric.buildActivity(CheckSKTFreeData.class).setup().get();
		// The login body shows the values were URL-encoded and read back from the saved
		// preferences.
		assertTrue(CheckSKTFreeDataTest.web(a).posted.endsWith(CheckSKTFreeDataTest.LOGIN));
	}
}
