/*
 * Holds one scanner reference in a final field, set once.
 */
package app.camera;

public final class CameraScanHolder {
    public final com.king.camera.scan.a_2 scanner;

    public CameraScanHolder(com.king.camera.scan.a_2 scanner) {
        this.scanner = scanner;
    }
}
