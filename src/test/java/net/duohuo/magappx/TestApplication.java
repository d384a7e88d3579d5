package net.duohuo.magappx;

import java.io.File;

/**
 * The app under Robolectric: Robolectric leaves nativeLibraryDir null, and SoLoader (called by Fresco.initialize)
 * needs a folder there.
 */
public class TestApplication extends MajiaApplication {

    @Override
    public void onCreate() {
        // The folder must exist before super.onCreate, where Fresco's set-up reads
        // nativeLibraryDir.
        File dir = new File(getCacheDir(), "native-libs");
        dir.mkdirs();
        getApplicationInfo().nativeLibraryDir = dir.getAbsolutePath();
        super.onCreate();
    }
}
