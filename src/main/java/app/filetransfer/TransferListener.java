package app.filetransfer;

/** A pipe listener that also hears which queued file the pipe has started on. */
public interface TransferListener extends ConnectPipeListener {
    void onTaskUpdate(FamilyAuthHost task);
}
