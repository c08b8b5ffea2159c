/*
 * Attaches an error listener and a success listener to every task. Each success writes its value
 * at that task's own index, so results keep the input order, and a counter resolves the promise
 * when it reaches the list size. The failed flag lets only the first error reject the promise. An
 * empty input list resolves at once with an empty list.
 */
package future;

import com.pacewear.future.Promise;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolves with all results, in order, once every task has succeeded; rejects on the first failure.
 */
public final class AllOfCombiner<T> {
    public final Promise<List<T>> result = new Promise<>();
    public boolean failed = false;
    public int completedCount = 0;

    public AllOfCombiner(final List<Task2<T>> futures) {
        final int size = futures.size();
        final List<T> resultList = new ArrayList<>(size);
        if (size > 0) {
            for (int i = 0; i < size; ++i) {
                final Task2<T> future = futures.get(i);
                // Pre-filling the list with null lets set(index) work in whatever order the tasks
                // finish.
                resultList.add(null);
                future.catchError(new ErrorListener() {
                    @Override
                    public void onError(Throwable error) {
                        if (!failed) {
                            failed = true;
                            result.reject(error);
                        }
                    }
                });
                {
                    final int index = i;
                    future.then(new SuccessListener<T>() {
                        @Override
                        public void onSuccess(T value) {
                            resultList.set(index, value);
                            completedCount++;
                            // With three tasks finishing in the order 2, 0, 1, the third onSuccess
                            // brings the count to 3 and resolves the promise with [r0, r1, r2].
                            if (completedCount == size) {
                                result.resolve(resultList);
                            }
                        }
                    });
                }
            }
        } else {
            result.resolve(resultList);
        }
    }
}
