/*
 * Click listener with three shared instances chosen by kind. Kinds 0 and 1 do nothing. Any other
 * kind records SplashActivity.splashCount as "protocol_version" and announces it on the default
 * EventBus.
 */
package app.sytatia;

import android.view.View;

import com.health.yanhe.SplashActivity;

import app.helper.AppNotifySetter;
import event.ProtocolVersionEvent;
import org.greenrobot.eventbus.EventBus;

public final class ProtocolClickListener implements View.OnClickListener {
   public static final ProtocolClickListener ZERO_INSTANCE;
   public static final ProtocolClickListener ONE_INSTANCE;
   public static final ProtocolClickListener TWO_INSTANCE;
   public final int kind;

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
         case 1:
            return;
         default:
            AppNotifySetter.setValue("protocol_version", SplashActivity.splashCount);
            // The value is stored before the event is posted, so subscribers react only after the
            // store call has returned.
            EventBus.getDefault().post(new ProtocolVersionEvent());
      }
   }

   static {
      ZERO_INSTANCE = new ProtocolClickListener(0);
      ONE_INSTANCE = new ProtocolClickListener(1);
      TWO_INSTANCE = new ProtocolClickListener(2);
   }

   public ProtocolClickListener(int kind) {
      this.kind = kind;
   }
}
