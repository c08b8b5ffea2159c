/*
 * Describes one file to transfer: its source path, type, version and size, plus target names and
 * paths. Equality and hashing use only path, type, version and name.
 */
package app.filetransfer;

import util.StringUtils;

import android.text.TextUtils;

import java.io.File;

public final class FileInfo {
    public String fileTargetBack;
    public String name;
    public String fileTargetName;
    public String filePath;
    public String fileTargetPath;
    public int fileType;
    public long fileSize = 0;
    public long version;
    public String originDir;
    public int mode;
    public FileInfo(){
    }


    /**
     * The size is read from disk once, at construction. An empty or null path gives 0, and
     * File.length() also returns 0 for a path with no file behind it.
     */
    public FileInfo(String filePath,int type,long version){
        this.filePath=filePath;
        fileType=type;
        this.version=version;
        if(TextUtils.isEmpty(filePath)){
            fileSize=0;
        } else {
            fileSize=new File(filePath).length();
        }

    }

    public final boolean equals(Object o) {
        if(o==null){
            return false;
        }
        if(o instanceof FileInfo){
            FileInfo fileInfo=(FileInfo)o;
            return TextUtils.equals(fileInfo.filePath,filePath) && fileInfo.fileType==fileType &&
                    fileInfo.version==version && TextUtils.equals(fileInfo.name,name);
        }else {
            // For any object that is not a FileInfo, this falls back to Object.equals, which
            // compares identity, so it returns false.
            return super.equals(o);
        }

    }

    /**
     * Uses the same four fields as equals, so equal objects hash alike; the long version is folded
     * to an int by xoring its high and low 32 bits.
     */
    public final int hashCode(){
        int h = filePath == null ? 0 : filePath.hashCode();
        h = 31 * h + fileType;
        h = 31 * h + (int) (version ^ (version >>> 32));
        h = 31 * h + (name == null ? 0 : name.hashCode());
        return h;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FileInfo{filePath='");
        StringUtils.appendField(sb, this.filePath, '\'', ", fileType=");
        sb.append(this.fileType);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", fileTargetName='");
        StringUtils.appendField(sb, this.fileTargetName, '\'', ", fileTargetBack='");
        StringUtils.appendField(sb, this.fileTargetBack, '\'', ", fileTargetPath='");
        StringUtils.appendField(sb, this.fileTargetPath, '\'', ", name='");
        return StringUtils.finish(sb, this.name, '\'', '}');
    }
}
