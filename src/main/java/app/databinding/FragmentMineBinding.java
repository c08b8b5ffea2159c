/*
 * View binding for the mine tab: the private constructor resolves each view by id once, and the
 * three-argument inflate is the only way to create an instance. Containers, texts, images, two
 * Group helpers and the friend list are public final fields, so what they point to never changes
 * after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.health.yanhe.doctornew.R;

/** View binding of layout/fragment_mine.xml (the mine tab): user row, VIP card, menu rows, friend list. */
public final class FragmentMineBinding implements ViewBinding {
    /**
     * The inflated layout root that getRoot() returns; never the parent passed to inflate.
     */
    private final View rootView;
    public final AppBarLayout appBar;
    public final ConstraintLayout clHealthStandard;
    public final ConstraintLayout clPromotion;
    public final ConstraintLayout clReport;
    public final ConstraintLayout clPlan;
    public final ConstraintLayout clMsgSetting;
    public final ConstraintLayout clFamilyBind;
    public final ConstraintLayout clGoal;
    public final ConstraintLayout clUploadLog;
    public final ConstraintLayout clWeb;
    public final ConstraintLayout clFeedback;
    public final ConstraintLayout clSetting;
    public final ConstraintLayout clUserInfo;
    public final ConstraintLayout clVip;
    public final ConstraintLayout clReportUnread;
    public final TextView tvTitle;
    public final TextView tvNickName;
    public final TextView tvSmallNickName;
    public final TextView tvVipTitle;
    public final TextView tvVipDesc;
    public final TextView tvVipLevel;
    public final TextView tvBuy;
    public final TextView tvReportUnread;
    public final ImageView ivHead;
    public final ImageView ivSmallHead;
    public final ImageView ivVipTag;
    public final ImageView ivSetting;
    public final ImageView ivMsg;
    public final ImageView ivSmallMsg;
    public final View viewReportDot;
    public final EpoxyRecyclerView rvFriend;
    /**
     * Group is a ConstraintLayout helper: setting its visibility also sets the visibility of every
     * view it references in the layout.
     */
    public final Group gpHead;
    public final Group gpSmallHead;

    /**
     * Each lookup runs once; an id missing from fragment_mine leaves that field null for the
     * binding's life.
     */
    private FragmentMineBinding(View rootView) {
        this.rootView = rootView;
        this.appBar = rootView.findViewById(R.id.app_bar);
        this.clHealthStandard = rootView.findViewById(R.id.cl_health_standard);
        this.clPromotion = rootView.findViewById(R.id.cl_promotion);
        this.clReport = rootView.findViewById(R.id.cl_report);
        this.clPlan = rootView.findViewById(R.id.cl_plan);
        this.clMsgSetting = rootView.findViewById(R.id.cl_msg_setting);
        this.clFamilyBind = rootView.findViewById(R.id.cl_family_bind);
        this.clGoal = rootView.findViewById(R.id.cl_goal);
        this.clUploadLog = rootView.findViewById(R.id.cl_upload_log);
        this.clWeb = rootView.findViewById(R.id.cl_web);
        this.clFeedback = rootView.findViewById(R.id.cl_feedback);
        this.clSetting = rootView.findViewById(R.id.cl_setting);
        this.clUserInfo = rootView.findViewById(R.id.cl_user_info);
        this.clVip = rootView.findViewById(R.id.cl_vip);
        this.clReportUnread = rootView.findViewById(R.id.cl_report_unread);
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.tvNickName = rootView.findViewById(R.id.tv_nick_name);
        this.tvSmallNickName = rootView.findViewById(R.id.tv_small_nick_name);
        this.tvVipTitle = rootView.findViewById(R.id.tv_vip_title);
        this.tvVipDesc = rootView.findViewById(R.id.tv_vip_desc);
        this.tvVipLevel = rootView.findViewById(R.id.tv_vip_level);
        this.tvBuy = rootView.findViewById(R.id.tv_buy);
        this.tvReportUnread = rootView.findViewById(R.id.tv_report_unread);
        this.ivHead = rootView.findViewById(R.id.iv_head);
        this.ivSmallHead = rootView.findViewById(R.id.iv_small_head);
        this.ivVipTag = rootView.findViewById(R.id.iv_vip_tag);
        this.ivSetting = rootView.findViewById(R.id.iv_setting);
        this.ivMsg = rootView.findViewById(R.id.iv_msg);
        this.ivSmallMsg = rootView.findViewById(R.id.iv_small_msg);
        this.viewReportDot = rootView.findViewById(R.id.view_report_dot);
        this.rvFriend = rootView.findViewById(R.id.rv_friend);
        this.gpHead = rootView.findViewById(R.id.gp_head);
        this.gpSmallHead = rootView.findViewById(R.id.gp_small_head);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root rather than parent, while
        // parent still supplies the root's layout parameters.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        // Attaches only when asked and a parent exists; attachToParent true with a null parent
        // leaves the view detached without an error.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The binding wraps the same root whether or not it was attached.
        return new FragmentMineBinding(root);
    }
}
