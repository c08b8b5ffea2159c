/*
 * Provides shared Epoxy model callbacks picked by an int type. As a span-size override, each
 * instance makes its item take two spans. As a bind listener, it attaches a click handler to the
 * bound holder's d_4 view, and the type decides which handler.
 */
package com.health.yanhe.family;

import android.view.View;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;

import click.ViewClickHelper;

public final class EpoxyClickBinder implements EpoxyModel.SpanSizeOverrideCallback, OnModelBoundListener {
   public static final EpoxyClickBinder MINE_ADD_ITEM = new EpoxyClickBinder(0);
   public static final EpoxyClickBinder HOME_ADD_ITEM = new EpoxyClickBinder(1);
   public static final EpoxyClickBinder TWO_COLUMN_SPAN = new EpoxyClickBinder(2);
   public static final EpoxyClickBinder TWO_COLUMN_SPAN_OTHER = new EpoxyClickBinder(3);
   public final int type;

   @Override
   public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Ignores the type and all arguments, so the four constants give the same span.
      return 2;
   }

   @Override
   public final void onModelBound(EpoxyModel model, Object view, int position) {
      switch(this.type) {
      // Only type 1 gets the home-fragment handler. Types 0, 2, 3 and any other value fall to the
      // default branch.
      case 1: {
         View root = ((DataBindingEpoxyModel.DataBindingHolder)view).getDataBinding().d_4;
         ViewClickHelper.setOnClick(root, false, FamilyHomeFragment$epoxyController$1$1$3$1$1$1.INSTANCE, 3);
         break;
      }
      default: {
         // The cast assumes every model using this listener is bound with a DataBindingHolder.
         View root = ((DataBindingEpoxyModel.DataBindingHolder)view).getDataBinding().d_4;
         ViewClickHelper.setOnClick(root, false, FamilyMineFragment$epoxyController$1$4$2$1$1.INSTANCE, 3);
      }
      }

   }

   public EpoxyClickBinder(int type) {
      this.type = type;
   }
}
