package alarm

import com.health.yanhe.alarm2.AlarmViewBean
import s3.h_2

/**
 * Defaults to a fresh AlarmViewBean, so a new state starts from that bean's defaults.
 */
data class AlarmAddState(val alarm: AlarmViewBean = AlarmViewBean()) : h_2
