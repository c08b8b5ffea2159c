/*
 * Shows a screen for editing a family member's remark. It inflates a data-binding layout tied to a
 * RemarkEditViewModel, fills the injected route extras, and then shows the avatar and a display
 * name. A text watcher toggles the clear icon, and click listeners handle clearing, going back and
 * the confirm button.
 */
package com.health.yanhe.family;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.calendar.ClickDispatcher;
import app.databinding.ActivityFamilyRemarkEditBinding;
import app.family.FamilyAuthClickListener;
import app.helper.ViewUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.health.yanhe.BaseActivity;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.family.bean.FollowUserInfo;
import com.health.yanhe.family.viewmodel.RemarkEditViewModel;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

@Route(
   path = "/family/remarkedit"
)
public class RemarkEditActivity extends BaseActivity {
   /**
    * Filled by the router from the "name" extra. onCreate dereferences it without a check, so a
    * launch without it crashes.
    */
   @Autowired(
      name = "name"
   )
   public FollowUserInfo userInfo;
   @Autowired(
      name = "head_url"
   )
   public String headUrl;
   /**
    * Stays at the int default of 0 unless the "user_id" extra supplies it.
    */
   @Autowired(
      name = "user_id"
   )
   public int userId;
   public ActivityFamilyRemarkEditBinding binding;
   public RemarkEditViewModel viewModel;
   public static final int DEFAULT_VALUE = 0;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ActivityFamilyRemarkEditBinding view = ActivityFamilyRemarkEditBinding.inflate(this.getLayoutInflater());
      this.binding = view;
      // The view model comes from ViewModelProvider, so it is kept across configuration changes.
      // It is handed to the binding before the content view is set.
      this.viewModel = new ViewModelProvider(this).get(RemarkEditViewModel.class);
      this.binding.setViewModel(this.viewModel);
      this.setContentView(this.binding.getRoot());
      // Must run before headUrl and userInfo are read below, since it fills them from the intent.
      ARouter.getInstance().inject(this);
      ViewUtils.loadImage(this, this.headUrl, this.binding.ivHead);
      this.binding.titleBar.titleTvTitle.setText(R.string.remark_title);
      // Prefills the editable remark only when one exists, so an empty remark leaves the view
      // model's value untouched.
      if (!TextUtils.isEmpty(this.userInfo.getRemarks())) {
         this.viewModel.remark.set(this.userInfo.getRemarks());
      }

      TextView textName = this.binding.textName;
      FollowUserInfo info = this.userInfo;
      String name = info.getRemarks();
      // The label falls back in order from remark to nickname to mobile to email to "". For
      // example, with no remark and the nickname "Ann", it shows "Ann".
      if (!TextUtils.isEmpty(name)) {
         name = info.getRemarks();
      } else if (!TextUtils.isEmpty(info.getNickName())) {
         name = info.getNickName();
      } else if (!TextUtils.isEmpty(info.getMobile())) {
         name = info.getMobile();
      } else {
         name = TextUtils.isEmpty(info.getEmail()) ? "" : info.getEmail();
      }

      textName.setText(name);
      QMUIRoundButton button = this.binding.btnEnable;
      // The confirm button starts enabled and clickable, whatever the remark's content.
      button.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_bg_enable));
      button = this.binding.btnEnable;
      button.setClickable(true);
      this.binding.etRemark.addTextChangedListener(new TextWatcher() {
         @Override
         public final void afterTextChanged(Editable s) {
         }

         @Override
         public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public final void onTextChanged(CharSequence s, int start, int before, int count) {
            int visibility;
            // The clear icon shows only while the remark field has text.
            if (TextUtils.isEmpty(s)) {
               visibility = View.GONE;
            } else {
               visibility = View.VISIBLE;
            }

            RemarkEditActivity.this.binding.ivClean.setVisibility(visibility);
         }
      });
      // The dispatcher codes 11, 1 and 2 route each view to its own handler in the shared listener
      // classes.
      this.binding.ivClean.setOnClickListener(new ClickDispatcher(this, 11));
      this.binding.titleBar.ivBack.setOnClickListener(new FamilyAuthClickListener(this, 1));
      this.binding.btnEnable.setOnClickListener(new FamilyClickListener(this, 2));
   }
}
