/*
 * Holds a shared placeholder LoadPath, a map from keys to load paths, and a holder for a single
 * key.
 */
package app.glidecache;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Cache of load paths keyed by class keys, plus a constant empty load path.
 */
public final class LoadPathCache {
    /**
     * Every class argument is Object.class, and its single decode path has an empty decoder list,
     * so it can decode nothing. Being static final, it is one instance shared by all users.
     */
    public static final LoadPath<?, ?, ?> EMPTY_LOAD_PATH =
            new LoadPath<Object, Object, Object>(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new DecodePath<Object, Object, Object>(
                                    Object.class, Object.class, Object.class,
                                    Collections.emptyList(), new bi.b_2(), null)),
                    null);

    public final k0.a_2<z4.i_2, LoadPath<?, ?, ?>> loadPathCache = new k0.a_2<>();
    public final AtomicReference<z4.i_2> cacheKey = new AtomicReference<>();
}
