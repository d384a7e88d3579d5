/*
 * Draws a crop frame: a dark translucent mask around a centered rectangle with a thin white
 * border. It also cuts that rectangle's inside out of a screenshot bitmap. onDraw computes pad,
 * rectwidth and rectheight, and clipBitmap reads them, so clipping is only valid after the view
 * has drawn at least once.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import net.duohuo.core.util.IUtil;

public class ClipView extends View {

    // 矫正宽高比
    public float ytox = 0.75f;
    /**
     * Frame size in pixels, recomputed on every draw; setYtox takes effect at the next draw.
     */
    int rectwidth;
    int rectheight;
    int pad;

    public ClipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setYtox(float ytox) {
        this.ytox = ytox;
    }

    public ClipView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ClipView(Context context) {
        super(context);

    }

    /*
     * 图片裁剪
     */
    public Bitmap clipBitmap(Bitmap screenShoot) {
        // The offset of 1 and the sizes reduced by 2 skip the border lines. With width 1080, pad
        // 60, height 1600 and ytox 0.75, the frame is 960 by 720 with its top at 440. The cut then
        // starts at x 61 and y 441 plus the status bar height, and measures 958 by 718.
        Bitmap finalBitmap = Bitmap.createBitmap(screenShoot, pad + 1,
                (this.getHeight() - rectheight) / 2 + 1 + IUtil.getStatusHeight(), rectwidth - 2, rectheight - 2);
        return finalBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        pad = IUtil.dip2px(getContext(), 20);
        rectwidth = width - (pad * 2);
        // The default ytox of 0.75 makes the frame three quarters as tall as it is wide.
        rectheight = (int) (rectwidth * ytox);
        // 画阴影
        Paint paint = new Paint();
        paint.setColor(0xAA000000);
        // 上

        canvas.drawRect(0, 0, width, (height - rectheight) / 2, paint);
        // 左
        canvas.drawRect(0, (height - rectheight) / 2, pad, (rectheight + height) / 2, paint);
        // 右
        canvas.drawRect(width - pad, (height - rectheight) / 2, width, (rectheight + height) / 2, paint);
        // 下
        canvas.drawRect(0, (rectheight + height) / 2, width, height, paint);

        // 画截图框
        Paint paintLine = new Paint();
        paintLine.setColor(0xFFFFFFFF);

        canvas.drawLine(pad, (height - rectheight) / 2, width - pad, (height - rectheight) / 2, paintLine);
        canvas.drawLine(pad, (height - rectheight) / 2, pad, (rectheight + height) / 2, paintLine);
        canvas.drawLine(pad, (rectheight + height) / 2, width - pad, (rectheight + height) / 2, paintLine);
        canvas.drawLine(width - pad, (height - rectheight) / 2, width - pad, (rectheight + height) / 2, paintLine);
    }
}
