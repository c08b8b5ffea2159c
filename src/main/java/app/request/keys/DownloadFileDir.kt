package app.request.keys

class DownloadFileDir
{
    // Every DownloadFileDir equals every other DownloadFileDir, so instances are interchangeable.
    override fun equals(other: Any?): Boolean {
        return other is DownloadFileDir
    }

    // The key holds no value, so hashing always fails
    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String
    {
        return "DownloadFileDir(value=null)"
    }
}
