/*
 * Copies launch-intent extras into a RemarkEditActivity's @Autowired fields. The keys match the
 * annotations' names: "head_url", "name" and "user_id".
 */
package com.health.yanhe.family;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.health.yanhe.family.bean.FollowUserInfo;

import com.alibaba.android.arouter.launcher.ARouter;

public class RemarkEditActivity$$ARouter$$Autowired implements ISyringe {
   private SerializationService serializationService;

   @Override
   public void inject(Object target) {
      this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
      RemarkEditActivity activity = (RemarkEditActivity)target;
      // Keeps the current headUrl when the intent has no extras.
      activity.headUrl = activity.getIntent().getExtras() == null ? activity.headUrl : activity.getIntent().getExtras().getString("head_url", activity.headUrl);
      // Reads the user info from the "name" extra by direct cast, so it is null when that extra is
      // absent.
      activity.userInfo = (FollowUserInfo)activity.getIntent().getSerializableExtra("name");
      // Falls back to the field's current value when "user_id" is missing.
      activity.userId = activity.getIntent().getIntExtra("user_id", activity.userId);
   }
}
