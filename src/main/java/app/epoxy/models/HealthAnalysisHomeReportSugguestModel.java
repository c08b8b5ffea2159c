/*
 * Feeds a title string and a content string into the health_analysis_home_report_sugguest layout
 * as an Epoxy data-binding model. Callers fill both through setTitle and setContent. A full bind
 * then sets both binding variables, and a rebind against a previous model of this class pushes
 * only the strings that changed. equals and hashCode use the same two strings, compared by value
 * and null-safely, so diffing sees a change only when one of them or the base state differs. The
 * visibility, attach and bind hooks do nothing.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyHolder;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

// @formatter:off
public final class HealthAnalysisHomeReportSugguestModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, HealthAnalysisHomeReportSugguestModelBuilder {
  /**
   * Both strings may be null, and null matches null in every comparison below.
   */
  public String content;
  public String title;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * Like every other setter here, this calls onMutation() before writing the field.
   */
  public final HealthAnalysisHomeReportSugguestModelBuilder setContent(String content) {
    this.onMutation();
    this.content = content;
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // The title goes under variable 77 and the content under 14; a full bind always writes both.
    binding.setVariable(77, title);
    binding.setVariable(14, content);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previouslyBoundModel) {
    // A previous model of another type leaves the view's variables unknown, so both strings are
    // written.
    if (!(previouslyBoundModel instanceof HealthAnalysisHomeReportSugguestModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    HealthAnalysisHomeReportSugguestModel that = ((HealthAnalysisHomeReportSugguestModel) previouslyBoundModel);
    // Each string is checked on its own, so changing only the title leaves the content variable
    // untouched.
    if((this.title != null ? !this.title.equals(that.title) : that.title != null)) {
      dataBinding.setVariable(77, title);
    }
    if((this.content != null ? !this.content.equals(that.content) : that.content != null)) {
      dataBinding.setVariable(14, content);
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HealthAnalysisHomeReportSugguestModel)) return false;
    if (!super.equals(o)) return false;
    HealthAnalysisHomeReportSugguestModel that = (HealthAnalysisHomeReportSugguestModel) o;
    // Strings are compared by value, so two models whose equal strings are distinct String objects
    // are still equal.
    if((this.title != null ? !this.title.equals(that.title) : that.title != null)) {
      return false;
    }
    if((this.content != null ? !this.content.equals(that.content) : that.content != null)) {
      return false;
    }
    return true;
  }

  public final HealthAnalysisHomeReportSugguestModelBuilder setTitle(String title) {
    this.onMutation();
    this.title = title;
    return this;
  }

  @Override
  public final int hashCode() {
    // The four empty slots multiply by 31 without adding anything. The title is then mixed in one
    // step before the content, so swapping the two strings usually changes the hash. With
    // super.hashCode() 1 and both strings null, the result runs 923521, 28629151, 887503681.
    int result = super.hashCode();
    // slots that always hash to 0
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (content != null ? content.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "HealthAnalysisHomeReportSugguestBindingModel_{"
        + "title=" + title
        + ", content=" + content
        + "}" + super.toString();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.health_analysis_home_report_sugguest;
  }

  @Override
  public HealthAnalysisHomeReportSugguestModel id(long id) {
    // Narrows the return type for chaining.
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    DataBindingEpoxyModel.DataBindingHolder viewDataBinding = (DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    DataBindingEpoxyModel.DataBindingHolder viewDataBinding = (DataBindingEpoxyModel.DataBindingHolder) object;
  }

  @Override
  public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder holder) {
    DataBindingEpoxyModel.DataBindingHolder viewDataBinding = (DataBindingEpoxyModel.DataBindingHolder) holder;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    DataBindingEpoxyModel.DataBindingHolder viewDataBinding = (DataBindingEpoxyModel.DataBindingHolder) holder;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    DataBindingEpoxyModel.DataBindingHolder viewDataBinding = (DataBindingEpoxyModel.DataBindingHolder) holder;
  }

}
// @formatter:on
