/*
 * Shows a swipeable, zoomable full-screen gallery of image URLs passed in the intent and lets the
 * user save the current image or open a QR code found in it. onCreate builds the resize and
 * watermark query strings once. getWaterMarkPicUrl then applies them both when a page loads in
 * SamplePagerAdapter and when onSavePic downloads. A long press opens an ActionSheet and starts
 * qrCodeForBitmap. qrCodeForBitmap reads the already-decoded bitmap from Fresco's memory cache,
 * decodes it off the main thread, and stores any text in jsonObject for onQrCode to open. The
 * shared sheet, jsonObject and asyncTask fields carry state between the long press, the background
 * decode and the action callbacks.
 */
package net.duohuo.magappx.common.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zxing.decoding.QRCodeDecoder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.PhotoUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.common.view.PhotoDraweeView;

import org.apache.commons.lang3.StringUtils;

import uk.co.senab.photoview.lately.OnViewTapListener;

public class PhotoPagerActivity extends MagBaseActivity {

    @BindView(R.id.pager_view) ViewPager mViewPager;
    @BindView(R.id.bottom_layout) View bottomLayoutV;
    @BindView(R.id.save)
    @ClickAlpha
    View saveV;
    @BindView(R.id.count)
    @ClickAlpha
    TextView countV;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @Inject
    SiteConfig siteConfig;

    /**
     * Allocated with one slot per picture in onCreate; nothing shown here reads it.
     */
    ImageView[] imagevs;
    LayoutInflater inflater;
    String[] pics;
    int index;

    /**
     * Holds the last decoded QR text under urlKey, written in onPostExecute and read by onQrCode.
     */
    JSONObject jsonObject = new JSONObject();

    /**
     * Recreated on every long press, so a late decode result updates only the sheet currently
     * shown.
     */
    private ActionSheet sheet;

    private boolean isChat = false;
    private boolean isHead;

    private String urlKey = "urlKey";
    private static final Object FAILFROMQRCODE = "failfromqrcode";
    /**
     * Query string appended to Qiniu/OSS URLs when a watermark is configured; stays empty
     * otherwise.
     */
    private String hasWaterMarkUrl = "";
    /**
     * Query string used for GIFs and for the no-watermark case; onCreate leaves it empty whenever
     * a watermark is set.
     */
    private String noWaterMarkUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g_photo_view);
        this.setSwipeBackEnable(false);
        // The screen width sets the resize width, so images are fetched no wider than the display.
        // With a width of 1080, Qiniu gives "imageView2/3/w/1080" and OSS gives
        // "x-oss-process=image/resize,m_mfit,w_1080".
        int targetwidth = IUtil.getDisplayWidth();
        // The upload backend comes from a string resource, not from SiteConfig, and decides both
        // the watermark source and the query syntax.
        boolean hasQiniu = "qiniu".equals(getResources().getString(R.string.file_upload_type));
        String qiniuImageScale = "imageView2/3/w/" + targetwidth;
        String ossImageScale = "x-oss-process=image/resize,m_mfit,w_" + targetwidth;
        String waterMark;
        if(hasQiniu){
            waterMark = siteConfig.qiNiuWatermark;
        }else{
            waterMark = siteConfig.ossWatermark;
        }
        if(!TextUtils.isEmpty(waterMark)){
            // With a watermark W on Qiniu this yields "imageView2/3/w/1080|imageslim|W"; on OSS it
            // yields "x-oss-process=image/resize,m_mfit,w_1080/W".
            hasWaterMarkUrl = hasQiniu ? qiniuImageScale + "|imageslim|" +waterMark : ossImageScale + "/" +waterMark;
        }else {
            //不存在水印时
            if(hasQiniu){
                // ossImageScale is reused as a scratch variable here, so on Qiniu noWaterMarkUrl
                // gets the Qiniu string "imageView2/3/w/1080|imageslim".
                ossImageScale = qiniuImageScale + "|imageslim";
            }
            noWaterMarkUrl = ossImageScale;
        }


        pics = getIntent().getStringArrayExtra("pics");
        index =  getIntent().getIntExtra("index", 0);

        String fromChat = getIntent().getStringExtra("fromChat");
        isChat = !TextUtils.isEmpty(fromChat);

        // Avatar mode hides the bottom bar, so the count label and the save button are not shown.
        isHead = getIntent().getBooleanExtra("isHead",false);
        bottomLayoutV.setVisibility(isHead ?View.GONE : View.VISIBLE);
        // Without a "pics" extra no adapter is set and the pager stays empty.
        if(pics != null){
            countV.setText( "1" + "/" + pics.length );
            inflater=LayoutInflater.from(this);
            mViewPager.setAdapter(new SamplePagerAdapter());
            mViewPager.setPageMargin(IUtil.dip2px(this, 10));
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
                @Override
                public void onPageSelected(int arg0) {
                    // Pages are zero-based, so page 0 of 5 displays "1/5".
                    countV.setText((arg0 + 1) + "/" + pics.length);
                }
            });
            mViewPager.setCurrentItem(index);
            imagevs = new ImageView[pics.length];
        }

    }

    /**
     * Looks only in Fresco's decoded-bitmap memory cache and runs synchronously on the calling
     * thread through CallerThreadExecutor. It returns null when the image is not cached at that
     * moment. Both the image reference and the data source are closed in finally blocks, whether
     * or not a bitmap was found.
     */
    private  Bitmap getBitmapFromCache(String url) {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true)
                .build();
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchImageFromBitmapCache(
                imageRequest, CallerThreadExecutor.getInstance());
        try {
            final CloseableReference<CloseableImage> imageReference = dataSource.getResult();
            if (imageReference != null) {
                final CloseableBitmap image  ;

                try {
                    image = (CloseableBitmap)imageReference.get();
                    return image.getUnderlyingBitmap();
                }finally {
                    CloseableReference.closeSafely(imageReference);
                }
            }
        } finally {
            dataSource.close();
        }
        return null;
    }

    private AsyncTask<Void, Void, String> asyncTask;

    /**
     * Does nothing when the bitmap is not in memory, so no QR option is offered for images that
     * have not finished loading. The task is kept in asyncTask so finish can cancel it.
     */
    private void qrCodeForBitmap(final String url) {
        Bitmap bitmap = getBitmapFromCache(url);
        if (bitmap != null) {

            asyncTask = new AsyncTask<Void, Void, String>() {
                protected String doInBackground(Void... params) {
                    return QRCodeDecoder.syncDecodeQRCode(bitmap);
                }

                protected void onPostExecute(String result) {
                    // Empty results mean no QR code was found. The sheet's items are changed only
                    // while it still has its single save entry, so repeated results do not change
                    // it again.
                    if (sheet != null && !TextUtils.isEmpty(result)) {
                        if(sheet.getItemCount() == 1) {
                            jsonObject.put(urlKey, result);

                                // Once this entry is present, choosing index 1 in the sheet calls
                                // onQrCode, which reads the text just stored under urlKey.
                                sheet.setItems("识别图中二维码");

                                sheet.update();
                            }
                        }

                }
            }.execute();
        }
    }

    @Override
    public void finish()
    {
        super.finish();
        // The exit animation is applied after super.finish so it replaces the default transition.
        // Any decode still running is cancelled so its result does not reach a closed activity.
        this.overridePendingTransition(R.anim.alpha_in, R.anim.zoomout);
        if(asyncTask != null) {
            asyncTask.cancel(true);
        }
    }

    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pics.length;
        }

        /**
         * Builds a new PhotoDraweeView for every page; nothing is recycled beyond reusing the old
         * controller. The URL goes through the same watermark transform as onSavePic before
         * API.fixUrl.
         */
        @Override
        public View instantiateItem(ViewGroup container, int position) {
            String url = pics[position];

            url = getWaterMarkPicUrl(url);

            final PhotoDraweeView photoDraweeView = new PhotoDraweeView(PhotoPagerActivity.this);

            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setUri(Uri.parse(API.fixUrl(url)));
            controller.setAutoPlayAnimations(true);
            controller.setOldController(photoDraweeView.getController());
            controller.setControllerListener(new BaseControllerListener<ImageInfo>(){
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    // A null ImageInfo returns early, leaving the shared progress bar visible.
                    // Otherwise the view is resized to the image's pixel size so zooming works on
                    // the real aspect ratio.
                    super.onFinalImageSet(id, imageInfo, animatable);
                    if (imageInfo == null) {
                        return;
                    }
                    progressBar.setVisibility(View.GONE);
                    photoDraweeView.update(imageInfo.getWidth(),imageInfo.getHeight());
                }
            });
            photoDraweeView.setController(controller.build());

            try {
                // Adding a view to the pager's container can throw; the error is only logged and
                // the view is still returned.
                container.addView(photoDraweeView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            photoDraweeView.setOnLongClickListener(longClick);
            photoDraweeView.setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    // A single tap anywhere on the image closes the viewer.
                    finish();
                }
            });
            // The tag holds the URL before API.fixUrl. The long-press handler passes it to the
            // memory-cache lookup for QR decoding.
            photoDraweeView.setTag(url);
            return photoDraweeView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity check works because instantiateItem returns the page view itself as the key
            // object.
            return view == object;
        }
    }

    /**
     * Returns the URL unchanged unless it contains the configured Qiniu or OSS host. For avatars
     * on those hosts, everything from the first "?" on is stripped. Example: "h/a.jpg?x" becomes
     * "h/a.jpg". Otherwise, outside chat, with picWatermark not "-1" and no existing query, the
     * resize/watermark string is appended. Example: "h/a.jpg" becomes
     * "h/a.jpg?imageView2/3/w/1080|imageslim|W". GIFs get noWaterMarkUrl instead, so their frames
     * are not watermarked. A URL that already has a query is never altered in the non-avatar
     * branch.
     */
    public String getWaterMarkPicUrl(String url){
        boolean isQiniuOrOssUrl = false;
        if(!TextUtils.isEmpty(siteConfig.qiniuUrl) && url.contains(siteConfig.qiniuUrl) ){
            isQiniuOrOssUrl = true;
        }else if(!TextUtils.isEmpty(siteConfig.ossUrl) && url.contains(siteConfig.ossUrl)){
            isQiniuOrOssUrl = true;
        }
        if (isHead && isQiniuOrOssUrl){
            String substringBefore = StringUtils.substringBefore(url, "?");
            url = substringBefore;
        }else if (!isChat && !"-1".equals(siteConfig.picWatermark)  && !url.contains("?")) {
            if(isQiniuOrOssUrl){
                boolean isGif = url.toLowerCase().contains(".gif");
                url = url + "?" + (isGif?noWaterMarkUrl:hasWaterMarkUrl);
            }
        }
        return url;
    }

    private View.OnLongClickListener longClick = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Item 0 is the save entry set here. Item 1 exists only after qrCodeForBitmap finds a
            // code and updates this same sheet.
            sheet = new ActionSheet(getActivity());
            sheet.setItems("保存图片",true);
            sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
                @Override
                public void onAction(Integer item) {
                    if (1 == item) {
                        onQrCode();
                    }else if (item == 0){
                        onSavePic();
                    }
                }
            });
            sheet.show(getActivity());
            // Decoding starts after the sheet is shown, so the QR entry appears asynchronously if
            // a code is found.
            qrCodeForBitmap((String) v.getTag());
            return true;
        }
    };



    private void onQrCode() {
        String result = jsonObject.getString(urlKey);
        // The viewer closes before navigating, so back from the opened target does not return to
        // the gallery.
        PhotoPagerActivity.this.finish();
        UrlScheme.toUrl(getActivity(), result);
    }

    @OnClick(R.id.save)
    public void onSavePic()
    {
        try {
            // Uses the page currently on screen and the same transform as the displayed image, so
            // the downloaded file has the same resize and watermark parameters.
            String pic = pics[mViewPager.getCurrentItem()];
            pic =  getWaterMarkPicUrl(pic);
            if(TextUtils.isEmpty(pic)){
                showToast("正在加载中...");
                return;
            }
            Net request= Net.url(pic);
            // The cache file is named after the last path segment of the URL, query included.
            // Downloading the same URL twice writes the same cache path.
            final File file = new File(FileUtil.getCacheDir(), pic.substring(pic.lastIndexOf("/") + 1));
            final File newFile = new File(FileUtil.getImageDir(), UUID.randomUUID() + ".gif");
            request.download(file.getAbsolutePath() , new Task<File>() {
                @Override
                public void onResult(File result) {
                    if(result != null) {
                        // GIFs are copied byte for byte into the image directory under a random
                        // UUID name, so inserting them into MediaStore does not turn them into a
                        // still image. This copy happens only when external storage is mounted.
                        if(PhotoUtil.isGifFile(result)) {
                            if (Environment.getExternalStorageState().equals(
                                    Environment.MEDIA_MOUNTED)) {
                                try {
                                    DataInputStream dataInputStream = new DataInputStream(
                                            new BufferedInputStream(new FileInputStream(
                                                    result.getAbsolutePath())));
                                    DataOutputStream dataOutputStream = new DataOutputStream(
                                            new BufferedOutputStream(new FileOutputStream(
                                                    newFile.getAbsolutePath())));
                                    int BUFFER = 512 * 1024;
                                    byte[] buffer = new byte[BUFFER];

                                    int length;
                                    while ((length = dataInputStream.read(buffer)) != -1) {
                                        dataOutputStream.write(buffer, 0, length);
                                    }
                                    dataInputStream.close();
                                    dataOutputStream.close();
                                    PhotoPagerActivity.this.sendBroadcast(new Intent(
                                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                                            + newFile.getAbsolutePath())));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }else {
                            try {
                                // Non-GIF images are inserted into the MediaStore from the cache
                                // file, with the app name as both title and description. A scan is
                                // then requested for the cache file path.
                                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(),
                                        getResources().getString(com.umeng.R.string.app_name), getResources().getString(com.umeng.R.string.app_name));
                                PhotoPagerActivity.this.sendBroadcast(new Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                                        + file.getAbsolutePath())));
                                showToast("保存成功");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

}
