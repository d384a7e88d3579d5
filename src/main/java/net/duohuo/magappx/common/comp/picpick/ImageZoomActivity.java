/*
 * Lets the user crop a picture. onCreate loads the file extra, downsampled and turned upright,
 * into an ImageView that is driven by one shared Matrix. Dragging translates that matrix and
 * pinching scales it. Once the clip view has a width, fitClip sets the matrix so the image covers
 * the frame. On confirm, onOk maps the frame back into bitmap pixels through the inverse matrix,
 * crops, writes a JPEG and returns the file path.
 */
package net.duohuo.magappx.common.comp.picpick;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.ClipView;

/**
 * 图片裁剪：拖动、双指缩放图片，把框内部分按 compress 质量存到 topath
 */
@SchemeName("image_zoom")
public class ImageZoomActivity extends MagBaseActivity {

    @BindView(R.id.image)
    ImageView imageV;

    @BindView(R.id.clip)
    ClipView clipV;

    @Extra
    String file;

    @Extra
    String topath;

    @Extra
    String compress;

    Bitmap bitmap;

    /**
     * Maps bitmap pixels to imageV's coordinates; drag, pinch, fitClip and onOk all share this one
     * matrix.
     */
    Matrix matrix = new Matrix();

    boolean fitted = false;

    float lastX;
    float lastY;

    ScaleGestureDetector scaleDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasNavigatorBar(false);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_image_zoom);
        // A ytox of 1 makes the crop frame square, since clipRect sets its height to width times
        // ytox.
        clipV.setYtox(1f);
        bitmap = loadBitmap(file);
        // Missing, empty or undecodable paths yield null, so the activity ends before any listener
        // is set.
        if (bitmap == null) {
            showToast("图片读取失败");
            finish();
            return;
        }
        imageV.setScaleType(ImageView.ScaleType.MATRIX);
        imageV.setImageBitmap(bitmap);
        scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Scales around the fingers' focus point, so the spot under the fingers stays in
                // place; a factor above 1 enlarges.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                imageV.setImageMatrix(matrix);
                return true;
            }
        });
        clipV.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Before layout the clip view has zero width, and clipRect would then give an
                // empty frame; fitted keeps this fit to the first real layout only.
                if (!fitted && right - left > 0) {
                    fitted = true;
                    fitClip();
                }
            }
        });
        imageV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scaleDetector.onTouchEvent(event);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getX();
                        lastY = event.getY();
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // After one of two fingers lifts, the next move only records a new
                        // position instead of jumping by the gap between the fingers.
                        lastX = -1;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Drags only with one finger and while no pinch is running, so pinch moves
                        // are not also applied as translation.
                        if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                            if (lastX >= 0) {
                                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                                imageV.setImageMatrix(matrix);
                            }
                            lastX = event.getX();
                            lastY = event.getY();
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * 裁剪框在图片控件中的位置（与 ClipView 画的框一致）
     */
    private RectF clipRect() {
        int width = clipV.getWidth();
        int height = clipV.getHeight();
        // The 20dp inset must match the frame ClipView draws; for a clip view 1080px wide at
        // density 3, pad is 60 and the frame is 960px wide.
        int pad = IUtil.dip2px(this, 20);
        int rectwidth = width - pad * 2;
        int rectheight = (int) (rectwidth * clipV.ytox);
        // Centers the frame vertically, then shifts it by the offsets between the two views' edges
        // to express it in imageV's coordinates.
        float top = (height - rectheight) / 2f + clipV.getTop() - imageV.getTop();
        float left = pad + clipV.getLeft() - imageV.getLeft();
        return new RectF(left, top, left + rectwidth, top + rectheight);
    }

    /**
     * 初始时让图片刚好盖住裁剪框并居中
     */
    private void fitClip() {
        RectF clip = clipRect();
        // Takes the larger ratio so both sides cover the frame: a 1200x800 bitmap on a 600x600
        // frame gives max(0.5, 0.75) = 0.75, so it is scaled to 900x600 and overhangs 150px on
        // each side.
        float scale = Math.max(clip.width() / bitmap.getWidth(), clip.height() / bitmap.getHeight());
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(clip.centerX() - bitmap.getWidth() * scale / 2f, clip.centerY() - bitmap.getHeight() * scale / 2f);
        imageV.setImageMatrix(matrix);
    }

    private Bitmap loadBitmap(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass reads only the size; for an unreadable file outWidth is -1, so the loop never
        // runs and the full decode returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int max = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubles sample until the longer side divided by it is at most 2048: a 5000px side gives
        // 5000, then 2500, then 1250, so sample ends at 4.
        while (max / sample > 2048) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap btp = BitmapFactory.decodeFile(path, options);
        if (btp == null) {
            return null;
        }
        int degree = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
        } catch (Exception e) {
        }
        if (degree != 0) {
            Matrix m = new Matrix();
            m.postRotate(degree);
            btp = Bitmap.createBitmap(btp, 0, 0, btp.getWidth(), btp.getHeight(), m, true);
        }
        return btp;
    }

    @OnClick(R.id.cancel)
    public void onCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.ok)
    public void onOk() {
        RectF clip = clipRect();
        Matrix inverse = new Matrix();
        // The inverse turns screen coordinates back into bitmap pixels, so the frame mapped
        // through it is the crop source.
        matrix.invert(inverse);
        RectF src = new RectF(clip);
        inverse.mapRect(src);
        int left = Math.max(0, (int) src.left);
        int top = Math.max(0, (int) src.top);
        int right = Math.min(bitmap.getWidth(), (int) src.right);
        int bottom = Math.min(bitmap.getHeight(), (int) src.bottom);
        // An empty overlap means the image lies fully outside the frame; the user is asked to move
        // it in and the activity stays open.
        if (right <= left || bottom <= top) {
            showToast("请把图片移入框内");
            return;
        }
        // 80 is kept when compress is null or not a number, since parseInt then throws.
        int quality = 80;
        try {
            quality = Integer.parseInt(compress);
        } catch (Exception e) {
        }
        try {
            Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
            // With no topath, the cropped JPEG overwrites the source file.
            File out = new File(TextUtils.isEmpty(topath) ? file : topath);
            FileOutputStream fos = new FileOutputStream(out);
            cropped.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();
            fos.close();
            setResult(RESULT_OK, getIntent().putExtra("path", out.getAbsolutePath()));
        } catch (Exception e) {
            showToast("图片保存失败");
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
