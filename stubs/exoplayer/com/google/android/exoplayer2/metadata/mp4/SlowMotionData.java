package com.google.android.exoplayer2.metadata.mp4;

/** Stand-in for ExoPlayer 2's slow-motion metadata (ExoPlayer is not served): its segments and their order. */
public final class SlowMotionData {
    public static final class Segment {
        public final long startTimeMs;
        public final long endTimeMs;
        public final int speedDivisor;

        public Segment(long startTimeMs, long endTimeMs, int speedDivisor) {
            this.startTimeMs = startTimeMs;
            this.endTimeMs = endTimeMs;
            this.speedDivisor = speedDivisor;
        }

        /** Orders segments by start, then end, then speed divisor. */
        public static int a(Segment s1, Segment s2) {
            int c = Long.compare(s1.startTimeMs, s2.startTimeMs);
            if (c == 0) c = Long.compare(s1.endTimeMs, s2.endTimeMs);
            return c != 0 ? c : Integer.compare(s1.speedDivisor, s2.speedDivisor);
        }
    }
}
