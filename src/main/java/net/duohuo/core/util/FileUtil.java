/*
 * File helpers rooted at the app's external files directory, falling back to internal storage when
 * that is unavailable. Directory getters create their folder on each call. read and write use
 * UTF-8 and do not throw I/O errors: write prints the error, and read returns null.
 */
package net.duohuo.core.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import net.duohuo.core.ioc.Ioc;

/**
 * 应用目录与文件读写
 */
public class FileUtil {

    private static File baseDir() {
        Context context = Ioc.getApplicationContext();
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available, and the internal
        // files directory is used instead.
        return dir != null ? dir : context.getFilesDir();
    }

    /**
     * 应用目录下的子目录，不存在时创建
     */
    public static File getDir(String name) {
        File dir = new File(baseDir(), name);
        // mkdirs does nothing when the folder already exists, so calling this every time is fine.
        dir.mkdirs();
        return dir;
    }

    public static File getCacheDir() {
        return getDir("cache");
    }

    public static File getImageDir() {
        File dir = Ioc.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // Falls back to an image folder under the base directory when the pictures directory
            // is unavailable.
            return getDir("image");
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * Works like getDir; path may span several levels, and every level is created.
     */
    public static File getDirVideo(String path) {
        File dir = new File(baseDir(), path);
        dir.mkdirs();
        return dir;
    }

    public static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Recurses so each subdirectory is emptied before its own delete, since
                    // File.delete removes only empty directories.
                    deleteDir(file);
                } else {
                    file.delete();
                }
            }
        }
        // Removes dir itself too, not only its contents.
        dir.delete();
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    public static void write(String content, File file, boolean append) {
        FileOutputStream out = null;
        try {
            // Parent folders are created first, so a write into a new path does not fail on a
            // missing folder.
            file.getParentFile().mkdirs();
            // With append true the content goes on the end of the file; with false it replaces
            // what was there.
            out = new FileOutputStream(file, append);
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) try {
                out.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * 读出文件内容，文件不存在时为 null
     */
    public static String read(File file) {
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length, and the loop reads until the buffer is
            // full or the stream ends, because one read may return fewer bytes. If fewer bytes
            // arrive, only the first off bytes become the string.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) break;
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) try {
                in.close();
            } catch (IOException e) {
            }
        }
    }
}
