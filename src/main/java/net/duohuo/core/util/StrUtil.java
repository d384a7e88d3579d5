/*
 * String helpers: camelCase to snake_case, MD5 as hex, HTML to spans, and AES encryption carried
 * as Base64 text.
 */
package net.duohuo.core.util;

import android.text.Html;
import android.text.Spanned;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 字符串工具
 */
public class StrUtil {

    /**
     * 驼峰转下划线：accountType -> account_type
     */
    public static String camel2Underline(String str) {
        StringBuilder sb = new StringBuilder();
        for (char c : str.toCharArray()) {
            // Every upper-case letter becomes an underscore plus its lower case, so a leading
            // capital or an acronym gives extra underscores: "URLPath" becomes "_u_r_l_path".
            if (Character.isUpperCase(c)) {
                sb.append('_').append(Character.toLowerCase(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0–255, so negative bytes print as two hex
                // digits; the result is 32 lower-case characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Spanned htmlToSpan(String html, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        // A null html becomes empty text instead of throwing.
        return Html.fromHtml(html == null ? "" : html, imageGetter, tagHandler);
    }

    private static SecretKeySpec key(String key) {
        // The key's UTF-8 bytes are padded with zeros or cut to exactly 16, giving AES-128.
        // Example: a 5-byte key gets 11 zero bytes appended, and a 20-byte key loses its last 4.
        return new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES");
    }

    /**
     * AES 加密，结果为 Base64
     */
    public static String encrypt(String str, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(key));
        // NO_WRAP keeps the Base64 on one line. decrypt needs the same key string to recover the
        // text.
        return Base64.encodeToString(cipher.doFinal(str.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String str, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(key));
        // A wrong key or malformed input throws, typically as a padding error, rather than
        // returning null.
        return new String(cipher.doFinal(Base64.decode(str, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
