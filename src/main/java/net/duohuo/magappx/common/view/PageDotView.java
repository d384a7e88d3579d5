package net.duohuo.magappx.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;

public class PageDotView extends LinearLayout {

    int checkon = R.drawable.dot_page_light_f; //指示点亮
    int checkun = R.drawable.dot_page_light_n; //指示点灭


    int dotSize = 4;

    List<ImageView> dots;


    ViewPager.OnPageChangeListener listener;

    public PageDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        dots = new ArrayList<ImageView>();
    }


    public PageDotView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        dots = new ArrayList<ImageView>();
    }


    public void bindGallery(Gallery gallery, final int count) {
        bindCount(count);
        setCurrent(count / 2);
        gallery.setOnItemSelectedListener(new Gallery.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int location, long arg3) {
                setCurrent(location);
                if (listener != null) {
                    listener.onPageSelected(location);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });
    }


    public void setDotSize(int size) {
        dotSize = size;
    }

    public void bindCount(final int count) {
        dots.clear();
        removeAllViews();
        for (int radioBtnIndex = 0; radioBtnIndex < count; radioBtnIndex++) {
            ImageView dot = new ImageView(getContext());
            final LayoutParams params = new LayoutParams(IUtil.dip2px(getContext(), dotSize), IUtil.dip2px(getContext(), dotSize));
            dot.setScaleType(ImageView.ScaleType.CENTER);
            params.leftMargin = IUtil.dip2px(getContext(), 3);
            params.rightMargin = IUtil.dip2px(getContext(), 3);
            dots.add(dot);

            addView(dot, params);
        }
        if (listener != null) {
            listener.onPageSelected(0);
        }
        setCurrent(0);
        if (count < 2) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }


    public void bindPgeView(ViewPager gallery, final int count) {
        bindCount(count);
        setCurrent(0);
        gallery.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int location) {
                setCurrent(location % count);
                if (listener != null) {
                    listener.onPageSelected(location);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (listener != null) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setCheckBg(int checkon, int checkun) {
        this.checkon = checkon;
        this.checkun = checkun;
        invalidate();
    }

    public void setCurrent(int current) {

        if (dots.size() > current) {
            for (int i = 0; i < dots.size(); i++) {
                ImageView dot = dots.get(i);
                if (i == current) {
                    dot.setImageResource(checkon);
                } else {
                    dot.setImageResource(checkun);
                }
            }
        }
    }


    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }


}
