package app.filetransfer;

/** What drives the file pipe (TransferManager). */
public interface TransferControl {
}
