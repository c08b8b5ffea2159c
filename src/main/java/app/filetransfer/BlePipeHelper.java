package app.filetransfer;

/** A way to carry files to the watch; TransferManager holds the one in use. */
public interface BlePipeHelper {
}
