/*
 * Carries an over-the-air update descriptor as a Serializable wrapper around one nested OtaBean,
 * which holds a force-update flag, a file URL, the latest version and validation strings.
 */
package com.health.yanhe.mine.ota;

import java.io.Serializable;

public class OTAFileData implements Serializable {
    private OtaBean ota;

    /**
     * Nothing in this class assigns ota, so it stays null unless it is filled from outside.
     */
    public OtaBean getOta() {
        return ota;
    }

    public static class OtaBean implements Serializable {
        private int     forceUpdate;
        private String  fileUrl;
        private String  latestVersion;
        private String  oldValidation;
        private String  socType;
        private String  validation;

        public int getForceUpdate() {
            return forceUpdate;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getLatestVersion() {
            return latestVersion;
        }

        public String getValidation() {
            return validation;
        }
    }
}
