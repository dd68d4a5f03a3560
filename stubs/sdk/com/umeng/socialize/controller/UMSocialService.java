package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.MulStatusListener;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the share SDK's service: the share panel is a plain list of the configured
 * platforms; picking one completes the share to the registered listeners, and cancelling the
 * panel completes it with no platform. Shares and follows answer 200 unless a test sets shareCode
 * or followCode.
 */
public class UMSocialService {

	public static int shareCode = 200;
	public static int followCode = 200;

	private final SocializeConfig config = new SocializeConfig();
	private final List<SnsPostListener> listeners = new ArrayList<SnsPostListener>();
	private String shareContent;
	private UMImage shareImage;
	private UMediaObject shareMedia;

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void setShareImage(UMImage image) {
		shareImage = image;
	}

	public void setShareMedia(UMediaObject media) {
		shareMedia = media;
	}

	public void registerListener(SnsPostListener listener) {
		listeners.add(listener);
	}

	public void unregisterListener(SnsPostListener listener) {
		listeners.remove(listener);
	}

	public void openShare(Activity activity, boolean forceStaticShare) {
		final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>(config.getPlatforms());
		String[] names = new String[platforms.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = platforms.get(i).name();
		}
		new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				completeShare(platforms.get(which));
			}
		}).setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				completeShare(null);
			}
		}).show();
	}

	private void completeShare(SHARE_MEDIA platform) {
		for (SnsPostListener listener : new ArrayList<SnsPostListener>(listeners)) {
			listener.onStart();
			listener.onComplete(platform, shareCode, new SocializeEntity());
		}
	}

	/**
	 * Completes at once, without the platform's authorization page that the share SDK opens.
	 */
	public void doOauthVerify(Context context, SHARE_MEDIA platform, UMAuthListener listener) {
		listener.onStart(platform);
		UMInfoAgent.oauthed.add(platform);
		listener.onComplete(new Bundle(), platform);
	}

	/**
	 * Answers at once, with no request to the platform as the share SDK makes.
	 */
	public void follow(Context context, SHARE_MEDIA platform, MulStatusListener listener,
			String... uids) {
		listener.onStart();
		listener.onComplete(new MultiStatus(), followCode, new SocializeEntity());
	}
}
