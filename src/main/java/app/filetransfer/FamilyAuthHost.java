package app.filetransfer;

/** One file queued for the pipe, with when it was queued (-1 until stamped). */
public final class FamilyAuthHost {
    public FileInfo fileInfo;
    public long createTime = -1;
}
