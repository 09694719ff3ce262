/*
 * Computes the MD5 signature of an app payment request from six fields of WXPayInfoImpli plus the
 * merchant key.
 */
package com.ralverel.gjx.utils;

import com.xgr.wechatpay.wxpay.WXPayInfoImpli;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class WxUtil {
    // WeChat Pay merchant API key (placeholder)
    private static final String API_KEY = "YOUR_WX_API_KEY";

    /**
     * WeChat app-pay sign: MD5 of the sorted key=value pairs joined by "&" plus "&key=" + API key,
     * upper-cased.
     */
    public static String genPayReq(WXPayInfoImpli info) {
        // TreeMap keeps the keys in ascending order, which the signing format needs: appid,
        // noncestr, package, partnerid, prepayid, timestamp.
        Map<String, String> params = new TreeMap<>();
        params.put("appid", info.getAppid());
        params.put("noncestr", info.getNonceStr());
        params.put("package", info.getPackageValue());
        params.put("partnerid", info.getPartnerid());
        params.put("prepayid", info.getPrepayId());
        params.put("timestamp", info.getTimestamp());
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Each pair ends with '&', so the key suffix can follow directly without a separator
            // check.
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // The merchant key is appended last and is not sorted with the other pairs.
        sb.append("key=").append(API_KEY);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02X writes each byte as two upper-case hex digits, negative bytes included, so
                // the 16-byte digest becomes 32 characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // When MD5 is unavailable the caller gets an empty string instead of an exception.
            return "";
        }
    }
}
