/*
 * Base for the command classes. It keeps a per-version copy of the bundled command.xml asset in an
 * external "test" directory, and it opens the asset as a stream for parsing. copyCommand rewrites
 * the copy when it is missing or its size is below 10; first it deletes files whose names contain
 * "command", which removes copies from other versions. Subclasses supply clearCmds to drop their
 * cached lists, and isUpdated is a plain flag they can set and read.
 */
package com.example.Command;

import android.content.Context;
import android.content.res.AssetManager;

import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.example.Command.dialog.AppInfo;
import com.example.Command.dialog.FileSizeUtil;
import com.example.Command.dialog.ResourceLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

public abstract class BaseCommand implements Serializable {
    private String commandFileName;
    private final Context context;
    private boolean isUpdated;

    public BaseCommand(Context context) {
        this.commandFileName = "command.xml";
        this.isUpdated = false;
        this.context = context;
        // The file name carries the app's version name: version 1.2 uses command1.2.xml, so an
        // upgrade triggers a fresh copy.
        this.commandFileName = "command" + AppInfo.getInstance().getVersionName(context) + ".xml";
    }

    public abstract void clearCmds();

    public void copyCommand() {
        File file;
        String dirPath = ResourceLoader.getInstance().getExternalPath(this.context, "test");
        try {
            file = new File(dirPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(dirPath + "/" + this.commandFileName);
            // FileSizeUtil formats the size to two decimals; a file under 10 in that helper's unit
            // counts as incomplete and is copied again.
            double formattedSize = FileSizeUtil.getFormattedSize(dirPath + "/" + this.commandFileName, 2);
            if (!file.exists() || formattedSize < 10.0d) {
                // Deleting before creating leaves one command file in the directory; the keyword
                // match also removes the current file if it exists.
                delAllFile(dirPath, "command");
                file.createNewFile();
                AssetManager assets = ResourceLoader.getInstance().loadDefaultResources(this.context).getAssets();
                long currentTimeMillis = System.currentTimeMillis();
                try (InputStream open = assets.open("command.xml");
                     FileOutputStream fileOutputStream = new FileOutputStream(dirPath + "/" + this.commandFileName)) {
                    // Copies in 8 KB chunks. A read of zero or -1 ends the loop, and
                    // try-with-resources closes both streams even on failure.
                    byte[] buffer = new byte[8192];
                    while (true) {
                        int read = open.read(buffer);
                        if (read <= 0) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                }
                LogUtil.debug("use time:", (System.currentTimeMillis() - currentTimeMillis) + "");
            }
        } catch (Exception e) {
            // Any error is printed and swallowed, so callers get no signal that the copy failed.
            e.printStackTrace();
        }
    }

    /**
     * Deletes the files directly under path whose names contain keyword. It recurses into every
     * subdirectory and then tries to remove it; File.delete removes only an empty directory, so a
     * folder that still holds non-matching files survives.
     */
    public boolean delAllFile(String path, String keyword) {
        boolean deleted = false;
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        if (!file.isDirectory()) {
            return false;
        }
        String[] list = file.list();
        for (int i = 0; i < list.length; i++) {
            File child;
            // Avoids a doubled separator when path already ends with one.
            if (path.endsWith(File.separator)) {
                child = new File(path + list[i]);
            } else {
                child = new File(path + File.separator + list[i]);
            }
            if (child.isFile()) {
                if (!list[i].contains(keyword)) {
                    continue;
                } else {
                    child.delete();
                }
            }
            if (child.isDirectory()) {
                delAllFile(path + "/" + list[i], keyword);
                delFolder(path + "/" + list[i], keyword);
                deleted = true;
            }
        }
        return deleted;
    }

    public void delFolder(String path, String keyword) {
        try {
            delAllFile(path, keyword);
            new File(path.toString()).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the bundled command.xml from the default resources' assets, not the external copy;
     * returns null on an IOException or any other throwable.
     */
    public InputStream getInputStream() {
        try {
            AssetManager assets = ResourceLoader.getInstance().loadDefaultResources(this.context).getAssets();
            try {
                return assets.open("command.xml");
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } catch (Throwable th) {
            return null;
        }
    }

    public boolean isUpdated() {
        return this.isUpdated;
    }

    public void setUpdated(boolean updated) {
        this.isUpdated = updated;
    }
}
