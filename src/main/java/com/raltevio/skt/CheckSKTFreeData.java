/*
 * Signs the user into a carrier web portal inside a WebView, using an ID and password read from
 * default shared preferences, and then shows a usage page. Each time the activity resumes,
 * onResume form-posts the stored credentials to loginUrl, or opens SettingsActivity if either
 * value is empty. MyWebViewClient follows the loads: when a finished page's URL contains the login
 * servlet's return marker, it loads dataUrl. The options menu reruns this login, opens settings,
 * loads a billing-history page, or shows dialogs through DialogFactory.
 */
package com.raltevio.skt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MenuItem.OnMenuItemClickListener;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CheckSKTFreeData extends Activity {

	/**
	 * Holds this activity so the anonymous listeners can hand DialogFactory a context that it can
	 * cast to Activity.
	 */
	Context ctx;
	WebView mWebView;

	// 인증용 url
	String loginUrl = "http://nicasams.sktelecom.com:2040/icas/fc/LogOnSV?URL=http%3A%2F%2Fwww.tworld.co.kr%2Floginservlet.do%3FreturnURL%3Dhttp%253A%252F%252Fwww.tworld.co.kr%253A80%252Fnormal.do%253FserviceId%253DS_BILL0070%2526viewId%253DV_CENT0261%26kind%3D%26popup%3D%26cmd%3D%26reload%3D%26ID%3D&SERVERIP=203.236.20.129&x=62&y=16";
	// 무료통화정보 url
	String dataUrl = "http://www.tworld.co.kr/normal.do?serviceId=S_BILL0070&viewId=V_CENT0261";						// 무료통화정보
	String thisMonthUrl = "http://www.tworld.co.kr/normal.do?serviceId=S_BILL0026&viewId=V_CENT0120&req_cnt=1&svc_mgmt_num=";											// 실시간요금조회


	 /**
	  * Base window title taken in onCreate; the WebView client adds a loading suffix to it and
	  * then restores it.
	  */
	 private String title					=	"";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must run before setContentView, or Android throws; it makes room for the
		// progress bar that setProgress drives.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.main);
		ctx = this;
		title = this.getTitle().toString();

        mWebView = findViewById(R.id.webview);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
		 public void onProgressChanged(WebView view, int progress) {
			 // WebChromeClient reports 0 to 100, while Activity.setProgress takes 0 to 10000, so
			 // 45 becomes 4500.
			 setProgress(progress * 100);
		 }
        });
    }

	protected void onResume() {
		super.onResume();

		// 쉐어드를 오픈힌다
		accountPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		String id = accountPreferences.getString("tworld_id", "");
		String pw = accountPreferences.getString("tworld_pw", "");

		// Missing keys read as empty strings, so with no saved account the settings screen opens
		// instead.
		if(!id.equals("") && !pw.equals("")) {
			
			// Uri.encode escapes reserved characters so a value cannot break the form body, e.g.
			// the password "a&b" is sent as "a%26b" rather than starting a new field.
			String postData = "ID=" + Uri.encode(id);
			postData += "&PASSWORD=" + Uri.encode(pw);
			Log.d("@@@@@ login url", loginUrl);
						
			// These settings must be applied before postUrl so that they govern the login page
			// load and the redirects after it.
			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.getSettings().setLoadsImagesAutomatically(false);
			mWebView.getSettings().setBlockNetworkImage(true);
			// Uri.encode output is plain ASCII, so the default charset of getBytes gives the same
			// bytes on any device.
			mWebView.postUrl(loginUrl, postData.getBytes());
		}
		else {
			Intent i = new Intent(this, SettingsActivity.class);
			// FLAG_ACTIVITY_NEW_TASK starts settings as a new task.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add("계정세팅");
		// getItem goes by position, so each index must match the order of the add calls; here 0 is
		// the item just added.
		menu.getItem(0).setOnMenuItemClickListener(new OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				Intent i = new Intent(getApplicationContext(), SettingsActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getApplicationContext().startActivity(i);
				return false;
			}
		});

		menu.add("무료통화조회");
		menu.getItem(1).setOnMenuItemClickListener(new OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// Calling onResume directly repeats the stored-credential check and the login post
				// without the activity being paused.
				onResume();
				return false;
			}
		});

		menu.add("실시간요금조회");
		menu.getItem(2).setOnMenuItemClickListener(new OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				DialogFactory.createDialog(ctx, "SKT My Bill", "준비중입니다.", false);
				return false;
			}
		});

		menu.add("청구이력조회");
		menu.getItem(3).setOnMenuItemClickListener(new OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				mWebView.loadUrl("http://www.tworld.co.kr/normal.do?serviceId=S_BILL0048&viewId=V_CENT0197");

				return false;
			}
		});

		menu.add("Help");
		menu.getItem(4).setOnMenuItemClickListener(new OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(MenuItem item) {

				String msg = "";
				msg += "* 만든사람 : 홍길동\n";
				msg += "* 이 메 일 : author@mail.example\n";
				msg += "* 블 로 그 : blog.example/author\n";
				msg += "* me2day : social.example/author\n\n";
				msg += "- 현재는 올인원 사용현황만 확인 가능합니다.\n";
				msg += "- 오래된 비번 변경은 tworld에서 직접하세요.\n";
				msg += "- 로그인이 안될경우 id/pw를 다시 확인하세요.\n";
				msg += "- Wi-Fi나 3G가 연결되어 있어야 합니다.\n";
				msg += "- 매 확인시 3kb정도의 데이터를 사용합니다.\n";
				msg += "- 기타 문의는 블로그로 부탁드립니다. ^^ \n";

				DialogFactory.createDialog(ctx, "SKT My Bill", msg, false);

				return false;
			}
		});


		return true;
	}

	class MyWebViewClient extends WebViewClient {
		
		 /**
		  * Returning false lets the WebView load every URL itself; the error check only adds a
		  * dialog to the normal flow.
		  */
		 public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if(url.contains("ErrDesc=INCORRECT_PASSWORD"))
				DialogFactory.createDialog(ctx, "SKT My Bill", "계정이 잘못 되었습니다", false);
			setTitle(title + " : loading ...");
			Log.d("@@@@@@@ shouldOverrideUrlLoading", url);

			return false;
		 }

		 public void onPageFinished(WebView view, String url) {
				Log.d("@@@@@@@ onPageFinished", url);
				// 인증처리가 성공했을때만 데이터 페이지로 넘어가게 한다.
				if(url.contains("loginservlet.do?returnURL")) {
					// Loading dataUrl fires onPageFinished again, but that URL lacks the marker,
					// so the chain stops there.
					view.loadUrl(dataUrl);
					Log.d("@@@@@@@", "LogIn Successed, Let's go to service page");
				}
				setTitle(title);
				// Scrolls to a fixed pixel offset once each page finishes.
				mWebView.scrollTo(220, 220);
		 }
	}
	
	// 이 부분 계정세팅을 위한 변수
	private static SharedPreferences accountPreferences 		= null;

}
