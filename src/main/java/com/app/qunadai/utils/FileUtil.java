/*
 * One shared instance makes folders and files under the external storage root.
 */
package com.app.qunadai.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Folders and files on the external storage.
 */
public class FileUtil {

    private static final FileUtil instance = new FileUtil();

    public static FileUtil getInstance() {
        return instance;
    }

    public File createSDDir(String dir) {
        File file = new File(Environment.getExternalStorageDirectory(), dir);
        // mkdirs also makes any missing parent folders and leaves an existing folder as it is.
        file.mkdirs();
        return file;
    }

    public File createFileInSDCard(String dir, String fileName) {
        File file = new File(createSDDir(dir), fileName);
        try {
            // An existing file is left untouched, and an I/O error is only printed, so the File is
            // returned either way.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
