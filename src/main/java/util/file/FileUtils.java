package util.file;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Folders and listings of the files the camera screens keep in the app's external files.
 */
public class FileUtils {

    /**
     * The folder of one type of file (2: the pictures taken) under rootPath: each type has its own
     * sub-folder, named by the number. The folder is made if missing.
     */
    public static String getFolderPath(Context context, int type, String rootPath) {
        File folder = new File(context.getExternalFilesDir(null), rootPath + File.separator + type);
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    /**
     * The files in folderPath whose names end with suffix, newest first; an empty list when the
     * folder holds none or cannot be read.
     */
    public static List<File> listFiles(String folderPath, String suffix) {
        List<File> files = new ArrayList<File>();
        File[] children = new File(folderPath).listFiles();
        if (children == null) {
            return files;
        }
        for (File child : children) {
            if (child.isFile() && child.getName().endsWith(suffix)) {
                files.add(child);
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return files;
    }
}
