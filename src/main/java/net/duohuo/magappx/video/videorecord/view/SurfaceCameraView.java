/*
 * Embeds a camera preview by inflating a layout containing a SurfaceView and handing that surface
 * to a VideoRecordView, which this view delegates to for recording, photos, camera switching,
 * reset and release. Caller listeners are wrapped in VideoRecordView's own callback types, and
 * results are relayed unchanged.
 */
package net.duohuo.magappx.video.videorecord.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import net.duohuo.magapp.R;

public class SurfaceCameraView extends FrameLayout {

    private SurfaceView mSurfaceView;
    private VideoRecordView videoRecordView;
    /**
     * Camera index passed to the next changeCamera call; starts at 1 and alternates between 1 and
     * 0.
     */
    private int cameraPosition = 1;
    /**
     * Replaced by each startRecord call.
     */
    private onRecordFilePath onRecordFilePath;
    private onBitmapResult onBitmapResult;

    public SurfaceCameraView(Context context) {
        this(context, null);
    }

    public SurfaceCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SurfaceCameraView(Context context, AttributeSet attrs, int defStyle ) {
        super(context, attrs, defStyle );
        // Passing this as the root attaches the inflated children here, so the findViewById on the
        // next line can find the surface view.
        LayoutInflater.from( context ).inflate( R.layout.moive_recorder_view, this );
        mSurfaceView = (SurfaceView) findViewById(R.id.video_surface_view);
        // One VideoRecordView is built per view and bound to this surface for its whole life.
        videoRecordView = new VideoRecordView(context, mSurfaceView);
    }


    public void startRecord(final onRecordFilePath onRecordFilePath) {
        this.onRecordFilePath = onRecordFilePath;
        // Adapter that forwards the video path and the finish flag to the caller's listener.
        videoRecordView.startRecord(new VideoRecordView.onRecordFilePath() {
            @Override
            public void onPath(String videoPath) {
                onRecordFilePath.onPath(videoPath);
            }

            @Override
            public void onFinished(boolean isFinish) {
                onRecordFilePath.onFinished(isFinish);
            }
        });
    }

    public void stopRecord(){
        videoRecordView.stopRecord();
    }

    public void stopOnlyRecord(){
        videoRecordView.stopOnlyRecord();
    }

    public void takePhoto(final onBitmapResult onBitmapResult){
        this.onBitmapResult = onBitmapResult;
        // Bridges VideoRecordView's save callback to the caller's listener, passing the bitmap
        // through.
        videoRecordView.takePhoto(new VideoRecordView.onBitmapSaveListener() {
            @Override
            public void onResult(Bitmap bitmap) {
                onBitmapResult.onResult(bitmap);
            }
        });
    }

    public void changeCamera(){
        // Uses the value before toggling: the first call chooses camera 1 and leaves 0, the next
        // chooses 0 and leaves 1.
        videoRecordView.chooseCamera(cameraPosition);
        // toggle between camera 0 and 1
        cameraPosition = Math.abs(cameraPosition-1);
    }

    public void resetCamera() {
        videoRecordView.resetCamera();
    }

    public void releaseRecord() {
        videoRecordView.releaseRecord();
    }

    public interface onRecordFilePath{
        void onPath(String videoPath);
        void onFinished(boolean isFinish);
    }

    public interface onBitmapResult{
        void onResult(Bitmap bitmap);
    }
}
