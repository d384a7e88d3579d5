/*
 * Bitmap helpers: scaling, rotating, reading the exif rotation, turning drawables and base64 into
 * bitmaps, rounding corners and saving to the cache folder. Transforms build new bitmaps, but
 * rotateBitmap with angle 0 and drawableToBitmap on a BitmapDrawable return the existing one.
 */
package net.duohuo.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * 位图处理
 */
public class ImageUtil {

    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        Matrix matrix = new Matrix();
        // Separate x and y factors stretch the image to the exact size without keeping its aspect
        // ratio. Example: 400×200 to 100×100 scales x by 0.25 and y by 0.5. The true flag turns on
        // filtering for smoother scaling.
        matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        if (angle == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // createBitmap applies the matrix and sizes the result to the rotated bounds, so 90 or 270
        // degrees swaps width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 照片 exif 中的旋转角度
     */
    public static int getExifOrientation(String path) {
        try {
            // A missing tag reads as normal and gives 0. Mirrored and transposed orientations also
            // fall to the default and give 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file that cannot be read gives 0, so callers simply skip the rotation.
            return 0;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // This is the drawable's own bitmap, not a copy.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as colour drawables that report -1, get at least
        // 1×1 so createBitmap does not throw.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 存为缓存目录下的 jpg，返回路径
     */
    public static String saveBitmapFile(Bitmap bitmap) {
        // A random UUID name keeps saved files from overwriting each other; they are written at
        // JPEG quality 100.
        File file = new File(FileUtil.getCacheDir(), UUID.randomUUID() + ".jpg");
        PhotoUtil.compressImage(bitmap, file, 100);
        return file.getAbsolutePath();
    }

    public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.BLACK);
        // An opaque rounded rectangle is drawn as a mask, and SRC_IN then keeps the bitmap only
        // where the mask is, so the corners outside it become transparent. pixels is the corner
        // radius on both axes.
        canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public static Bitmap base64ToBitmap(String data) {
        if (data.contains(",")) {
            // Strips a data-URL prefix such as data:image/png;base64, by cutting at the first
            // comma.
            data = data.substring(data.indexOf(',') + 1);
        }
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        // Returns null when the decoded bytes are not a readable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap readBitMap(String path) {
        BitmapFactory.Options op = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4, halving memory but dropping alpha. Returns
        // null when the file cannot be decoded.
        op.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(path, op);
    }
}
