/*
 * Holds six comparators in one class, selected by kind. They order sizes by area, slow-motion
 * segments, base URLs, alarms by e() descending and ascending, and media folders by image count.
 * The static instances are shared, and any kind outside 0 to 4 falls to the folder comparison.
 */
package app.dispatch;

import android.util.Size;

import com.google.android.exoplayer2.metadata.mp4.SlowMotionData;
import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList;
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.pacewear.protocal.model.health.AlarmData;

import java.util.Comparator;

public final class SortOrder implements Comparator {
    public static final SortOrder SIZE_BY_AREA;
    public static final SortOrder SLOW_MOTION_SEGMENT;
    public static final SortOrder BASE_URL_ORDER;
    public static final SortOrder ALARM_TIME_DESC;
    public static final SortOrder ALARM_TIME_ASC;
    public static final SortOrder MEDIA_FOLDER_ORDER;

    public final int kind;

    public SortOrder(int k) {
        this.kind = k;
    }

    static {
        SIZE_BY_AREA = new SortOrder(0);
        SLOW_MOTION_SEGMENT = new SortOrder(1);
        BASE_URL_ORDER = new SortOrder(2);
        ALARM_TIME_DESC = new SortOrder(3);
        ALARM_TIME_ASC = new SortOrder(4);
        MEDIA_FOLDER_ORDER = new SortOrder(5);
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 0: {
                Size s1 = (Size) a;
                Size s2 = (Size) b;
                // Width and height are multiplied as long so large sizes do not overflow int;
                // 50000 by 50000 gives 2500000000. signum limits the result to -1, 0 or 1, so
                // 1920x1080 against 1280x720 returns 1 and the larger size sorts later.
                long area1 = (long) s1.getWidth() * s1.getHeight();
                long area2 = (long) s2.getWidth() * s2.getHeight();
                return Long.signum(area1 - area2);
            }
            case 1: {
                SlowMotionData.Segment s1 = (SlowMotionData.Segment) a;
                SlowMotionData.Segment s2 = (SlowMotionData.Segment) b;
                return SlowMotionData.Segment.a(s1, s2);
            }
            case 2: {
                BaseUrl b1 = (BaseUrl) a;
                BaseUrl b2 = (BaseUrl) b;
                return BaseUrlExclusionList.a(b1, b2);
            }
            case 3: {
                AlarmData left = (AlarmData) a;
                AlarmData right = (AlarmData) b;
                // Larger e() sorts first: left 5 and right 9 give 4, so left goes after right.
                return (int) (right.e() - left.e());
            }
            case 4: {
                AlarmData left = (AlarmData) a;
                AlarmData right = (AlarmData) b;
                // Ascending by e(): left 5 and right 9 give -4, so left goes first.
                return (int) (left.e() - right.e());
            }
            default: {
                // Equal image counts compare as 0, so a stable sort keeps such folders in their
                // input order.
                LocalMediaFolder f1 = (LocalMediaFolder) a;
                LocalMediaFolder f2 = (LocalMediaFolder) b;
                // Folders holding more images come first.
                return Integer.compare(f2.getImageNum(), f1.getImageNum());
            }
        }
    }
}
