/*
 * Plain holder for an installed package's metadata, with public fields filled by the caller and a
 * debug string form.
 */
package cn.jiguang.commons.model;

import java.util.Arrays;

public class AppInfo {
    public String appName;
    public long firstInstallTime;
    public int installType;
    public long lastUpdateTime;
    public String packageName;
    public String[] requestedPermissions;
    public String signMd5;
    public String signSha1;
    public String signSha256;
    public int thirdSdkType;
    public int versionCode;
    public String versionName;

    @Override
    public String toString() {
        // Arrays.toString prints the permission list contents, or "null" when the array is null.
        return "JAppInfo{appName='" + this.appName + '\'' + ", packageName='" + this.packageName + '\'' + ", versionName='" + this.versionName + '\'' + ", versionCode=" + this.versionCode + ", installType=" + this.installType + ", thirdSdkType=" + this.thirdSdkType + ", signMd5='" + this.signMd5 + '\'' + ", signSha1='" + this.signSha1 + '\'' + ", signSha256='" + this.signSha256 + '\'' + ", firstInstallTime=" + this.firstInstallTime + ", lastUpdateTime=" + this.lastUpdateTime + ", requestedPermissions=" + Arrays.toString(this.requestedPermissions) + '}';
    }

    /**
     * Equality looks only at packageName and versionCode, ignoring name, signatures, times and
     * permissions. Example: two objects for package "a" with versionCode 3 are equal even if their
     * appName differs. Two objects with a null packageName and the same versionCode are also
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AppInfo appInfo = (AppInfo) obj;
        if (this.versionCode != appInfo.versionCode) {
            return false;
        }
        String packageName = this.packageName;
        return packageName != null ? packageName.equals(appInfo.packageName) : appInfo.packageName == null;
    }
}
