/*
 * Owns the camera behind a SurfaceView: the preview opens when the surface is created, and
 * recorder and camera are released when it is destroyed. Recording is handed to RecordVideoControl
 * with the open camera, and its finish and path callbacks are relayed to the caller's
 * onRecordFilePath. Photos come back through onBitmapSaveListener already rotated. The recording
 * flag set by startRecord blocks camera switching until a stop, reset or release clears it.
 */
package net.duohuo.magappx.video.videorecord.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

import net.duohuo.magappx.video.videorecord.control.RecordVideoControl;

/**
 * 相机预览、拍照与录像（android.hardware.Camera + MediaRecorder）
 */
public class VideoRecordView implements SurfaceHolder.Callback {

    public interface onRecordFilePath {
        void onPath(String videoPath);

        void onFinished(boolean isFinish);
    }

    public interface onBitmapSaveListener {
        void onResult(Bitmap bitmap);
    }

    private Context context;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    /**
     * Starts on the back camera; chooseCamera changes this and openCamera reads it, so a switch
     * takes effect on the next open.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private RecordVideoControl recordVideoControl;
    private boolean recording = false;

    public VideoRecordView(Context context, SurfaceView surfaceView) {
        this.context = context;
        this.surfaceView = surfaceView;
        this.surfaceHolder = surfaceView.getHolder();
        this.surfaceHolder.addCallback(this);
        this.recordVideoControl = new RecordVideoControl(surfaceView);
    }

    private boolean isFront() {
        return cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    private void openCamera() {
        // Any camera already held is released first, because Camera.open fails on a camera still
        // held; this is what lets chooseCamera and resetCamera reopen.
        releaseCamera();
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            camera = null;
            return;
        }
        if (camera == null) {
            return;
        }
        try {
            // Rotates the preview a fixed 90 degrees for a portrait screen; the sensor's own
            // orientation is not queried.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            // Continuous-video focus is set only when listed, because setParameters throws on an
            // unsupported mode.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            camera.setParameters(parameters);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
                camera.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            camera = null;
        }
    }

    /**
     * 开始录像
     */
    public void startRecord(final onRecordFilePath onRecordFilePath) {
        if (camera == null) {
            openCamera();
        }
        // Still null when the camera could not be opened; the caller then gets no callback at all.
        if (camera == null) {
            return;
        }
        recording = true;
        recordVideoControl.record(camera, isFront(), new RecordVideoControl.OnRecordFinishListener() {
            @Override
            public void onRecordFinished(boolean fin) {
                recording = false;
                if (onRecordFilePath != null) {
                    onRecordFilePath.onFinished(fin);
                }
            }

            @Override
            public void onRecordPath(String path) {
                if (onRecordFilePath != null) {
                    onRecordFilePath.onPath(path);
                }
            }
        });
    }

    /**
     * 停止录像并停止预览
     */
    public void stopRecord() {
        recording = false;
        // The camera-taking stop is used when a camera is open; otherwise only stopRecord runs,
        // the same call stopOnlyRecord makes.
        if (camera != null) {
            recordVideoControl.stop(camera);
        } else {
            recordVideoControl.stopRecord();
        }
    }

    /**
     * 只停止录像，保留预览
     */
    public void stopOnlyRecord() {
        recording = false;
        recordVideoControl.stopRecord();
    }

    /**
     * 拍照
     */
    public void takePhoto(final onBitmapSaveListener listener) {
        if (camera == null) {
            return;
        }
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    // decodeByteArray gives null for bytes it cannot decode; that null is passed
                    // on to the listener as is.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap != null) {
                        Matrix matrix = new Matrix();
                        // The back camera's picture is rotated 90 degrees and the front one's 270,
                        // matching the fixed 90-degree preview rotation.
                        matrix.postRotate(isFront() ? 270 : 90);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    }
                    if (listener != null) {
                        listener.onResult(bitmap);
                    }
                }
            });
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换摄像头，position 为 0 后置、1 前置
     */
    public void chooseCamera(int position) {
        if (recording) {
            return;
        }
        // On a device with one camera the request is ignored and cameraId stays as it was.
        if (Camera.getNumberOfCameras() < 2) {
            return;
        }
        cameraId = position == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        openCamera();
    }

    /**
     * 重新开始预览
     */
    public void resetCamera() {
        recording = false;
        openCamera();
    }

    /**
     * 释放录像和相机
     */
    public void releaseRecord() {
        recording = false;
        recordVideoControl.releaseRecord();
        releaseCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Losing the surface releases the recorder and the camera; surfaceCreated reopens the
        // preview when the surface comes back.
        releaseRecord();
    }
}
