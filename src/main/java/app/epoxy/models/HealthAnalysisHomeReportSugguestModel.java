package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.k0_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u_2;
import com.health.yanhe.doctornew.R;

// @formatter:off
public final class HealthAnalysisHomeReportSugguestModel extends com.airbnb.epoxy.j_2
    implements k0_2, HealthAnalysisHomeReportSugguestModelBuilder {
  /**
   * Both strings drive equals, hashCode and rebinding, and this model has no click listener.
   */
  public String content;
  public String title;

  @Override
  public final void Q(Object holder) {
    super.d0(((j_2.a_2) holder));
  }

  @Override
  public final void Q(s_2 holder) {
    super.d0(((j_2.a_2) holder));
  }

  /**
   * Like every other setter here, this calls J() before writing the field.
   */
  public final HealthAnalysisHomeReportSugguestModelBuilder setContent(String content) {
    this.J();
    this.content = content;
    return this;
  }

  @Override
  public final void b0(ViewDataBinding binding) {
    // The title goes to variable 77 and the content to variable 14.
    binding.setVariable(77, title);
    binding.setVariable(14, content);
  }

  @Override
  public final void c0(ViewDataBinding dataBinding, u_2 previouslyBoundModel) {
    // For another model class, both variables are set in full.
    if (!(previouslyBoundModel instanceof HealthAnalysisHomeReportSugguestModel)) {
      b0(dataBinding);
      return;
    }
    HealthAnalysisHomeReportSugguestModel that = ((HealthAnalysisHomeReportSugguestModel) previouslyBoundModel);
    // Each field is compared on its own, so changing only the title rebinds only variable 77. Null
    // equals null.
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
    // Title and content are compared with String.equals, and a null matches only null.
    if((this.title != null ? !this.title.equals(that.title) : that.title != null)) {
      return false;
    }
    if((this.content != null ? !this.content.equals(that.content) : that.content != null)) {
      return false;
    }
    return true;
  }

  public final HealthAnalysisHomeReportSugguestModelBuilder setTitle(String title) {
    this.J();
    this.title = title;
    return this;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // slots that always hash to 0
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    // The four constant slots come first, then title and content. With super hash 0, title null
    // and content "a" (hash 97), the result is 97.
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
  public final int B() {
    return R.layout.health_analysis_home_report_sugguest;
  }

  @Override
  public final u_2 E(long id) {
    super.E(id);
    return this;
  }

  @Override
  public final s_2 V(ViewParent parent) {
    return new j_2.a_2();
  }

  @Override
  public final void M(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object object) {
    j_2.a_2 viewDataBinding = (j_2.a_2) object;
  }

  @Override
  public final void N(int visibilityState, Object object) {
    j_2.a_2 viewDataBinding = (j_2.a_2) object;
  }

  @Override
  public final void N(int visibilityState, s_2 view) {
    j_2.a_2 viewDataBinding = (j_2.a_2) view;
  }

  @Override
  public final void Y(s_2 holder) {
    j_2.a_2 viewDataBinding = (j_2.a_2) holder;
  }

  @Override
  public final void i(Object holder, int position) {
    j_2.a_2 viewDataBinding = (j_2.a_2) holder;
  }

  @Override
  public final void m(Object holder, int position) {
    j_2.a_2 viewDataBinding = (j_2.a_2) holder;
  }

}
// @formatter:on
