// Stand-in for the SiFli SDK's background unzip (its name was lost in the tree; a device maker's SDK no registry
// serves): unpacks zipPath into outputDir, then tells the unzipper's callback.
package unzip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipRunnable implements Runnable {
    private final Unzipper unzipper;
    private final String zipPath;
    private final String outputDir;

    public UnzipRunnable(Unzipper unzipper, String zipPath, String outputDir) {
        this.unzipper = unzipper;
        this.zipPath = zipPath;
        this.outputDir = outputDir;
    }

    @Override
    public void run() {
        boolean ok = true;
        File root = new File(outputDir);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File out = new File(root, entry.getName());
                if (!out.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
                    throw new IOException("entry outside the output dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                copy(in, new FileOutputStream(out));
            }
        } catch (IOException e) {
            ok = false;
        }
        if (unzipper.callback != null) {
            unzipper.callback.onUnzipped(ok);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try (OutputStream o = out) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                o.write(buffer, 0, n);
            }
        }
    }
}
