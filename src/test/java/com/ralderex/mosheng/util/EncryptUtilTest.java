package com.ralderex.mosheng.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.ralderex.mosheng.backend.Crypto;

import org.junit.Test;

/**
 * Upload tokens and URLs come from the backend stand-in encoded with the key and iv the reading
 * caller names; the request sign goes the other way. EncryptUtil must read what the stand-in
 * writes and write what it reads, whatever the length of the placeholder keys.
 */
public class EncryptUtilTest {

    @Test
    public void decryptsWhatTheBackendEncodes() {
        String token = "access:signature:eyJzY29wZSI6ImJ1Y2tldCJ9";
        for (Crypto.Pair p : new Crypto.Pair[]{Crypto.USER_QINIU_TOKEN, Crypto.UPLOAD_TOKEN_PUBLISH,
                Crypto.UPLOAD_TOKEN_COMMENT, Crypto.UPLOAD_TOKEN_REPLY}) {
            assertEquals(token, EncryptUtil.decrypt(Crypto.encrypt(token, p), p.key, p.iv));
        }
    }

    @Test
    public void backendReadsWhatTheAppEncodes() {
        // the request sign of HttpParams (a 20-character key)
        String datetime = "1700000000123";
        String sign = EncryptUtil.encrypt(datetime, "SIGN_KEY_PLACEHOLDER", "SIGN_IV_PLACEHOLDER");
        assertNotEquals(datetime, sign);
        assertEquals(datetime, Crypto.decrypt(sign, new Crypto.Pair("SIGN_KEY_PLACEHOLDER", "SIGN_IV_PLACEHOLDER")));
        assertEquals(datetime, EncryptUtil.decrypt(sign, "SIGN_KEY_PLACEHOLDER", "SIGN_IV_PLACEHOLDER"));
    }
}
