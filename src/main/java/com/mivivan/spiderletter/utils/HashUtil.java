/*
 * Computes MD5 digests of a string or of a file's contents and returns them as lowercase hex, 32
 * characters for MD5's 16 bytes. Both methods return null instead of throwing when the digest is
 * unavailable or, for files, when reading fails.
 */
package com.mivivan.spiderletter.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private static String convertToHexString(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // High nibble first, so byte 0xA5 gives "a" then "5". Masking stops negative bytes
            // from sign-extending into an out-of-range index.
            sb.append(HEX_DIGITS[(b & 0xF0) >>> 4]);
            sb.append(HEX_DIGITS[b & 0x0F]);
        }
        return sb.toString();
    }

    public static String getMD5String(String input) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII text hashes as that
            // charset's bytes.
            messageDigest.update(input.getBytes());
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        return convertToHexString(messageDigest.digest());
    }

    public static String getMD5String(File file) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            int offset;
            byte[] buffer = new byte[1024];
            // Reads 1 KB at a time and stops when read returns -1 at end of file.
            while ((offset = inputStream.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, offset);
            }
            return convertToHexString(messageDigest.digest());
        } catch (Exception e) {
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
