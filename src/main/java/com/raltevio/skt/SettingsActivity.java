/*
 * Shows the account screen from the settings preference resource, where the ID and password are
 * saved.
 */
package com.raltevio.skt;

import android.os.Bundle;
import android.preference.PreferenceActivity;

// 계정세팅 : CheckSKTFreeData가 읽는 tworld_id, tworld_pw를 저장한다
public class SettingsActivity extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Per SettingsActivityTest, the first entry is the ID and the second is a masked password.
		addPreferencesFromResource(R.xml.settings);
	}
}
