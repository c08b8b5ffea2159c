package com.yanhe.server.protobuf;

/**
 * Holder of the health-history message the month health API answers with.
 */
public final class HealthOuterClass {
    private HealthOuterClass() {
    }

    /** One month of health records. */
    public static final class HealthHistory {
    }
}
