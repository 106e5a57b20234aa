package com.live.titi.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache: its cache folder and, when the storage is mounted, its external cache folder.
 */
public class DataCleanManager {

    /** The size of everything in the caches, in MB, e.g. 1.25MB. */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = sizeOf(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += sizeOf(context.getExternalCacheDir());
        }
        // Locale.CHINA keeps a dot as the decimal separator; e.g. 1310720 bytes gives 1.25MB.
        return String.format(Locale.CHINA, "%.2fMB", size / 1024d / 1024d);
    }

    /** Deletes everything in the caches, keeping the folders. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long sizeOf(File file) {
        // listFiles is null for a plain file or an unreadable folder, so that entry counts as its
        // own length, and a null folder counts as 0.
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            return file == null ? 0 : file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        for (File child : children == null ? new File[0] : children) {
            // Children go first, since File.delete fails on a folder that is not empty.
            deleteContents(child);
            child.delete();
        }
    }
}
