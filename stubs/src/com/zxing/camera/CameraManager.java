// Stand-in for the app's QR module camera driver (com.zxing.camera): a device stand-in; there is no camera
// here, so openDriver() fails with an IOException as it does on a device without one.
package com.zxing.camera;

import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraManager {
	private static CameraManager cameraManager;

	public static synchronized CameraManager get() {
		if (cameraManager == null) cameraManager = new CameraManager();
		return cameraManager;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		throw new IOException("no camera on this device");
	}
}
