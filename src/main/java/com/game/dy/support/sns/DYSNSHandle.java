/*
 * Bridges native code to the Umeng social SDK for sharing content and following accounts. Public
 * share and follow methods prepare their data on the calling thread, then post a message to the
 * handler that init() creates. That handler runs handleShowSNS or handleFollowSNS on its own
 * thread. Results go back through the native callbacks, mostly on the GL thread. The share methods
 * store their configured service in the static controller field, and handleShowSNS reads it later,
 * so init() must run before any share or follow call.
 */
package com.game.dy.support.sns;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.game.dy.support.DYConstan;
import com.game.dy.support.DYLog;
import com.game.dy.support.DYSupportActivity;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMInfoAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.MulStatusListener;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import net.solderel.android.wxapi.WXEntryActivity;

public class DYSNSHandle {
	/**
	 * Written by each share method and read by handleShowSNS when the message is handled; a second
	 * share posted before the first is handled replaces the pending content.
	 */
	static UMSocialService controller;
	private static Handler handler;
	/**
	 * The four native methods live in the loaded native library: the two getters supply init()
	 * with the WeChat app ID and share URL, and the two callbacks receive results.
	 */
	public static native String getDYSNSURL();
	public static native void onSNSShareResponse(final String platform, final boolean success, final String message);
	public static native void onSNSFollowResponse(final boolean success, final String message);
	public static native String getDYWeixinAppID();
	// message codes handled by the handler created in init()
	private static final int DY_SHARE_SNS = DYConstan.SHOW_SNS_TAG;
	/**
	 * Both values must be distinct compile-time constants, because the switch in init() uses them
	 * as case labels.
	 */
	private static final int DY_FOLLOW_SNS = DYConstan.FOLLOW_SNS_TAG;
	private static UMImage getUMImageFromPath(String path) throws IOException {
		final DYSupportActivity activity = DYSupportActivity.getInstance();
		UMImage image = null;
		// An absolute path is a local file, and one starting with "http" (https too) is a URL.
		// Every other path is opened as an asset.
		if (path.startsWith("/")) {
			image = new UMImage(activity, new File(path));
		} else if (path.startsWith("http")) {
			image = new UMImage(DYSupportActivity.getInstance(), path);
		} else {
			InputStream assetsInputStream = activity.getApplication().getAssets().open(path);
			BitmapFactory.Options options = new BitmapFactory.Options();     
			// With default options, decodeStream returns null for an asset it cannot decode, and
			// that null bitmap is passed on to UMImage.
			Bitmap bitmap = BitmapFactory.decodeStream(assetsInputStream,null,options);
			assetsInputStream.close();
			image = new UMImage(activity, bitmap);
		}
		return image;
	}
	
	public static void shareText(String context) {
		UMSocialService controller = getUMController();
		// Clears any image and media so the share carries only the text.
		controller.setShareImage(null);
		controller.setShareMedia(null);
		controller.setShareContent(context);	
		DYSNSHandle.controller = controller;
		handler.sendEmptyMessage(DY_SHARE_SNS);
	}
	
	public static void shareImage(String shareTitle, String context,String path) {
		try {
			UMImage image = getUMImageFromPath(path);
			image.setTitle(shareTitle);
			UMSocialService controller = getUMController();
			controller.setShareContent(context);
			controller.setShareMedia(image);
			DYSNSHandle.controller = controller;
			handler.sendEmptyMessage(DY_SHARE_SNS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void shareWebpage(String shareTitle, String context,String path,String url) {
		try {
			UMImage image = getUMImageFromPath(path);
			image.setTargetUrl(url);
			image.setTitle(shareTitle);
			UMSocialService controller = getUMController();
			controller.setShareContent(context);
			controller.setShareMedia(image);
			DYSNSHandle.controller = controller;
			handler.sendEmptyMessage(DY_SHARE_SNS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Unlike the image shares, this has no try block, so an exception here reaches the caller.
	 */
	public static void shareVideo(String shareTitle, String context,String url) {
			UMVideo video = new UMVideo(url);
			video.setTitle(shareTitle);
			UMSocialService controller = getUMController();
			controller.setShareContent(context);
			controller.setShareMedia(video);
			DYSNSHandle.controller = controller;
			handler.sendEmptyMessage(DY_SHARE_SNS);
	}
	
	private static void doOauthVerify(final SHARE_MEDIA platform, final UMAuthListener listener){
		final DYSupportActivity activity=DYSupportActivity.getInstance();
		UMSocialService controller=getUMController();
		
		controller.doOauthVerify(activity, platform, listener);
	}
	static void followFriend(final SHARE_MEDIA platform,final String uid){
		UMSocialService controller=getUMController();
		controller.follow(DYSupportActivity.getInstance(), platform, new MulStatusListener() {
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onComplete(MultiStatus multiStatus, final int statusCode, SocializeEntity entity) {
				
				// Only status 200 counts as success; for example, 403 reports false with
				// "发生错误(403)".
				if(statusCode==200){
					DYSupportActivity.getInstance().runOnGLThread(new Runnable() {
						
						@Override
						public void run() {
							onSNSFollowResponse(true, "添加关注");
						}
					});
					
				}else{
					DYSupportActivity.getInstance().runOnGLThread(new Runnable() {
						
						@Override
						public void run() {
							onSNSFollowResponse(false, "发生错误("+statusCode+")");
						}
					});
				}
			}
		}, uid);
	}
	
	public static void setFollowWeiboUids(String sinaUids,String tencentUids){
	}
	
	public static void followSinaAccount(String account){
		// The FollowData carries the platform and uid that handleFollowSNS reads back from
		// msg.obj.
		Message msg=new Message();
		msg.what=DY_FOLLOW_SNS;
		msg.obj=new FollowData(SHARE_MEDIA.SINA, account);
		handler.sendMessage(msg);
	}
	
	public static void followTencentAccount(String account){
		Message msg=new Message();
		msg.what=DY_FOLLOW_SNS;
		msg.obj=new FollowData(SHARE_MEDIA.TENCENT, account);
		handler.sendMessage(msg);
	}
	
	private static UMSocialService getUMController(){
		return UMServiceFactory.getUMSocialService("com.umeng.share.coo",RequestType.SOCIAL);
	}
	
	/**
	 * The no-argument Handler constructor binds to the calling thread's Looper, so init() must run
	 * on a thread that has one; all share and follow work then runs on that thread.
	 */
	public static final void init(){
		
		DYSupportActivity activity = DYSupportActivity.getInstance();
		UMSocialService controller=getUMController();
		// Both values come from native code, so the native library must already be loaded.
		String WeiXinAppID=getDYWeixinAppID();
		String shareUrl=getDYSNSURL();
		SocializeConfig config = controller.getConfig();
		config.supportWXPlatform(activity, WeiXinAppID, shareUrl);
		config.supportWXCirclePlatform(activity, WeiXinAppID, shareUrl);
		config.supportQQPlatform(activity, false, shareUrl);
		config.removePlatform(SHARE_MEDIA.SMS,SHARE_MEDIA.EMAIL);
		// The same list is passed to setPlatforms and setPlatformOrder, so the share panel shows
		// these eight platforms in this order.
		config.setPlatforms(SHARE_MEDIA.SINA,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.RENREN,SHARE_MEDIA.TENCENT,SHARE_MEDIA.QZONE,SHARE_MEDIA.QQ,SHARE_MEDIA.DOUBAN);
		config.setPlatformOrder(SHARE_MEDIA.SINA,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.RENREN,SHARE_MEDIA.TENCENT,SHARE_MEDIA.QZONE,SHARE_MEDIA.QQ,SHARE_MEDIA.DOUBAN);
		
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				try {
					switch (msg.what) {
					case DY_SHARE_SNS:
						handleShowSNS(msg);
						break;
					case DY_FOLLOW_SNS:
						handleFollowSNS(msg);
						break;
					default:
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
	}
	

	static void handleFollowSNS(final Message msg){
		final DYSupportActivity activity = DYSupportActivity.getInstance();
		final FollowData data=(FollowData)(msg.obj);
		// The account is followed directly if it is already authorised; otherwise it is followed
		// only after authorisation completes.
		boolean isOauthed=UMInfoAgent.isOauthed(activity, data.platform);
		
		if(!isOauthed){
			doOauthVerify(data.platform,new UMAuthListener() {
				
				@Override
				public void onStart(SHARE_MEDIA platform) {
					
				}
				
				@Override
				public void onError(SocializeException e, SHARE_MEDIA platform) {
					
				}
				
				@Override
				public void onComplete(Bundle values, SHARE_MEDIA platform) {
					followFriend(data.platform, data.uid);
				}
				
				@Override
				public void onCancel(SHARE_MEDIA platform) {
					
				}
			});
		} else {
			followFriend(data.platform, data.uid);
		}
		
	}
	
	static void handleShowSNS(final Message msg){
		// WeChat results arrive through WXEntryActivity and not through the post listener. This
		// handler reports errCode 0 as success, calling the native callback directly without
		// moving to the GL thread.
		WXEntryActivity.setEventHandler(new IWXAPIEventHandler() {

			@Override
			public void onReq(BaseReq req) {

			}

			@Override
			public void onResp(BaseResp resp) {
				boolean state = resp.errCode == 0;
				if (state) {
					onSNSShareResponse(SHARE_MEDIA.WEIXIN.name(), true, "");
				} else {
					onSNSShareResponse(SHARE_MEDIA.WEIXIN.name(), false,"分享失败");
				}
			}
		});

		controller.registerListener(new SnsPostListener() {

			@Override
			public void onStart() {

			}

			@Override
			public void onComplete(final SHARE_MEDIA platform, final int eCode,
					SocializeEntity entity) {
				// The listener removes itself on its first completion, so listeners don't pile up
				// across shares and each share is reported once.
				controller.unregisterListener(this);
				// A null platform is only logged and sends no response to native code.
				if (platform == null) {
					DYLog.i("platform is null");
				} else if (eCode == 200) {
					DYSupportActivity.getInstance().runOnGLThread(
							new Runnable() {
								@Override
								public void run() {
									onSNSShareResponse(platform.name(), true,
											"分享成功");
								}
							});
				} else {
					DYSupportActivity.getInstance().runOnGLThread(
							new Runnable() {
								@Override
								public void run() {
									onSNSShareResponse(platform.name(), false,
											"分享失败(" + eCode + ")");
								}
							});
				}
			}

		});
		controller.openShare(DYSupportActivity.getInstance(), false);
	}
	
}
