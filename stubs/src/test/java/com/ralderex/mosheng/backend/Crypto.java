/* Part of the stand-in for the app's own backend server (not available): encodes the values the app decrypts with
 * util/EncryptUtil.decrypt(text, key, iv), i.e. AES/CBC/PKCS5Padding under the key and iv that the reading caller
 * passes, as Base64 text. Key and iv strings are taken as UTF-8 bytes fitted to 16 bytes (zero-padded or cut), the
 * same derivation EncryptUtil uses, so placeholder keys of any length work. */
package com.ralderex.mosheng.backend;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Crypto {
    /** The key and iv one reader of an encrypted value passes to EncryptUtil.decrypt (argument order as in the call). */
    public static final class Pair {
        public final String key, iv;
        public Pair(String key, String iv) { this.key = key; this.iv = iv; }
    }

    /** entity/UserInfo.getQiNiuToken(): UserInfo.qiniu_token. */
    public static final Pair USER_QINIU_TOKEN = new Pair("YOUR_AES_KEY", "YOUR_AES_IV");
    /** dynamic/getQiniuUploadToken, as PublishingDynamicActivity.getDecodeToken reads it (the stand-in's default). */
    public static final Pair UPLOAD_TOKEN_PUBLISH = new Pair("AES_IV_PLACEHOLDER", "AES_KEY_PLACEHOLDER");
    /** dynamic/getQiniuUploadToken, as CommentActivityV3.getDecodeToken reads it. */
    public static final Pair UPLOAD_TOKEN_COMMENT = new Pair("DECRYPT_KEY_PLACEHOLDER", "DECRYPT_IV_PLACEHOLDER");
    /** dynamic/getQiniuUploadToken, as dialog/ReplyDialog.getDecodeToken reads it. */
    public static final Pair UPLOAD_TOKEN_REPLY = new Pair("YOUR_KEY_16_CHAR", "YOUR_IV_16_CHARS");

    /** voice/voice_list etc., as adapter/MusicListAdapter reads MusicEntity.url. */
    public static final Pair PACK_VOICES = new Pair("DECRYPT_KEY_HERE", "DECRYPT_IV_HERE");
    /** favorite/musicList etc., as adapter/FavMusicListAdapter reads MusicEntity.url. */
    public static final Pair FOLDER_VOICES = new Pair("YOUR_DECRYPT_KEY", "YOUR_DECRYPT_IV");

    private Crypto() {}

    static byte[] fit16(String s) {
        return Arrays.copyOf(s.getBytes(StandardCharsets.UTF_8), 16);
    }

    public static String encrypt(String plain, Pair p) {
        return Base64.getEncoder().encodeToString(run(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8), p));
    }

    public static String decrypt(String base64, Pair p) {
        return new String(run(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(base64), p), StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] in, Pair p) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(mode, new SecretKeySpec(fit16(p.key), "AES"), new IvParameterSpec(fit16(p.iv)));
            return c.doFinal(in);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
