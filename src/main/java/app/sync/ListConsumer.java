/*
 * RxJava consumer that casts each value to a List and otherwise ignores it. A non-list value
 * throws ClassCastException.
 */
package app.sync;

import java.util.List;

/**
 * 接收列表结果，不做处理
 */
public final class ListConsumer implements io.reactivex.functions.Consumer {

    @Override
    public final void accept(Object value) throws Exception {
        List list = (List) value;
    }
}
