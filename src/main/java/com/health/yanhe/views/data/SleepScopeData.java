package com.health.yanhe.views.data;

/** A night's sleep as consecutive stages: each item is one stage's share of the night. */
public class SleepScopeData extends BaseData<String, SleepScopeData.SleepScopeItem> {

    /** One sleep stage: its colour, its bar height as a share of the chart and its width as a share of the night. */
    public static class SleepScopeItem {
        public int color;
        public float alpha;
        /** The stage's share of the night's bar. */
        public float time;
        public float height;
        public float width;
    }

    /** A stage as the older health cards give it: colour, scale, width and value. */
    public static class ScopeItem {
        public int color;
        public float scale;
        public float width;
        public float value;
    }
}
