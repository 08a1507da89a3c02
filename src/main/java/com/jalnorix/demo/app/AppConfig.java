package com.jalnorix.demo.app;

import com.valrerel.app.BaseActivity;
import com.valrerel.app.common.BaseConfig;
import com.valrerel.app.common.StoragePaths;
import com.jalnorix.bbs.common.BbsGlobal;
import com.jalnorix.bbs.ui.FriendWebActivity;
import com.jalnorix.demo.app.ui.DemoArticleActivity;

import java.io.File;

/**
 * Writes this game's values into shared static config; GuideActivity calls init before reading any
 * of them.
 */
public class AppConfig extends BaseConfig {

	public static int defaultTopicId = 10469;

	public static String appSlogan = "苍翼之刃";

	public static void init(){
		gameCode = "cyzr";
		helperDir = "18touch_helpers/cyzr";
		host = "cyzr.helper.example";
		shareDir = helperDir + "/share";
		
		// With a "/" separator this gives sdcardRoot + "/18touch_helpers/cyzr".
		StoragePaths.appRoot = StoragePaths.sdcardRoot + File.separator + helperDir;

		BaseActivity.messageReceivedAction = "18touch-Demo.MESSAGE_RECEIVED_ACTION";

		BbsGlobal.articleActivityClass = DemoArticleActivity.class;

		FriendWebActivity.forumId = "587984";
		
	}
}
