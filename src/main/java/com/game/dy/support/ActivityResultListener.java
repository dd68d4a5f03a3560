/*
 * Single callback that receives each activity result with the request code it was started under,
 * the result code and the returned intent, passed on unchanged.
 */
package com.game.dy.support;

import android.content.Intent;

/**
 * Receives the results that DYSupportActivity gets from the activities it started.
 */
public interface ActivityResultListener {
	public void onActivityResult(int requestCode, int resultCode, Intent data);
}
