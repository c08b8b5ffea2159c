/*
 * Binds the search screen's views into the fields of a FamilySearchActivity in one pass. Each
 * field is looked up by its id in the given root view and cast to the field's declared widget
 * class.
 */
package com.health.yanhe.family;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.health.yanhe.doctornew.R;

import butterknife.internal.Utils;

public final class FamilySearchActivity_ViewBinding implements Unbinder {
   /**
    * The field description passed to Utils.castView is used in its error message when a found view
    * is not of the expected class. The calls are independent of each other, so their order does
    * not matter.
    */
   public FamilySearchActivity_ViewBinding(FamilySearchActivity target, View source) {
      target.ivReturn = Utils.castView(source.findViewById(R.id.iv_return), R.id.iv_return, "field 'ivReturn'", ImageView.class);
      target.titlebarTvTitle = Utils.castView(source.findViewById(R.id.titlebar_tv_title), R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
      target.etSearch = Utils.castView(source.findViewById(R.id.et_search), R.id.et_search, "field 'etSearch'", EditText.class);
      target.gpEmpty = Utils.castView(source.findViewById(R.id.gp_empty), R.id.gp_empty, "field 'gpEmpty'", Group.class);
      target.rvContent = Utils.castView(source.findViewById(R.id.rv_content), R.id.rv_content, "field 'rvContent'", RecyclerView.class);
      target.ivSearchBtn = Utils.castView(source.findViewById(R.id.iv_search_btn), R.id.iv_search_btn, "field 'ivSearchBtn'", AppCompatImageView.class);
      // The field ivSearchDel is bound to the id iv_del, and the field reload is bound to tv_load.
      // Their names differ from their ids, so search by id when changing the layout.
      target.ivSearchDel = Utils.castView(source.findViewById(R.id.iv_del), R.id.iv_del, "field 'ivSearchDel'", AppCompatImageView.class);
      target.gpNoNet = Utils.castView(source.findViewById(R.id.gp_no_net), R.id.gp_no_net, "field 'gpNoNet'", Group.class);
      target.reload = Utils.castView(source.findViewById(R.id.tv_load), R.id.tv_load, "field 'reload'", TextView.class);
      target.tvSearch = Utils.castView(source.findViewById(R.id.tv_search), R.id.tv_search, "field 'tvSearch'", TextView.class);
   }

   /**
    * The body is empty, so the target keeps its view references after unbind.
    */
   @Override
   public void unbind() {
   }
}
