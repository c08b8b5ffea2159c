package app.dial.callbacks;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import com.health.yanhe.mine.store2.DialStoreFragment2;
import com.health.yanhe.mine.store2.MineWatchFaceModel;

import java.util.List;

/**
 * Forwards each emitted watch face list to the fragment's view model. A null list fails the
 * not-null check before the model is updated.
 */
public final class WatchFaceListObserver implements Observer {
    public final DialStoreFragment2 fragment;

    @Override
    public final void onChanged(Object p) {
        DialStoreFragment2 this$0 = fragment;
        List it = (List) p;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MineWatchFaceModel viewModel23 = this$0.getViewModel();
        Intrinsics.checkNotNullExpressionValue(it, "it");
        viewModel23.updateWatchFaceLocalList(it);
    }

    public WatchFaceListObserver(DialStoreFragment2 fragment) {
        this.fragment = fragment;
    }
}
