package net.duohuo.magappx.media;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.magappx.StartApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The device parts a user's phone has, as Robolectric lets a test stand in for them: the gallery (MediaStore's
 * provider listing the pictures and videos a run put on the device), the camera app (it answers the capture intent by
 * writing a picture to the file the intent names) and the way Android hands a screen's result back to its caller.
 */
public final class Device {

    /**
     * Only static helpers; there are no instances.
     */
    private Device() {
    }

    /**
     * The microphone and the camera's recorder: a recording leaves its file, a voice one as AMR (a frame of silence a
     * tenth of a second), a video one as MP4 (whose first frame the device's decoder then gives).
     */
    @org.robolectric.annotation.Implements(android.media.MediaRecorder.class)
    public static class Recorder extends org.robolectric.shadows.ShadowMediaRecorder {
        /**
         * Wall-clock time at start(), used to size the voice file.
         */
        long started;

        @Override
        @org.robolectric.annotation.Implementation
        protected void start() {
            super.start();
            started = System.currentTimeMillis();
        }

        @Override
        @org.robolectric.annotation.Implementation
        protected void stop() {
            super.stop();
            // Every format but AMR_NB counts as video: a 4096-byte MP4 with a registered first
            // frame.
            if (getOutputFormat() != android.media.MediaRecorder.OutputFormat.AMR_NB) {
                writeVideo(new File(getOutputPath()), 4096);
                return;
            }
            try (OutputStream out = new FileOutputStream(getOutputPath())) {
                out.write("#!AMR\n".getBytes("US-ASCII"));
                // One 13-byte frame for each started 100 ms. For example, a 250 ms recording
                // writes frames at 0, 100 and 200, so three in all. A recording stopped at once
                // holds only the header.
                for (long t = started; t < System.currentTimeMillis(); t += 100) {
                    out.write(new byte[]{0x04, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
                }
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** What the gallery holds: path, mime type, date added, video duration (ms). */
    static final List<Object[]> media = new ArrayList<Object[]>();

    /**
     * Registered under MediaStore's "media" authority. It only answers queries; insert, update and
     * delete change nothing.
     */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The uri decides whether videos or pictures are listed, and the mime prefix "video"
            // decides which items those are.
            boolean video = uri.toString().contains("/video/");
            MatrixCursor cursor = new MatrixCursor(projection);
            // Walks the list backwards, so the item added last is the first row. _id is index + 1,
            // so each item keeps the same id across queries.
            for (int i = media.size() - 1; i >= 0; i--) {
                Object[] m = media.get(i);
                if (video != ((String) m[1]).startsWith("video")) {
                    continue;
                }
                File file = new File((String) m[0]);
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    String col = projection[c];
                    // Only the requested columns are filled, and any unknown column is null. _size
                    // is read from disk at query time.
                    row[c] = col.equals("_id") ? i + 1 : col.equals("_data") ? file.getAbsolutePath()
                            : col.equals("_display_name") || col.equals("title") ? file.getName()
                            : col.equals("date_added") ? m[2] : col.equals("mime_type") ? m[1]
                            : col.equals("_size") ? file.length() : col.equals("duration") ? m[3] : null;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** An empty gallery, a back camera (480p), a camera app and the Alipay app on the device. */
    public static void setUp() {
        // The list is static and outlives a test, so it is emptied here.
        media.clear();
        // Queries for MediaStore uris reach Gallery because it takes the "media" authority.
        Robolectric.setupContentProvider(Gallery.class, "media");
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Capture";
        // Without this, resolving ACTION_IMAGE_CAPTURE finds no activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 faces back. Its 480p profile records 720x480 H.264 in MP4 at 30 fps and 1 <<
        // 20 bit/s, with AAC audio at 44.1 kHz mono.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        org.robolectric.shadows.ShadowCamcorderProfile.addProfile(0, android.media.CamcorderProfile.QUALITY_480P,
                org.robolectric.shadows.ShadowCamcorderProfile.createProfile(15, android.media.CamcorderProfile.QUALITY_480P,
                        android.media.MediaRecorder.OutputFormat.MPEG_4, android.media.MediaRecorder.VideoEncoder.H264, 1 << 20, 30,
                        720, 480, android.media.MediaRecorder.AudioEncoder.AAC, 96000, 44100, 1));
        android.content.pm.PackageInfo alipay = new android.content.pm.PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // A package with Alipay's name makes package manager lookups see the app as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
    }

    /** Writes a w x h picture in one colour into the camera folder, as taking a photo does, and lists it in the gallery. */
    public static File photo(String name, int w, int h, int color) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        File file = new File(dir, name);
        writePicture(file, w, h, color);
        // Adding the list size to the seconds keeps dates distinct and increasing within the same
        // second. For example, two photos at second 1000 get 1000 and 1001.
        media.add(new Object[]{file.getAbsolutePath(), "image/jpeg", System.currentTimeMillis() / 1000 + media.size(), 0});
        return file;
    }

    /** A video shot with the camera app, listed in the gallery; the device's decoder gives its first frame. */
    public static File video(String name, long durationMs) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        File file = new File(dir, name);
        writeVideo(file, 2048);
        media.add(new Object[]{file.getAbsolutePath(), "video/mp4", System.currentTimeMillis() / 1000 + media.size(), durationMs});
        return file;
    }

    /** An MP4 file of the given size, and its first frame for the device's decoder. */
    static void writeVideo(File file, int size) {
        try (OutputStream out = new FileOutputStream(file)) {
            // The file is this 16-byte header followed by size zero bytes, so 16 + size bytes in
            // all.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0});
            out.write(new byte[size]);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xff339966);
        // The same 64x48 frame is registered under times 1 and -1, so a lookup by either time
        // finds it.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(file.getAbsolutePath(), 1, frame);
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(file.getAbsolutePath(), -1, frame);
    }

    static void writePicture(File file, int w, int h, int color) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            // Saved as JPEG at quality 90, so the pixels are not exact. Width and height are kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The screen of the given class that the activity started last, opened. */
    public static Activity opened(Activity from, Class<? extends Activity> type) {
        Intent found = null;
        // Drains every started intent and keeps the last one of the type. The earlier intents are
        // used up as well.
        for (Intent it; (it = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (it.getComponent() != null && it.getComponent().getClassName().equals(type.getName())) {
                found = it;
            }
        }
        // Fails the test when no screen of that type was started.
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " opened from " + from.getClass().getSimpleName());
        }
        Activity screen = StartApp.launch(found);
        StartApp.run(500);
        return screen;
    }

    /** Hands the finished screen's result back to the screen that started it, as Android does. */
    public static void back(Activity from, Activity finished) {
        // The finished screen's own intent is passed back as the request the result answers.
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        StartApp.run(500);
    }

    /** Lets the app run until the site has the given number of uploaded attachments (uploads go on off the main thread). */
    public static void uploaded(int count) {
        // Polls in 200 ms steps for up to 30 s of wall-clock time. A timeout does not fail here;
        // the caller's assertions catch it.
        long end = System.currentTimeMillis() + 30000;
        while (net.duohuo.standin.StandInServer.state().getJSONArray("attachments").size() < count && System.currentTimeMillis() < end) {
            StartApp.run(200);
        }
        // One more run lets the app handle the last upload's answer.
        StartApp.run(200);
    }

    /** The camera app: takes a w x h picture into the file the capture intent names, and answers OK. */
    public static void takePhoto(Activity from, int w, int h) {
        Intent capture = null;
        // Drains the started intents and keeps the last capture intent. The app must have started
        // one before this is called.
        for (Intent it; (it = shadowOf(from).getNextStartedActivity()) != null; ) {
            capture = MediaStore.ACTION_IMAGE_CAPTURE.equals(it.getAction()) ? it : capture;
        }
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            writePicture(fileOf(out), w, h, 0xff3366cc);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        // The result carries no data; the picture reaches the app only through the file.
        shadowOf(from).receiveResult(capture, Activity.RESULT_OK, null);
        StartApp.run(500);
    }

    /** The file a FileProvider content uri stands for (the camera writes through it). */
    static File fileOf(Uri uri) throws ReflectiveOperationException {
        // FileProvider's private path strategy, looked up for the uri's authority, maps the
        // content uri back to the file the app's provider paths give.
        java.lang.reflect.Method strategy = android.support.v4.content.FileProvider.class.getDeclaredMethod("getPathStrategy",
                android.content.Context.class, String.class);
        strategy.setAccessible(true);
        Object s = strategy.invoke(null, RuntimeEnvironment.getApplication(), uri.getAuthority());
        java.lang.reflect.Method file = s.getClass().getMethod("getFileForUri", Uri.class);
        file.setAccessible(true);
        return (File) file.invoke(s, uri);
    }
}
