package future;

import java.io.IOException;

/**
 * Mapper maps a future chain of {@code T} to {@code D}.
 */
public interface Mapper<T, D> {
    /**
     * Converts a T result into D. It may throw IOException.
     */
    D onResult(T result) throws IOException;
}
