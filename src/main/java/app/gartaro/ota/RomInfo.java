package app.gartaro.ota;

import app.common.StringEnds;
import app.strings.BuilderUtils;

/**
 * Update package metadata filled by resetView from preferences.
 */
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
        BuilderUtils.appendField(sb, this.url, '\'', ", text='");
        BuilderUtils.appendField(sb, this.text, '\'', ", size=");
        sb.append(this.size);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", buildNo=");
        sb.append(this.buildNo);
        sb.append(", upgradeType=");
        // upgradeType is not a field. toString always prints 1.
        sb.append(1);
        sb.append(", md5='");
        return StringEnds.finish(sb, this.md5, '\'', '}');
    }
}
