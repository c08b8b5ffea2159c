package app.net;

import com.health.yanhe.vip.VipOrderActivity;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer<Throwable> {
    private final Object target;
    private final int kind;

    public ErrorConsumer() {
        this(null, 0);
    }

    /** Kind 1: the VIP order screen's plans failed to load; it shows its error state (retry reloads). */
    public ErrorConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable throwable) throws Exception {
        // 连接失败时忽略异常
        if (kind == 1) {
            ((VipOrderActivity) target).getViewBinding().getStateLayout().showError(null);
        }
    }
}
