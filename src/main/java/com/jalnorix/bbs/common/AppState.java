/*
 * Keeps the sign-in state in mutable static fields for the whole process; messageNotifier is
 * created once when the class loads, so every badge observes the same instance.
 */
package com.jalnorix.bbs.common;

import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.ui.observer.UnreadCountObservable;

/**
 * The signed-in state shared by the whole app.
 */
public class AppState {
	public static boolean isLogin;
	public static UserInfoResponse userInfo;
	public static String accessKey;
	public static String deviceKey;
	public static UnreadCountObservable messageNotifier = new UnreadCountObservable();
}
