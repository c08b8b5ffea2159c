package app.filetransfer;

import com.health.yanhe.bletransfer.BleTransferHelperImp;

/** The Bluetooth LE file pipe that TransferManager creates (type 2). */
public final class BleTransferHelper extends BleTransferHelperImp {
}
