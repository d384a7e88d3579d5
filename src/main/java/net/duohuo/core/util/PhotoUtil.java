/*
 * Reads and writes local images and video frames. It covers downsampled decoding, JPEG
 * compression, gif detection by file header, and video thumbnails. onPhotoZoom chains the
 * downsampled read and the compression into a new file in the cache folder.
 */
package net.duohuo.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 本地图片与视频帧
 */
public class PhotoUtil {

    /**
     * 按不小于给定尺寸的比例缩小读取本地图片
     */
    public static Bitmap getLocalImage(File file, int width, int height) {
        BitmapFactory.Options op = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight, without allocating pixels.
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), op);
        int sample = 1;
        // The sample doubles while halving once more still keeps both sides at or above the
        // target, so the result is never smaller than asked. Example: 4000×3000 to 1000×1000: at 2
        // it is 2000×1500, and at 4 the height would be 750, so the sample stays 2. An unreadable
        // file reports -1 sizes, and the sample stays 1.
        while (op.outWidth / (sample * 2) >= width && op.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        op.inJustDecodeBounds = false;
        op.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), op);
    }

    /**
     * 压成 jpg 写入文件
     */
    public static void compressImage(Bitmap bitmap, File file, int quality) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The caller picks quality in the 0–100 range; an existing file is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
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
     * 按文件头判断是否 gif
     */
    public static boolean isGifFile(File file) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] head = new byte[3];
            // Checks only the first three bytes against the GIF signature; a file shorter than
            // three bytes gives false.
            return in.read(head) == 3 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F';
        } catch (IOException e) {
            return false;
        } finally {
            if (in != null) try {
                in.close();
            } catch (IOException e) {
            }
        }
    }

    public static Bitmap getVideoThumbnail(String path) {
        // MINI_KIND asks for a small thumbnail; the result is null when the video cannot be read.
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /**
     * 视频第一帧
     */
    public static Bitmap getVideoAtTime(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // Any failure, such as a bad path, yields null.
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                // release runs in every case, so the native retriever is freed even after an
                // error.
                retriever.release();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 把图片缩到给定尺寸内，以给定质量存为缓存目录下的新文件
     */
    public static File onPhotoZoom(String path, int width, int height, int quality) {
        File file = new File(FileUtil.getCacheDir(), System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = getLocalImage(new File(path), width, height);
        if (bitmap != null) {
            // When decoding fails, nothing is written but the file is still returned, so it may
            // not exist.
            compressImage(bitmap, file, quality);
        }
        return file;
    }
}
