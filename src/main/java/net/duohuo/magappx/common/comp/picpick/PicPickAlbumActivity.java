/*
 * Lets the user pick local images, and optionally videos, grouped into folder albums, then returns
 * the chosen paths through setResult on the launching intent. Two MediaStore cursor loaders fill a
 * shared album map and photo list. The ImageOk and VideoOk flags hold off the merge until every
 * requested pass has ended. The merge then prepends a newest-items album and shows it in the grid.
 * The pick button returns a JSON array of paths right away, or first sends a single video through
 * VideoPreprocessActivity and forwards its result. A camera tile hands its file path to
 * onActivityResult through pictemp.
 */
package net.duohuo.magappx.common.comp.picpick;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.FileProvider;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.FileUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.dataview.model.AlbumnInfo;
import net.duohuo.magappx.common.dataview.model.PhotoInfo;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.video.videoedit.VideoPreprocessActivity;

@SchemeName("pic_pick_album")
public class PicPickAlbumActivity extends MagBaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Request code for the camera capture, which onActivityResult tells apart from
     * IntentUtils.code_video_edit.
     */
    private static final int code_image_came = 4097;
    @BindView(R.id.gridview)
    GridView gridView;
    @BindView(R.id.viewSwitcher)
    ViewSwitcher viewSwitcher;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.navi_back)
    View backV;
    @BindView(R.id.navi_back_text)
    TextView backTextV;
    @BindView(R.id.preview_view)
    TextView prev;
    @BindView(R.id.pick)
    TextView pickv;
    @BindView(R.id.navi_title)
    TextView naviTitleV;

    PhotoAdapter photoAdapter;
    AlbumAdapter albumAdapter;

    /**
     * Read from the "iscamera" extra and passed to PhotoAdapter; when it is 1, grid position 0 is
     * the camera tile rather than a photo.
     */
    int iscamera;
    /**
     * Filled by the proxy's inject before onCreate reads it; a non-empty value adds the video
     * loader.
     */
    @Extra
    String loaderVideo;
    /**
     * Set once a video has been sent for preprocessing. While it is true, PickClick neither
     * launches a second edit nor returns a result directly.
     */
    private boolean isEdit = false;

    /**
     * Every accepted image and video from both loaders, across all folders; the merge sorts it and
     * keeps at most 100 for the newest album.
     */
    List<PhotoInfo> photos = new ArrayList<PhotoInfo>();
    /**
     * Keyed by the parent folder's name only, not its full path, so equally named folders in
     * different places fall into one album.
     */
    Map<String, AlbumnInfo> albums = new HashMap<String, AlbumnInfo>();
    /**
     * The same albums in the order they were first met; this is the list that gets sorted and
     * handed to albumAdapter.
     */
    List<AlbumnInfo> als = new ArrayList<AlbumnInfo>();

    // 所有图片
    private static final String[] STORE_IMAGES = { "_display_name", "date_added", "latitude", MediaStore.Images.Media.DATA, "longitude", "_id" };
    /**
     * Of these columns, onLoadFinished reads DATE_ADDED, DATA, DURATION and SIZE.
     */
    private static final String[] STORE_VEDIO = { MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.ALBUM, MediaStore.Video.Media.ARTIST,
            MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATE_ADDED };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.uikit_g_grid_view);
        setDataNavi();

        iscamera = getIntent().getIntExtra("iscamera", 0);
        // Loader 0 always queries images. Loader 1 queries videos only when loaderVideo is set;
        // otherwise VideoOk is preset so the merge can run after images alone. Field initializers
        // run before onCreate, so VideoOk's false initializer cannot undo this.
        getSupportLoaderManager().initLoader(0, null, this);
        if (!TextUtils.isEmpty(loaderVideo))
            getSupportLoaderManager().initLoader(1, null, this);
        else
            VideoOk = true;

        albumAdapter = new AlbumAdapter(this);
        getIntent();
        photoAdapter = new PhotoAdapter(this, iscamera);
        gridView.setAdapter(photoAdapter);

        listView.setAdapter(albumAdapter);
        // 单选
        if (getIntent().getBooleanExtra("single", false))
            photoAdapter.setSingleChecked();

        // Defaults to 9 when the caller passes no "limit" extra.
        photoAdapter.setLimitNum(getIntent().getIntExtra("limit", 9));

        // Called once with nothing checked, so the button starts at a count of 0 in its disabled
        // look.
        bindToolBar();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With iscamera equal to 1, tapping position 0 starts the camera. Every other tap
                // toggles that cell's checked state.
                if (iscamera == 1 && position < 1) {
                    if (position == 0) {
                        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (takePhotoIntent.resolveActivity(getPackageManager()) != null) {
                            // The output file is named by the current time in milliseconds inside
                            // FileUtil's cache dir. Its absolute path is kept in pictemp because
                            // the camera returns nothing that onActivityResult uses.
                            File pic = new File(FileUtil.getCacheDir(), System.currentTimeMillis() + ".jpg");
                            pictemp = pic.getAbsolutePath();
                            Uri contentUri = FileProvider.getUriForFile(PicPickAlbumActivity.this, "net.duohuo.magapp.xcsq.fileprovider", pic);
                            // Grants write access on the content URI to each activity that can
                            // handle the capture intent, so whichever camera app runs can write
                            // the file.
                            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePhotoIntent, PackageManager.MATCH_DEFAULT_ONLY);
                            for (ResolveInfo resolveInfo : resInfoList) {
                                String packageName = resolveInfo.activityInfo.packageName;
                                grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            }
                            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                            startActivityForResult(takePhotoIntent, code_image_came);
                        }
                    }
                } else {
                    // The toolbar is refreshed after each toggle so its count matches
                    // photoAdapter.getChecked().
                    photoAdapter.changeChecked(view, position);
                    bindToolBar();
                }

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Replaces the grid's contents with the tapped album's items, then slides the
                // switcher forward to the grid.
                AlbumnInfo info = (AlbumnInfo) albumAdapter.getItem(position);
                photoAdapter.clear();
                photoAdapter.addAll(info.getPics());
                gridView.setAdapter(photoAdapter);
                viewSwitcher.setInAnimation(getActivity(), R.anim.slide_in_from_right);
                viewSwitcher.setOutAnimation(getActivity(), R.anim.slide_out_to_left);
                viewSwitcher.showNext();
                backTextV.setText("相册列表");
            }
        });
    }

    /**
     * Sets the titles and a cancel action that finishes without calling setResult.
     */
    private void setDataNavi() {
        naviTitleV.setText("相册");
        backTextV.setText("相册列表");
        getNavigator().setActionText("取消", new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    @OnClick(R.id.pick)
    public void PickClick() {
        // getSelected yields a JSON array of objects, each with a "path" field (videos also carry
        // "duration"); only the paths go into the result. An empty selection does nothing.
        String pics = photoAdapter.getSelected();
        JSONArray compatibleArray = JSON.parseArray(pics);
        JSONArray array = new JSONArray();
        for (int i = 0; i < compatibleArray.size(); i++) {
            array.add(compatibleArray.getJSONObject(i).getString("path"));
        }
        if (compatibleArray.size() > 0) {

            // A video goes to preprocessing only if config.videoWatermark is not "-1", no edit is
            // already running, and the API level is 18 or higher. Only the first selected object's
            // path and duration are passed on. For example, with videoWatermark "-1", the video
            // path is returned directly with mediatype 2.
            if (photoAdapter.isSelectVideo() && !"-1".equals(config.videoWatermark) && !isEdit &&  Build.VERSION.SDK_INT >= 18) {
                isEdit = true;
                Intent intent = new Intent(this, VideoPreprocessActivity.class);
                JSONObject videoJo = compatibleArray.getJSONObject(0);
                intent.putExtra("key_video_editer_path", videoJo.getString("path"));
                intent.putExtra("duration", videoJo.getString("duration"));
                startActivityForResult(intent, IntentUtils.code_video_edit, null);
            } else {
                // After an edit has started, this branch does nothing, so repeat taps are ignored
                // until onActivityResult finishes the activity.
                if (!isEdit) {
                    Intent it = getIntent();
                    // mediatype is 2 for a video selection and 1 for images; the result is written
                    // onto the intent that launched this activity.
                    it.putExtra("mediatype", photoAdapter.isSelectVideo() ? 2 : 1);
                    if (photoAdapter.isSelectVideo())
                        it.putExtra("duration", compatibleArray.getJSONObject(0).getString("duration"));
                    it.putExtra("result", array.toString());
                    setResult(RESULT_OK, it);
                    finish();
                }
            }
        }
    }

    /**
     * Resolved through Ioc when the activity is constructed. PickClick reads videoWatermark from
     * it, and the video pass reads videoSize.
     */
    SiteConfig config = Ioc.get(SiteConfig.class);

    /**
     * Set when the camera is launched and read back when its result arrives.
     */
    String pictemp;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, from the camera or from the video editor, closes the
        // picker without setting a result here.
        if (resultCode != RESULT_OK) {
            finish();
        } else {
            if (requestCode == IntentUtils.code_video_edit) {
                Intent it = getIntent();
                // Passes on the editor's own "result" and "duration" strings unchanged.
                it.putExtra("result", data.getStringExtra("result"));
                it.putExtra("duration", data.getStringExtra("duration"));
                it.putExtra("mediatype", 2);
                setResult(RESULT_OK, it);
                finish();
            } else if (requestCode == code_image_came) {
                // With no saved path, only a toast is shown and the picker stays open.
                if (pictemp == null || pictemp.length() == 0)
                    showToast("文件不存在");
                else {
                    Intent it = getIntent();
                    // Wraps the single captured path in a one-element JSON array, so callers parse
                    // the same shape as for a gallery pick.
                    org.json.JSONArray pics = new org.json.JSONArray();
                    pics.put(pictemp);
                    it.putExtra("result", pics.toString());
                    setResult(RESULT_OK, it);
                    finish();
                }
            }
        }
    }

    /**
     * Shows the checked count on the pick button and switches both buttons between their disabled
     * and link styles. For example, 3 checked gives "选择(3)" in the link style.
     */
    private void bindToolBar() {
        List<PhotoInfo> checked = photoAdapter.getChecked();
        pickv.setText("选择(" + checked.size() + ")");
        if (checked.size() == 0) {
            prev.setTextColor(getResources().getColor(R.color.grey_light));
            pickv.setBackgroundResource(R.drawable.btn_round_disable_s);
        } else {
            prev.setTextColor(getResources().getColor(R.color.link));
            pickv.setBackgroundResource(R.drawable.btn_round_link_s);
        }
    }

    /**
     * Does nothing when nothing is checked. Otherwise it joins the selected paths with a trailing
     * comma each (for example "a.jpg,b.jpg,") and opens the preview window at index 0.
     */
    @OnClick(R.id.preview_view)
    public void preView() {
        final List<PhotoInfo> checked = photoAdapter.getChecked();
        if (checked.size() == 0)
            return;
        String path = "";
        String pics = photoAdapter.getSelected();
        JSONArray compatibleArray = JSON.parseArray(pics);
        JSONArray array = new JSONArray();
        for (int i = 0; i < compatibleArray.size(); i++) {
            array.add(compatibleArray.getJSONObject(i).getString("path"));
        }
        for (int i = 0; i < array.size(); i++) {
            array.getString(i);
            path += array.getString(i) + ",";
        }
        int index = 0;
        final LocalPhotoPageWindow window = new LocalPhotoPageWindow(this, path, index);
        window.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
        window.setOnPreviewDismiss(new LocalPhotoPageWindow.OnPreviewDismiss() {

            @Override
            public void onDismiss(int close) {
                // status runs parallel to the checked list, and an entry of 1 marks an item to
                // drop. The matches are gathered first and removed afterwards, so indices into cks
                // stay valid during the scan.
                int[] status = window.getStatus();
                List<PhotoInfo> cks = photoAdapter.getChecked();
                List<PhotoInfo> vs = new ArrayList<PhotoInfo>();
                for (int i = 0; i < status.length; i++) {
                    if (status[i] == 1)
                        vs.add(cks.get(i));
                }
                for (PhotoInfo v : vs) {
                    v.checked = false;
                    cks.remove(v);
                }
                photoAdapter.notifyDataSetChanged();
                // When the preview closes with 1, the remaining selection is returned at once as
                // images (mediatype 1), skipping the video branch of PickClick.
                if (close == 1) {
                    Intent it = getIntent();
                    String pics = photoAdapter.getSelected();
                    JSONArray compatibleArray = JSON.parseArray(pics);
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < compatibleArray.size(); i++) {
                        array.add(compatibleArray.getJSONObject(i).getString("path"));
                    }
                    it.putExtra("result", array.toJSONString());
                    it.putExtra("mediatype", 1);
                    setResult(RESULT_OK, it);
                    finish();
                }
            }
        });

    }

    /**
     * Parallel to cnname. A folder whose lowercased name equals entry i is shown under cnname[i];
     * for example, "Camera" lowercases to "camera" at index 0 and so gets cnname[0].
     */
    String[] enname = { "camera", "screenshots", "weibo", "weixin", "renren", "qq_images", "qqi_images", "qqfile_recv", "download", "100media" };

    String[] cnname = { "相机胶卷", "屏幕截图", "微博", "微信", "人人", "qq", "qqi", "qq接受图片", "下载", "用户媒体" };

    /**
     * Toggles between the grid and the album list, and finishes when the grid is not the current
     * view.
     */
    @OnClick(R.id.navi_back)
    public void onChangeView() {
        if (viewSwitcher.getCurrentView() == gridView) {
            viewSwitcher.setInAnimation(getActivity(), R.anim.slide_in_from_left);
            viewSwitcher.setOutAnimation(getActivity(), R.anim.slide_out_to_right);
            viewSwitcher.showNext();
            naviTitleV.setText("相册列表");
            backTextV.setText("返回");
            photoAdapter.onPause();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to onChangeView and reported as not handled. Every other key goes to the
        // superclass.
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onChangeView();
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;

    }

    /**
     * id 0 queries images and any other id queries videos; both are ordered by DATE_ADDED, newest
     * first.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader cursorLoader = null;
        if (id == 0)
            cursorLoader = new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, STORE_IMAGES, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        else
            cursorLoader = new CursorLoader(this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, STORE_VEDIO, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        return cursorLoader;

    }

    /**
     * Each flag is set after its pass ends, even on an exception, so the merge below runs once
     * both passes are over.
     */
    boolean ImageOk = false;
    boolean VideoOk = false;

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (loader.getId() == 1) {
            try {

                // Rewinds the cursor so each delivery is scanned from its first row.
                cursor.moveToPosition(-1);
                while (cursor.moveToNext()) {
                    long time = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
                    cursor.getLong(cursor.getColumnIndex("_id"));
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    // Rows with no path, or whose path has no parent folder, are skipped because
                    // the folder name is the album key.
                    if (path == null || new File(path).getParentFile() == null)
                        continue;
                    int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    // Integer division gives whole megabytes; for example, 15,728,640 bytes gives
                    // 15, which is then compared with config.videoSize. The stored size below is
                    // file.length() in bytes.
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)) / 1024 / 1024;
                    File file = new File(path);
                    String folder = file.getParentFile().getName();
                    AlbumnInfo album = albums.get(folder);
                    if (album == null) {
                        String name = folder;
                        for (int i = 0; i < enname.length; i++) {
                            String aname = enname[i];
                            if (aname.equals(folder.toLowerCase())) {
                                name = cnname[i];
                            }
                        }
                        album = new AlbumnInfo(name, folder);
                        albums.put(folder, album);
                        als.add(album);
                    }
                    PhotoInfo info = new PhotoInfo(file.getAbsolutePath());
                    // Converts milliseconds to whole seconds; for example, 65,400 gives 65.
                    info.setDuration(duration / 1000);
                    info.setLastmodifytime(time);
                    info.setSize(file.length());
                    // type 2 marks a video; the image pass uses 1.
                    info.type = 2;
                    if (size > config.videoSize) {
                        info.videoSizeOver = true;
                    }
                    photos.add(info);
                    album.addPic(info);

                }
                VideoOk = true;

            } catch (Exception e) {
                VideoOk = true;
            }

        } else {
            try {

                cursor.moveToPosition(-1);
                while (cursor.moveToNext()) {
                    long time = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
                    cursor.getLong(cursor.getColumnIndex("_id"));
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    if (path == null || new File(path).getParentFile() == null)
                        continue;
                    File file = new File(path);
                    String folder = file.getParentFile().getName();
                    // Only images are filtered here. Folders that start with "." or contain
                    // "cache" or "tmp" (case-sensitive) are left out.
                    if (!folder.startsWith(".") && !folder.contains("cache") && !folder.contains("tmp")) {
                        AlbumnInfo album = albums.get(folder);
                        if (album == null) {
                            String name = folder;
                            for (int i = 0; i < enname.length; i++) {
                                String aname = enname[i];
                                if (aname.equals(folder.toLowerCase())) {
                                    name = cnname[i];
                                }
                            }
                            album = new AlbumnInfo(name, folder);
                            albums.put(folder, album);
                            als.add(album);
                        }
                        PhotoInfo info = new PhotoInfo(file.getAbsolutePath());
                        info.setLastmodifytime(time);
                        info.setSize(file.length());
                        info.type = 1;
                        photos.add(info);
                        album.addPic(info);
                    }

                }
                ImageOk = true;
            } catch (Exception e) {
                ImageOk = true;
            }
        }
        // Runs on whichever delivery finds both flags set, and again on any later delivery.
        if (ImageOk && VideoOk) {
            for (AlbumnInfo albumnInfo : als) {
                albumnInfo.sortPhoto();
            }
            Collections.sort(als);
            Collections.sort(photos);
            // Keeps the first 100 entries in sorted order; for example, 250 become 100 and 40 stay
            // 40. The result is a subList view of the earlier list.
            photos = photos.subList(0, photos.size() > 100 ? 100 : photos.size());
            // The newest-items album is put first in als but never in the albums map, so the
            // folder lookups cannot match its key.
            AlbumnInfo album = new AlbumnInfo("最新照片", "/magappnew");
            album.setPics(photos);
            als.add(0, album);

            albumAdapter.clear();
            albumAdapter.addAll(als);
            // The first entry is the newest-items album, whose name becomes the title and whose
            // items fill the grid.
            AlbumnInfo info = (AlbumnInfo) albumAdapter.getItem(0);
            naviTitleV.setText(info.getName());

            photoAdapter.clear();
            photoAdapter.addAll(info.getPics());
            gridView.setAdapter(photoAdapter);
        }

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Forwards the pause to photoAdapter on every pause, not only when leaving the grid.
     */
    @Override
    protected void onPause() {
        super.onPause();
        photoAdapter.onPause();
    }

}
