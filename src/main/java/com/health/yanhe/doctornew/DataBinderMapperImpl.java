/*
 * Maps a layout resource id to a factory for its binding, after checking the inflated root view's
 * tag, so the data-binding runtime can turn an inflated layout into a ViewDataBinding. The static
 * block fills two tables once through put. BINDINGS goes from layout id to factory, and TAGS goes
 * from the expected root tag string back to the layout id. getDataBinder reads both: first to find
 * a factory, then to check that the view's tag belongs to the same layout. getLayoutId reads TAGS
 * alone, convertBrIdToString reads the BR constants by reflection, and collectDependencies adds
 * the androidx base adapters mapper.
 */
package com.health.yanhe.doctornew;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The module's mapper (the Android build generates it): layout id / root tag -> binding class.
 * Each layout with a data-binding root (android:tag="layout/NAME_0") has one line in BINDINGS.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /** Binding constructor (DataBindingComponent, View). */
    interface Factory { ViewDataBinding create(DataBindingComponent component, View root); }

    /**
     * Keyed by R.layout ids, which are distinct resource ints, so each layout has at most one
     * factory; a second put for the same id would replace the earlier factory. Many layouts share
     * one factory class, so a value here does not identify a layout.
     */
    private static final Map<Integer, Factory> BINDINGS = new HashMap<>();
    /**
     * Reverse table from root tag string to layout id, written by the same put calls as BINDINGS.
     * For every tag put wrote, TAGS.get(tag) is therefore a key of BINDINGS. A repeated layout id
     * under a different name would leave two tags pointing at the same id, and both would pass the
     * check in getDataBinder.
     */
    private static final Map<String, Integer> TAGS = new HashMap<>();

    /**
     * Writes both tables together, which keeps them in step. Writing only one of them for a layout
     * would make getDataBinder either return null for it or throw on its tag. The name passed must
     * be the layout's file name, because the key built from it is compared with the inflated
     * root's tag.
     */
    private static void put(int layout, String name, Factory factory) {
        BINDINGS.put(layout, factory);
        // For name "step" the stored key is "layout/step_0", mapped to R.layout.step.
        // getDataBinder later compares this key with view.getTag(), so a misspelled name makes
        // every inflation of that layout throw IllegalArgumentException.
        TAGS.put("layout/" + name + "_0", layout);
    }

    static {
        // one line a layout, sorted by name
        put(R.layout.activity_login_home, "activity_login_home", com.health.yanhenew.databinding.ActivityLoginHomeBinding::new);
        // Binding classes come from several packages and are written fully qualified. Some simple
        // names occur in more than one package (StepDayBinding below, for one), so the package is
        // what picks the class. Each constructor reference must fit Factory: it takes a
        // DataBindingComponent and the root View, and returns a ViewDataBinding.
        put(R.layout.activity_email_register1, "activity_email_register1", app.health.doctor.databinding.ActivityEmailRegister1Binding::new);
        // All writes to BINDINGS and TAGS happen in this static block during class initialization.
        // The JVM finishes that before any other thread can use the class, so later reads from any
        // thread see the full tables without locking. Nothing in the class writes to them
        // afterwards.
        put(R.layout.user_info_item, "user_info_item", app.databinding.UserInfoItemBindingImpl::new);
        put(R.layout.user_info_item_head, "user_info_item_head", app.databinding.UserInfoItemHeadBindingImpl::new);
        // The binding class need not follow the layout's file name: activity_account_setting1
        // builds AccountSettingBinding. Look the class up in this table rather than deriving it
        // from the layout name.
        put(R.layout.activity_account_setting1, "activity_account_setting1", databinding.AccountSettingBinding::new);
        put(R.layout.bp_history_export_send_type, "bp_history_export_send_type", databinding.BpHistoryExportSendTypeBinding::new);
        put(R.layout.device_pair_item, "device_pair_item", databinding.DevicePairItemBinding::new);
        // PlainLayoutBinding serves many unrelated layouts in this table. The factory is chosen by
        // layout id and checked against the tag, so sharing a class never binds one layout as
        // another. Still, the layout id, not the binding's class, tells which layout a given
        // PlainLayoutBinding was built for.
        put(R.layout.bp_manger_top_item, "bp_manger_top_item", app.databinding.PlainLayoutBinding::new);
        put(R.layout.bp_manger_data_item, "bp_manger_data_item", databinding.BpMangerDataItemBinding::new);
        put(R.layout.bp_manger_notify_item, "bp_manger_notify_item", databinding.BpMangerNotifyItemBinding::new);
        put(R.layout.bp_manger_plan_item, "bp_manger_plan_item", databinding.BpMangerPlanItemBinding::new);
        put(R.layout.bp_plan_state_empty_layout, "bp_plan_state_empty_layout", app.databinding.PlainLayoutBinding::new);
        put(R.layout.dail_custom_pic_add_item, "dail_custom_pic_add_item", app.databinding.PlainLayoutBinding::new);
        put(R.layout.dail_custom_pic_item, "dail_custom_pic_item", app.databinding.PlainLayoutBinding::new);
        put(R.layout.dial_custom_color_item, "dial_custom_color_item", app.databinding.PlainLayoutBinding::new);
        put(R.layout.dial_custom_preview, "dial_custom_preview", app.databinding.PlainLayoutBinding::new);
        put(R.layout.dial_custom_time_position, "dial_custom_time_position", app.databinding.PlainLayoutBinding::new);
        put(R.layout.dial_custom_time_style, "dial_custom_time_style", app.databinding.PlainLayoutBinding::new);
        put(R.layout.common_btn_item_custom_dial, "common_btn_item_custom_dial", app.databinding.PlainLayoutBinding::new);
        put(R.layout.device_banner_item, "device_banner_item", app.databinding.PlainLayoutBinding::new);
        put(R.layout.family_add_fragment_top_pic, "family_add_fragment_top_pic", app.databinding.PlainLayoutBinding::new);
        // This factory comes from the module's own package,
        // com.health.yanhe.doctornew.databinding. Package choice has no effect on the lookup; only
        // the id, the tag and the constructor signature matter.
        put(R.layout.family_add_fragment_select, "family_add_fragment_select", com.health.yanhe.doctornew.databinding.ItemFamilyAddSelectBinding::new);
        put(R.layout.msg_config_device_other, "msg_config_device_other", databinding.MsgConfigDeviceOtherBinding::new);
        put(R.layout.family_health_data_empty, "family_health_data_empty", app.databinding.PlainLayoutBinding::new);
        put(R.layout.family_health_top_head_add_item, "family_health_top_head_add_item", app.databinding.PlainLayoutBinding::new);
        put(R.layout.family_mine_space_item, "family_mine_space_item", app.databinding.PlainLayoutBinding::new);
        put(R.layout.fragment_base_no_title_gray_bg, "fragment_base_no_title_gray_bg", app.databinding.FragmentBaseNoTitleGrayBgBinding::new);
        put(R.layout.fragment_kcal_week, "fragment_kcal_week", app.databinding.FragmentKcalWeekBinding::new);
        put(R.layout.fragment_bomonth, "fragment_bomonth", databinding.FragmentBomonthBinding::new);
        put(R.layout.fragment_bo_day, "fragment_bo_day", databinding.FragmentBoDayBinding::new);
        put(R.layout.fragment_bo_week, "fragment_bo_week", databinding.FragmentBoWeekBinding::new);
        put(R.layout.fragment_family_kcal_day, "fragment_family_kcal_day", com.health.yanhenew.databinding.FragmentFamilyKcalDayBinding::new);
        put(R.layout.fragment_sleep_day, "fragment_sleep_day", databinding.FragmentSleepDayBinding::new);
        put(R.layout.fragment_sleep_month, "fragment_sleep_month", databinding.FragmentSleepMonthBinding::new);
        put(R.layout.fragment_sleep_week, "fragment_sleep_week", databinding.FragmentSleepWeekBinding::new);
        put(R.layout.fragment_sport_day, "fragment_sport_day", databinding.FragmentSportDayBinding::new);
        put(R.layout.fragment_sport_month, "fragment_sport_month", app.databinding.FragmentSportMonthBinding::new);
        put(R.layout.fragment_sport_week, "fragment_sport_week", databinding.FragmentSportWeekBinding::new);
        put(R.layout.fragment_step_week, "fragment_step_week", app.databinding.FragmentStepWeekBinding::new);
        // This entry and the next both use a class named StepDayBinding, but from the databinding
        // and app.databinding packages, so they are two different classes. Swapping the qualifiers
        // would make each layout build the other class.
        put(R.layout.fragment_step_day, "fragment_step_day", databinding.StepDayBinding::new);
        put(R.layout.family_fragment_step_day, "family_fragment_step_day", app.databinding.StepDayBinding::new);
        // fragment_kcal_day builds ShareDetailBindingBase, and fragment_kcal_month further down
        // builds KcalMonthBinding. Neighbouring layouts of one feature can use unrelated class
        // names, and only this table records the pairing.
        put(R.layout.fragment_kcal_day, "fragment_kcal_day", app.databinding.ShareDetailBindingBase::new);
        put(R.layout.fragment_kcal_month, "fragment_kcal_month", app.databinding.KcalMonthBinding::new);
        put(R.layout.fragment_step_month, "fragment_step_month", app.databinding.StepMonthBinding::new);
        put(R.layout.fragment_pressure_day, "fragment_pressure_day", app.databinding.FragmentPressureDayBinding::new);
        put(R.layout.activity_hr, "activity_hr", databinding.ActivityHrBinding::new);
        put(R.layout.activity_hr_rcontinuous, "activity_hr_rcontinuous", databinding.ActivityHrRcontinuousBinding::new);
        put(R.layout.health_setting_item_split, "health_setting_item_split", app.databinding.PlainLayoutBinding::new);
        put(R.layout.online_ask_item_banner, "online_ask_item_banner", app.databinding.PlainLayoutBinding::new);
        put(R.layout.mine_vip_item_vip_phone, "mine_vip_item_vip_phone", app.databinding.PlainLayoutBinding::new);
        put(R.layout.mine_vip_item_vip_record, "mine_vip_item_vip_record", app.databinding.PlainLayoutBinding::new);
        put(R.layout.online_ask_item_bottom, "online_ask_item_bottom", app.databinding.PlainLayoutBinding::new);
        // PlainDataBinding from com.health.yanhenew.databinding is a different class from
        // app.databinding.PlainLayoutBinding. Each is shared by several layouts, and this table
        // alone decides which one a layout gets.
        put(R.layout.online_ask_item_header, "online_ask_item_header", com.health.yanhenew.databinding.PlainDataBinding::new);
        put(R.layout.online_ask_item_vip, "online_ask_item_vip", com.health.yanhenew.databinding.OnlineAskItemVipBinding::new);
        put(R.layout.health_report_msg_history_rv_item, "health_report_msg_history_rv_item", app.databinding.PlainLayoutBinding::new);
        put(R.layout.third_list_loading_data, "third_list_loading_data", app.databinding.PlainLayoutBinding::new);
        put(R.layout.third_list_no_more_data, "third_list_no_more_data", app.databinding.PlainLayoutBinding::new);
        put(R.layout.last_live, "last_live", app.databinding.PlainLayoutBinding::new);
        put(R.layout.third_class_item, "third_class_item", app.databinding.PlainLayoutBinding::new);
        put(R.layout.third_class_retry, "third_class_retry", app.databinding.PlainLayoutBinding::new);
        put(R.layout.third_list_empty, "third_list_empty", app.databinding.PlainLayoutBinding::new);
        put(R.layout.bp_vip_home_switch_top_layout, "bp_vip_home_switch_top_layout", app.databinding.PlainLayoutBinding::new);
        put(R.layout.bp_vip_home_switch_item_layout, "bp_vip_home_switch_item_layout", databinding.BpVipHomeSwitchItemLayoutBinding::new);
        put(R.layout.sport_item_total, "sport_item_total", app.databinding.SportItemTotalBinding::new);
        put(R.layout.notification_switch_no_icon_item, "notification_switch_no_icon_item", app.databinding.NotificationSwitchNoIconItemBinding::new);
        put(R.layout.notification_switch_icon_item, "notification_switch_icon_item", app.databinding.NotificationSwitchIconItemBinding::new);
        put(R.layout.notification_tip_item, "notification_tip_item", databinding.NotificationTipItemBinding::new);
        put(R.layout.health_setting_item, "health_setting_item", app.databinding.HealthSettingItemBinding::new);
        put(R.layout.health_fragment_item_edit, "health_fragment_item_edit", app.databinding.PlainLayoutBinding::new);
        // The health card layouts breath, family, heart, heat, level, sleep and step, plus
        // home_health_bp_no_data, all get HealthCardBinding. The pressure2 and sport cards each
        // have their own class, and the edit card uses PlainLayoutBinding. A new card layout joins
        // one of these groups only through the factory written for it here.
        put(R.layout.health_fragment_item_breath, "health_fragment_item_breath", databinding.HealthCardBinding::new);
        put(R.layout.health_fragment_item_family, "health_fragment_item_family", databinding.HealthCardBinding::new);
        put(R.layout.health_fragment_item_heart, "health_fragment_item_heart", databinding.HealthCardBinding::new);
        put(R.layout.health_fragment_item_heat, "health_fragment_item_heat", databinding.HealthCardBinding::new);
        put(R.layout.health_fragment_item_level, "health_fragment_item_level", databinding.HealthCardBinding::new);
        put(R.layout.health_fragment_item_pressure2, "health_fragment_item_pressure2", databinding.HealthFragmentItemPressure2Binding::new);
        put(R.layout.health_fragment_item_sleep, "health_fragment_item_sleep", databinding.HealthCardBinding::new);
        put(R.layout.health_fragment_item_sport, "health_fragment_item_sport", databinding.HealthFragmentItemSportBinding::new);
        put(R.layout.health_fragment_item_step, "health_fragment_item_step", databinding.HealthCardBinding::new);
        put(R.layout.health_home_data_empty, "health_home_data_empty", databinding.HealthHomeDataEmptyBinding::new);
        put(R.layout.home_health_bp_data, "home_health_bp_data", databinding.HomeHealthBpDataBinding::new);
        put(R.layout.home_health_bp_no_data, "home_health_bp_no_data", databinding.HealthCardBinding::new);
        put(R.layout.vip_data_export_item, "vip_data_export_item", app.databinding.PlainLayoutBinding::new);
        put(R.layout.weight_history_item, "weight_history_item", app.databinding.WeightHistoryItemBinding::new);
        put(R.layout.activity_minedevice_list_item, "activity_minedevice_list_item", app.databinding.ActivityMinedeviceListItemBinding::new);
        // device_bg_protect_item reuses ActivityMinedeviceListItemBinding from the row above. Its
        // key is still "layout/device_bg_protect_item_0", so each layout keeps its own tag check
        // even when the class is shared.
        put(R.layout.device_bg_protect_item, "device_bg_protect_item", app.databinding.ActivityMinedeviceListItemBinding::new);
        put(R.layout.device_function_itme1, "device_function_itme1", app.databinding.DeviceFunctionItme1Binding::new);
        put(R.layout.device_function_itme2, "device_function_itme2", app.databinding.DeviceFunctionItme2Binding::new);
        put(R.layout.common_title_item18, "common_title_item18", app.databinding.CommonTitleItem18Binding::new);
        put(R.layout.device_detail_watch_state_item, "device_detail_watch_state_item", app.databinding.DeviceDetailWatchStateItemBinding::new);
        put(R.layout.device_detail_watch_store_item, "device_detail_watch_store_item", app.databinding.DeviceDetailWatchStoreItemBinding::new);
        put(R.layout.device_detail_top_item, "device_detail_top_item", app.databinding.DeviceDetailTopItemBinding::new);
        put(R.layout.sport_switch_config_item, "sport_switch_config_item", app.databinding.SportSwitchConfigItemBinding::new);
        put(R.layout.wealther_tip_item, "wealther_tip_item", app.databinding.PlainLayoutBinding::new);
        put(R.layout.record_confirm, "record_confirm", app.databinding.RecordConfirmBinding::new);
        // The layout named scan builds ScanDeviceBinding. Its root tag must be exactly
        // "layout/scan_0", which getLayoutId also turns back into R.layout.scan.
        put(R.layout.scan, "scan", app.databinding.ScanDeviceBinding::new);
        put(R.layout.device_status, "device_status", app.databinding.DeviceStatusBinding::new);
        put(R.layout.select_item, "select_item", app.databinding.SelectItemBinding::new);
        put(R.layout.step, "step", app.databinding.StepBinding::new);
        put(R.layout.title_bar, "title_bar", app.databinding.TitleBarBinding::new);
        put(R.layout.follow_user_item, "follow_user_item", app.databinding.FollowUserItemBinding::new);
        // Classes whose names end in Impl, such as DetailBindingImpl here, serve as factories in
        // the same way as the others. Factory needs only a matching (DataBindingComponent, View)
        // constructor.
        put(R.layout.comm_bp_current_list, "comm_bp_current_list", app.databinding.DetailBindingImpl::new);
        put(R.layout.common_title_item_home58, "common_title_item_home58", databinding.CommonTitleItemHome58BindingImpl::new);
        put(R.layout.data_week_view, "data_week_view", databinding.DataWeekViewBindingImpl::new);
        put(R.layout.family_data_week_view, "family_data_week_view", databinding.FamilyDataWeekViewBindingImpl::new);
        put(R.layout.common_detail_content, "common_detail_content", databinding.CommonDetailContentBindingImpl::new);
        put(R.layout.common_detail_bp_content, "common_detail_bp_content", databinding.CommonDetailBpContentBindingImpl::new);
        put(R.layout.common_detail_single_content, "common_detail_single_content", databinding.CommonDetailSingleContentBindingImpl::new);
        put(R.layout.common_current_title_list, "common_current_title_list", databinding.CommonCurrentTitleListBindingImpl::new);
        put(R.layout.common_current_list, "common_current_list", databinding.CommonCurrentListBindingImpl::new);
        put(R.layout.common_health_single_content, "common_health_single_content", app.databinding.CommonHealthSingleContentBindingImpl::new);
        put(R.layout.common_time_select2, "common_time_select2", databinding.CommonTimeSelect2BindingImpl::new);
        put(R.layout.add_button, "add_button", app.databinding.AddButtonBinding::new);
        put(R.layout.base_title_item, "base_title_item", databinding.BaseTitleItemBindingImpl::new);
        put(R.layout.blood_pressure_guide, "blood_pressure_guide", app.databinding.BloodPressureGuideBinding::new);
        put(R.layout.bp_activity_select_standard, "bp_activity_select_standard", app.databinding.ActivityStandardListBinding::new);
        put(R.layout.common_space, "common_space", app.databinding.SpaceDataBinding::new);
        put(R.layout.item_home_device_header, "item_home_device_header", app.databinding.ItemHomeDeviceHeaderBinding::new);
        put(R.layout.item_msg_remind, "item_msg_remind", app.databinding.ItemMsgRemindBinding::new);
        put(R.layout.item_home_add_device, "item_home_add_device", app.databinding.ItemHomeAddDeviceBinding::new);
        put(R.layout.item_home_device, "item_home_device", app.databinding.ItemHomeDeviceBinding::new);
        put(R.layout.dial_watch_item, "dial_watch_item", databinding.DialWatchItemBinding::new);
        put(R.layout.device_info_item, "device_info_item", app.databinding.DeviceInfoItemBinding::new);
        put(R.layout.item_home_no_device, "item_home_no_device", app.databinding.ItemHomeNoDeviceBinding::new);
        put(R.layout.item_space, "item_space", app.databinding.ItemSpaceBinding::new);
        put(R.layout.item_home_title, "item_home_title", app.databinding.ItemHomeTitleBinding::new);
        put(R.layout.item_home_ask, "item_home_ask", app.databinding.ItemHomeAskBinding::new);
        put(R.layout.item_home_suggest, "item_home_suggest", app.databinding.ItemHomeSuggestBinding::new);
        put(R.layout.edit_list, "edit_list", app.databinding.EditListBinding::new);
        put(R.layout.family_message_warn_item, "family_message_warn_item", databinding.FamilyMessageWarnItemBindingImpl::new);
        put(R.layout.family_mine_auth_item, "family_mine_auth_item", app.databinding.PlainLayoutBinding::new);
        // feedback_pr_item builds FeedbackEditBinding. Changing the class on one line like this
        // affects only that layout, since no other entry refers to this pairing.
        put(R.layout.feedback_pr_item, "feedback_pr_item", app.databinding.FeedbackEditBinding::new);
        put(R.layout.fragment_base_bg, "fragment_base_bg", app.databinding.FragmentBaseBgBinding::new);
        put(R.layout.fragment_base_login, "fragment_base_login", databinding.FragmentBaseLoginBinding::new);
        put(R.layout.fragment_base_login_white, "fragment_base_login_white", databinding.FragmentBaseLoginWhiteBinding::new);
        put(R.layout.fragment_base_no_title, "fragment_base_no_title", app.databinding.FragmentBaseNoTitleBinding::new);
        put(R.layout.fragment_base_home_health, "fragment_base_home_health", app.databinding.FragmentBaseHomeHealthBinding::new);
        put(R.layout.fragment_base_state, "fragment_base_state", databinding.FragmentBaseStateBinding::new);
        put(R.layout.alarm_fragment_base_state, "alarm_fragment_base_state", databinding.AlarmFragmentBaseStateBinding::new);
        put(R.layout.fragment_base_state_no_title, "fragment_base_state_no_title", databinding.FragmentBaseStateNoTitleBinding::new);
        put(R.layout.fragment_dial_base_no_title, "fragment_dial_base_no_title", app.databinding.FragmentDialBaseNoTitleBinding::new);
        put(R.layout.fragment_home_item_more, "fragment_home_item_more", com.health.yanhenew.databinding.FragmentHomeItemMoreBinding::new);
        put(R.layout.fragment_home_item_report, "fragment_home_item_report", com.health.yanhenew.databinding.FragmentHomeItemReportBinding::new);
        put(R.layout.fragment_home_item_server, "fragment_home_item_server", com.health.yanhenew.databinding.FragmentHomeItemServerBinding::new);
        put(R.layout.fragment_home_item_vip, "fragment_home_item_vip", com.health.yanhenew.databinding.PlainDataBinding::new);
        put(R.layout.fragment_third_home, "fragment_third_home", databinding.FragmentThirdHomeBinding::new);
        put(R.layout.health_analysis_home_report_sugguest, "health_analysis_home_report_sugguest", databinding.HealthAnalysisHomeReportSugguestBindingImpl::new);
        put(R.layout.health_report_question_commit, "health_report_question_commit", databinding.HealthReportQuestionCommitBindingImpl::new);
        put(R.layout.health_report_list_item, "health_report_list_item", databinding.HealthReportListItemBindingImpl::new);
        put(R.layout.report_top_title_item, "report_top_title_item", databinding.ReportTopTitleItemBindingImpl::new);
        put(R.layout.health_report_empty, "health_report_empty", app.databinding.PlainLayoutBinding::new);
        put(R.layout.health_setting_item_not_support_tip, "health_setting_item_not_support_tip", databinding.HealthSettingItemNotSupportTipBindingImpl::new);
        put(R.layout.health_setting_item_title1, "health_setting_item_title1", databinding.HealthSettingItemTitle1BindingImpl::new);
        put(R.layout.history_list, "history_list", app.databinding.HistoryListBinding::new);
        put(R.layout.home_health_promotion_item, "home_health_promotion_item", databinding.HomeHealthPromotionItemBindingImpl::new);
        put(R.layout.home_health_refresh_title_item, "home_health_refresh_title_item", databinding.HomeHealthRefreshTitleItemBindingImpl::new);
        put(R.layout.home_title_button, "home_title_button", app.databinding.HomeTitleButtonBinding::new);
        put(R.layout.item_my_promotion, "item_my_promotion", databinding.ItemMyPromotionBindingImpl::new);
        put(R.layout.item_unit, "item_unit", app.databinding.ItemUnitBindingImpl::new);
        put(R.layout.item_feedback_type, "item_feedback_type", databinding.ItemFeedbackTypeBinding::new);
        put(R.layout.item_feedback_submit, "item_feedback_submit", databinding.ItemFeedbackSubmitBinding::new);
        put(R.layout.item_feedback_pic, "item_feedback_pic", databinding.ItemFeedbackPicBinding::new);
        put(R.layout.item_feedback_add_pic, "item_feedback_add_pic", app.databinding.PlainLayoutBinding::new);
        // layout_pop_single_text builds PopSingleTextBindingImpl from app.databinding. Its tag
        // uses the full file name, including the layout_ prefix.
        put(R.layout.layout_pop_single_text, "layout_pop_single_text", app.databinding.PopSingleTextBindingImpl::new);
        put(R.layout.vip_record_item, "vip_record_item", com.health.yanhenew.databinding.VipRecordItemBinding::new);
        put(R.layout.feedback_history_rv_item, "feedback_history_rv_item", com.health.yanhenew.databinding.FeedbackHistoryRvItemBinding::new);
        put(R.layout.search_device_yhe_item, "search_device_yhe_item", com.health.yanhenew.databinding.SearchDeviceYheItemBinding::new);
        put(R.layout.search_device_type_item, "search_device_type_item", databinding.SearchDeviceTypeItemBinding::new);
        put(R.layout.y007_repeat_item, "y007_repeat_item", databinding.Y007RepeatItemBinding::new);
        put(R.layout.remind_title_config_item, "remind_title_config_item", databinding.RemindTitleConfigItemBinding::new);
        put(R.layout.remind_subtitle_config_item, "remind_subtitle_config_item", databinding.RemindSubtitleConfigItemBinding::new);
        put(R.layout.remind_subtitle_switch_config_item, "remind_subtitle_switch_config_item", databinding.RemindSubtitleSwitchConfigItemBinding::new);
        put(R.layout.common_title_item, "common_title_item", app.databinding.CommonTitleItemBinding::new);
        put(R.layout.connect_ing_top, "connect_ing_top", databinding.ConnectIngTopBinding::new);
        put(R.layout.connect_fail_guide, "connect_fail_guide", databinding.ConnectFailGuideBinding::new);
        put(R.layout.health_analysis_home_header, "health_analysis_home_header", com.health.yanhenew.databinding.PlainDataBinding::new);
        put(R.layout.health_analysis_home_item, "health_analysis_home_item", com.health.yanhenew.databinding.HealthAnalysisHomeItemBinding::new);
        put(R.layout.login_account_edit_item, "login_account_edit_item", com.health.yanhenew.databinding.LoginAccountEditItemBinding::new);
        put(R.layout.login_bind_change_item, "login_bind_change_item", databinding.LoginBindChangeItemBindingImpl::new);
        put(R.layout.login_bind_tip_item, "login_bind_tip_item", databinding.LoginBindTipItemBindingImpl::new);
        put(R.layout.login_button_item, "login_button_item", com.health.yanhenew.databinding.LoginButtonItemBinding::new);
        put(R.layout.login_code_countdown_item, "login_code_countdown_item", com.health.yanhenew.databinding.LoginCodeCountdownItemBinding::new);
        put(R.layout.login_code_item, "login_code_item", com.health.yanhenew.databinding.LoginCodeItemBinding::new);
        put(R.layout.login_divider_item, "login_divider_item", com.health.yanhenew.databinding.LoginDividerItemBinding::new);
        put(R.layout.login_password_edit_item, "login_password_edit_item", com.health.yanhenew.databinding.LoginPasswordEditItemBinding::new);
        put(R.layout.login_phone_edit_item, "login_phone_edit_item", com.health.yanhenew.databinding.LoginPhoneEditItemBinding::new);
        put(R.layout.login_reset_pwd_item, "login_reset_pwd_item", com.health.yanhenew.databinding.LoginResetPwdItemBinding::new);
        put(R.layout.login_set_password_edit_item, "login_set_password_edit_item", com.health.yanhenew.databinding.LoginSetPasswordEditItemBinding::new);
        put(R.layout.login_title_item, "login_title_item", com.health.yanhenew.databinding.LoginTitleItemBinding::new);
        put(R.layout.login_title_right_item, "login_title_right_item", com.health.yanhenew.databinding.LoginTitleRightItemBinding::new);
        put(R.layout.login_user_private_item, "login_user_private_item", com.health.yanhenew.databinding.LoginUserPrivateItemBinding::new);
        put(R.layout.main_fragment, "main_fragment", app.databinding.MainFragmentBinding::new);
        put(R.layout.mine_friend_item, "mine_friend_item", databinding.MineFriendItemBindingImpl::new);
        // plain_layout gets PlainLayoutBinding like the many other layouts that share it, but this
        // entry is not a fallback. A layout with no put line of its own still gets null from
        // getDataBinder.
        put(R.layout.plain_layout, "plain_layout", app.databinding.PlainLayoutBinding::new);
        put(R.layout.pressure_dsp_top, "pressure_dsp_top", databinding.PressureDspTopBindingImpl::new);
        put(R.layout.pressure_dsp_item, "pressure_dsp_item", databinding.PressureDspItemBinding::new);
        put(R.layout.common_abtn, "common_abtn", app.databinding.CommonAbtnBinding::new);
        put(R.layout.setting_item, "setting_item", databinding.SettingItemBinding::new);
        put(R.layout.single_layout, "single_layout", app.databinding.SingleLayoutBinding::new);
        put(R.layout.text_item, "text_item", app.databinding.TextItemBinding::new);
        put(R.layout.time_kcal_num, "time_kcal_num", app.databinding.TimeKcalNumBinding::new);
        put(R.layout.title_text, "title_text", app.databinding.TitleTextBinding::new);
        put(R.layout.total_no_data, "total_no_data", app.databinding.TotalNoDataBinding::new);
        put(R.layout.fragment_planvpnew, "fragment_planvpnew", app.databinding.FragmentPlanvpnewBinding::new);
        put(R.layout.health_report_start_report_list_item, "health_report_start_report_list_item", app.databinding.HealthReportStartReportListItemBinding::new);
        put(R.layout.health_report_start_report_list_item_no_top, "health_report_start_report_list_item_no_top", app.databinding.HealthReportStartReportListItemNoTopBinding::new);
        put(R.layout.health_report_pdf_bp_list_title_item, "health_report_pdf_bp_list_title_item", app.databinding.HealthReportPdfBpListTitleItemBinding::new);
        put(R.layout.health_report_bp_trend_char, "health_report_bp_trend_char", app.databinding.HealthReportBpTrendCharBinding::new);
        put(R.layout.health_report_pdf_risk_level_head, "health_report_pdf_risk_level_head", app.databinding.HealthReportPdfRiskLevelHeadBinding::new);
        put(R.layout.health_report_bp_data_show_view, "health_report_bp_data_show_view", app.databinding.HealthReportBpDataShowViewBinding::new);
        put(R.layout.common_title_item56, "common_title_item56", app.databinding.CommonTitleItem56Binding::new);
        put(R.layout.health_report_text_item_f0f0f0, "health_report_text_item_f0f0f0", app.databinding.HealthReportTextItemF0f0f0Binding::new);
        // Unlike the constructor references, the ReportTextBinding entries are lambdas that pass a
        // third argument. That argument is a map from a BR variable id to a view id in the layout;
        // here BR.title is paired with R.id.tv_title. The lambda builds a fresh map on each create
        // call, not once at class load.
        put(R.layout.health_report_title_item, "health_report_title_item", (c, r) -> new app.databinding.ReportTextBinding(c, r, Map.of(BR.title, R.id.tv_title)));
        // Here the key is BR.item, not BR.title, paired with R.id.tv_text. Entries for this one
        // binding class differ only in these pairs, so editing one line changes just that layout.
        put(R.layout.health_report_text_item, "health_report_text_item", (c, r) -> new app.databinding.ReportTextBinding(c, r, Map.of(BR.item, R.id.tv_text)));
        put(R.layout.common_title_item58, "common_title_item58", (c, r) -> new app.databinding.ReportTextBinding(c, r, Map.of(BR.title, R.id.tv_title)));
        put(R.layout.health_report_ask_no_title_item, "health_report_ask_no_title_item", (c, r) -> new app.databinding.ReportTextBinding(c, r, Map.of(BR.item, R.id.tv_text)));
        put(R.layout.health_report_time_item, "health_report_time_item", (c, r) -> new app.databinding.ReportTextBinding(c, r, Map.of(BR.time, R.id.tv_time)));
        // This Map.of call holds two pairs: BR.title to tv_title and BR.content to tv_content.
        // Map.of throws IllegalArgumentException on a repeated key and NullPointerException on a
        // null. Because the call sits inside the lambda, a repeated BR id would fail the first
        // time this layout is bound, not when the class loads.
        put(R.layout.health_report_title_content_item, "health_report_title_content_item", (c, r) -> new app.databinding.ReportTextBinding(c, r, Map.of(BR.title, R.id.tv_title, BR.content, R.id.tv_content)));
        // Map.of() hands ReportTextBinding an empty, unmodifiable map for layouts that pair no
        // variable with a view. Several report and pdf layouts below do the same.
        put(R.layout.health_report_no_ask_head, "health_report_no_ask_head", (c, r) -> new app.databinding.ReportTextBinding(c, r, Map.of()));
        put(R.layout.health_report_bp_list_text_item, "health_report_bp_list_text_item", (c, r) -> new app.databinding.ReportTextBinding(c, r, Map.of()));
        put(R.layout.health_report_ask_question_item, "health_report_ask_question_item", databinding.HealthReportAskQuestionItemBinding::new);
        put(R.layout.health_report_bp_trend_item, "health_report_bp_trend_item", databinding.HealthReportBpTrendItemBinding::new);
        put(R.layout.health_report_bp_list_head, "health_report_bp_list_head", databinding.HealthReportBpListHeadBinding::new);
        put(R.layout.health_report_bp_data_item, "health_report_bp_data_item", databinding.HealthReportBpDataItemBinding::new);
        put(R.layout.health_report_risk_head, "health_report_risk_head", databinding.HealthReportRiskHeadBinding::new);
        put(R.layout.health_report_image_item, "health_report_image_item", databinding.HealthReportImageItemBinding::new);
        put(R.layout.health_report_bp_list_times, "health_report_bp_list_times", databinding.HealthReportBpListTimesBinding::new);
        put(R.layout.health_report_bp_list_item, "health_report_bp_list_item", databinding.HealthReportBpListItemBinding::new);
        put(R.layout.report_bp_list_title, "report_bp_list_title", app.databinding.ReportBpListTitleBinding::new);
        // health_report_risk_title uses the same title pairing as health_report_title_item. It
        // still needs its own entry, because each layout has its own id and its own tag.
        put(R.layout.health_report_risk_title, "health_report_risk_title", (c, r) -> new app.databinding.ReportTextBinding(c, r, Map.of(BR.title, R.id.tv_title)));
        put(R.layout.health_report_about, "health_report_about", (c, r) -> new app.databinding.ReportTextBinding(c, r, Map.of()));
        put(R.layout.health_report_pdf_ask_question_item, "health_report_pdf_ask_question_item", databinding.HealthReportPdfAskQuestionItemBinding::new);
        put(R.layout.health_report_pdf_image_item, "health_report_pdf_image_item", databinding.HealthReportPdfImageItemBinding::new);
        put(R.layout.activity_health_report_detail, "activity_health_report_detail", app.databinding.HealthReportDetailBindingImpl::new);
        put(R.layout.health_report_vip_right, "health_report_vip_right", databinding.HealthReportVipRightBinding::new);
        put(R.layout.health_report_pdf_page2_bp_trend, "health_report_pdf_page2_bp_trend", databinding.HealthReportPdfPage2BpTrendBinding::new);
        put(R.layout.health_report_head, "health_report_head", databinding.HealthReportHeadBinding::new);
        put(R.layout.health_report_pdf_page6_head, "health_report_pdf_page6_head", databinding.HealthReportPdfPage6HeadBinding::new);
        put(R.layout.health_report_pdf_bp_trend_char, "health_report_pdf_bp_trend_char", databinding.HealthReportPdfBpTrendCharBinding::new);
        put(R.layout.health_report_pdf_page2_bp_data, "health_report_pdf_page2_bp_data", databinding.HealthReportPdfPage2BpDataBinding::new);
        put(R.layout.health_report_pdf_page1_base_info, "health_report_pdf_page1_base_info", databinding.HealthReportPdfPage1BaseInfoBinding::new);
        put(R.layout.report_pdf_bp_data, "report_pdf_bp_data", app.databinding.ReportPdfBpDataBinding::new);
        put(R.layout.health_report_pdf_bp_list_item, "health_report_pdf_bp_list_item", app.databinding.ReportPdfBpListItemBinding::new);
        put(R.layout.report_question_commit, "report_question_commit", app.databinding.ReportQuestionCommitBinding::new);
        put(R.layout.health_report_pdf_title_content_item, "health_report_pdf_title_content_item", (c, r) -> new app.databinding.ReportTextBinding(c, r, Map.of(BR.title, R.id.tv_title, BR.content, R.id.tv_content)));
        // In the pdf title items BR.item is paired with R.id.tv_title, while the non-pdf title
        // item pairs BR.title with that view id. Which BR id goes with tv_title differs from
        // layout to layout and is set only in these maps.
        put(R.layout.health_report_pdf_title_item, "health_report_pdf_title_item", (c, r) -> new app.databinding.ReportTextBinding(c, r, Map.of(BR.item, R.id.tv_title)));
        put(R.layout.health_report_pdf_ask_title_item, "health_report_pdf_ask_title_item", (c, r) -> new app.databinding.ReportTextBinding(c, r, Map.of(BR.item, R.id.tv_title)));
        put(R.layout.health_report_pdf_no_ask_head, "health_report_pdf_no_ask_head", (c, r) -> new app.databinding.ReportTextBinding(c, r, Map.of()));
        put(R.layout.health_report_pdf_text_blue_item, "health_report_pdf_text_blue_item", (c, r) -> new app.databinding.ReportTextBinding(c, r, Map.of()));
        put(R.layout.health_report_pdf_header, "health_report_pdf_header", (c, r) -> new app.databinding.ReportTextBinding(c, r, Map.of()));
        put(R.layout.health_report_ask_go_ask_btn, "health_report_ask_go_ask_btn", databinding.HealthReportAskGoAskBtnBinding::new);
        put(R.layout.report_ask_start, "report_ask_start", app.databinding.ReportAskStartBinding::new);
        put(R.layout.health_analysis_home_question, "health_analysis_home_question", app.databinding.HealthAnalysisHomeQuestionBinding::new);
        put(R.layout.health_analysis_home_question_single, "health_analysis_home_question_single", app.databinding.QuestionItemBinding::new);
        put(R.layout.health_analysis_home_start, "health_analysis_home_start", databinding.HealthAnalysisHomeStartBinding::new);
        put(R.layout.health_analysis_home_question_commit, "health_analysis_home_question_commit", com.health.yanhenew.databinding.PlainDataBinding::new);
        put(R.layout.report, "report", databinding.ReportBinding::new);
        put(R.layout.health_report_ask_detail_info, "health_report_ask_detail_info", app.databinding.HealthReportAskDetailInfoBinding::new);
        // health_report_ask_end also passes an empty map. Giving it pairs later means only
        // changing the Map.of arguments on this line, with distinct BR ids as keys.
        put(R.layout.health_report_ask_end, "health_report_ask_end", (c, r) -> new app.databinding.ReportTextBinding(c, r, Map.of()));
        put(R.layout.health_data_detal_list_title_item, "health_data_detal_list_title_item", databinding.HealthDataDetalListTitleItemBinding::new);
        put(R.layout.vip_center_header, "vip_center_header", databinding.VipCenterHeaderBinding::new);
        put(R.layout.vip_center_divider, "vip_center_divider", databinding.VipCenterDividerBinding::new);
        put(R.layout.vip_center_service_item, "vip_center_service_item", databinding.VipCenterServiceItemBinding::new);
        put(R.layout.bp_vip_detail_tab_item, "bp_vip_detail_tab_item", databinding.BpVipDetailTabItemBinding::new);
        // bp_vip_detail_top_layout builds VipDetailTopBinding, and vip_code_input_item below
        // builds AddInputBindingBase. In these entries too, the class name gives no direct link to
        // the layout name.
        put(R.layout.bp_vip_detail_top_layout, "bp_vip_detail_top_layout", app.databinding.VipDetailTopBinding::new);
        put(R.layout.vip_export_time_item, "vip_export_time_item", app.databinding.VipExportTimeItemBinding::new);
        put(R.layout.bp_vip_export_tip_layout, "bp_vip_export_tip_layout", app.databinding.PlainLayoutBinding::new);
        put(R.layout.bp_vip_export_finish_layout, "bp_vip_export_finish_layout", app.databinding.PlainLayoutBinding::new);
        put(R.layout.bp_vip_home_switch_title_layout, "bp_vip_home_switch_title_layout", databinding.BpVipHomeSwitchTitleLayoutBinding::new);
        put(R.layout.bp_vip_home_code_tip_layout, "bp_vip_home_code_tip_layout", databinding.BpVipHomeCodeTipLayoutBinding::new);
        put(R.layout.bp_vip_home_head_layout, "bp_vip_home_head_layout", databinding.BpVipHomeHeadLayoutBinding::new);
        put(R.layout.vip_code_input_item, "vip_code_input_item", app.databinding.AddInputBindingBase::new);
        put(R.layout.mine_vip_header, "mine_vip_header", app.databinding.MineVipHeaderBinding::new);
        put(R.layout.mine_vip_more, "mine_vip_more", app.databinding.MineVipMoreBinding::new);
        put(R.layout.mine_vip_help, "mine_vip_help", app.databinding.MineVipHelpBinding::new);
        put(R.layout.mine_vip_item_vip_content, "mine_vip_item_vip_content", app.databinding.MineVipItemVipContentBinding::new);
        // The four bp_data_show_view layouts (plain, cn, eu, jp) are separate entries with
        // separate ids and tags, all built as PlainLayoutBinding.
        put(R.layout.bp_data_show_view, "bp_data_show_view", app.databinding.PlainLayoutBinding::new);
        put(R.layout.bp_data_show_view_cn, "bp_data_show_view_cn", app.databinding.PlainLayoutBinding::new);
        put(R.layout.bp_data_show_view_eu, "bp_data_show_view_eu", app.databinding.PlainLayoutBinding::new);
        put(R.layout.bp_data_show_view_jp, "bp_data_show_view_jp", app.databinding.PlainLayoutBinding::new);
        // Last entry. The order of put calls has no effect on lookups, since both tables are hash
        // maps, except that a repeated layout id anywhere in the block lets the later line win.
        put(R.layout.vip_card_item, "vip_card_item", app.databinding.VipCardBinding::new);
    }

    /**
     * Single-root lookup, called with the root view of an inflated layout and that layout's id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id missing from BINDINGS returns null before the tag is even read. That null tells
        // the caller this mapper has no binding for the layout, and the framework's merged mapper
        // can then ask other mappers, such as those from collectDependencies.
        Factory factory = BINDINGS.get(layoutId);
        if (factory == null) return null;
        Object tag = view.getTag();
        // Once the layout id has matched this table, a root with no tag throws RuntimeException
        // rather than returning null. A view inflated without its tag fails here.
        if (tag == null) throw new RuntimeException("view must have a tag");
        // TAGS.get takes the tag as an Object. A non-String tag or an unknown string yields null,
        // which leads to the exception on the next line.
        Integer tagged = TAGS.get(tag);
        // tagged is unboxed for the != test, so the ids compare by value. Example: layoutId
        // R.layout.step with root tag "layout/step_0" passes. The same id with tag
        // "layout/title_bar_0" finds R.layout.title_bar, which differs, so the exception reports
        // the layout id and the tag received.
        if (tagged == null || tagged != layoutId) throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        // Each call builds a new binding through the factory; nothing here caches bindings between
        // calls.
        return factory.create(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null whatever the layoutId, so a multi-root inflation never gets a binding from
        // this mapper.
        return null; // only for <merge> roots
    }

    @Override
    public int getLayoutId(String tag) {
        // The reverse of put: maps a root tag string to its layout id. Both a null tag and an
        // unknown tag end in 0, which is never a valid resource id, so callers can test for 0.
        // Example: "layout/scan_0" returns R.layout.scan.
        Integer id = tag == null ? null : TAGS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Scans BR's public fields by reflection on every call, 41 of them, with no caching.
        // getInt(null) reads each static value, and since the values are distinct at most one
        // field can match. Example: 73 returns "text"; an id that no field holds falls through to
        // null.
        for (Field f : BR.class.getFields()) {
            // The fields are public static ints, so getInt is not expected to throw
            // IllegalAccessException. If it does, that field is skipped and the scan goes on.
            try { if (f.getInt(null) == localId) return f.getName(); } catch (IllegalAccessException ignored) { }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns a new one-element list on each call, holding the androidx base adapters mapper,
        // so bindings from that library are found alongside this table. Another library's mapper
        // would be added to this list.
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
