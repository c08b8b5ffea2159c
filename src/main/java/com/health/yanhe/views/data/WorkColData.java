package com.health.yanhe.views.data;

import java.util.List;

/** Column chart data: one list of values (stacked parts) a label. */
public class WorkColData extends BaseData<String, List<Float>> {
}
