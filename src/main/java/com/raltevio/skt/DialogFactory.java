/*
 * Builds and shows AlertDialogs whose message and buttons depend on a DialogType. The two shorter
 * overloads default to ALERT; the first one also uses the title "NO TITLE" and does not finish the
 * activity. When isFinish is true, the confirm or "아니오" button finishes the activity held in a
 * static field.
 */
package com.raltevio.skt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.raltevio.skt.Defines.DialogType;

public class DialogFactory {

	
	/**
	 * Set on every createDialog call and read only when a button is clicked, so it points to the
	 * context of the latest call.
	 */
	static Activity activity;

	static String[] array_item = {"Take the movie", "Take the Coffee", "Take the bread", "Take the money"};
	
	public static void createDialog(Context ctx, String msg) {
		createDialog(ctx, DialogType.ALERT, "NO TITLE", msg, false);
	}
	
	public static void createDialog(Context ctx, String title, String msg, boolean isFinish) {
		createDialog(ctx, DialogType.ALERT, title, msg, isFinish);
	}

	// 대화상자 생성
	public static void createDialog(Context ctx, DialogType dt, String title, String msg, final boolean isFinish) {
		// ctx must be an Activity; any other Context throws ClassCastException here.
		activity = (Activity) ctx;
		
		AlertDialog.Builder adb = new AlertDialog.Builder(ctx);
		adb.setTitle(title);
		
		adb.setPositiveButton("확인", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if(isFinish)
					activity.finish();
			}
		});
		adb.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
			}
		});
		
		// SELECT shows a list instead, and MULTI_SELECT matches no branch, so it gets only the
		// title and the default "확인" button.
		if(dt.equals(DialogType.ALERT) || dt.equals(DialogType.AGREE))
			adb.setMessage(msg);
		
		if(dt.equals(DialogType.ALERT)) {
			// Each setPositiveButton replaces the earlier one, so for AGREE the "네" button below
			// wins and does nothing.
			adb.setPositiveButton("확인", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if(isFinish)
						activity.finish();
				}
			});
		}
		else if(dt.equals(DialogType.AGREE)) {
			adb.setPositiveButton("네", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			
			if(dt.equals(DialogType.AGREE)) {
				adb.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(isFinish)
							activity.finish();
					}
				});
			}
		}
		else if(dt.equals(DialogType.SELECT)) {
			// Item 0 starts selected; picks are not passed back to the caller.
			adb.setSingleChoiceItems(array_item, 0, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
		}
		
		adb.show();
		
	}
}
