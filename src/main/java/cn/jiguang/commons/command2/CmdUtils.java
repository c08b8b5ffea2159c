/*
 * Decodes a binary response carried in a Bundle into a JSONObject, storing the leading sequence
 * number in a static field that each call overwrites.
 */
package cn.jiguang.commons.command2;

import util.StringUtils;

import support.LogSupport;

import android.os.Bundle;

import cn.jiguang.commons.log.Logger2;

import java.nio.ByteBuffer;

import org.json.JSONObject;

public abstract class CmdUtils {

    private static long sequence;

    /**
     * Fields are read big-endian. Any failure returns null: a missing RESPONSE_BODY array, a
     * buffer shorter than its header or declared length, a length above 32767 that reads as
     * negative, or text that is not a JSON object.
     */
    public static JSONObject parseBundle(Bundle data) {
        try {
            // Body layout: 8-byte sequence, 2-byte length, then UTF-8 JSON text
            ByteBuffer response = ByteBuffer.wrap(data.getByteArray("RESPONSE_BODY"));
            sequence = response.getLong();
            byte[] body = new byte[response.getShort()];
            response.get(body);
            String responseBything = new String(body, "UTF-8");
            Logger2.info("JCmdUtils", "parseBundle2Json content: " + responseBything);
            return new JSONObject(responseBything);
        } catch (Exception e) {
            LogSupport.logFormattedInfo(e, StringUtils.newBuilder("parseBundle2Json exception:"), "JCmdUtils");
            return null;
        }
    }

}
