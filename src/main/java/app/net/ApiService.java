package app.net;

import com.health.yanhe.calendar.bean.NewSchedule;
import com.health.yanhe.family.request.DelMessRequest;
import com.health.yanhe.family.request.FollowInfoRequest;
import com.health.yanhe.family.request.RemarkRequest;
import com.health.yanhe.module.bean.ProtocolVersion;
import com.health.yanhe.module.request.BpListRequest;
import com.health.yanhe.module.request.BpStandardRequest;
import com.health.yanhe.module.request.BpTaskRequest;
import com.health.yanhe.module.request.CheckEmailCodeRequest;
import com.health.yanhe.module.request.DayDataRequest;
import com.health.yanhe.module.request.EmailRequest;
import com.health.yanhe.module.request.EmailSetPassWord;
import com.health.yanhe.module.request.SeltaLixListRequest;
import com.health.yanhe.module.request.FeedbackListRequest;
import com.health.yanhe.module.request.GoalBpRequest;
import com.health.yanhe.module.request.GoalStepRequest;
import com.health.yanhe.module.request.GoalWeightRequest;
import com.health.yanhe.module.request.HeightRequest;
import com.health.yanhe.module.request.MonthDataRequest;
import com.health.yanhe.module.request.MonthSchedule;
import com.health.yanhe.module.request.PressureTrainRequestItem;
import com.health.yanhe.module.request.ReSetPasswordRequest;
import com.health.yanhe.module.request.ScheduleCreate;
import com.health.yanhe.module.request.ScheduleDel;
import com.health.yanhe.module.request.SetPasswordRequest;
import com.health.yanhe.module.request.SmsLoginRequest;
import com.health.yanhe.module.request.SmsRequest;
import com.health.yanhe.module.request.UnitRequest;
import com.health.yanhe.module.request.UpdateBaseInfo;
import com.health.yanhe.module.request.UpdateBirth;
import com.health.yanhe.module.request.UpdateHeight;
import com.health.yanhe.module.request.UpdateNickName;
import com.health.yanhe.module.request.UpdateSex;
import com.health.yanhe.module.request.VipCreateOrderRequest;
import com.health.yanhe.module.request.VipHistoryRequest;
import com.health.yanhe.module.request.VipPayOrderRequest;
import com.health.yanhe.module.request.VipPayOrderStatusRequest;
import com.health.yanhe.module.request.WatchLogRequest;
import com.health.yanhe.module.request.WatchVersonBean;
import com.health.yanhe.module.request.WeightDelRequest;
import com.health.yanhe.module.request.WeightRequest;
import com.health.yanhe.module.response.WatchIdRequest;
import com.health.yanhe.third.request.AccessTokenRequest;
import com.health.yanhe.third.request.ThirdClassTagDetailRequest;
import com.health.yanhe.third.request.ThirdInfoTagDetailRequest;
import com.health.yanhe.third.respond.ClassTagRespond;
import com.health.yanhe.third.respond.InfoTagRespond;
import com.health.yanhe.third.respond.LastTenLiveRespond;
import com.health.yanhe.third.respond.LiveDetailRespond;
import com.health.yanhe.third.respond.ThirdClassDetailListRespond;
import com.health.yanhe.third.respond.ThirdInfoDetailListRespond;
import com.health.yanhe.third.respond.ThirdInfoDetailRespond;
import com.yanhe.server.protobuf.HealthOuterClass;
import com.zhpan.idea.bean.AccessTokenRespond;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.net.module.ThirdBasicResponse;
import com.zhpan.idea.net.module.YheBasicResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import zj.k_2;

public interface ApiService {
    //获取sn列表
    @GET("/yhe/common/hrv/sn")
    k_2<BasicResponse> getHrvSn();

    /**
     * 修改备注
     *
     * @param request request
     * @return result
     */
    @POST("/yhe/family/update/remarks")
    k_2<BasicResponse> updateFamilyRemarks(@Body RemarkRequest request);

    //第三方资讯
    @POST("https://pension.partner.example/ac-health-recommend/third/article/getArticleUrl?platform=YH")
    k_2<ThirdBasicResponse<ThirdInfoDetailRespond>> getArticleUrl(@Query("token") String token, @Query("articleId") String articleId);


    // 删除消息
    @POST(" /yhe/message/delete")
    k_2<BasicResponse> deleteMessage(@Body DelMessRequest request);

    /**
     * 校验手机验证码
     *
     * @param request request
     * @return observable
     */
    @POST("yhe/user/verify/sms")
    k_2<BasicResponse> verifySms(@Body SmsRequest request);

    /**
     * 完善健康信息
     */
    @POST("yhe/user/complete/info")
    k_2<BasicResponse> completeBpStandardInfo(@Body BpStandardRequest request);

    //第三方获取访问令牌
    @POST("https://pension.partner.example/ac-health-user/oauth/token")
    k_2<ThirdBasicResponse<AccessTokenRespond>> requestAccessToken(@Body AccessTokenRequest request);



    /**
     * 搜索id
     */
    @GET("/yhe/family/search")
    k_2<BasicResponse> searchFamily(@Query("q") String id);

    /**
     * 移除体重体脂
     */
    @POST("/yhe/user/weight/remove")
    k_2<BasicResponse> removeWeight(@Body WeightDelRequest weightDelRequest);

//    第三方章节列表
    @POST("https://pension.partner.example/ac-health-epg/third/video/getChapterList?platform=YH")
    k_2<ThirdBasicResponse<ThirdClassDetailListRespond>> getChapterList(@Query("phone") String id, @Body ThirdClassTagDetailRequest thirdTagDetailRequest);


    /**
     * 获取天气
     */
    @GET("yhe/common/weather/current")
    k_2<BasicResponse> getWeather(@QueryMap Map<String, Float> map);


    /**
     * 校验验证码是否正确
     *
     * @param request request
     * @return observable
     */
    @POST("yhe/user/phone/code/valid")
    k_2<BasicResponse> validatePhoneCode(@Body SmsLoginRequest request);

    /**
     * 绑定设备
     */
    @POST("yhe/device/bind")
    k_2<BasicResponse> bindDevice();

    /**
     * 设置目标血压
     */
    @POST("yhe/user/complete/info")
    k_2<BasicResponse> updateBpGoal(@Body GoalBpRequest request);

    /**
     * 单位设置
     *
     * @return result
     */
    @POST("yhe/user/complete/info")
    k_2<BasicResponse> updateUnit(@Body UnitRequest request);

    /**
     * 发送聊天问题
     *
     * @return result
     */
    @POST("/yhe/chat")
    k_2<BasicResponse> sendSeltaLix(@Body SeltaLixListRequest feedbackRequest);

    /**
     * 设置密码
     *
     * @param request request
     * @return obserevable
     */
    @POST("yhe/user/password/set")
    k_2<BasicResponse> setPassword(@Body SetPasswordRequest request);

    @POST("yhe/schedule/edit")
    k_2<BasicResponse> editSchedule(@Body NewSchedule monthSchedule);

    /**
     * 设置目标体重
     *
     * @return result
     */
    @POST("yhe/user/complete/info")
    k_2<BasicResponse> updateWeightGoal(@Body GoalWeightRequest request);

    //关注我得人
    @GET("/yhe/family/followmes")
    k_2<BasicResponse> getFollowMes();


    //获取表盘列表
    @GET("/yhe/dial/allListMulti")
    k_2<BasicResponse> getDialList(@Query("deviceId") String deviceId);

    /**
     * 完善个人信息
     *
     * @param info info
     * @return result
     */
    @POST("yhe/user/complete/info")
    k_2<BasicResponse> updateBaseInfo(@Body UpdateBaseInfo info);


    //第三方获取标签列表
    @GET("https://pension.partner.example/ac-health-epg/third/video/getTagList")
    k_2<ThirdBasicResponse<ClassTagRespond>> getTagList();


    @POST("/yhe/bpTask/save")
    k_2<BasicResponse> saveBpTask(@Body BpTaskRequest request);

    /**
     * 会员下单
     */
    @POST("https://open.vendor.example/chyhe/orderCreate")
    k_2<YheBasicResponse> createVipOrder(@Body VipCreateOrderRequest request);

    /**
     * 解绑手表
     */
    @POST("yhe/device/unbind/device")
    k_2<BasicResponse> unbindWatch(@Body WatchIdRequest watchIdRequest);

    @GET("/yhe/common/options")
    k_2<BasicResponse> getOptions();

    @POST("yhe/schedule/create")
    k_2<BasicResponse> createSchedule(@Body ScheduleCreate monthSchedule);

    //第三方获取资讯标签列表
    @GET("https://pension.partner.example/ac-health-recommend/third/article/selectTagList?platform=YH")
    k_2<ThirdBasicResponse<InfoTagRespond>> getInfoTagList(@Query("phone") String id);

    @POST("yhe/user/password/set")
    k_2<BasicResponse> setPasswordAfterReset(@Body ReSetPasswordRequest request);

    /**
     * 上传压力测试结果etc.
     *
     * @param monitorDataList ArrayList<PressureTrainRequestItem>
     * @return Observable
     */
    @POST("/yhe/health/upload")
    k_2<BasicResponse> uploadHealthData(@Body ArrayList<PressureTrainRequestItem> monitorDataList);

    /**
     * 邮箱获取验证码
     */
    @POST("yhe/user/email/code")
    k_2<BasicResponse> sendEmailCode(@Body EmailRequest emailRequest);

    @POST("https://pension.partner.example/ac-health-recommend/third/article/searchByTagId?platform=YH")
    k_2<ThirdBasicResponse<ThirdInfoDetailListRespond>> searchInfoByTagId(@Query("phone") String id, @Body ThirdInfoTagDetailRequest thirdTagDetailRequest);

    @POST("yhe/user/email/register")
    k_2<BasicResponse> registerByEmail(@Body EmailSetPassWord setPassWord);

    /**
     * 血压任务信息
     */
    @GET("/yhe/bpTask/info")
    k_2<BasicResponse> getBpTaskInfo();

    @POST("/yhe/bpTask/list")
    k_2<BasicResponse> getBpTaskList(@Body BpListRequest bpListRequest);

    /**
     * 微医卡信息
     */
    @GET("/yhe/user/wedoctor/card/info")
    k_2<BasicResponse> getWedoctorCardInfo();

    @GET("/yhe/common/telephone/code")
    k_2<BasicResponse> getTelephoneCode();

    /**
     * 体重趋势
     */
    @GET("/yhe/user/weight/all")
    k_2<BasicResponse> getWeightAll(@Query("userId") Long userId);

    //同意关注
    @POST("/yhe/family/agree")
    k_2<BasicResponse> agreeFollow(@Body FollowInfoRequest followInfoRequest);

    //获取消息列表
    @GET("/yhe/message/list")
    k_2<BasicResponse> getMessage();


    //关注他人
    @POST("/yhe/family/follow")
    k_2<BasicResponse> followUser(@Body FollowInfoRequest followInfoRequest);

    @POST("yhe/user/complete/info")
    k_2<BasicResponse> updateHeightInfo(@Body HeightRequest heightRequest);

    /**
     * 设置目标步数
     *
     * @return result
     */
    @POST("yhe/user/complete/info")
    k_2<BasicResponse> updateStepGoal(@Body GoalStepRequest request);

    /**
     * 提交反馈
     *
     * @return result
     */

    @Multipart
    @POST("/yhe/feedback")
    k_2<BasicResponse> submitFeedback(@Part List<MultipartBody.Part> lists, @Part("content") String content, @Part("contact") String contact, @Part("category") int category, @Part("uuid") String uuid);

    //上传手环心率等log
    @POST("/yhe/raw/createMulti")
    k_2<BasicResponse> createWatchLogs(@Body WatchLogRequest watchLogRequests);

    //修改用户昵称
    @POST("yhe/user/complete/info")
    k_2<BasicResponse> updateNickName(@Body UpdateNickName info);

    /**
     * 完善体重
     *
     * @return result
     */
    @POST("yhe/user/complete/info")
    k_2<BasicResponse> updateWeight(@Body WeightRequest request);

    //完善身高
    @POST("yhe/user/complete/info")
    k_2<BasicResponse> updateHeight(@Body UpdateHeight heightRequest);

    /**
     * 获得预分配的微医卡
     *
     * @return observable
     */
    @GET("/yhe/user/card/preallocate")
    k_2<BasicResponse> preallocateCard();

    /**
     * 完善生日
     *
     * @return result
     */
    @POST("yhe/user/complete/info")
    k_2<BasicResponse> updateBirth(@Body UpdateBirth info);

    /**
     * 获取vip列表
     */
    @GET("/yhe/user/vips")
    k_2<BasicResponse> getVips();

    /**
     * 体重趋势
     */
    @GET("/yhe/user/weight/all")
    k_2<BasicResponse> getWeightList();

    /**
     * 反馈列表
     */
    @POST("/yhe/myFeedbacks")
    k_2<BasicResponse> getFeedbackList(@Body FeedbackListRequest feedbackRequest);

    /**
     * 获取用户信息
     *
     * @return observable
     */
    @GET("yhe/user/info")
    k_2<BasicResponse> getUserInfo();

    //完善性别
    @POST("yhe/user/complete/info")
    k_2<BasicResponse> updateSex(@Body UpdateSex sexInfo);

    /**
     * 获得预分配的VIP
     *
     * @return observable
     */
    @GET("/yhe/user/vip/preallocate")
    k_2<BasicResponse> preallocateVip(@Query("id") int id);

    /**
     * 获取流地址
     */
    @GET("https://pension.partner.example/ac-health-live/third/getLiveUrl?platform=YH")
    k_2<ThirdBasicResponse<LiveDetailRespond>> getLiveUrl(@Query("phone") String phone, @Query("liveId") String iliveId);

    /**
     * 同步手表版本
     */
    @POST("/yhe/device/sync/watch/version")
    k_2<BasicResponse> syncWatchVersion(@Body WatchVersonBean watchVersonBean);

    /**
     * 获取最近的直播
     */
    @GET("https://pension.partner.example/ac-health-live/third/getLastTenLive?platform=YH")
    k_2<ThirdBasicResponse<LastTenLiveRespond>> getLastTenLive(@Query("phone") String phone);

    /**
     * 登出用户
     *
     * @return observable
     */
    @POST("yhe/user/logout")
    k_2<BasicResponse> logout();

    /**
     * 获取当日日程表
     *
     * @return observable
     */
    @GET("yhe/schedule/list/day")
    k_2<BasicResponse> getScheduleByDay(@Query("dayTime") String dayTime);

    @POST("yhe/user/password/reset")
    k_2<BasicResponse> resetPassword(@Body ReSetPasswordRequest request);

    /**
     * 删除关注对象
     */
    @POST("/yhe/family/unauth")
    k_2<BasicResponse> unfollowUser(@Body FollowInfoRequest followInfoRequest);

    /**
     * 查询vip历史记录
     */
    @POST("/yhe/user/vip/history")
    k_2<BasicResponse> getVipHistory(@Body VipHistoryRequest vipHistoryRequest);

    @POST("yhe/schedule/delete")
    k_2<BasicResponse> deleteSchedule(@Body ScheduleDel monthSchedule);

    //第三方视频流地址
    @POST("https://pension.partner.example/ac-health-epg/third/video/getVideoUrl?platform=YH")
    k_2<ThirdBasicResponse<ThirdInfoDetailRespond>> getVideoUrl(@Query("token") String id, @Query("chapterId") String chapterId);

    //上传留言
    @Multipart
    @POST("/yhe/postMessage")
    k_2<BasicResponse> postMessage(@Part("content") String content, @Part("type") int type, @Part("feedback_id") int uuid);

    /**
     * 查询VIP订单状态
     */
    @POST("https://open.vendor.example/chyhe/orderStatusGet")
    k_2<YheBasicResponse> getVipOrderStatus(@Body VipPayOrderStatusRequest payOrderRequest);


    /**
     * 支付VIP订单
     */
    @POST("https://open.vendor.example/chyhe/orderPayment")
    k_2<YheBasicResponse> payVipOrder(@Body VipPayOrderRequest payOrderRequest);

    //注销账号
    @POST("/yhe/user/close/account")
    k_2<BasicResponse> closeAccount();


    //单月健康数据
    @POST("/yhe/health/data/load")
    k_2<HealthOuterClass.HealthHistory> loadMonthHealthData(@Body MonthDataRequest request);

    /**
     * 校验邮箱验证码
     */
    @POST("yhe/user/email/code/valid")
    k_2<BasicResponse> validateEmailCode(@Body CheckEmailCodeRequest emailRequest);

    // 上传用户头像
    @Multipart
    @POST("yhe/oss/user/head")
    k_2<BasicResponse> uploadUserHead(@Part MultipartBody.Part file);

    /**
     * 获取用户协议最新版本
     *
     * @return observable
     */
    @GET("/yhe/common/userAgreementVersion")
    k_2<BasicResponse<ProtocolVersion>> getUserAgreementVersion();

    //获取每日数据
    @POST("yhe/health/day")
    k_2<BasicResponse> getDayData(@Body DayDataRequest dayDataRequest);

    /**
     * 多国际号码列表
     *
     * @return observable
     */
    @GET("/yhe/common/country/code")
    k_2<BasicResponse> getCountryCode();

    /**
     * 按月获取日程
     *
     * @return observable
     */
    @POST("yhe/schedule/list/month")
    k_2<BasicResponse> getMonthSchedule(@Body MonthSchedule monthSchedule);

    /**
     * 微医签名url
     *
     * @return observable
     */
    @GET("/yhe/user/getWedoctorSign")
    k_2<BasicResponse> getWedoctorSign(@Query(value = "uri", encoded = true) String url);
}
