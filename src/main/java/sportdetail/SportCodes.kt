/*
 * Translates between the device protocol's hex sport codes and the app's four-digit sport IDs, and
 * resolves either one to drawable and string resources. A caller holding an app sport ID first
 * goes through sportIdToCode, then uses the resulting code as the key into sportIdToIcon or
 * sportIdToName; getTypeNameRes follows exactly this path for names. The five IDs 3002, 5001,
 * 5004, 5005 and 5015 map to themselves, which is why the resource tables also hold those plain
 * numbers as keys next to the hex codes. Every table is a read-only map built once, with no
 * mutable state.
 */
package sportdetail

import com.health.yanhe.doctornew.R

object SportCodes {

    // 命令映射: 协议编码 -> App运动ID
    val codeToSportId = mapOf(
        // 基础运动
        0x10 to 1001,
        0x11 to 1002,
        0x12 to 1003,
        0x1C to 1004,
        0x32 to 1005,
        0x2E to 2001,
        0x2F to 2002,
        0x1B to 3001, // 游泳（泳池）

        // 户外运动
        0x17 to 4001,
        0x42 to 4002,
        0x34 to 4003, // 轮滑
        0x35 to 4004, // 攀岩
        0x36 to 4005, // 滑板
        0x37 to 4006, // 跑酷
        0x7A to 4007, // 放风筝
        0x5F to 4008,

        // 功能训练
        0x24 to 5002,
        0x31 to 5003,
        0x19 to 5006,
        0x1D to 5007,
        0x1F to 5008,
        0x21 to 5009,
        0x26 to 5010,
        0x22 to 5011,
        0x27 to 5012,
        0x1A to 5013, // 瑜伽
        0x2B to 5014, // 普拉提
        0x48 to 5016,

        // 舞蹈
        0x2A to 6001,
        0x78 to 6002,
        0x83 to 6003,
        0x84 to 6004,
        0x85 to 6005,
        0x86 to 6006,
        0x5B to 6007,

        // 球类
        0x18 to 7001,
        0x13 to 7002,
        0x14 to 7003,
        0x2D to 7004,
        0x15 to 7005,
        0x3A to 7006,
        0x43 to 7008,
        0x44 to 7009,
        0x45 to 7010,
        0x28 to 7011,
        0x7B to 7012,
        0x3C to 7013,
        0x67 to 7014, // 垒球
        0x7C to 7015, // 板球
        0x7D to 7016, // 沙滩足球
        0x7E to 7017, // 沙滩排球
        0x7F to 7018, // 门球
        0x80 to 7019, // 曲棍球
        0x4A to 7020, // 壁球
        0x81 to 7021, // 躲避球
        0x82 to 7022, // 藤球
        0x74 to 7023, // 躲避球

        // 水上运动
        0x8A to 8001, // 帆船
        0x8B to 8002, // 龙舟
        0x8C to 8003, // 皮划艇
        0x8D to 8004, // 竞速
        0x8E to 8005, // 摩托艇

        // 搏击
        0x71 to 9001, // 跆拳道
        0x5C to 9002, // 拳击
        0x87 to 9003, // 自由搏击
        0x4B to 9004, // 太极
        0x70 to 9005, // 空手道
        0x88 to 9006, // 击剑
        0x89 to 9007 // 剑道
    )

    // 反向映射: App运动ID -> 协议编码
    @JvmField
    val sportIdToCode = mapOf(
        // 基础运动
        1001 to 0x10,
        1002 to 0x11,
        1003 to 0x12,
        1004 to 0x1C,
        1005 to 0x32,
        2001 to 0x2E,
        2002 to 0x2F,

        3001 to 0x1B, // 游泳（泳池）
        4001 to 0x17,
        4002 to 0x42,
        4003 to 0x34,
        4004 to 0x35,
        4005 to 0x36,
        4006 to 0x37,
        4007 to 0x7A,
        4008 to 0x5F,
        5002 to 0x24,
        5003 to 0x31,
        5006 to 0x19,
        5007 to 0x1D,
        5008 to 0x1F,
        5009 to 0x21,
        5010 to 0x26,
        5011 to 0x22,
        5012 to 0x27,
        5013 to 0x1A,
        5014 to 0x2B,
        5016 to 0x48,
        6001 to 0x2A,
        6002 to 0x78,
        6003 to 0x83,
        6004 to 0x84,
        6005 to 0x85,
        6006 to 0x86,
        6007 to 0x5B,
        7001 to 0x18,
        7002 to 0x13,
        7003 to 0x14,
        7004 to 0x2D,
        7005 to 0x15,
        7006 to 0x3A,
        7008 to 0x43,
        7009 to 0x44,
        7010 to 0x45,
        7011 to 0x28,
        7012 to 0x7B,
        7013 to 0x3C,
        7014 to 0x67,
        7015 to 0x7C,
        7016 to 0x7D,
        7017 to 0x7E,
        7018 to 0x7F,
        7019 to 0x80,
        7020 to 0x4A,
        7021 to 0x81,
        7022 to 0x82,
        7023 to 0x74,
        8001 to 0x8A,
        8002 to 0x8B,
        8003 to 0x8C,
        8004 to 0x8D,
        8005 to 0x8E,
        9001 to 0x71,
        9002 to 0x5C,
        9003 to 0x87,
        9004 to 0x4B,
        9005 to 0x70,
        9006 to 0x88,
        9007 to 0x89,

        // 以下运动ID与编码相同
        3002 to 3002,
        5001 to 5001,
        5004 to 5004,
        5005 to 5005,
        5015 to 5015
    )

    // 运动图标资源（按协议编码）
    @JvmField
    val sportIdToIcon = mapOf(
        0x10 to R.drawable.icon_outdoor_running,
        0x11 to R.drawable.icon_indoor_running,
        0x12 to R.drawable.icon_walking,
        0x1C to R.drawable.icon_hiking,
        0x32 to R.drawable.icon_trail_running,
        0x2E to R.drawable.icon_indoor_cycling,
        0x2F to R.drawable.icon_outdoor_cycling,
        0x17 to R.drawable.icon_mountain_climbing,
        0x42 to R.drawable.icon_golf,
        0x34 to R.drawable.icon_roller_skating,
        0x35 to R.drawable.icon_rock_climbing,
        0x36 to R.drawable.icon_skateboarding,
        0x37 to R.drawable.icon_parkour,
        0x7A to R.drawable.icon_kite_flying,
        0x5F to R.drawable.icon_frisbee,
        0x24 to R.drawable.icon_jump_rope,
        0x31 to R.drawable.icon_strength_training,
        0x19 to R.drawable.icon_elliptical_machine,
        0x1D to R.drawable.icon_sit_ups,
        0x1F to R.drawable.icon_push_ups,
        0x21 to R.drawable.icon_free_training,
        0x26 to R.drawable.icon_stepper,
        0x22 to R.drawable.icon_walking_machine,
        0x27 to R.drawable.icon_aerobics,
        0x1A to R.drawable.icon_yoga,
        0x2B to R.drawable.icon_pilates,
        0x48 to R.drawable.icon_rowing_machine,
        0x2A to R.drawable.icon_dance,
        0x78 to R.drawable.icon_square_dance,
        0x83 to R.drawable.icon_street_dance,
        0x84 to R.drawable.icon_belly_dance,
        0x85 to R.drawable.icon_jazz_dance,
        0x86 to R.drawable.icon_latin_dance,
        0x5B to R.drawable.icon_ballet,
        0x18 to R.drawable.icon_basketball,
        0x13 to R.drawable.icon_football,
        0x14 to R.drawable.icon_badminton,
        0x2D to R.drawable.icon_table_tennis,
        0x15 to R.drawable.icon_tennis,
        0x3A to R.drawable.icon_rugby,
        0x43 to R.drawable.icon_billiards,
        0x44 to R.drawable.icon_bowling,
        0x45 to R.drawable.icon_volleyball,
        0x28 to R.drawable.icon_shuttlecock,
        0x7B to R.drawable.icon_handball,
        0x3C to R.drawable.icon_baseball,
        0x67 to R.drawable.icon_softball,
        0x7C to R.drawable.icon_cricket,
        0x7D to R.drawable.icon_beach_soccer,
        0x7E to R.drawable.icon_beach_volleyball,
        0x7F to R.drawable.icon_gate_ball,
        0x80 to R.drawable.icon_hockey,
        0x4A to R.drawable.icon_squash,
        0x81 to R.drawable.icon_dodgeball,
        0x82 to R.drawable.icon_rattan_ball,
        0x74 to R.drawable.icon_dodgeball,
        0x71 to R.drawable.icon_taekwondo,
        0x5C to R.drawable.icon_boxing,
        0x87 to R.drawable.icon_free_boxing,
        0x4B to R.drawable.icon_tai_chi,
        0x70 to R.drawable.icon_karate,
        0x88 to R.drawable.icon_fencing,
        0x89 to R.drawable.icon_kendo,
        0x1B to R.drawable.icon_swimmingpool,
        0x8A to R.drawable.icon_sailing,
        0x8B to R.drawable.icon_dragonboat,
        0x8C to R.drawable.icon_kayaking,
        0x8D to R.drawable.icon_racing,
        0x8E to R.drawable.icon_motorboat,

        3002 to R.drawable.icon_openwaterswimming,
        5001 to R.drawable.icon_aerobics,
        5004 to R.drawable.icon_highintensitytraining,
        5005 to R.drawable.icon_weightlifting,
        5015 to R.drawable.icon_spinbike
    )

    /**
     * 各运动类型名称资源（按协议编码）
     */
    @JvmField
    val sportIdToName = mapOf(
        0x10 to R.string.FA0394,
        0x11 to R.string.FA0395,
        0x12 to R.string.FA0396,
        0x1C to R.string.FA0397,
        0x32 to R.string.FA0398,
        0x2E to R.string.FA0399,
        0x2F to R.string.FA0400,

        0x17 to R.string.FA0401,
        0x42 to R.string.FA0402,
        0x34 to R.string.FA0403,
        0x35 to R.string.FA0404,
        0x36 to R.string.FA0405,
        0x37 to R.string.FA0406,
        0x7A to R.string.FA0407,
        0x5F to R.string.FA0408,
        0x24 to R.string.FA0409,
        0x31 to R.string.FA0410,
        0x19 to R.string.FA0411,
        0x1D to R.string.FA0412,
        0x1F to R.string.FA0413,
        0x21 to R.string.FA0414,
        0x26 to R.string.FA0415,
        0x22 to R.string.FA0416,
        0x27 to R.string.FA0417,
        0x1A to R.string.FA0418,
        0x2B to R.string.FA0419,
        0x48 to R.string.FA0420,
        0x2A to R.string.FA0421,
        0x78 to R.string.FA0422,
        0x83 to R.string.FA0423,
        0x84 to R.string.FA0424,
        0x85 to R.string.FA0425,
        0x86 to R.string.FA0426,
        0x5B to R.string.FA0427,
        0x18 to R.string.FA0428,
        0x13 to R.string.FA0429,
        0x14 to R.string.FA0430,
        0x2D to R.string.FA0431,
        0x15 to R.string.FA0432,
        0x3A to R.string.FA0433,
        0x43 to R.string.FA0434,
        0x44 to R.string.FA0435,
        0x45 to R.string.FA0436,
        0x28 to R.string.FA0437,
        0x7B to R.string.FA0438,
        0x3C to R.string.FA0439,
        0x67 to R.string.FA0440,
        0x7C to R.string.FA0441,
        0x7D to R.string.FA0442,
        0x7E to R.string.FA0443,
        0x7F to R.string.FA0448,
        0x80 to R.string.FA0444,
        0x4A to R.string.FA0445,
        0x81 to R.string.FA0447,
        0x82 to R.string.FA0446,
        0x74 to R.string.FA0447,
        0x71 to R.string.FA0449,
        0x5C to R.string.FA0450,
        0x87 to R.string.FA0451,
        0x4B to R.string.FA0452,
        0x70 to R.string.FA0453,
        0x88 to R.string.FA0454,
        0x89 to R.string.FA0455,

        0x1B to R.string.FA0490,
        0x8A to R.string.FA0497,
        0x8B to R.string.FA0498,
        0x8C to R.string.FA0499,
        0x8D to R.string.FA0500,
        0x8E to R.string.FA0501,

        3002 to R.string.FA0491,
        5001 to R.string.FA0492,
        5004 to R.string.FA0493,
        5005 to R.string.FA0494,
        5015 to R.string.FA0495
    )

    /**
     * Keyed by small indices instead of codes or sport IDs: 0 through 8 and 10, with no entry for
     * 9, so a lookup of 9 or any other missing index returns null. getTypeNameRes does not read
     * this map, and for indices 0 to 2 it returns other resources than the ones listed here.
     */
    val indexToName = mapOf(
        10 to R.string.FA0393,

        0 to R.string.FA0481,
        1 to R.string.FA0482,
        2 to R.string.FA0484,
        3 to R.string.FA0485,
        4 to R.string.FA0486,
        5 to R.string.FA0489,
        6 to R.string.FA0487,
        7 to R.string.FA0483,
        8 to R.string.FA0488,
    )


    // 0/1/2 为固定类型，其余按运动ID转协议编码后查名称，查不到返回0
    fun getTypeNameRes(indexOrSportId: Int): Int {
        // Indices 0 to 2 are matched before any table lookup, and they cannot collide with sport
        // IDs because every key in sportIdToCode is 1001 or above. Any other small index, such as
        // 3, drops into the sport-ID branch and ends up returning 0, because no such key exists
        // there.
        return when (indexOrSportId) {
            0 -> R.string.outdoor_walk
            1 -> R.string.indoor_running
            2 -> R.string.outdoor_running
            else -> {
                // Two-step lookup: sport ID to protocol code, then code to string resource.
                // Example: 1001 gives 0x10, which gives R.string.FA0394, and 3002 maps to itself
                // and gives R.string.FA0491. For an unknown ID such as 9999, the first lookup is
                // null, and the fallback 0 is not a key in sportIdToName either, so the method
                // returns 0. Since 0 is not a valid Android resource ID, callers need to check for
                // it before passing the result to getString.
                sportIdToName[sportIdToCode[indexOrSportId] ?: 0] ?: 0
            }
        }
    }


}
