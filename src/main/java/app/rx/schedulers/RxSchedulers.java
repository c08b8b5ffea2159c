/*
 * Creates RxJava schedulers eagerly when the class loads. The static block touches each holder
 * class in a fixed order (new thread, single, I/O, computation), which runs that holder's
 * initializer, and it null-checks each result. Any failure, including an error thrown by an
 * initializer, goes through ExceptionHelper.wrapOrThrow, so loading RxSchedulers itself fails.
 * Only the single scheduler is kept in a public field.
 */
package app.rx.schedulers;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.Objects;

import rxscheduler.ComputationTaskScheduler;
import rxscheduler.IoTaskScheduler;
import rxscheduler.SharedScheduler;

public final class RxSchedulers {

    static {
        // 初始化新线程调度器
        try {
            // Reading the static field starts NewThreadHolder's class initialization; an error
            // thrown there arrives as ExceptionInInitializerError and is caught here as a
            // Throwable.
            Objects.requireNonNull(NewThreadHolder.newThread, "Scheduler Supplier result can't be null");
        } catch (Throwable th) {
            throw ExceptionHelper.wrapOrThrow(th);
        }

        // 初始化单线程调度器
        io.reactivex.rxjava3.internal.schedulers.a_2 single;
        try {
            single = SingleHolder.single;
            Objects.requireNonNull(single, "Scheduler Supplier result can't be null");
        } catch (Throwable th) {
            throw ExceptionHelper.wrapOrThrow(th);
        }
        // The field is assigned only after the null check passes, so singleScheduler is non-null
        // once the class has loaded.
        singleScheduler = single;

        // 初始化 I/O 调度器
        try {
            Objects.requireNonNull(IoHolder.io, "Scheduler Supplier result can't be null");
        } catch (Throwable th) {
            throw ExceptionHelper.wrapOrThrow(th);
        }

        // These reads make sure SharedScheduler is initialized before the computation holder is
        // touched.
        SharedScheduler shared = SharedScheduler.instance;
        SharedScheduler sharedAgain = SharedScheduler.instance;

        // 初始化计算调度器
        try {
            Objects.requireNonNull(ComputationHolder.computation, "Scheduler Supplier result can't be null");
        } catch (Throwable th) {
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }

    public static final io.reactivex.rxjava3.internal.schedulers.a_2 singleScheduler;

    /**
     * 新线程调度器持有者
     */
    public static final class NewThreadHolder {
        public static final io.reactivex.rxjava3.internal.schedulers.b_2 newThread =
                new io.reactivex.rxjava3.internal.schedulers.b_2();
    }

    /**
     * 单线程调度器持有者
     */
    public static final class SingleHolder {
        public static final io.reactivex.rxjava3.internal.schedulers.a_2 single =
                new io.reactivex.rxjava3.internal.schedulers.a_2();
    }

    /**
     * I/O 调度器持有者
     */
    public static final class IoHolder {
        public static final IoTaskScheduler io = new IoTaskScheduler();
    }

    /**
     * 计算调度器持有者
     */
    public static final class ComputationHolder {
        public static final ComputationTaskScheduler computation = new ComputationTaskScheduler();
    }
}
