package com.selrenix.zssuper.protocol;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Makes a request's form parameters: the given ones (a missing value sent as ""), the timestamp in
 * seconds, and sign, the MD5 hex of all of these as name=value joined by '&' in name order.
 */
public class ZSGameHttpSignGenerator {

    private final Map<String, String> params;

    public ZSGameHttpSignGenerator(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> generate() {
        TreeMap<String, String> signed = new TreeMap<String, String>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            signed.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        signed.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            if (plain.length() > 0) {
                plain.append('&');
            }
            plain.append(entry.getKey()).append('=').append(entry.getValue());
        }
        signed.put("sign", md5(plain.toString()));
        return signed;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
