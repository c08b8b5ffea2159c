/*
 * Epoxy data-binding title row that shows a FollowUserInfok in the family_health_data_title_item
 * layout. Callers set userInfo through a chained setter, and J() runs before the write. The
 * listener comes from useDefaultListener or from direct assignment to the public field, and
 * asTitle passes the fixed string "title" to F(). On bind, userInfo goes into binding variable 31,
 * and after binding i() forwards the holder to the listener. equals and hashCode cover userInfo
 * plus only whether a listener exists.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.net.api.respond.FollowUserInfok;

public final class FamilyHealthDataTitleItemModel
    extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, ModelMarkerFour3
     {
  /**
   * equals and hashCode look only at whether this is null, so models with different listener
   * objects still compare equal.
   */
  public com.airbnb.epoxy.OnModelBoundListener<FamilyHealthDataTitleItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;
  public FollowUserInfok userInfo;
  
  public FamilyHealthDataTitleItemModel() {
    super();
  }
  
  @Override
  public com.airbnb.epoxy.EpoxyModel id(long id) {
    super.id(id);
    return this;
  }
  
  @Override
  public void Q(Object object) {
    super.d0((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object);
  }
  
  @Override
  public void Q(com.airbnb.epoxy.EpoxyHolder holder) {
    super.d0((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder);
  }
  
  @Override
  public int B() {
    return R.layout.family_health_data_title_item;
  }
  
  @Override
  public void onVisibilityStateChanged(int visibilityState, Object object) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder viewHolder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }
  
  @Override
  public void onVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.EpoxyHolder holder) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder viewHolder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder;
  }
  
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder viewHolder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }
  
  @Override
  public void Y(com.airbnb.epoxy.EpoxyHolder holder) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder viewHolder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder;
  }
  
  /**
   * J() is called before userInfo is written, and the model is returned as ModelMarkerFour3 for
   * chaining.
   */
  public ModelMarkerFour3 setUserInfo(FollowUserInfok userInfo) {
    J();
    this.userInfo = userInfo;
    return this;
  }
  
  @Override
  public void i(Object object, int position) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
    // Called after the holder is bound. Without a listener it does nothing; otherwise the listener
    // gets this model, the holder and the adapter position.
    if (this.boundListener != null) {
      this.boundListener.onModelBound(this, holder, position);
    }
  }
  
  @Override
  public void m(Object object, int position) {
    com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder = (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object;
  }
  
  /**
   * Every model set up this way shares the single FamilyAuthBinder.INSTANCE object as its
   * listener. Because equals checks only presence, such a model still matches any other model that
   * has some listener set.
   */
  public ModelMarkerFour3 useDefaultListener() {
    com.health.yanhe.family.FamilyAuthBinder defaultListener = com.health.yanhe.family.FamilyAuthBinder.INSTANCE;
    J();
    this.boundListener = defaultListener;
    return this;
  }
  
  @Override
  public void setDataBindingVariables(ViewDataBinding dataBinding) {
    dataBinding.setVariable(31, userInfo);
  }
  
  @Override
  public com.airbnb.epoxy.EpoxyHolder createNewHolder(ViewParent parent) {
    return new com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder();
  }
  
  @Override
  public void setDataBindingVariables(ViewDataBinding dataBinding,
      com.airbnb.epoxy.EpoxyModel previousModel) {
    // If the previous model is another class, userInfo is always written. If it is this class,
    // userInfo is written only when it differs by equals, so an unchanged or still-null userInfo
    // skips the setVariable call.
    if (!(previousModel instanceof FamilyHealthDataTitleItemModel)) {
      dataBinding.setVariable(31, userInfo);
      return;
    }
    FamilyHealthDataTitleItemModel that = (FamilyHealthDataTitleItemModel) previousModel;
    if (userInfo != null ? !userInfo.equals(that.userInfo) : that.userInfo != null) {
      dataBinding.setVariable(31, userInfo);
    }
  }
  
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FamilyHealthDataTitleItemModel)) return false;
    if (!super.equals(o)) return false;
    FamilyHealthDataTitleItemModel that = (FamilyHealthDataTitleItemModel) o;
    // A model with a listener never equals one without, whatever its userInfo holds.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if (userInfo != null ? !userInfo.equals(that.userInfo) : that.userInfo != null) return false;
    return true;
  }
  
  @Override
  public int hashCode() {
    // Example: with base hash h, a listener set and userInfo null, the result is (31h + 1) * 31^4
    // = 28629151h + 923521, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (this.boundListener != null ? 1 : 0);
    // unused slots
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (userInfo != null ? userInfo.hashCode() : 0);
    return result;
  }
  
  @Override
  public String toString() {
    // The debug text prints userInfo under the key item, followed by the base class's text.
    return "FamilyHealthDataTitleItemBindingModel_{"
        + "item=" + userInfo
        + "}"
        + super.toString();
  }

  public ModelMarkerFour3 asTitle() {
    // Every model built through asTitle passes the same string "title" to F(), and the model is
    // returned as ModelMarkerFour3 for chaining.
    F("title");
    return this;
  }
}
