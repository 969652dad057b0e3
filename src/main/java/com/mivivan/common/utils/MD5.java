/*
 * Hex-encodes the MD5 digest of a string's UTF-8 bytes; a null argument throws from getBytes.
 */
package com.mivivan.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * UTF-8 字节的 MD5，32 位小写十六进制。
     */
    public static String getStringMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes the byte non-negative, so %02x prints exactly two
                // digits; byte -1 becomes ff.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this checked exception is not expected at
            // runtime.
            throw new IllegalStateException(e);
        }
    }
}
