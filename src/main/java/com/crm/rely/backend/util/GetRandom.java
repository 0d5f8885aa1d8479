/*
 * Builds a 23-character serial from a 17-digit millisecond timestamp followed by a zero-padded
 * random number below 1000000. getOrderNo just prefixes that serial with head.
 */
package com.crm.rely.backend.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ThreadLocalRandom;

public class GetRandom {
    /**
     * 时间 + 6 位随机数
     */
    public static String getSerial() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date())
                + String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
    }

    public static String getOrderNo(String head) {
        return head + getSerial();
    }
}
