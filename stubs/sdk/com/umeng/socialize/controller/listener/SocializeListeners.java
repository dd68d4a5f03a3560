package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.exception.SocializeException;

/**
 * Stand-in for the share SDK: the listeners of a share, a follow and an authorization.
 */
public class SocializeListeners {

	public interface SnsPostListener {
		public void onStart();

		public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity);
	}

	public interface MulStatusListener {
		public void onStart();

		public void onComplete(MultiStatus multiStatus, int statusCode, SocializeEntity entity);
	}

	public interface UMAuthListener {
		public void onStart(SHARE_MEDIA platform);

		public void onError(SocializeException e, SHARE_MEDIA platform);

		public void onComplete(Bundle values, SHARE_MEDIA platform);

		public void onCancel(SHARE_MEDIA platform);
	}
}
