/*
 * Static helpers over path strings: byte-for-byte copying, copying into a folder, delete,
 * existence checks and listing a folder's files. copyToDir only builds the destination path and
 * hands off to copy, which does all reading and writing.
 */
package files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/** Plain file operations on paths. */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * Copies src to dst, making dst's folders. Returns the bytes written: 0 when src is no file,
     * -1 when the copy fails.
     */
    public static long copy(String src, String dst) {
        File from = new File(src);
        if (!from.isFile()) {
            return 0;
        }
        File to = new File(dst);
        File parent = to.getParentFile();
        if (parent != null) {
            // The mkdirs result is not checked; if the folders cannot be made, opening the output
            // fails and the copy returns -1.
            parent.mkdirs();
        }
        long total = 0;
        // try-with-resources closes both streams even when a read or write throws; an existing dst
        // is overwritten.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            // read gives -1 at end of file, which ends the loop. total counts only the bytes
            // written, so an empty src also returns 0.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                total += n;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        return total;
    }

    /** Copies the file into dir under its own name. */
    public static long copyToDir(String file, String dir) {
        if (file == null) {
            return 0;
        }
        // Example: file "/a/b.jpg" and dir "/c" copy to "/c/b.jpg".
        return copy(file, new File(dir, new File(file).getName()).getPath());
    }

    public static boolean delete(String path) {
        return new File(path).delete();
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /** Full paths of the files in dir, or null when dir is no folder. */
    public static ArrayList<String> listFiles(String dir) {
        File[] files = new File(dir).listFiles();
        // listFiles gives null when dir does not exist or is not a folder.
        if (files == null) {
            return null;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            // Subfolders are skipped; only plain files are listed, in the order the system returns
            // them.
            if (file.isFile()) {
                paths.add(file.getPath());
            }
        }
        return paths;
    }
}
