package mvp;

import java.lang.ref.WeakReference;

/**
 * Base of the screens' presenters. The screen attaches itself on create and detaches on destroy;
 * the view is held weakly, so a presenter never keeps a finished screen alive.
 */
public abstract class BasePresenter {
    public WeakReference<Object> viewRef;

    public void attach(Object view) {
        this.viewRef = new WeakReference<>(view);
    }

    public void detach() {
        if (this.viewRef != null) {
            this.viewRef.clear();
            this.viewRef = null;
        }
    }

    public boolean isViewAttached() {
        return this.viewRef != null && this.viewRef.get() != null;
    }

    /** The screen came back to the front: the presenter brings its view up to date. */
    public void resume() {
        resetView();
    }

    public void resetView() {
    }

    public void stop() {
    }
}
