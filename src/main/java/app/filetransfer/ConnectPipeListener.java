package app.filetransfer;

/**
 * Events of the file pipe to the watch: the link is up or gone, how far the file has gone, the file arrived, or an
 * error code (1008 to 1014, as the OTA presenters read them).
 */
public interface ConnectPipeListener {
    void onConnected();

    void onDisconnected();

    void onProgress(int percent, long current, long total);

    void onComplete();

    void onError(int code);
}
