/*
 * Full-screen popup that pages through comma-separated local photo paths, lets the user tick or
 * untick each one, and reports how it closed. The constructor splits the paths and keeps a status
 * array indexed by page. The check box writes that array and the page listener reads it back. Each
 * page's image is decoded on a worker thread and applied only if the view still shows that path.
 * The pick button reports 1 and the back button reports 0 through OnPreviewDismiss, after which
 * the caller can read getStatus.
 */
package net.duohuo.magappx.common.comp.picpick;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

import net.duohuo.core.ioc.IocContainer;
import net.duohuo.core.thread.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.PhotoUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.DhCheckBox;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class LocalPhotoPageWindow extends PopupWindow {


    ViewPager mViewPager;

    String []pics;

    int []picstatus;

    Context mContext;

    TextView titleV;

    View naviBar;

    View toolBar;

    TextView pickV;

    DhCheckBox switchView;

    OnPreviewDismiss onPreviewDismiss;

    public LocalPhotoPageWindow(Context context, String photos, int currentindex) {
        super(LayoutInflater.from(context)
                .inflate(R.layout.uikit_g_photo_pop, null),
                IUtil.getDisplayWidth(),
                ViewGroup.LayoutParams.MATCH_PARENT);

        this.mContext = context;
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());

        // With no paths nothing is built, so pics and picstatus stay null.
        if (TextUtils.isEmpty(photos)) {
            dismiss();
            if (onPreviewDismiss != null) {
                onPreviewDismiss.onDismiss(0);
            }

        } else {
            this.setAnimationStyle(R.style.AnimFade);
            pics = photos.split(",");
            // A new int array is all zeros, and 0 means picked, so every photo starts picked.
            picstatus = new int[pics.length];

            // Must be set before the pager lays out pages, because instantiateItem inflates
            // through this field.
            inflater = LayoutInflater.from(context);

            switchView = (DhCheckBox)getContentView().findViewById(R.id.ischecked);
            switchView.setVisibility(View.VISIBLE);
            switchView.setCheckBg(R.drawable.checkbox_f, R.drawable.checkbox_n);
            mViewPager = (ViewPager) getContentView().findViewById(R.id.pagerview);
            mViewPager.setAdapter(new SamplePagerAdapter());
            mViewPager.setPageMargin(IUtil.dip2px(context,10));

            titleV = (TextView) getContentView().findViewById(R.id.navi_title);
            // Starts at "1/N". If currentindex moves the pager, onPageSelected rewrites it, e.g.
            // index 2 of 5 gives "3/5".
            titleV.setText((1)+ "/" +pics.length);

            naviBar = getContentView().findViewById(R.id.navi_bar);
            toolBar = getContentView().findViewById(R.id.toolbar);
            pickV = (TextView) getContentView().findViewById(R.id.pick);

            switchView.setOnCheckChangeListener(new DhCheckBox.OnCheckChangeListener() {
                @Override
                public void onChange(View view, boolean isChecked) {
                    // 0 marks a picked photo, 1 an unpicked one
                    picstatus[mViewPager.getCurrentItem()] = isChecked ? 0 : 1;
                    // Sums 1 - status over all pages to count picked ones, e.g. statuses {0,1,0}
                    // give 1+0+1 = 2, shown as "确定(2)".
                    int m = 0;
                    for (int i = 0; i < picstatus.length; i++) {
                        m += 1 - picstatus[i];
                    }
                    pickV.setText("确定(" + m + ")");
                }
            });

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    titleV.setText((position+1)+ "/" +pics.length);
                    // Restores the check box from the saved status of the page just shown.
                    int m = picstatus[position];
                    switchView.setChecked(m == 0);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            switchView.setChecked(true);
            // Runs after the page listener is attached so the title and check box follow the start
            // page. With currentindex 0 the page does not change and the initial values stand.
            mViewPager.setCurrentItem(currentindex);

            pickV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (onPreviewDismiss != null) {
                        onPreviewDismiss.onDismiss(1);
                    }
                }
            });
            getContentView().findViewById(R.id.navi_back).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                            if (onPreviewDismiss != null) {
                                onPreviewDismiss.onDismiss(0);
                            }
                        }
                    });
        }
    }

    /**
     * Only closes triggered by the user reach this listener, since the empty-path branch runs
     * inside the constructor before it can be set.
     */
    public void setOnPreviewDismiss(OnPreviewDismiss onPreviewDismiss){
        this.onPreviewDismiss = onPreviewDismiss;
    }

    LayoutInflater inflater;

    /**
     * A tap toggles both bars separately; they start in the same state, so they show and hide
     * together.
     */
    PhotoViewAttacher.OnPhotoTapListener click = new PhotoViewAttacher.OnPhotoTapListener() {
        @Override
        public void onPhotoTap(View view, float x, float y){
            naviBar.setVisibility(naviBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            toolBar.setVisibility(toolBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    };

    class SamplePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pics.length;
        }
        @Override
        public View instantiateItem(ViewGroup view, int position) {
            final String url = pics[position];
            View imageLayout = inflater.inflate(R.layout.uilit_item_pager_image, view, false);
            final PhotoView imageView = (PhotoView)imageLayout.findViewById(net.duohuo.core.R.id.image);
            imageView.setOnPhotoTapListener(click);
            imageView.setOnPhotoTapListener(click);
            imageView.setMaxScale(5);
            final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
            // The path is stored as a tag so the background result is applied only if this view
            // still stands for the same photo.
            imageView.setTag(url);
            spinner.setVisibility(View.VISIBLE);
            ThreadWorker.execute(new Task(IocContainer.getShare().getApplicationContext()) {
                Bitmap bt;

                @Override
                public void doInBackground() {
                    super.doInBackground();

                    File file = new File(url);
                    try {

                        // Decodes within 1000 by 1000. Any failure is swallowed and leaves bt
                        // null, so the view then gets a null bitmap.
                        bt = PhotoUtil.getLocalImage(file,1000,1000);
                    } catch (Exception e) {

                    }
                }

                @Override
                public void doInUI(Object obj, Integer what) {
                    // The spinner is hidden whether or not the bitmap is applied.
                    spinner.setVisibility(View.GONE);
                    if (url.equals(imageView.getTag())) {
                        imageView.setImageBitmap(bt);
                    }
                }
            });
            ((ViewPager) view).addView(imageLayout, 0);
            imageLayout.setId(position);
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the inflated layout itself as the page key.
            return view == object;
        }
    }

    /**
     * Returns the live array, with 0 for picked and 1 for unpicked per page, or null when no paths
     * were given.
     */
    public int[] getStatus(){
        return picstatus;
    }

    /**
     * Receives 1 when the user confirms with the pick button and 0 when closing with back.
     */
    public interface OnPreviewDismiss{
        void onDismiss(int status);
    }
}
