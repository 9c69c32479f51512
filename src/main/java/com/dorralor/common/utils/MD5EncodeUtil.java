/*
 * Produces MD5 hex digests: getMD5 hashes a string's UTF-8 bytes, and getUniqueId hashes the
 * Android ID joined with the build serial to form a device identifier. On success both yield 32
 * lowercase hex characters, getMD5 by lowercasing bytesToHex's uppercase output and toMD5 by
 * building lowercase hex directly.
 */
package com.dorralor.common.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5EncodeUtil {

    /**
     * 把字节数组转换成16进制字符串
     *
     * @param bs
     * @return
     */
    public static String bytesToHex(byte[] bs) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < bs.length; i++) {
            // Maps a signed byte to 0–255 and pads to two digits: byte -1 becomes 255 and "FF",
            // byte 10 becomes "a", padded to "0A".
            int bit = bs[i];
            if (bit < 0) {
                bit += 256;
            }
            if (bit < 16) {
                buf.append("0");
            }
            buf.append(Integer.toHexString(bit));
        }
        return buf.toString().toUpperCase();
    }

    /**
     * 获取字符串的MD5
     * @param plainText
     * @return
     */
    public static String getMD5(String plainText) {
        String hashcode = "";
        try {
            //MD5加密
            MessageDigest md5 = MessageDigest.getInstance("MD5");// 获取md5加密算法对象
            byte[] bs = md5.digest(plainText.getBytes("UTF-8"));//获取加密后的字符串
            hashcode = MD5EncodeUtil.bytesToHex(bs);//toHex把字节数组转换成16进制字符串
            hashcode = hashcode.toLowerCase();
        } catch (Exception e) {
            // Any failure leaves hashcode empty, so callers get "" rather than an exception.
            e.printStackTrace();
        }
        return hashcode;

    }



    public static String getUniqueId(Context context) {
        String result = "";
        String androidid = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        String serialNum = Build.SERIAL;
        // A null ANDROID_ID is concatenated as "null"; if MD5 is unavailable the unhashed
        // concatenation is returned.
        result = androidid + serialNum;
        try {
            result = toMD5(result);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String toMD5(String text) throws NoSuchAlgorithmException {
        //获取摘要器 MessageDigest
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        //通过摘要器对字符串的二进制字节数组进行hash计算
        byte[] digest = messageDigest.digest(text.getBytes());
        // The & 0xff mask does what bytesToHex's += 256 does; getBytes() here uses the platform
        // default charset, unlike getMD5's UTF-8.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            //循环每个字符 将计算结果转化为正整数;
            int digestInt = digest[i] & 0Xff;
            //将10进制转化为较短的16进制
            String hexString = Integer.toHexString(digestInt);
            //转化结果如果是个位数会省略0,因此判断并补0
            if (hexString.length() < 2) {
                sb.append(0);
            }
            //将循环结果添加到缓冲区
            sb.append(hexString);
        }
        //返回整个结果
        return sb.toString();
    }


    public static void main(String[] args) {
        String md5 = getMD5("password");
        System.out.println(md5);
    }
}
