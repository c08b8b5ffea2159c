/*
 * Copies route extras from the launching Intent into FamilyHealthActivity's fields when ARouter
 * injects it. Each read passes the field's current value as its default, so a missing key leaves
 * the field unchanged.
 */
package com.health.yanhe.family;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.health.yanhe.family.bean.FollowUserInfo;

import com.alibaba.android.arouter.launcher.ARouter;

public class FamilyHealthActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FamilyHealthActivity substitute = (FamilyHealthActivity)target;
    // head_url is guarded against a null extras bundle. The typed Intent getters below already
    // return their default when the bundle is absent.
    substitute.headUrl = substitute.getIntent().getExtras() == null ? substitute.headUrl : substitute.getIntent().getExtras().getString("head_url", substitute.headUrl);
    // The FollowUserInfo under key "name" has no default, so a missing extra leaves followUser
    // null.
    substitute.followUser = (FollowUserInfo) substitute.getIntent().getSerializableExtra("name");
    substitute.userId = substitute.getIntent().getIntExtra("user_id", substitute.userId);
    substitute.height = substitute.getIntent().getFloatExtra("height", substitute.height);
    substitute.weight = substitute.getIntent().getFloatExtra("weight", substitute.weight);
    substitute.time = substitute.getIntent().getLongExtra("time", substitute.time);
    substitute.unit = substitute.getIntent().getIntExtra("unit", substitute.unit);
  }
}
