/*
 * Both fields are final and set once, so the pair read from a queued message is the one the caller
 * built.
 */
package com.game.dy.support.sns;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The platform and account of a follow request, carried from followSinaAccount and
 * followTencentAccount to handleFollowSNS as msg.obj.
 */
class FollowData {
	final SHARE_MEDIA platform;
	final String uid;

	FollowData(SHARE_MEDIA platform, String uid) {
		this.platform = platform;
		this.uid = uid;
	}
}
