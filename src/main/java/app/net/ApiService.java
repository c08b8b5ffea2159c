/*
 * Declares the HTTP calls the app makes through Retrofit, each returning an RxJava Observable of
 * the decoded reply. Paths without a scheme resolve against the base URL that ApiClient gives the
 * Retrofit builder, while full https URLs go straight to other hosts and ignore it. Most replies
 * decode into the untyped BasicResponse; calls to those other hosts use ThirdBasicResponse with a
 * typed payload, the order calls YheBasicResponse, a few VIP calls typed wrappers, and the monthly
 * health load a protobuf HealthHistory. Many profile edits share one complete/info endpoint and
 * differ only by the class of their request body.
 */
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
import com.health.yanhe.module.bean.CurrentVipView;
import com.health.yanhe.module.response.VipFreeItem;
import com.health.yanhe.module.response.VipLeftRightRespond;
import com.health.yanhe.net.api.respond.BaseRespond;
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

import io.reactivex.Observable;

/**
 * Retrofit reads these annotations when ApiClient calls create(), and callers receive the proxy
 * built around that implementation. A returned Observable is cold: no request leaves until
 * something subscribes, and each new subscription sends the request again, so resubscribing to a
 * POST repeats it.
 */
public interface ApiService {
    //获取sn列表
    @GET("/yhe/common/hrv/sn")
    Observable<BasicResponse> getHrvSn();

    /**
     * 修改备注
     *
     * @param request request
     * @return result
     */
    @POST("/yhe/family/update/remarks")
    Observable<BasicResponse> updateFamilyRemarks(@Body RemarkRequest request);

    //第三方资讯
    @POST("https://pension.partner.example/ac-health-recommend/third/article/getArticleUrl?platform=YH")
    Observable<ThirdBasicResponse<ThirdInfoDetailRespond>> getArticleUrl(@Query("token") String token, @Query("articleId") String articleId);


    // 删除消息
    @POST(" /yhe/message/delete")
    Observable<BasicResponse> deleteMessage(@Body DelMessRequest request);

    /**
     * 校验手机验证码
     *
     * @param request request
     * @return observable
     */
    @POST("yhe/user/verify/sms")
    Observable<BasicResponse> verifySms(@Body SmsRequest request);

    /**
     * 完善健康信息
     */
    @POST("yhe/user/complete/info")
    Observable<BasicResponse> completeBpStandardInfo(@Body BpStandardRequest request);

    //第三方获取访问令牌
    @POST("https://pension.partner.example/ac-health-user/oauth/token")
    Observable<ThirdBasicResponse<AccessTokenRespond>> requestAccessToken(@Body AccessTokenRequest request);



    /**
     * 搜索id
     */
    @GET("/yhe/family/search")
    Observable<BasicResponse> searchFamily(@Query("q") String id);

    /**
     * 移除体重体脂
     */
    @POST("/yhe/user/weight/remove")
    Observable<BasicResponse> removeWeight(@Body WeightDelRequest weightDelRequest);

//    第三方章节列表
    @POST("https://pension.partner.example/ac-health-epg/third/video/getChapterList?platform=YH")
    Observable<ThirdBasicResponse<ThirdClassDetailListRespond>> getChapterList(@Query("phone") String id, @Body ThirdClassTagDetailRequest thirdTagDetailRequest);


    /**
     * 获取天气
     */
    @GET("yhe/common/weather/current")
    Observable<BasicResponse> getWeather(@QueryMap Map<String, Float> map);


    /**
     * 校验验证码是否正确
     *
     * @param request request
     * @return observable
     */
    @POST("yhe/user/phone/code/valid")
    Observable<BasicResponse> validatePhoneCode(@Body SmsLoginRequest request);

    /**
     * 绑定设备
     */
    @POST("yhe/device/bind")
    Observable<BasicResponse> bindDevice();

    /**
     * 设置目标血压
     */
    @POST("yhe/user/complete/info")
    Observable<BasicResponse> updateBpGoal(@Body GoalBpRequest request);

    /**
     * 单位设置
     *
     * @return result
     */
    @POST("yhe/user/complete/info")
    Observable<BasicResponse> updateUnit(@Body UnitRequest request);

    /**
     * 发送聊天问题
     *
     * @return result
     */
    @POST("/yhe/chat")
    Observable<BasicResponse> sendSeltaLix(@Body SeltaLixListRequest feedbackRequest);

    /**
     * 设置密码
     *
     * @param request request
     * @return obserevable
     */
    @POST("yhe/user/password/set")
    Observable<BasicResponse> setPassword(@Body SetPasswordRequest request);

    /**
     * Retrofit treats a path without a leading slash as relative to the base URL's own path, while
     * paths starting with "/" resolve from the host root. With the default base, whose path is
     * "/", both forms land in the same place, but a debugUrl that carries a path segment keeps
     * that segment only for paths written like this one.
     */
    @POST("yhe/schedule/edit")
    Observable<BasicResponse> editSchedule(@Body NewSchedule monthSchedule);

    /**
     * 设置目标体重
     *
     * @return result
     */
    @POST("yhe/user/complete/info")
    Observable<BasicResponse> updateWeightGoal(@Body GoalWeightRequest request);

    //关注我得人
    @GET("/yhe/family/followmes")
    Observable<BasicResponse> getFollowMes();

    //我关注的人
    @GET("/yhe/family/myfollower")
    Observable<BasicResponse> getMyFollowList();


    //获取表盘列表
    @GET("/yhe/dial/allListMulti")
    Observable<BasicResponse> getDialList(@Query("deviceId") String deviceId);

    /**
     * 完善个人信息
     *
     * @param info info
     * @return result
     */
    @POST("yhe/user/complete/info")
    Observable<BasicResponse> updateBaseInfo(@Body UpdateBaseInfo info);


    //第三方获取标签列表
    @GET("https://pension.partner.example/ac-health-epg/third/video/getTagList")
    Observable<ThirdBasicResponse<ClassTagRespond>> getTagList();


    /**
     * With its leading slash this path replaces any path in the base URL: for a base ending in
     * /v1/, the request goes to /yhe/bpTask/save at the host root, not under /v1/.
     */
    @POST("/yhe/bpTask/save")
    Observable<BasicResponse> saveBpTask(@Body BpTaskRequest request);

    /**
     * 会员下单
     */
    @POST("https://open.vendor.example/chyhe/orderCreate")
    Observable<YheBasicResponse> createVipOrder(@Body VipCreateOrderRequest request);

    /**
     * 会员卡列表（可购买的VIP套餐）
     */
    @GET("yhe/user/vip/cards")
    Observable<BasicResponse> getVipCards();

    /**
     * 上传绑定的设备，返回设备带的免费VIP卡
     */
    @POST("yhe/device/bind/device")
    Observable<BasicResponse> bind();

    /**
     * 领取免费VIP卡
     */
    @GET("yhe/user/vip/receive")
    Observable<BasicResponse> payOrder(@Query("id") int id);

    /**
     * 解绑手表
     */
    @POST("yhe/device/unbind/device")
    Observable<BasicResponse> unbindWatch(@Body WatchIdRequest watchIdRequest);

    /**
     * The watch now has the latest font
     */
    @POST("yhe/device/font/updated")
    Observable<BasicResponse> notifyFontUpdated(@Body WatchIdRequest watchIdRequest);

    /**
     * Sends a plain GET with no query parameters, and the reply stays an untyped BasicResponse, so
     * the structure of the returned options is fixed only by the code that reads it.
     */
    @GET("/yhe/common/options")
    Observable<BasicResponse> getOptions();

    /**
     * Schedule writes use three sibling paths with three body classes: ScheduleCreate here,
     * NewSchedule for editSchedule and ScheduleDel for deleteSchedule. Reads go through
     * getScheduleByDay with a dayTime query and getMonthSchedule with a MonthSchedule body.
     */
    @POST("yhe/schedule/create")
    Observable<BasicResponse> createSchedule(@Body ScheduleCreate monthSchedule);

    //第三方获取资讯标签列表
    @GET("https://pension.partner.example/ac-health-recommend/third/article/selectTagList?platform=YH")
    Observable<ThirdBasicResponse<InfoTagRespond>> getInfoTagList(@Query("phone") String id);

    /**
     * Shares the password/set path with setPassword, so the two requests cannot be told apart by
     * URL; only the serialized body differs, a ReSetPasswordRequest here and a SetPasswordRequest
     * there. resetPassword sends this same ReSetPasswordRequest class to the separate
     * password/reset path.
     */
    @POST("yhe/user/password/set")
    Observable<BasicResponse> setPasswordAfterReset(@Body ReSetPasswordRequest request);

    /**
     * 上传压力测试结果etc.
     *
     * @param monitorDataList ArrayList<PressureTrainRequestItem>
     * @return Observable
     */
    @POST("/yhe/health/upload")
    Observable<BasicResponse> uploadHealthData(@Body ArrayList<PressureTrainRequestItem> monitorDataList);

    /**
     * 邮箱获取验证码
     */
    @POST("yhe/user/email/code")
    Observable<BasicResponse> sendEmailCode(@Body EmailRequest emailRequest);

    @POST("https://pension.partner.example/ac-health-recommend/third/article/searchByTagId?platform=YH")
    Observable<ThirdBasicResponse<ThirdInfoDetailListRespond>> searchInfoByTagId(@Query("phone") String id, @Body ThirdInfoTagDetailRequest thirdTagDetailRequest);

    /**
     * Registers with an EmailSetPassWord body. The other email calls here are sendEmailCode with
     * an EmailRequest and validateEmailCode with a CheckEmailCodeRequest, each a separate request,
     * so any ordering among them is left to the callers.
     */
    @POST("yhe/user/email/register")
    Observable<BasicResponse> registerByEmail(@Body EmailSetPassWord setPassWord);

    /**
     * 血压任务信息
     */
    @GET("/yhe/bpTask/info")
    Observable<BasicResponse> getBpTaskInfo();

    /**
     * Uses POST so the BpListRequest travels in the body. getBpTaskInfo reads task information
     * through a parameterless GET, and saveBpTask writes with a BpTaskRequest body.
     */
    @POST("/yhe/bpTask/list")
    Observable<BasicResponse> getBpTaskList(@Body BpListRequest bpListRequest);

    /**
     * 微医卡信息
     */
    @GET("/yhe/user/wedoctor/card/info")
    Observable<BasicResponse> getWedoctorCardInfo();

    /**
     * One of three parameterless GETs under /yhe/common, beside getCountryCode and getPhonePrefix.
     * All three return an untyped BasicResponse, so their payload shapes are set by the code that
     * reads them.
     */
    @GET("/yhe/common/telephone/code")
    Observable<BasicResponse> getTelephoneCode();

    /** The phone prefix the server suggests for this user, without "+" (data.prefix). */
    @GET("/yhe/common/phone/prefix")
    Observable<BasicResponse> getPhonePrefix();

    /**
     * 体重趋势
     */
    @GET("/yhe/user/weight/all")
    Observable<BasicResponse> getWeightAll(@Query("userId") Long userId);

    //同意关注
    @POST("/yhe/family/agree")
    Observable<BasicResponse> agreeFollow(@Body FollowInfoRequest followInfoRequest);

    //获取消息列表
    @GET("/yhe/message/list")
    Observable<BasicResponse> getMessage();


    //关注他人
    @POST("/yhe/family/follow")
    Observable<BasicResponse> followUser(@Body FollowInfoRequest followInfoRequest);

    /**
     * One of several methods that post to yhe/user/complete/info. updateHeight reaches the same
     * URL with an UpdateHeight body, as do the weight, sex, birth, nickname, unit, goal and
     * base-info setters. On the wire these requests differ only in the fields their body classes
     * serialize, so renaming a field in any of those classes changes what this endpoint receives.
     */
    @POST("yhe/user/complete/info")
    Observable<BasicResponse> updateHeightInfo(@Body HeightRequest heightRequest);

    /**
     * 设置目标步数
     *
     * @return result
     */
    @POST("yhe/user/complete/info")
    Observable<BasicResponse> updateStepGoal(@Body GoalStepRequest request);

    /**
     * 提交反馈
     *
     * @return result
     */

    @Multipart
    @POST("/yhe/feedback")
    Observable<BasicResponse> submitFeedback(@Part List<MultipartBody.Part> lists, @Part("content") String content, @Part("contact") String contact, @Part("category") int category, @Part("uuid") String uuid);

    //上传手环心率等log
    @POST("/yhe/raw/createMulti")
    Observable<BasicResponse> createWatchLogs(@Body WatchLogRequest watchLogRequests);

    //修改用户昵称
    @POST("yhe/user/complete/info")
    Observable<BasicResponse> updateNickName(@Body UpdateNickName info);

    /**
     * 完善体重
     *
     * @return result
     */
    @POST("yhe/user/complete/info")
    Observable<BasicResponse> updateWeight(@Body WeightRequest request);

    //完善身高
    @POST("yhe/user/complete/info")
    Observable<BasicResponse> updateHeight(@Body UpdateHeight heightRequest);

    /**
     * 获得预分配的微医卡
     *
     * @return observable
     */
    @GET("/yhe/user/card/preallocate")
    Observable<BasicResponse> preallocateCard();

    /**
     * 完善生日
     *
     * @return result
     */
    @POST("yhe/user/complete/info")
    Observable<BasicResponse> updateBirth(@Body UpdateBirth info);

    /**
     * 获取vip列表
     */
    @GET("/yhe/user/vips")
    Observable<BasicResponse> getVips();

    /**
     * 体重趋势
     */
    @GET("/yhe/user/weight/all")
    Observable<BasicResponse> getWeightList();

    /**
     * 反馈列表
     */
    @POST("/yhe/myFeedbacks")
    Observable<BasicResponse> getFeedbackList(@Body FeedbackListRequest feedbackRequest);

    /**
     * 获取用户信息
     *
     * @return observable
     */
    @GET("yhe/user/info")
    Observable<BasicResponse> getUserInfo();

    /**
     * 服务页：用户可领取的免费VIP卡
     */
    @GET("yhe/user/vip/free")
    Observable<BasicResponse> getThirdInfo();

    /**
     * 在线咨询：当前VIP、免费VIP卡、VIP权益剩余次数
     */
    @GET("yhe/user/vip/current")
    Observable<BaseRespond<CurrentVipView>> getCurrentVip();

    /**
     * Uses the same GET path as getThirdInfo, but the converter maps the reply into a BaseRespond
     * holding a List<VipFreeItem>, while getThirdInfo leaves it as an untyped BasicResponse. Both
     * methods send identical requests and differ only in how the reply is decoded.
     */
    @GET("yhe/user/vip/free")
    Observable<BaseRespond<List<VipFreeItem>>> getFreeVipList();

    /**
     * The reply decodes straight into VipLeftRightRespond, with no BaseRespond or BasicResponse
     * envelope around it, so that class alone has to mirror the top-level body.
     */
    @GET("yhe/user/vip/right")
    Observable<VipLeftRightRespond> getVipRight();

    //完善性别
    @POST("yhe/user/complete/info")
    Observable<BasicResponse> updateSex(@Body UpdateSex sexInfo);

    /**
     * 获得预分配的VIP
     *
     * @return observable
     */
    @GET("/yhe/user/vip/preallocate")
    Observable<BasicResponse> preallocateVip(@Query("id") int id);

    /**
     * 获取流地址
     */
    @GET("https://pension.partner.example/ac-health-live/third/getLiveUrl?platform=YH")
    Observable<ThirdBasicResponse<LiveDetailRespond>> getLiveUrl(@Query("phone") String phone, @Query("liveId") String iliveId);

    /**
     * 同步手表版本
     */
    @POST("/yhe/device/sync/watch/version")
    Observable<BasicResponse> syncWatchVersion(@Body WatchVersonBean watchVersonBean);

    /**
     * 获取最近的直播
     */
    @GET("https://pension.partner.example/ac-health-live/third/getLastTenLive?platform=YH")
    Observable<ThirdBasicResponse<LastTenLiveRespond>> getLastTenLive(@Query("phone") String phone);

    /**
     * 登出用户
     *
     * @return observable
     */
    @POST("yhe/user/logout")
    Observable<BasicResponse> logout();

    /**
     * 获取当日日程表
     *
     * @return observable
     */
    @GET("yhe/schedule/list/day")
    Observable<BasicResponse> getScheduleByDay(@Query("dayTime") String dayTime);

    /**
     * Uses the reset path with the same ReSetPasswordRequest class that setPasswordAfterReset
     * sends to password/set, so the method called, not the body type, decides the endpoint.
     */
    @POST("yhe/user/password/reset")
    Observable<BasicResponse> resetPassword(@Body ReSetPasswordRequest request);

    /**
     * 删除关注对象
     */
    @POST("/yhe/family/unauth")
    Observable<BasicResponse> unfollowUser(@Body FollowInfoRequest followInfoRequest);

    /**
     * 查询vip历史记录
     */
    @POST("/yhe/user/vip/history")
    Observable<BasicResponse> getVipHistory(@Body VipHistoryRequest vipHistoryRequest);

    /**
     * The deletion target travels in a ScheduleDel body sent by POST rather than in the URL, the
     * same way the create and edit calls carry their data.
     */
    @POST("yhe/schedule/delete")
    Observable<BasicResponse> deleteSchedule(@Body ScheduleDel monthSchedule);

    //第三方视频流地址
    @POST("https://pension.partner.example/ac-health-epg/third/video/getVideoUrl?platform=YH")
    Observable<ThirdBasicResponse<ThirdInfoDetailRespond>> getVideoUrl(@Query("token") String id, @Query("chapterId") String chapterId);

    //上传留言
    @Multipart
    @POST("/yhe/postMessage")
    Observable<BasicResponse> postMessage(@Part("content") String content, @Part("type") int type, @Part("feedback_id") int uuid);

    /**
     * 查询VIP订单状态
     */
    @POST("https://open.vendor.example/chyhe/orderStatusGet")
    Observable<YheBasicResponse> getVipOrderStatus(@Body VipPayOrderStatusRequest payOrderRequest);


    /**
     * 支付VIP订单
     */
    @POST("https://open.vendor.example/chyhe/orderPayment")
    Observable<YheBasicResponse> payVipOrder(@Body VipPayOrderRequest payOrderRequest);

    //注销账号
    @POST("/yhe/user/close/account")
    Observable<BasicResponse> closeAccount();


    //单月健康数据
    @POST("/yhe/health/data/load")
    Observable<HealthOuterClass.HealthHistory> loadMonthHealthData(@Body MonthDataRequest request);

    /**
     * 校验邮箱验证码
     */
    @POST("yhe/user/email/code/valid")
    Observable<BasicResponse> validateEmailCode(@Body CheckEmailCodeRequest emailRequest);

    // 上传用户头像
    @Multipart
    @POST("yhe/oss/user/head")
    Observable<BasicResponse> uploadUserHead(@Part MultipartBody.Part file);

    /**
     * 获取用户协议最新版本
     *
     * @return observable
     */
    @GET("/yhe/common/userAgreementVersion")
    Observable<BasicResponse> getUserAgreementVersion();

    //获取每日数据
    @POST("yhe/health/day")
    Observable<BasicResponse> getDayData(@Body DayDataRequest dayDataRequest);

    /**
     * 多国际号码列表
     *
     * @return observable
     */
    @GET("/yhe/common/country/code")
    Observable<BasicResponse> getCountryCode();

    /**
     * 按月获取日程
     *
     * @return observable
     */
    @POST("yhe/schedule/list/month")
    Observable<BasicResponse> getMonthSchedule(@Body MonthSchedule monthSchedule);

    /**
     * 微医签名url
     *
     * @return observable
     */
    @GET("/yhe/user/getWedoctorSign")
    Observable<BasicResponse> getWedoctorSign(@Query(value = "uri", encoded = true) String url);
}
