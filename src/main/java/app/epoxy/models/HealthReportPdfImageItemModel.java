/*
 * Describes one row of a data-binding Epoxy list, drawn from layout health_report_pdf_image_item.
 * It binds no layout variables, so the only state it adds to the base model is an optional
 * listener run after each bind. key sets a string id, setOnBindListener records the listener, and
 * handlePostBind invokes it once the row is bound. Equality and hashing add only whether that
 * listener is present to the inherited result.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyHolder;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

/**
 * 健康检测报告，图片list
 */
public final class HealthReportPdfImageItemModel extends DataBindingEpoxyModel
  implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>,
  HealthReportPdfImageItemModelBuilder {
  /**
   * Only whether this is null counts in equals and hashCode, so two different listeners leave the
   * models equal.
   */
  public OnModelBoundListener<HealthReportPdfImageItemModel, DataBindingEpoxyModel.DataBindingHolder> onBindListener;

  @SuppressWarnings({
    "unchecked",
    "UncheckedCast"
  })
  public final HealthReportPdfImageItemModelBuilder key(CharSequence k) {
    // Forwards the key to the inherited id(CharSequence) and returns this model so further calls
    // can chain.
    super.id(k);
    return this;
  }

  /**
   * Listener called from handlePostBind with this model, its holder and position.
   */
  @SuppressWarnings("unchecked")
  public final HealthReportPdfImageItemModelBuilder setOnBindListener(
    OnModelBoundListener onBindListener) {
    // onMutation runs before the field changes so Epoxy can detect a model altered after it was
    // added.
    onMutation();
    this.onBindListener = onBindListener;
    return this;
  }

  @Override
  public final void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.health_report_pdf_image_item;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HealthReportPdfImageItemModel)) return false;
    // Inherited state is compared first, and a mismatch there ends the check before the listener
    // test.
    if (!super.equals(o)) return false;
    HealthReportPdfImageItemModel that = (HealthReportPdfImageItemModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // With base hash h and a listener set, this gives 31*h + 1, and the three zero terms that
    // follow turn it into (31*h + 1) * 29791.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    // fixed zero terms
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    return result;
  }

  @Override
  public final String toString() {
    return "HealthReportPdfImageItemBindingModel_{}"
      + super.toString();
  }

  @Override
  public final void setDataBindingVariables(ViewDataBinding dataBinding,
    EpoxyModel previouslyBoundModel) {
    // The plain bind sets nothing for this model, so there is nothing to refresh whichever model was bound
    // before.
    if (!(previouslyBoundModel instanceof HealthReportPdfImageItemModel)) {
      return;
    }
    
    HealthReportPdfImageItemModel that = (HealthReportPdfImageItemModel) previouslyBoundModel;
  }

  @Override
  public final void setDataBindingVariables(ViewDataBinding binding) {
  }

  /**
   * Both overloads cast the holder to DataBindingEpoxyModel.DataBindingHolder, so any other holder type throws ClassCastException.
   */

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
}
