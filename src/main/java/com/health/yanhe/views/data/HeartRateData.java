package com.health.yanhe.views.data;

import java.util.List;

/** Heart-rate chart data: the readings of each label. */
public class HeartRateData extends BaseData<String, List<Integer>> {
}
