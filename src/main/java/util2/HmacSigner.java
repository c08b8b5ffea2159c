/*
 * Computes an HMAC-SHA1 of value under key and returns it as lowercase hex, two characters per
 * byte, giving 40 characters for the 20-byte digest. Both strings are encoded with the platform
 * default charset. Any exception is rethrown as SignatureException carrying the original message.
 */
package util2;

import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacSigner {
    public static String hmacSha1(String value, String key) throws SignatureException {
        try {
            String result = "";
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(value.getBytes());
            for (byte b : rawHmac) {
                result = result + String.format("%02x", new Object[]{Byte.valueOf(b)});
            }
            return result;
        } catch (Exception e) {
            throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
        }
    }
}
