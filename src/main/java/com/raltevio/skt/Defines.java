package com.raltevio.skt;

/**
 * 
 * 	전역변수와 public define을 모아놓은 곳
 * 
 */
public class Defines {

	public enum IntentKey {
		ACTION_KEY
	}

	public enum ActionType {
		NEW_TTS, START_APP
	}

	public enum SMSKey {
		SMS_CONTENT, SMS_SENDER
	}

	/*
	 * AlertDialog 타입삼가
	 */
	public enum DialogType {
		/**
		 * DialogFactory tests these with equals, so their declared order has no effect.
		 */
		ALERT,			// OK button only
		AGREE,			// YES or NO
		SELECT,			// Selector, can implement list box
		MULTI_SELECT	// Multi Selector, can implement list box
	}
}
