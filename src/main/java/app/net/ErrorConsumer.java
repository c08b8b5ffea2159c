package app.net;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer<Throwable> {
    @Override
    public final void accept(Throwable throwable) throws Exception {
        // 连接失败时忽略异常
    }
}
