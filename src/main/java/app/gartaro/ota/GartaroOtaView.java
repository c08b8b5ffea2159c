package app.gartaro.ota;

/**
 * Gartaro OTA界面回调
 */
public interface GartaroOtaView {
    void onConnected();
    
    void onDisconnected();
    
    void onUpdateComplete();

    void setProgress(int progress);

    void showDialog();

    void onSuccess();

    void onRetry();

    void onFinish();

    void showError(String message);
}
