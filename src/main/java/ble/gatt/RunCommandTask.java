/*
 * Submits a CaptureController around a new DiscoveryTask through runCommand, so it follows the
 * same data-enable and queue rules as any other command.
 */
package ble.gatt;

public final class RunCommandTask implements Runnable {
    public final GattConnection connection;

    public final void run() {
        this.connection.runCommand(new CaptureController(
                new DiscoveryTask(connection)));
    }

    public RunCommandTask(GattConnection connection) {
        this.connection = connection;
    }
}
