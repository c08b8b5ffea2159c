/*
 * Plain data holder for one firmware package; BaseDfuPresenter.resetView fills every field from
 * preferences, and on success it formats version and buildNo into the text shown to the user.
 * toString prints each field plus a fixed upgradeType of 1 that has no backing field.
 */
package app.gartaro.ota;


public final class RomInfo {
    public String url;
    public String text;
    public String md5;
    public long size;
    public long version = 0;
    public long buildNo;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RomInfo{TAG='");
        sb.append("RomInfo");
        sb.append('\'');
        sb.append(", url='");
        sb.append(this.url).append('\'').append(", text='");
        sb.append(this.text).append('\'').append(", size=");
        sb.append(this.size);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", buildNo=");
        sb.append(this.buildNo);
        sb.append(", upgradeType=");
        sb.append(1);
        sb.append(", md5='");
        return sb.append(this.md5).append('\'').append('}').toString();
    }
}
