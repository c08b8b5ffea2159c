// Stand-in for the SiFli DFU SDK (a device maker's update SDK no registry serves): one image file of an
// update and the image id it is written to. Written from the app's callers; not the maker's code.
package com.sifli.siflidfu;

import java.io.Serializable;

public class DFUImagePath implements Serializable {
    private final String path;
    private final int imageId;

    public DFUImagePath(String path, int imageId) {
        this.path = path;
        this.imageId = imageId;
    }

    public String getPath() {
        return path;
    }

    public int getImageId() {
        return imageId;
    }
}
