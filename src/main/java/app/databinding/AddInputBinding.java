/*
 * Binds a TextModel's text into an EditText inside a ConstraintLayout that also holds a title and
 * an add button. A bit mask, guarded by the binding's own lock, records what changed: setVariable
 * sets bit 0x1 and invalidateAll sets 0x2. executeBindings takes and clears the mask, then pushes
 * model.text to the EditText when either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import app.model.TextModel;

public final class AddInputBinding extends AddInputBindingBase {
  /**
   * Maps the title and button ids to array slots 2 and 3 so mapBindings can place them; the root
   * and the edit text fill slots 0 and 1.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.btn_add, 3);
  }
 
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before any
   * rebind runs.
   */
  public long mDirtyFlags = -1L;

  public AddInputBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private AddInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (QMUIRoundButton) bindings[3], (EditText) bindings[1]);
    // The title view is cast only to check its type; it is not stored here.
    TextView titleView = (TextView) bindings[2];
    this.editText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
        // Only variable id 31 is accepted; any other id returns false and changes nothing, and a
        // value that is not a TextModel throws ClassCastException.
        if (31 == variableId) {
            this.mModel = (TextModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(31);
            requestRebind();
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        java.lang.String modelText = null;
        TextModel model = this.mModel;

        // Example: after invalidateAll the mask is 0x2, and 0x2 & 0x3 = 2, so the text is read; a
        // null model leaves modelText null and the field shows empty.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.text
                    modelText = model.text;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, modelText);
        }
  }
}
