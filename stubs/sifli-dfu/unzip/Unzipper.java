// Stand-in for the SiFli SDK's unzipper (its name was lost in the tree; a device maker's SDK no registry serves):
// the callback told when a package is unpacked.
package unzip;

import watchface.UnzipDoneCallback;

public class Unzipper {
    public UnzipDoneCallback callback;
}
