/*
 * Displays a swipeable, full-screen gallery of the photos passed in the intent's "picList" extra.
 * It opens at the "position" extra and shows each photo's description and an index counter.
 * initView builds one PhotoDraweeView per photo into picView, and the pager adapter hands those
 * same views out by page index, loading each image through Fresco when its page is created.
 * Tapping a photo flips isShowTitle and slides the bottom bar and navigator bar out of view or
 * back in together, with isSwitchOut blocking a repeat slide in the same direction. Clicking the
 * bottom view downloads the current photo and saves it to the device gallery.
 */
package net.duohuo.magappx.circle.business;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.duohuo.magapp.R;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.PhotoUtil;
import net.duohuo.magappx.circle.business.model.GridViewPhotoItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.navibar.NavigatorBar;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.common.view.FixedViewPager;
import net.duohuo.magappx.common.view.PhotoDraweeView;

import uk.co.senab.photoview.lately.OnViewTapListener;

public class LookPicDesActivity extends MagBaseActivity {

    @BindView(R.id.navi_bar)
    View naviBar;
    @BindView(R.id.bottom)
    View bottomV;

    @BindView(R.id.viewpager)
    FixedViewPager viewPager;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.picContent)
    TextView contentV;
    @BindView(R.id.count)
    TextView num;

    /**
     * Bound to the black color resource; used as the navigator background.
     */
    @BindColor(R.color.black)
    int grey;
    @BindColor(R.color.white)
    int white;

    /**
     * Minus and plus 50dp converted to pixels, set in onCreate; the slide animations compute the
     * same distance themselves.
     */
    float minusFifty;
    float plusFifty;


    /**
     * True while the bars are shown; each photo tap flips it and so picks the slide direction.
     */
    private boolean isShowTitle = true;

    /**
     * One view per photo, at the same index as pics; the pager adapter adds and removes these
     * rather than creating new pages.
     */
    List<PhotoDraweeView> picView = new ArrayList<PhotoDraweeView>();
    private List<GridViewPhotoItem> pics = new ArrayList<GridViewPhotoItem>();

    @Inject
    EventBus bus;

    /**
     * Page to open first, from the "position" extra, default 0.
     */
    private int position;

    // last page instantiated by the pager adapter
    int index = 0;


    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.look_des_pic);
        setSwipeBackEnable(false);
        // dip2px gives pixels, so on a 2x-density screen this is -100 and plusFifty becomes 100.
        minusFifty = -IUtil.dip2px(getActivity(), 50);
        plusFifty = -minusFifty;
        initView();
    }

    private void initView() {
        NavigatorBar navigatorBar = getNavigator();
        navigatorBar.setBackgroundColor(grey);
        navigatorBar.setIconNaviBack(R.drawable.navi_icon__white_back);
        navigatorBar.getNaviBackTextView().setTextColor(white);
        navigatorBar.hideLineV();
        navigatorBar.setNaviBackTitle("相册");
        // The extra must be an ArrayList of GridViewPhotoItem, since it is cast to that type.
        pics = (ArrayList<GridViewPhotoItem>) getIntent().getSerializableExtra("picList");
        position = getIntent().getIntExtra("position", 0);
        // With no photos, an out-of-range start position or a null item, the method stops before
        // an adapter is set, so the pager stays empty and the description and counter stay unset.
        if (pics.size() == 0) {
            return;
        }
        if (position >= pics.size()) {
            return;
        }
        GridViewPhotoItem pic = pics.get(position);
        if (pic == null) {
            return;
        }

        contentV.setText(TextFaceUtil.parseTopicLink(pic.getDes()));
        // The counter is one-based, e.g. position 2 of 5 photos shows "3/5"; a single photo shows
        // no counter.
        if (pics.size() > 1) {
            num.setText((position + 1) + "/" + pics.size());
        } else {
            num.setText("");
        }

        // picView starts empty and initView runs once from onCreate, so each pass creates a new
        // view, tags it with its photo item and appends it, leaving picView the same size as pics.
        for (int i = 0; i < pics.size(); i++) {
            PhotoDraweeView picV = null;
            if (picView.size() > i) {
                picV = picView.get(i);
            } else {
                picV = new PhotoDraweeView(this);
            }

            picV.setTag(pics.get(i));
            picView.add(picV);

        }
        // Detaches from the pager any views beyond the photo count; after the loop above there are
        // none.
        for (int i = pics.size(); i < picView.size(); i++) {
            PhotoDraweeView view = picView.get(i);
            viewPager.removeView(view);
        }

        LookViewPagerAdapter adapter = new LookViewPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setPageMargin(IUtil.dip2px(this, 10));
        // Set after the adapter so the pager has pages to select.
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int target = position % pics.size();
                // The guard keeps get() in range; the description and counter change only for a
                // non-null item.
                if (position < pics.size()) {
                    GridViewPhotoItem picSelect = pics.get(position);
                    if (picSelect != null) {
                        contentV.setText(TextFaceUtil.parseTopicLink(picSelect.getDes()));
                        num.setText((position + 1) + "/" + pics.size());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }


    /**
     * True once the bottom bar has slid out; only main calls read and set it, so they never slide
     * out or in twice in a row.
     */
    boolean isSwitchOut = false;

    /**
     * Slides a view back to rest over 300 ms. The translation is minus three times the animated
     * value, so for the main view the value runs from -50dp to 0 and the view rises from 150dp
     * below, e.g. from 300px to 0 at 2x density. The navigator bar, passed with isMain false, runs
     * from 50dp to 0 and drops from 150dp above. A main call also starts the navigator bar's
     * slide.
     */
    public void switchIn(final View view, boolean isMain) {
        if (isMain) {
            if (!isSwitchOut) {
                return;
            }
            isSwitchOut = false;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(-IUtil.dip2px(getActivity(), 50), 0);
        if (!isMain) {
            valueAnimator = ValueAnimator.ofFloat(IUtil.dip2px(getActivity(), 50), 0);
        }
        valueAnimator.setTarget(view);
        valueAnimator.setDuration(300).start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewHelper.setTranslationY(view, -(float) (animation.getAnimatedValue()) * 3);
            }
        });
        if (isMain) {
            switchIn(naviBar, false);
        }
    }

    /**
     * Mirror of switchIn: the main view's value runs 0 to -50dp, pushing it 150dp down, and the
     * navigator bar's runs 0 to 50dp, lifting it 150dp up. A main call returns early if the bars
     * are already out, and otherwise also slides the navigator bar.
     */
    public void switchOut(final View view, boolean isMain) {
        if (isMain) {
            if (isSwitchOut) {
                return;
            }
            isSwitchOut = true;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, -IUtil.dip2px(getActivity(), 50));
        if (!isMain) {
            valueAnimator = ValueAnimator.ofFloat(0, IUtil.dip2px(getActivity(), 50));
        }
        valueAnimator.setTarget(view);
        valueAnimator.setDuration(300).start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewHelper.setTranslationY(view, -(float) (animation.getAnimatedValue()) * 3);
            }
        });
        if (isMain) {
            switchOut(naviBar, false);
        }
    }

    /**
     * Pages are the prebuilt views in picView; the count equals the photo count, so position %
     * size is always position itself.
     */
    class LookViewPagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            int target = position % pics.size();
            // Removes the view from the container only; the view and its Fresco controller stay in
            // picView for when the page is created again.
            container.removeView(picView.get(target));
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            int target = position % pics.size();
            // Records the most recently created page, which may be a neighbour of the visible one,
            // since the pager also builds adjacent pages.
            index = position;
            GridViewPhotoItem pic = pics.get(position);
            final PhotoDraweeView photoDraweeView = picView.get(target);
            if (pic != null) {
                PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
                controller.setUri(Uri.parse(pic.getPicUrl()));
                controller.setAutoPlayAnimations(true);
                // Passing the old controller lets Fresco reuse it when the page is rebuilt.
                controller.setOldController(photoDraweeView.getController());
                controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                        // On success the spinner is hidden and the view is given the image's pixel
                        // size; a null info leaves both as they are.
                        if (imageInfo == null) {
                            return;
                        }
                        progressBar.setVisibility(View.GONE);
                        photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());

                    }
                });
                photoDraweeView.setController(controller.build());
            }

            try {
                // -1, -1 are MATCH_PARENT width and height. An exception here, such as the view
                // already having a parent, is printed and the page is still returned.
                container.addView(picView.get(target), -1, -1);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The tap listener is set again on each instantiation; it flips isShowTitle and slides
            // the bars in or out to match.
            photoDraweeView.setOnViewTapListener(new OnViewTapListener() {

                @Override
                public void onViewTap(View view, float x, float y) {
                    isShowTitle = !isShowTitle;
                    if (isShowTitle) {
                        switchIn(bottomV, true);
                    } else {
                        switchOut(bottomV, true);
                    }
                }
            });

            return photoDraweeView;
        }

        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // The page object returned by instantiateItem is the view itself.
            return view == obj;
        }

    }

    /**
     * Saves the photo on the current page. The URL's last path segment names the cached download,
     * e.g. a URL ending /abc.jpg caches as abc.jpg.
     */
    @OnClick(R.id.bottom)
    public void onSavePic() {
        try {
            String pic = pics.get(viewPager.getCurrentItem()).getPicUrl();
            if (TextUtils.isEmpty(pic)) {
                showToast("正在加载中...");
                return;
            }
            Net request = Net.url(pic);
            final File file = new File(FileUtil.getCacheDir(), pic.substring(pic.lastIndexOf("/") + 1));
            // Used only for gifs; each save gets a fresh UUID name, so saving the same gif twice
            // makes two files.
            final File newFile = new File(FileUtil.getImageDir(), UUID.randomUUID() + ".gif");
            request.download(file.getAbsolutePath(), new Task<File>() {
                @Override
                public void onResult(File result) {
                    if (result != null) {
                        boolean isGif = PhotoUtil.isGifFile(result);
                        if (isGif) {
                            // gifs are copied as-is so the animation is kept
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                // Copies in 512 KB chunks; the copy runs only when external
                                // storage is mounted, otherwise nothing is saved and no toast is
                                // shown.
                                try {
                                    DataInputStream dataInputStream = new DataInputStream(new BufferedInputStream(new FileInputStream(result.getAbsolutePath())));
                                    DataOutputStream dataOutputStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(newFile.getAbsolutePath())));

                                    byte[] buffer = new byte[1024 * 512];
                                    int count = 0;
                                    while ((count = dataInputStream.read(buffer)) != -1) {
                                        dataOutputStream.write(buffer, 0, count);
                                    }
                                    dataInputStream.close();
                                    dataOutputStream.close();
                                    // The media scan broadcast makes the new file appear in
                                    // gallery apps.
                                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + newFile.getAbsolutePath())));
                                    showToast("保存到" + newFile.getAbsolutePath());
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                // Other images are inserted into MediaStore from the cached file,
                                // with the app name as title and description; the cached file
                                // itself is then scanned.
                                MediaStore.Images.Media.insertImage(LookPicDesActivity.this.getContentResolver(), file.getAbsolutePath(),
                                        getResources().getString(R.string.app_name), getResources().getString(R.string.app_name));
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                                showToast("保存成功");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            });
        } catch (Exception ex) {
            // Failures before the download starts, such as no photo at the current index, are only
            // printed.
            ex.printStackTrace();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (picView == null) {

        }

    }


    @Override
    public void finish() {
        super.finish();
    }
}
