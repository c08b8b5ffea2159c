/*
 * Passes each new list of watch faces from the observed LiveData to the store fragment's
 * MineWatchFaceModel through updateWatchFaceLocalList.
 */
package app.dial.callbacks;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import com.health.yanhe.mine.store2.DialStoreFragment2;
import com.health.yanhe.mine.store2.MineWatchFaceModel;

import java.util.List;

public final class WatchFaceListObserver implements Observer {
    public final DialStoreFragment2 fragment;

    @Override
    public final void onChanged(Object value) {
        DialStoreFragment2 storeFragment = fragment;
        List watchFaces = (List) value;
        Intrinsics.checkNotNullParameter(storeFragment, "this$0");
        // The view model is looked up through the fragment on every change rather than kept in a
        // field.
        MineWatchFaceModel viewModel = storeFragment.getViewModel();
        // A null list makes this check throw, so updateWatchFaceLocalList only ever receives a
        // non-null list.
        Intrinsics.checkNotNullExpressionValue(watchFaces, "it");
        viewModel.updateWatchFaceLocalList(watchFaces);
    }

    public WatchFaceListObserver(DialStoreFragment2 fragment) {
        this.fragment = fragment;
    }
}
