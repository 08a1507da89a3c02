/*
 * Robolectric tests for the web sign-in screen and the settings screen, both reached through
 * UserCenterTest's helpers. settings opens DemoSettingActivity from the user centre's button, and
 * pick chooses an item in the dialog that a row opens. article and html render article 101, so the
 * stored font size and image mode can be read back from its web view. Choices persist through
 * PreferenceHelper, so a pick made on the settings screen shows up in the next article built.
 */
package com.jalnorix.demo.app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebSettings;

import com.jalnorix.bbs.common.AppState;
import com.jalnorix.demo.app.AppTestBase;
import com.jalnorix.demo.app.R;
import com.jalnorix.demo.app.fragment.UserCenterTest;
import com.valrerel.app.MainApp;
import com.valrerel.app.util.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The web sign-in and the settings. */
public class SettingsSignInTest extends AppTestBase {

	/**
	 * Works like UserCenterTest's started: click, then take and remove the next intent the
	 * application saw started.
	 */
	static Intent started(View v) {
		v.performClick();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static DemoSettingActivity settings() {
		View button = UserCenterTest.userCentre(UserCenterTest.home()).getView().findViewById(R.id.btnSettings);
		return Robolectric.buildActivity(DemoSettingActivity.class, started(button)).setup().get();
	}

	/**
	 * The click opens an AlertDialog, and item is its list index; for example, font item 3 is the
	 * largest size and item 0 the smaller one in the test below.
	 */
	static void pick(View row, int item) {
		row.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/** The text the article page shows for article 101 under the stored settings. */
	static DemoArticleActivity article() {
		DemoArticleActivity a = Robolectric.buildActivity(DemoArticleActivity.class,
				new Intent().putExtra("url", "http://api.gamesite.example/article/101")).setup().get();
		// The article body arrives asynchronously through loadDataWithBaseURL, and html reads the
		// data of that call.
		waitFor(() -> shadowOf(a.contentWebView).getLastLoadDataWithBaseURL() != null);
		return a;
	}

	static String html(DemoArticleActivity a) {
		return shadowOf(a.contentWebView).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void webSignInTakesTheKeyFromTheRedirect() {
		WebQQLoginActivity bad = UserCenterTest.signIn("ak-unknown");
		// An unknown key shows the please-log-in toast and keeps the login screen open.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertFalse(bad.isFinishing());
		assertFalse(AppState.isLogin);
		WebQQLoginActivity login = UserCenterTest.signIn("ak-test-1001");
		assertTrue(shadowOf(login.loginWebView).getLastLoadedUrl().startsWith("https://passport.portal.example/Auth/ChannelLogin"));
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(login.isFinishing());
		assertTrue(AppState.isLogin);
		assertEquals("刃心", AppState.userInfo.Nickname);
		assertEquals(3, AppState.messageNotifier.getCount());
		assertEquals("ak-test-1001", PreferenceHelper.getInstance().getString("AccessKey", ""));
		boolean success = false, checkin = false;
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			success |= "com.jalnorix.bbs.action.LoginSuccess".equals(i.getAction());
			// getBooleanExtra defaults to true here, so only a check-in broadcast carrying
			// isCheckin false counts.
			checkin |= "com.jalnorix.bbs.action.WebCheckinMain".equals(i.getAction()) && !i.getBooleanExtra("isCheckin", true);
		}
		assertTrue(success && checkin);
	}

	@Test
	public void fontSizeAndImageModeReachTheArticlePage() {
		DemoSettingActivity s = settings();
		assertEquals("中号字", s.fontSizeText.getText().toString());
		assertEquals("仅WiFi下加载图片", s.imageLoadText.getText().toString());
		assertEquals("V" + MainApp.versionName, s.versionText.getText().toString());
		// Font item 3 gives the largest label and, on the article, TextSize.LARGEST. Image item 2
		// is manual loading, which leaves no img tags in the rendered html.
		pick(s.fontSizeRow, 3);
		assertEquals("特大号字", s.fontSizeText.getText().toString());
		pick(s.imageLoadText, 2);
		assertEquals("手动加载图片", s.imageLoadText.getText().toString());
		DemoArticleActivity a = article();
		assertEquals(WebSettings.TextSize.LARGEST, a.contentWebView.getSettings().getTextSize());
		assertFalse(html(a).contains("<img"));
		// The rows and their text views open the same dialogs here; item 0 in each returns to the
		// smaller text and to images shown.
		pick(s.imageLoadRow, 0);
		pick(s.fontSizeText, 0);
		a = article();
		assertEquals(WebSettings.TextSize.SMALLER, a.contentWebView.getSettings().getTextSize());
		assertTrue(html(a).contains("<img"));
	}

	@Test
	public void settingsRowsCacheAndBack() throws IOException {
		File junk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "junk.bin");
		try (FileOutputStream out = new FileOutputStream(junk)) {
			// 3000 bytes in the files directory give the cache size a non-zero KB value, whose
			// pattern must start with a digit from 1 to 9. Clearing must then reach 0KB and delete
			// the file.
			out.write(new byte[3000]);
		}
		DemoSettingActivity s = settings();
		waitFor(() -> s.cacheSizeText.getText().toString().matches("[1-9][0-9.]*KB"));
		s.clearCacheRow.performClick();
		waitFor(() -> "0KB".equals(s.cacheSizeText.getText().toString()));
		assertFalse(junk.exists());
		// Each row's destination is checked by the class it starts or by the system settings
		// action it uses.
		assertEquals(AboutActivity.class.getName(), started(s.feedbackRow).getComponent().getClassName());
		assertEquals(WebQQLoginActivity.class.getName(), started(s.rateRow).getComponent().getClassName());
		assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started(s.accountRow).getAction());
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started(s.aboutRow).getAction());
		s.backButton.performClick();
		assertTrue(s.isFinishing());
	}

	@Test
	public void storedValuesAreShownByTheirWords() {
		PreferenceHelper.getInstance().putString("font_size", "smaller");
		PreferenceHelper.getInstance().putString("image_load", "auto");
		DemoSettingActivity s = settings();
		assertEquals("小号字", s.fontSizeText.getText().toString());
		assertEquals("自动加载图片", s.imageLoadText.getText().toString());
		// An unknown stored font value is shown exactly as stored, while an empty image mode is
		// shown as the wifi default and saved back as wifi.
		PreferenceHelper.getInstance().putString("font_size", "huge");
		PreferenceHelper.getInstance().putString("image_load", "");
		s = Robolectric.buildActivity(DemoSettingActivity.class).setup().get();
		assertEquals("huge", s.fontSizeText.getText().toString());
		assertEquals("仅WiFi下加载图片", s.imageLoadText.getText().toString());
		assertEquals("wifi", PreferenceHelper.getInstance().getString("image_load", ""));
	}
}
