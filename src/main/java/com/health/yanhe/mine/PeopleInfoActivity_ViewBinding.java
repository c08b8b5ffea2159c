/*
 * Binds PeopleInfoActivity's profile screen from the source hierarchy. Eight views get debounced
 * click listeners that pass the tapped view to `target.onViewClicked`. Six of those are also cast
 * into activity fields, and two (`btn_save`, `rl_sex`) are only listened to. Seven display views
 * are looked up without requiring them, so their fields may be null. `unbind` nulls the thirteen
 * activity fields and detaches the eight listeners through the views saved in this binding, and a
 * second call throws.
 */
package com.health.yanhe.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PeopleInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until `unbind`; its null value is what makes a repeated `unbind` throw.
   */
  public PeopleInfoActivity target;

  public View viewIvBack;

  public View viewRlBirth;

  public View viewRlWeight;

  public View viewRlHight;

  /**
   * This view and the `rl_sex` view have no activity field, so these saved references are the only
   * handles `unbind` has on their listeners.
   */
  public View viewBtnSave;

  public View viewRlNickName;

  public View viewRlSex;

  public View viewRlHeader;

  /**
   * `target` is final because every anonymous listener captures it. Required lookups throw when
   * their id is missing, while the optional `findViewById` lookups simply yield null.
   */
  public PeopleInfoActivity_ViewBinding(final PeopleInfoActivity target, View source) {
    this.target = target;

    View view;
    // The required-view description names only the method, while the cast below names the field;
    // each string labels its own step in any failure message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // All eight listeners funnel into `onViewClicked`, so the activity has to distinguish rows
    // such as `rl_birth` and `rl_weight` by the view passed in; quick repeat taps are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_header, "method 'onViewClicked'");
    target.rlHeader = Utils.castView(view, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    viewRlHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Optional views: looked up without requiring their presence
    target.nickName = Utils.castView(source.findViewById(R.id.nick_name), R.id.nick_name, "field 'nickName'", TextView.class);
    // `findViewById` returns null when the id is absent, so `tvBirth` and the other optional
    // fields can be null and need a null check before use.
    target.tvBirth = Utils.castView(source.findViewById(R.id.tv_birth), R.id.tv_birth, "field 'tvBirth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birth, "method 'onViewClicked'");
    target.rlBirth = Utils.castView(view, R.id.rl_birth, "field 'rlBirth'", RelativeLayout.class);
    viewRlBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHight = Utils.castView(source.findViewById(R.id.tv_hight), R.id.tv_hight, "field 'tvHight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hight, "method 'onViewClicked'");
    target.rlHight = Utils.castView(view, R.id.rl_hight, "field 'rlHight'", RelativeLayout.class);
    viewRlHight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWeight = Utils.castView(source.findViewById(R.id.tv_weight), R.id.tv_weight, "field 'tvWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_weight, "method 'onViewClicked'");
    target.rlWeight = Utils.castView(view, R.id.rl_weight, "field 'rlWeight'", RelativeLayout.class);
    viewRlWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // `infoHeader` is cast to `CircleImageView`; a view of another type under this id fails the
    // cast even though the lookup itself is optional.
    target.infoHeader = Utils.castView(source.findViewById(R.id.info_header), R.id.info_header, "field 'infoHeader'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_nick_name, "method 'onViewClicked'");
    target.rlNickName = Utils.castView(view, R.id.rl_nick_name, "field 'rlNickName'", RelativeLayout.class);
    viewRlNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // `tvSave` and `sexType` are optional text views; the clickable `btn_save` and `rl_sex` views
    // bound below are separate ids.
    target.tvSave = Utils.castView(source.findViewById(R.id.tv_save), R.id.tv_save, "field 'tvSave'", TextView.class);
    target.sexType = Utils.castView(source.findViewById(R.id.sex_type), R.id.sex_type, "field 'sexType'", TextView.class);
    // Bound only for its click listener; nothing is stored on the activity for `btn_save`.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onViewClicked'");
    viewRlSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PeopleInfoActivity target = this.target;
    // Clearing `this.target` before the fields ensures a second `unbind` throws instead of
    // repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlHeader = null;
    // Optional fields are nulled unconditionally, which is harmless even when the lookup had
    // already left them null.
    target.nickName = null;
    target.tvBirth = null;
    target.rlBirth = null;
    target.tvHight = null;
    target.rlHight = null;
    target.tvWeight = null;
    target.rlWeight = null;
    target.infoHeader = null;
    target.rlNickName = null;
    target.tvSave = null;
    target.sexType = null;

    // Every clickable view was required, so all eight saved references are non-null here and each
    // listener is removed through them.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlHeader.setOnClickListener(null);
    viewRlHeader = null;
    viewRlBirth.setOnClickListener(null);
    viewRlBirth = null;
    viewRlHight.setOnClickListener(null);
    viewRlHight = null;
    viewRlWeight.setOnClickListener(null);
    viewRlWeight = null;
    viewRlNickName.setOnClickListener(null);
    viewRlNickName = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewRlSex.setOnClickListener(null);
    viewRlSex = null;
  }
}
