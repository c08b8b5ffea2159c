/*
 * Creates fixed-size executors whose worker threads are non-daemon, run at normal priority, and
 * carry names built from a prefix plus a per-factory counter. Core and maximum sizes are equal,
 * and the 15-second keep-alive also applies to core threads, so an idle pool shrinks to no
 * threads. createUnboundedThreadPool only supplies an unbounded queue to createThreadPool.
 */
package app.download;

import app.util.MiscHelpers;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadPoolUtil {

    public static final class NamedThreadFactory implements ThreadFactory {
        private static final AtomicInteger poolNumber = new AtomicInteger(1);

        /**
         * Counts per factory from 1, so a factory's first thread is named namePrefix followed by
         * 1, the next by 2.
         */
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        /**
         * Captures the thread group of the thread that constructs the factory, not of the one that
         * later calls newThread.
         */
        public final ThreadGroup threadGroup = Thread.currentThread().getThreadGroup();
        public final String namePrefix;

        public NamedThreadFactory(String name) {
            int configValue = DownloadConfig.defaultValue;
            this.namePrefix = MiscHelpers.concatStrings("FileDownloader-", name);
        }

        @Override
        public final Thread newThread(final Runnable runnable) {
            // A stack size of 0 leaves the choice to the JVM.
            final Thread thread = new Thread(threadGroup, runnable,
                    namePrefix + this.threadNumber.getAndIncrement(), 0L);

            // New threads inherit daemon status and priority from the creating thread. Resetting
            // them gives every worker the same settings whichever thread triggered its creation.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }

            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }

            return thread;
        }
    }

    public static ThreadPoolExecutor createThreadPool(final int corePoolSize,
                                                      final LinkedBlockingQueue<Runnable> workQueue,
                                                      final String threadNamePrefix) {
        // Because the maximum equals the core size, the pool never grows beyond corePoolSize;
        // extra tasks wait in the queue.
        final int maximumPoolSize = corePoolSize;
        final long keepAlive = 15;

        final TimeUnit unit = TimeUnit.SECONDS;
        final ThreadFactory threadFactory = new NamedThreadFactory(threadNamePrefix);

        final ThreadPoolExecutor threadPool =
                new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAlive, unit,
                        workQueue, threadFactory);

        // Core threads also exit after 15 seconds idle. A later task starts a fresh thread through
        // the factory, and that thread takes the next counter number.
        threadPool.allowCoreThreadTimeOut(true);

        return threadPool;
    }

    public static ThreadPoolExecutor createUnboundedThreadPool(final int corePoolSize,
                                                               final String threadNamePrefix) {
        // With no capacity bound, a running pool queues extra tasks instead of rejecting them for
        // lack of space.
        final LinkedBlockingQueue<Runnable> blockingQueue = new LinkedBlockingQueue<>();
        return createThreadPool(corePoolSize, blockingQueue, threadNamePrefix);
    }

}
