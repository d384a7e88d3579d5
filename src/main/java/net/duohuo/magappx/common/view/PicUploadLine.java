/*
 * A photo and short-video upload strip. The user adds items from the camera or the album, each
 * item appears as a thumbnail tile inside picBox, and each new tile's Pic is handed to
 * FileUploader. Picking starts another activity, whose result only comes back through
 * onActivityResult; picked images are downscaled, EXIF-rotated and re-encoded as JPEG on a worker
 * thread before addImage builds their tiles. Each tile's tag holds its Pic, so picBox's children
 * are the record that getPics, isUploaded and getPicAids read and that the remove and preview
 * handlers edit. setValue rebuilds tiles from saved JSON.
 */
package net.duohuo.magappx.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.thread.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.ImageUtil;
import net.duohuo.core.util.PhotoUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.comp.picpick.LocalPhotoPageWindow;
import net.duohuo.magappx.common.comp.picpick.PicPickAlbumActivity;
import net.duohuo.magappx.common.service.file.FileUploader;
import net.duohuo.magappx.common.view.RichContent.Pic;
import net.duohuo.magappx.video.videoplay.VideoPicActivity;

import org.apache.commons.lang3.StringUtils;

public class PicUploadLine extends LinearLayout {

    /**
     * Holds one tile per picked item; each child is a ViewGroup whose tag is its Pic, and every
     * reader in this class casts that tag, so any child added here must carry one.
     */
    @BindView(R.id.pic_box)
    LinearLayout picBox;
    public int iscamera = 1;
    static RichContentItem currentItem;
    Context context;
    LinearLayout layout;
    /**
     * Local path set through setPicFilePath and read only by the 4097 result branch and
     * addPicFile.
     */
    String picFilePath;
    @BindView(R.id.pic_upload)
    ImageView picUpload;
    /**
     * Optional listener called after either picker has been launched, receiving the view that
     * opened the sheet.
     */
    OnClickListener onUploadClickListener;

    /**
     * Inflates pic_line without a parent and adds it as the direct child, so ButterKnife binds
     * picBox and picUpload from that layout; both ids must exist there or the click wiring below
     * fails.
     */
    public PicUploadLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pic_line, null);
        ButterKnife.bind(this, layout);
        addView(layout);
        picUpload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onPickPic(view);
            }
        });
    }

    public void setOnUploadClickListener(OnClickListener onUploadClickListener) {
        this.onUploadClickListener = onUploadClickListener;
    }

    /**
     * Returns the inflated pic_line layout instead of the window's root view, so callers get this
     * strip's own container.
     */
    @Override
    public ViewGroup getRootView() {
        return layout;
    }

    /**
     * Hides the keyboard, then shows an action sheet with a shoot row and an album row; the tags
     * "0" and "1" match the cases of the switch below.
     */
    public void onPickPic(View view) {
        IUtil.hideSoftInput(view);
        final ActionSheet sheet = new ActionSheet(context);

        View firstV = LayoutInflater.from(context).inflate(R.layout.action_sheet_item_select_pic, null);
        ((TextView) firstV.findViewById(R.id.name)).setText("拍摄");
        ((TextView) firstV.findViewById(R.id.des)).setText("照片或小视频");

        View secondV = LayoutInflater.from(context).inflate(R.layout.action_sheet_item_select_pic, null);
        ((TextView) secondV.findViewById(R.id.name)).setText("从相册选择");
        ((TextView) secondV.findViewById(R.id.des)).setText("照片或小视频");

        firstV.setOnClickListener(sheet);
        firstV.setTag("0");
        secondV.setTag("1");
        secondV.setOnClickListener(sheet);
        sheet.addItemView(firstV);
        sheet.addItemView(secondV);

        // The cast requires this view to have been created with an Activity context.
        sheet.show((Activity) context);
        // In both cases the picker is launched first and only then is onUploadClickListener told,
        // with the original view.
        sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
            @Override
            public void onAction(Integer item) {
                switch (item) {
                    case 0:
                        getPicFromCamera();
                        if(onUploadClickListener != null){
                            onUploadClickListener.onClick(view);
                        }
                        break;
                    case 1:
                        getPicFromPhoto();
                        if(onUploadClickListener != null){
                            onUploadClickListener.onClick(view);
                        }
                        break;
                }
            }
        });

    }

    public void setPicFilePath(String picFilePath) {
        this.picFilePath = picFilePath;
    }

    /**
     * Starts the record screen with request code 4099; onActivityResult reads that code and checks
     * both a "photo" and a "video" extra.
     */
    public void getPicFromCamera() {
        UrlSchemeProxy.videoRecord(Ioc.getCurrentActivity()).goForResult(4099);
    }

    /**
     * Opens the album picker with request code 4098 and the loaderVideo flag so videos can be
     * chosen too; the returned "result" extra is parsed as a JSON array of paths.
     */
    public void getPicFromPhoto() {
        Intent it = new Intent(Ioc.getCurrentActivity(), PicPickAlbumActivity.class);
        it.putExtra("loaderVideo","1");
        Ioc.getCurrentActivity().startActivityForResult(it, 4098);
    }

    private void showToast(String msg) {
        Ioc.get(IDialog.class).showToastShort(context, msg);
    }

    /**
     * A View gets no result callback from Android, so the host activity must forward its own
     * results here; anything other than RESULT_OK is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4099) {
                final String photo = data.getStringExtra("photo");
                if (!TextUtils.isEmpty(photo)) {
                    // Decoding and re-encoding run on a worker thread; each finished file is
                    // passed with code 100, which doInUI checks before adding the tile on the UI
                    // thread.
                    ThreadWorker.execute(new Task(Ioc.getCurrentActivity()) {
                        @Override
                        public void doInBackground() {
                            super.doInBackground();
                            try {
                                File picfile = new File(photo);
                                if(picfile.getAbsolutePath().endsWith(".gif") || PhotoUtil.isGifFile(picfile)){//GIF 依然使用原始文件
                                    transfer(picfile,100);
                                }else{
                                    FileInputStream in = new FileInputStream(picfile);
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    // Only the bounds are decoded, so the original size is learned
                                    // without allocating pixels.
                                    options.inJustDecodeBounds = true;
                                    BitmapFactory.decodeStream(in, null, options);
                                    int mWidth = options.outWidth;
                                    int mHeight = options.outHeight;

                                    // s is width over height. Wide images with 1 < s < 3.5 and
                                    // very tall ones with s < 0.28 are capped by width, all others
                                    // by height, at 1028 keeping the ratio. E.g. 3000x2000 gives s
                                    // = 1.5, so height becomes 2000*1028/3000 = 685 and width
                                    // 1028; 2000x3000 gives s ≈ 0.67, so width becomes 685 and
                                    // height 1028. A square image (s = 1) takes the height branch.
                                    float s = 1.0f * mWidth / mHeight;
                                    if ((s < 0.28) || ((s > 1.0f) && (s < 3.5))) {
                                        if (mWidth > 1028) {
                                            mHeight = (int) (1.0f * mHeight * 1028 / mWidth);
                                            mWidth = 1028;
                                        }
                                    } else {
                                        if (mHeight > 1028) {
                                            mWidth = (int) (1.0f * mWidth * 1028 / mHeight);
                                            mHeight = 1028;
                                        }
                                    }

                                    // Rotation is applied after the scaled decode, so mWidth and
                                    // mHeight describe the image before rotation.
                                    int angle = ImageUtil.getExifOrientation(picfile.getAbsolutePath());

                                    Bitmap btp = PhotoUtil.getLocalImage(picfile,
                                            mWidth, mHeight);
                                    btp = ImageUtil.rotateBitmap(angle, btp);


                                    // The timestamp prefix keeps each re-encoded file distinct in
                                    // the cache directory; the JPEG is written at quality 90.
                                    File pic = new File(FileUtil.getCacheDir(),
                                            System.currentTimeMillis() + "temp.jpg");
                                    PhotoUtil.compressImage(btp, pic, 90);
                                    transfer(pic,100);
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void doInUI(Object obj, Integer what) {
                            if (what == 100) {
                                File file = (File) obj;
                                addImage(file);

                            }
                        }
                    });
                }
                // Checked independently of "photo", so a result carrying both extras adds an image
                // tile and a video tile.
                if (!TextUtils.isEmpty(data.getStringExtra("video"))){
                    addVideo(data.getStringExtra("video"));
                }

            } else if (requestCode == 4097) {
                // The picture is read from picFilePath, which must already have been set through
                // setPicFilePath; an empty path only shows a toast.
                if (StringUtils.isEmpty(picFilePath)) {
                    showToast("文件不存在");
                } else {
                    addPicFile();
                }
            } else if (requestCode == 4098) {

                // A mediatype of 2 is taken as a video pick; only the first path of the result
                // array is used.
                if (data != null && data.getIntExtra("mediatype", 0) == 2) {
                    JSONArray array = JSONArray.parseArray(data.getStringExtra("result"));
                    final String path = array.getString(0);
                    addVideo(path);
                } else {
                    // Any other result is treated as a list of image paths, each processed in
                    // order like the camera photo.
                    final String result = data.getStringExtra("result");
                    ThreadWorker.execute(new Task(Ioc.getCurrentActivity()) {
                        @Override
                        public void doInBackground() {
                            super.doInBackground();
                            try {
                                // An exception on any file jumps to the catch and ends the loop,
                                // so files after it in the batch are not processed.
                                JSONArray array = JSONArray.parseArray(result);
                                for (int i = 0; i < array.size(); i++) {

                                    File picfile = new File(array.getString
                                            (i));
                                    String name = picfile.getAbsolutePath();
                                    if(!name.endsWith(".gif") && !PhotoUtil.isGifFile(picfile)){//GIF 直接用原始文件
                                        FileInputStream in = new FileInputStream(picfile);
                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        options.inJustDecodeBounds = true;
                                        BitmapFactory.decodeStream(in, null, options);
                                        int mWidth = options.outWidth;
                                        int mHeight = options.outHeight;

                                        // Same sizing rule as the camera branch: cap width at 1028
                                        // for 1 < s < 3.5 or s < 0.28, otherwise cap height.
                                        float s = 1.0f * mWidth / mHeight;
                                        if ((s < 0.28) || ((s > 1.0f) && (s < 3.5))) {
                                            if (mWidth > 1028) {
                                                mHeight = (int) (1.0f * mHeight * 1028 / mWidth);
                                                mWidth = 1028;
                                            }
                                        } else {
                                            if (mHeight > 1028) {
                                                mWidth = (int) (1.0f * mWidth * 1028 / mHeight);
                                                mHeight = 1028;
                                            }
                                        }

                                        int angle = ImageUtil.getExifOrientation(picfile.getAbsolutePath());

                                        Bitmap btp = PhotoUtil.getLocalImage(picfile,
                                                mWidth, mHeight);
                                        btp = ImageUtil.rotateBitmap(angle, btp);


                                        File pic = new File(FileUtil.getCacheDir(),
                                                System.currentTimeMillis() + "temp.jpg");
                                        PhotoUtil.compressImage(btp, pic, 90);
                                        transfer(pic,100);
                                    }else{
                                        transfer(picfile,100);//gif 使用原始文件
                                    }

                                }
                            } catch (Exception e) {

                            }

                        }

                        @Override
                        public void doInUI(Object obj, Integer what) {
                            if (what == 100) {
                                File file = (File) obj;
                                addImage(file);

                            }
                        }
                    });
                }

            }
        }
    }

    /**
     * Builds a video tile: grabs a frame for the preview, shows the video marker, saves that frame
     * as the thumbnail file when one was obtained, then queues the Pic for upload. Setting isPic
     * to false is what lets the image preview skip this tile when counting.
     */
    private void addVideo(String vp){
        final File video = new File(vp);
        Bitmap bitmap = PhotoUtil.getVideoAtTime(video.getAbsolutePath());
        final ViewGroup group = (ViewGroup) LayoutInflater.from(context).inflate(R.layout
                .rich_content_pic, null);
        ImageView image = (ImageView) group.findViewById(R.id.pic);
        image.setImageBitmap(bitmap);
        View view = group.findViewById(R.id.video_complete);
        view.setVisibility(View.VISIBLE);
        String pictemp = "";
        final Pic pic = new Pic();
        // On success the tile's loading spinner is hidden; on failure the whole tile is removed
        // from its parent on the UI thread, so it drops out of getPics and getPicAids.
        pic.setMediaUploadCallback(new Pic.MediaUploadCallback() {
            @Override
            public void sucess(Pic pic) {
                View loading = group.findViewById(R.id.loading);
                loading.setVisibility(View.GONE);
            }

            @Override
            public void failed(Pic pic) {
                Ioc.getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup parent = (ViewGroup) group.getParent();
                        parent.removeView(group);
                    }
                });

            }
        });
        // If no frame could be grabbed, pictemp stays empty and thumbFile is left as Pic had it.
        if (bitmap != null) {
            pictemp = ImageUtil.saveBitmapFile(bitmap);
        }
        if (!TextUtils.isEmpty(pictemp)){
            pic.thumbFile  = new File(pictemp);
        }
        // isUpload starts false; isUploaded reports false until every tile's Pic has it true.
        pic.isUpload = false;
        pic.isPic = false;
        pic.videoFile = video;
        // The tag and pic.view link the tile and its Pic both ways; later handlers read the Pic
        // back from the tag.
        group.setTag(pic);
        pic.view = group;
        picBox.addView(group);
        View removeV = group.findViewById(R.id.remove);
        removeV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Ioc.get(IDialog.class).showDialog(Ioc.getCurrentActivity(), "提示",
                        "确定删除选中视频吗？", new DialogCallBack() {
                            @Override
                            public void onClick(int what) {
                                // Only the dialog answer reported as -1 removes the tile; any
                                // other answer keeps it.
                                if (what == -1) {
                                    picBox.removeView(group);
                                }
                            }
                        });
            }
        });
        group.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //preview
                Intent it = new Intent(Ioc.getCurrentActivity(), VideoPicActivity.class);
                // The path comes from the clicked view's tag, so the preview always plays the file
                // stored on that tile.
                it.putExtra("url",((Pic) v.getTag()).videoFile.getAbsolutePath());
                Ioc.getCurrentActivity().startActivity(it);
                Ioc.getCurrentActivity().overridePendingTransition(R.anim.zoomin,R.anim.alpha_out);
            }
        });
        // Upload starts only after the tile is in picBox, so the callbacks can find and update it.
        Ioc.get(FileUploader.class).uploadPic(pic);
    }

    /**
     * Builds an image tile from a file already prepared for upload, decoding a preview bounded by
     * 1000x1000, and queues it for upload. isPic is not set here, so it keeps the value Pic starts
     * with; only the video paths set it to false. pic.url holds the local path that the preview
     * reads.
     */
    private void addImage(File file){
        Bitmap bitmap = PhotoUtil.getLocalImage(file, 1000, 1000);
        final ViewGroup group = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.rich_content_pic, null);
        ImageView image = (ImageView) group.findViewById(R.id.pic);
        image.setImageBitmap(bitmap);
        final Pic pic = new Pic();
        pic.setMediaUploadCallback(new Pic.MediaUploadCallback() {
            @Override
            public void sucess(Pic pic) {
                View loading = group.findViewById(R.id.loading);
                loading.setVisibility(View.GONE);
            }

            @Override
            public void failed(Pic pic) {
                Ioc.getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup parent = (ViewGroup) group.getParent();
                        parent.removeView(group);
                    }
                });
            }
        });
        pic.isUpload = false;
        pic.url = file.getAbsolutePath();
        group.setTag(pic);
        pic.view = group;
        picBox.addView(group);
        View removeV = group.findViewById(R.id.remove);
        removeV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Ioc.get(IDialog.class).showDialog(Ioc.getCurrentActivity(), "提示",
                        "确定删除选中图片吗？", new DialogCallBack() {
                            @Override
                            public void onClick(int what) {
                                if (what == -1) {
                                    picBox.removeView(group);
                                }
                            }
                        });
            }
        });
        group.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //preview
                String path = "";
                // Joins the paths of all image tiles with a comma after each, e.g. "a.jpg,b.jpg,";
                // video tiles are skipped.
                for (int i = 0; i < picBox.getChildCount(); i++) {
                    ViewGroup layout = (ViewGroup)picBox.getChildAt(i);
                    Pic pic = (Pic)layout.getTag();
                    if(pic.isPic){
                        path += pic.url + ",";
                    }

                }
                // The preview window indexes images only, so the start index is this tile's child
                // index minus the video tiles before it. Example: for children [video, image,
                // image], tapping the third child gives 2 - 1 = 1.
                int videoCount = 0;
                for (int i = 0; i < picBox.indexOfChild(v); i++) {
                    ViewGroup layout = (ViewGroup)picBox.getChildAt(i);
                    Pic pic = (Pic)layout.getTag();
                    if(!pic.isPic){
                        videoCount ++ ;
                    }
                }

                final LocalPhotoPageWindow window = new LocalPhotoPageWindow(Ioc.getCurrentActivity(), path, picBox.indexOfChild(v) - videoCount);
                window.showAtLocation(Ioc.getCurrentActivity().getWindow().getDecorView(), Gravity.TOP, 0, 0);
                window.setOnPreviewDismiss(new LocalPhotoPageWindow.OnPreviewDismiss() {
                    @Override
                    public void onDismiss(int close) {
                        // status holds one entry per image in preview order; a value of 1 marks
                        // that image for removal.
                        int[] status = window.getStatus();
                        List<View> views = new ArrayList<View>();
                        // For the i-th image, videos before the (i+1)-th image tile are counted so
                        // that i + count is its child index. Example: for children [image, video,
                        // image] and i = 1, the video makes count 1 and the loop breaks at the
                        // second image, giving child 2.
                        for(int i = 0;i < status.length;i ++){
                            int count = 0;
                            int j = 0;
                            for(int k = 0;k < picBox.getChildCount();k ++){
                                ViewGroup layout = (ViewGroup)picBox.getChildAt(k);
                                Pic pic = (Pic)layout.getTag();
                                if(pic.isPic){
                                    j++;
                                    if(j ==(i+1)){
                                        break;
                                    }
                                } else {
                                    count ++;
                                }
                            }
                            if (status[i] == 1){
                                views.add(picBox.getChildAt(i+count));
                            }
                        }
                        // Tiles are removed only after every index has been computed, since
                        // removing inside the loop would shift the positions of later tiles.
                        for (View view:views) {
                            picBox.removeView
                                    (view);
                        }
                    }
                });
            }
        });
        Ioc.get(FileUploader.class).uploadPic(pic);


    }

    /**
     * Runs on the calling thread, unlike the picker branches. It scales with the same 1028 rule,
     * zooms the decoded bitmap to exactly mWidth by mHeight, rotates it by EXIF and writes a JPEG
     * beside the source, with "temp.jpg" appended to its path.
     */
    public void addPicFile() {
        try {
            FileInputStream in = new FileInputStream(new File(picFilePath));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            int mWidth = options.outWidth;
            int mHeight = options.outHeight;
            float s = 1.0f * mWidth / mHeight;
            if ((s < 0.28) || ((s > 1.0f) && (s < 3.5))) {
                if (mWidth > 1028) {
                    // Same bound as the background branches but dividing before multiplying, so
                    // 3000x2000 gives 2000/3000*1028 = 685.33, stored as 685.
                    mHeight = (int) (1.0f * mHeight / mWidth * 1028);
                    mWidth = 1028;
                }
            } else {
                if (mHeight > 1028) {
                    mWidth = (int) (1.0f * mWidth / mHeight * 1028);
                    mHeight = 1028;
                }
            }
            Bitmap btp = PhotoUtil.getLocalImage(new File(picFilePath), mWidth, mHeight);
            btp = ImageUtil.zoomBitmap(btp, mWidth, mHeight);
            int angle = ImageUtil.getExifOrientation(picFilePath);
            btp = ImageUtil.rotateBitmap(angle, btp);

            final File file = new File(picFilePath + "temp.jpg");

            PhotoUtil.compressImage(btp, file, 90);
            // A tile is added only while picBox holds at most 9 children, and video tiles count
            // toward that total.
            if (picBox.getChildCount() > 9) {
                showToast("最多上传9张图片");
            } else {

                addImage(file);
            }
        } catch (Exception e) {
            // Any failure in reading, scaling or writing shows one toast and adds nothing.
            showToast("拍照出现异常");
        }
    }

    /**
     * Returns the Pics in tile order, videos included; the list is empty when there are no tiles.
     */
    public List<Pic> getPics() {
        List<Pic> pics = new ArrayList<>();
        for (int i = 0; i < picBox.getChildCount(); i++) {
            ViewGroup layout = (ViewGroup)picBox.getChildAt(i);
            Pic pic = (Pic)layout.getTag();
            pics.add(pic);
        }
        return pics;
    }



    /**
     * True for an empty strip; false as soon as one tile's Pic is not marked uploaded.
     */
    public boolean isUploaded() {
        for (int i = 0; i < picBox.getChildCount(); i++) {
            ViewGroup layout = (ViewGroup)picBox.getChildAt(i);
            Pic pic = (Pic)layout.getTag();
            if(!pic.isUpload){
                return false;
            }
        }
        return true;
    }

    /**
     * Comma-joins each tile's aid in order with no trailing comma, e.g. "12,15"; returns an empty
     * string when there are no tiles.
     */
    public String getPicAids() {
        String aids = "";
        for (int i = 0; i < picBox.getChildCount(); i++) {
            ViewGroup layout = (ViewGroup)picBox.getChildAt(i);
            Pic pic = (Pic)layout.getTag();
            if(i > 0){
                aids += ",";
            }
            aids += pic.aid;
        }
        return aids;
    }

    /**
     * Rebuilds tiles from saved objects, appending after any tiles already present. Each object is
     * parsed into a Pic and its file fields are rebuilt from videoFilePath and thumbFilePath.
     * Uploaded items reuse the parsed Pic without a new upload. Items not yet uploaded are
     * re-added from their local file and uploaded again, but only if that file still exists;
     * otherwise they are dropped.
     */
    public void setValue(JSONArray array) {
        for (int i = 0; i < array.size(); i++) {
            JSONObject picJo = array.getJSONObject(i);
            Pic pic = JSON.parseObject(picJo.toJSONString(),Pic.class);
            pic.videoFile = new File(picJo.getString("videoFilePath"));
            pic.thumbFile = new File(picJo.getString("thumbFilePath"));
            if(picJo.getBoolean("isPic")){
                if(picJo.getBoolean("isUpload")){
                    addImageFromValue(pic);
                }else if(new File(picJo.getString("url")).exists()){
                    addImage(new File(picJo.getString("url")));
                }
            }else{
                if(picJo.getBoolean("isUpload")){
                    addVideoFromValue(pic);
                }else if(new File(picJo.getString("videoFilePath")).exists()){
                    addVideo(picJo.getString("videoFilePath"));
                }
            }

        }
    }

    /**
     * Shows a tile for an image already uploaded: it loads the preview from pic.url, hides the
     * loader at once and starts no upload, but wires the same remove and preview handling as
     * addImage.
     */
    private void addImageFromValue(final Pic pic) {
        Bitmap bitmap = PhotoUtil.getLocalImage(new File(pic.url), 1000, 1000);
        final ViewGroup group = (ViewGroup) LayoutInflater.from(context).inflate(R.layout
                .rich_content_pic, null);
        ImageView image = (ImageView) group.findViewById(R.id.pic);
        image.setImageBitmap(bitmap);
        group.setTag(pic);
        pic.view = group;
        picBox.addView(group);
        View removeV = group.findViewById(R.id.remove);
        removeV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Ioc.get(IDialog.class).showDialog(Ioc.getCurrentActivity(), "提示",
                        "确定删除选中图片吗？", new DialogCallBack() {
                            @Override
                            public void onClick(int what) {
                                if (what == -1) {
                                    picBox.removeView(group);
                                }
                            }
                        });
            }
        });
        group.findViewById(R.id.loading).setVisibility(View.GONE);
        // The preview and index mapping are the same as in addImage's handler, so a change to one
        // must be made to both.
        group.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = "";
                for (int i = 0; i < picBox.getChildCount(); i++) {
                    ViewGroup layout = (ViewGroup)picBox.getChildAt(i);
                    Pic pic = (Pic)layout.getTag();
                    if(pic.isPic){
                        path += pic.url + ",";
                    }

                }
                int videoCount = 0;
                for (int i = 0; i < picBox.indexOfChild(v); i++) {
                    ViewGroup layout = (ViewGroup)picBox.getChildAt(i);
                    Pic pic = (Pic)layout.getTag();
                    if(!pic.isPic){
                        videoCount ++ ;
                    }
                }

                final LocalPhotoPageWindow window = new LocalPhotoPageWindow(Ioc.getCurrentActivity(), path, picBox.indexOfChild(v) - videoCount);
                window.showAtLocation(Ioc.getCurrentActivity().getWindow().getDecorView(), Gravity.TOP, 0, 0);
                window.setOnPreviewDismiss(new LocalPhotoPageWindow.OnPreviewDismiss() {
                    @Override
                    public void onDismiss(int close) {
                        int[] status = window.getStatus();
                        List<View> views = new ArrayList<View>();
                        for(int i = 0;i < status.length;i ++){
                            int count = 0;
                            int j = 0;
                            for(int k = 0;k < picBox.getChildCount();k ++){
                                ViewGroup layout = (ViewGroup)picBox.getChildAt(k);
                                Pic pic = (Pic)layout.getTag();
                                if(pic.isPic){
                                    j++;
                                    if(j ==(i+1)){
                                        break;
                                    }
                                } else {
                                    count ++;
                                }
                            }
                            if (status[i] == 1){
                                views.add(picBox.getChildAt(i+count));
                            }
                        }
                        for (View view:views) {
                            picBox.removeView
                                    (view);
                        }
                    }
                });
            }
        });

    }

    /**
     * Shows a tile for a video already uploaded: it uses the thumbnail of videoFile, hides the
     * loader and starts no upload; remove and preview behave as in addVideo.
     */
    private void addVideoFromValue(Pic pic){
        final File video = pic.videoFile;
        Bitmap bitmap = PhotoUtil.getVideoThumbnail(video.getAbsolutePath());
        final ViewGroup group = (ViewGroup) LayoutInflater.from(context).inflate(R.layout
                .rich_content_pic, null);
        ImageView image = (ImageView) group.findViewById(R.id.pic);
        image.setImageBitmap(bitmap);
        View view = group.findViewById(R.id.video_complete);
        view.setVisibility(View.VISIBLE);
        View loading = group.findViewById(R.id.loading);
        loading.setVisibility(View.GONE);
        group.setTag(pic);
        pic.view = group;
        picBox.addView(group);
        View removeV = group.findViewById(R.id.remove);
        removeV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Ioc.get(IDialog.class).showDialog(Ioc.getCurrentActivity(), "提示",
                        "确定删除选中视频吗？", new DialogCallBack() {
                            @Override
                            public void onClick(int what) {
                                if (what == -1) {
                                    picBox.removeView(group);
                                }
                            }
                        });
            }
        });
        group.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //preview
                Intent it = new Intent(Ioc.getCurrentActivity(), VideoPicActivity.class);
                it.putExtra("url",((Pic) v.getTag()).videoFile.getAbsolutePath());
                Ioc.getCurrentActivity().startActivity(it);
                Ioc.getCurrentActivity().overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
            }
        });
    }



}
