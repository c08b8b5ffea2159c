package app.request.keys

class DownloadFileName
{
    // Every DownloadFileName equals every other DownloadFileName, so instances are
    // interchangeable.
    override fun equals(other:Any?):Boolean
    {
        return other is DownloadFileName
    }

    // The key holds no value, so hashing always fails
    override fun hashCode():Int
    {
        throw NullPointerException()
    }

    override fun toString():String
    {
        return "DownloadFileName(value=null)";
    }
}
