package imageload

/** Glide's load model for a picture URL, under the name the Y001 device page uses. */
typealias ImageUrlModel = app.family.ImageUrlCacheKey
