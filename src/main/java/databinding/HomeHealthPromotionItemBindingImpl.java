/*
 * Binds a PromotionListRespItem to the promotion card: setItem stores it, marks dirty bit 0x1 and
 * asks for a rebind, and executeBindings writes only the item's title into tvTitle, leaving ivHome
 * and tvRegNum as they are.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.health.yanhe.doctornew.BR;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.module.response.PromotionListRespItem;

public class HomeHealthPromotionItemBindingImpl extends HomeHealthPromotionItemBinding {
    /**
     * Any nonzero value means a rebind is pending; the constructor turns the all-ones start into
     * 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HomeHealthPromotionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, (ImageView) root.findViewById(R.id.iv_home), (TextView) root.findViewById(R.id.tv_title), (TextView) root.findViewById(R.id.tv_reg_num));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = 0x2L; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false; a value of another type throws ClassCastException.
        if (variableId == BR.item) { setItem((PromotionListRespItem) variable); return true; }
        return false;
    }

    @Override
    public void setItem(PromotionListRespItem item) {
        mItem = item;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // A null item clears the title text instead of failing.
        tvTitle.setText(mItem == null ? null : mItem.getTitle());
    }
}
