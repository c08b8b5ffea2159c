package app.adapter

/**
 * Base of the app's small page adapters (DevicesSelectActivity.GuideImageAdapter, the pictures of
 * the device guide sheet): [bind] shows one item in its holder, [prepare] runs before the pages
 * are built.
 */
abstract class RecyclerAdapter<T> {
    abstract fun bind(holder: RecyclerHolder, item: T)

    abstract fun prepare()
}
