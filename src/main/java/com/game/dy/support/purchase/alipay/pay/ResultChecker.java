/*
 * checkSign cuts the result block out of the content, splits it into signed text and signature,
 * and verifies the pair with SHA1withRSA and the Base64 X.509 public key from PartnerConfig.
 * Malformed input goes to unsigned(), while any error during verification counts as a failed
 * check.
 */
package com.game.dy.support.purchase.alipay.pay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks the RSA signature of a secure-pay result. The signed content is the part of
 * result={...} before &sign_type=, and the signature is the quoted value of &sign=.
 * An answer that says paid (9000) with nothing signed fails the check.
 */
public class ResultChecker {

	public static final int RESULT_INVALID_PARAM = 0;
	public static final int RESULT_CHECK_SIGN_FAILED = 1;
	public static final int RESULT_CHECK_SIGN_SUCCEED = 2;

	private String mContent;

	public ResultChecker(String content) {
		mContent = content;
	}

	public int checkSign() {
		int start = mContent.indexOf("result={");
		// lastIndexOf, so braces inside the result block don't end it early; the block's closing
		// brace has to be the last one in the string.
		int end = mContent.lastIndexOf("}");
		if (start < 0 || end < start) {
			return unsigned();
		}
		String result = mContent.substring(start + "result={".length(), end);
		int signAt = result.indexOf("&sign=");
		if (signAt < 0) {
			return unsigned();
		}
		int signTypeAt = result.indexOf("&sign_type=");
		// Example: result={a="1"&sign_type="RSA"&sign="XYZ"} gives signContent a="1" and sign XYZ;
		// without &sign_type= the text before &sign= is what was signed.
		String signContent = result.substring(0, signTypeAt >= 0 ? signTypeAt : signAt);
		// Everything after &sign= up to the end of the block is the signature, with its quotes
		// removed.
		String sign = result.substring(signAt + "&sign=".length()).replace("\"", "");
		try {
			// A bad key, bad Base64 or missing algorithm throws into the catch and counts as a
			// failed check, not as invalid input.
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			PublicKey key = keyFactory.generatePublic(new X509EncodedKeySpec(
					Base64.decode(PartnerConfig.RSA_ALIPAY_PUBLIC, Base64.DEFAULT)));
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initVerify(key);
			signature.update(signContent.getBytes("utf-8"));
			if (signature.verify(Base64.decode(sign, Base64.DEFAULT))) {
				return RESULT_CHECK_SIGN_SUCCEED;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return RESULT_CHECK_SIGN_FAILED;
	}

	private int unsigned() {
		// Invalid input is reported only when the answer doesn't claim success: any other status
		// without a result block gives 0, while resultStatus={9000} without one gives 1.
		return mContent.contains("resultStatus={9000}") ? RESULT_CHECK_SIGN_FAILED : RESULT_INVALID_PARAM;
	}
}
