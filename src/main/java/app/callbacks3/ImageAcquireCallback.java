/*
 * Reacts to an image becoming available on a reader in one of two ways chosen by kind: kind 0
 * hands the acquired image to a future's completer, and any other kind passes the reader to h() on
 * its owner while holding the owner's m lock.
 */
package app.callbacks3;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.callbacks3.o0_2;

public final class ImageAcquireCallback implements w.a0_2.a_2 {
    public final int kind;
    public final Object target;
    public ImageAcquireCallback(Object target,int kind){
        this.kind=kind;
        this.target=target;
    }

    /**
     * Called when the given reader has an image ready to be acquired.
     *
     * @param imageProxy the {@link w.a0_2} that has an image ready
     */
    @Override
    public final void c(w.a0_2 imageProxy){
        switch (kind){
            case 0: {
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.target;
                try {
                    androidx.camera.core.n_2 acquiredImage = imageProxy.c();
                    if (acquiredImage != null) {
                        // set returns false when the future is already finished or cancelled; the
                        // image then has no receiver, so it is closed here instead of being left
                        // open.
                        if (!completer.set(acquiredImage)) {
                            acquiredImage.close();
                        }
                    } else {
                        completer.setException(new IllegalStateException("Unable to acquire image"));
                    }
                } catch (IllegalStateException e) {
                    completer.setException(e);
                }
                break;
            }
            default: {
                o0_2 owner = (o0_2) this.target;
                synchronized (owner.m) {
                    owner.h(imageProxy);
                }
            }
        }
    }
}
