package app.api

/**
 * HTTP request paths used by the app, grouped by feature domain.
 */
class ApiPaths {
    /**
     * Only weatherUrl is an absolute URL. Every other path is relative and has no leading slash,
     * so its final address depends on the base it is joined with.
     */
    companion object {

        /** 天气接口 (absolute URL). */
        const val weatherUrl = "https://rec.wristband.example/yhe/bracelet/weather"

        // ── 设备 (Device)
        const val deviceValid = "yhe/device/device/valid"

        // ── 体重 (Weight)
        const val weightAll = "yhe/user/weight/all"

        // ── VIP 兑换
        const val vipRedeem = "yhe/user/vip/redeem"
        const val VIP_CODE_ACTIVE = vipRedeem

        // ── 导出健康数据
        const val exportHealthData = "yhe/user/export/healthData"

        // ── 公共 / 配置
        const val commonOptions = "yhe/common/options"
        const val completeInfo = "yhe/user/complete/info"
        /** The Health tab's card order goes to the account as its profile's setting field. */
        const val HEALTH_SETTING = completeInfo

        // ── 报告生成
        const val generateReport = "yhe/health/generate/report"
        const val reportList = "yhe/health/report/list"
        const val reportInfo = "yhe/health/report/info"
        const val snaqAdd = "yhe/health/snaq/add"
        const val reportUnread = "yhe/health/report/unread"
        const val reportMsgList = "yhe/health/report/msgList"
        const val reportCheck = "yhe/health/report/check"
        const val reportDataCheck = "yhe/health/report/data/check"

        // ── 消息
        const val myMessage = "yhe/myMessage"
        /**
         * These two paths sit directly under yhe/, with no user or feature segment.
         */
        const val chatCount = "yhe/chatCount"

        // ── OSS
        const val ossUrlGet = "yhe/oss/url/get"

        // ── 连接问题反馈
        const val connectIssues = "yhe/common/connectIssues"

        // ── 推广 (Promotion)
        const val promotionList = "yhe/promotion/list"
        const val promotionMy = "yhe/promotion/my"
        const val promotionGet = "yhe/promotion/get"
        const val promotionShare = "yhe/promotion/share"

        // ── VIP
        const val vipHistory = "yhe/user/vip/v2/history"
    }
}
