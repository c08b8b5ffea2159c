/*
 * Callbacks through which an OTA flow reports progress, its distinct stop, error and abort
 * outcomes, success with a version string, and a completed file push.
 */
package app.gartaro.ota;

/**
 * Gartaro OTA界面回调
 */
public interface GartaroOtaView {
    void onUpdateProgress(int progress);

    void onUpdateStopped();

    void onUpdateFailed();

    void onOtaReady();

    void onUpdateError();

    void onUpdateInterrupted();

    void onUpdateAborted();

    void onUpdateSuccess(String version);

    void onFilePushSuccess();
}
