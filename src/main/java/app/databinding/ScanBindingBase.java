/*
 * Abstract base for the scan screen's binding: the constructor takes views already found by the
 * caller and keeps them in final fields, while the static inflate and bind methods hand the layout
 * id to DataBindingUtil and ViewDataBinding, which build the concrete subclass. The 0 passed to
 * super means the base observes no fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.drake.statelayout.StateLayout;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

/** Binding of res/layout/scan.xml (the data-binding compiler generates this class); ScanDeviceBinding fills it. */
public abstract class ScanBindingBase extends ViewDataBinding {
    public final EpoxyRecyclerView rvConnectDevice;
    public final LottieAnimationView sacnView;
    public final StateLayout state;
    public final QMUITopBar topbar;
    public final TextView tvAddDevice;
    public final TextView tvRetry;
    public final TextView tvScanDevice;
    public final TextView tvScanTip;
    public final TextView tvScanTitle;

    protected ScanBindingBase(Object bindingComponent, View root, EpoxyRecyclerView rvConnectDevice, LottieAnimationView sacnView, StateLayout state, QMUITopBar topbar, TextView tvAddDevice, TextView tvRetry, TextView tvScanDevice, TextView tvScanTip, TextView tvScanTitle) {
        super(bindingComponent, root, 0);
        this.rvConnectDevice = rvConnectDevice;
        this.sacnView = sacnView;
        this.state = state;
        this.topbar = topbar;
        this.tvAddDevice = tvAddDevice;
        this.tvRetry = tvRetry;
        this.tvScanDevice = tvScanDevice;
        this.tvScanTip = tvScanTip;
        this.tvScanTitle = tvScanTitle;
    }

    /**
     * No parent is given, so the root comes back detached and its XML layout parameters are not
     * applied.
     */
    public static ScanBindingBase inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.scan, null, false);
    }

    /**
     * The parent supplies layout parameters even when attachToParent is false; only true adds the
     * root to it.
     */
    public static ScanBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.scan, parent, attachToParent);
    }

    /**
     * Binds an already inflated scan view with no binding component and casts the result to this
     * base type.
     */
    public static ScanBindingBase bind(View view) {
        return (ScanBindingBase) ViewDataBinding.bind(null, view, R.layout.scan);
    }
}
