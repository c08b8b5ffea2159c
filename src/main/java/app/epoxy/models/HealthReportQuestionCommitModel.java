/*
 * An Epoxy data-binding model that carries a nullable Boolean, item, into variable id 31 of the
 * layout from getDefaultLayout, and can report each bind to an OnModelBoundListener.
 * setDataBindingVariables writes item in full on a fresh bind, and on a rebind only when it
 * differs from the previous model's value. handlePostBind calls clickListener after each bind.
 * equals and hashCode cover item by value and the listener only by whether it is set.
 */
package app.epoxy.models;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;

public final class HealthReportQuestionCommitModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, HealthReportQuestionCommitModelBuilder {
    /**
     * A boxed Boolean, so null is a third state besides true and false, and values are compared
     * with equals rather than ==.
     */
    public Boolean item;
    /**
     * Only set-or-not counts in equals and hashCode; replacing it with a different listener is not
     * seen as a model change.
     */
    public OnModelBoundListener<HealthReportQuestionCommitModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }


  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof HealthReportQuestionCommitModel)) {
            // With no previous model of this type there is nothing to diff against, so item is
            // written unconditionally.
            binding.setVariable(31, item);
        } else {
            HealthReportQuestionCommitModel that = (HealthReportQuestionCommitModel) previousModel;
            // Example: a previous item of true and a new item of null makes this true, so null is
            // written; two nulls skip the write.
            if ((item != null ? !item.equals(that.item) : that.item != null)) {
                binding.setVariable(31, item);
            }
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HealthReportQuestionCommitModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HealthReportQuestionCommitModel that = (HealthReportQuestionCommitModel) o;
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        if ((item != null ? !item.equals(that.item) : that.item != null)) {
            return false;
        }
        return true;
    }

    public final HealthReportQuestionCommitModelBuilder setItem(Boolean item) {
        // onMutation runs before the write so Epoxy can check that the model may still be changed.
        onMutation();
        this.item = item;
        return this;
    }

    public final HealthReportQuestionCommitModelBuilder setClickListener(
            OnModelBoundListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (clickListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Example: with clickListener set and item true (Boolean.TRUE hashes to 1231), the result
        // is (super.hashCode() * 31 + 1) * 923521 + 1231, wrapping on int overflow.
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }


  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        if (clickListener != null) {
            // Runs after each bind with this model, the holder and the adapter position; nothing
            // happens when no listener is set.
            clickListener.onModelBound(this, ((DataBindingEpoxyModel.DataBindingHolder) holder), position);
        }
    }

    @Override
    public final String toString() {
        return "HealthReportQuestionCommitBindingModel_{"
                + "item=" + item
                + "}"
                + super.toString();
    }

  @Override
  public int getDefaultLayout() {
        return R.layout.health_report_question_commit;
    }

  @Override
  public HealthReportQuestionCommitModel id(long id) {
        super.id(id);
        return this;
    }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height, DataBindingEpoxyModel.DataBindingHolder object) {

    }

  @Override
  public void onVisibilityStateChanged(int state, DataBindingEpoxyModel.DataBindingHolder object) {

    }

  @Override
  public void onViewAttachedToWindow(DataBindingEpoxyModel.DataBindingHolder holder) {

    }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
        binding.setVariable(31, item);
    }

    public final HealthReportQuestionCommitModelBuilder withCommit() {
        // Every model built through withCommit shares the id derived from this string.
        id("commit");
        return this;
    }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }
}
