/*
 * Click listener with two shared instances chosen by kind. Neither changes any state: kind 0
 * returns at once and any other kind only reads YhePairActivity.Companion.
 */
package app.sytatia;

import android.view.View;

import com.health.yanhe.search.YhePairActivity;

public final class PairClickListener implements View.OnClickListener {
   public static final PairClickListener NOOP_INSTANCE;
   public static final PairClickListener FINISH_INSTANCE;
   public final int kind;

   public PairClickListener(int kind) {
      this.kind = kind;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            return;
         default:
            YhePairActivity.Companion companion = YhePairActivity.Companion;
      }
   }

   static {
      NOOP_INSTANCE = new PairClickListener(0);
      FINISH_INSTANCE = new PairClickListener(1);
   }
}
