/*
 * Forwards each click on a view to the wrapped listener unchanged.
 */
package app.dial.callbacks;

import android.view.View;

import com.health.yanhe.mine.store2.Y006DialInstallActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DelegatingClickListener implements View.OnClickListener {
    public final View.OnClickListener listener;

    @Override
    public final void onClick(View view) {
        View.OnClickListener listener = this.listener;
        int i = Y006DialInstallActivity.defaultPos;
        // A null listener is only caught here, at click time, where the check throws instead of
        // forwarding the click.
        Intrinsics.checkNotNullParameter(listener, "$listener");
        listener.onClick(view);
    }

    public DelegatingClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
