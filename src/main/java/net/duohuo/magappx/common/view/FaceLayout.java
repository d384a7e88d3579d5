/*
 * An emoji panel: a ViewPager of five pages, each a grid of three rows of seven icons, with a dot
 * indicator under it. Pages are built lazily and cached. A face tap inserts a "{:name:}" token at
 * the cursor of the bound EditText, and the delete cell removes the last token or last character.
 * Touching the bound EditText hides the panel. Clicks do nothing until bindContentView has been
 * called.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.util.TextFaceUtil;

public class FaceLayout extends LinearLayout implements View.OnClickListener {

    ViewPager viewPager;

    PageDotView dotView;

    /**
     * Cache of built pages, filled by createFaceBox; its length of 5 sets the adapter's page
     * count.
     */
    ViewGroup[] faceLayouts;

    boolean isShowPost = false;

    EditText contentV;

    public FaceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        if (!isInEditMode()) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_face_layout, null);
            LayoutParams params = new LayoutParams(-1, -1);
            viewPager = (ViewPager) view.findViewById(R.id.face_view_page);
            dotView = (PageDotView) view.findViewById(R.id.face_view_dots);
            dotView.setCheckBg(R.drawable.dot_selected, R.drawable.dot_normal);
            faceLayouts = new ViewGroup[5];
            viewPager.setAdapter(new SamplePagerAdapter());
            // The dot count 5 matches the length of faceLayouts.
            dotView.bindPgeView(viewPager, 5);
            addView(view, params);
            viewPager.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent ev) {
                    // 请求父view不要拦截
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Returning false still lets the ViewPager handle the swipe itself.
                    return false;
                }
            });
        }
    }


    public void bindContentView(EditText contentV) {
        this.contentV = contentV;
        contentV.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                hide();
                // Returning false lets the EditText still receive the touch to place the cursor
                // and show the keyboard.
                return false;
            }
        });
    }


    public void setShowPost(boolean isShowPost) {
        this.isShowPost = isShowPost;
    }


    public interface OnFaceClickListener {
        public void onFace(String tag);
    }


    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return faceLayouts.length;
        }


        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // A cached page is reused; destroyItem only detaches it from the container, so it
            // survives and is added back here.
            View v = faceLayouts[position];
            if (v == null) {
                v = createFaceBox(position);
            }

            container.addView(v);

            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Each page has 21 cells: 20 faces followed by a delete cell. Page p starts at face index
     * p*20, so page 1 shows faces 20 to 39.
     */
    public View createFaceBox(int position) {
        LinearLayout pageitemV = new LinearLayout(getContext());
        faceLayouts[position] = pageitemV;

        final int pad = IUtil.dip2px(getContext(), 10);

        int m = position * 20;
        int count = 0;
        boolean isunfull = true;
        for (int i = 0; i < 3; i++) {
            LinearLayout layout = new LinearLayout(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, 0);
            pageitemV.setOrientation(LinearLayout.VERTICAL);
            params.weight = 1;
            pageitemV.setPadding(0, 0, 0, IUtil.dip2px(getContext(), 20));
            pageitemV.addView(layout, params);

            for (int j = 0; j < 7; j++) {
                ImageView imagev = new ImageView(getContext());
                imagev.setOnClickListener(this);
                // A result of 0 is treated as no face left at this index.
                int face = TextFaceUtil.getFaceAt(m);

                // The 21st cell (count 20) is always delete. If faces run out earlier, the first
                // empty cell becomes delete instead. For example, with 5 faces left, cells 0 to 4
                // show faces, cell 5 shows delete, and cells 6 to 20 are hidden.
                if (count == 20 || face == 0) {
                    face = R.drawable.face_delete;
                }

                if (face != R.drawable.face_delete) {
                    // Only face cells get a tag, their face name; onClick treats a cell without a
                    // tag as delete.
                    imagev.setTag(TextFaceUtil.getFaceName(m));
                    imagev.setImageResource(face);
                    imagev.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    imagev.setImageResource(face);
                    imagev.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    if (!isunfull) {
                        imagev.setVisibility(View.GONE);
                    }
                    // After the first delete cell is placed, any later delete cell on the page is
                    // hidden, so each page shows one delete.
                    isunfull = false;
                }

                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0,
                        -1);
                params1.setMargins(pad, 0, pad, 0);
                params1.weight = 1;
                layout.addView(imagev, params1);
                m++;
                count++;
            }

        }

        return faceLayouts[position];


    }


    @Override
    public void onClick(View v) {
        if(contentV!= null){
            String content = contentV.getText().toString();
            // A null tag means the delete cell was tapped; it works on the end of the text, not at
            // the cursor.
            if (v.getTag() == null) {
                if (!TextUtils.isEmpty(content)) {
                    // For "hi{:smile:}", last is 2 and the token is cut, leaving "hi"; text not
                    // ending in ":}" loses one character.
                    int last = content.lastIndexOf("{:");
                    if (content.endsWith(":}") && last >= 0) {
                        contentV.getText().delete(last, content.length());
                    } else {
                        contentV.getText().delete(content.length() - 1,
                                content.length());
                    }
                }
            } else {
                // The token goes in at the selection end. For example, with "ab" and the cursor at
                // 1, tag "x" gives "a{:x:}b" and the cursor moves to 1+5=6, just after the token.
                String face = "{:" + v.getTag() + ":}";
                int currentsection = contentV.getSelectionEnd();
                content = content.substring(0, contentV.getSelectionEnd())
                        + face + content.substring(contentV.getSelectionEnd());
                // setText replaces the whole text and resets the cursor, so the cursor position
                // saved beforehand is restored afterwards.
                contentV.setText(TextFaceUtil.parseTopicLink(content));
                currentsection += face.length();
                contentV.setSelection(currentsection);
            }
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public boolean isShow() {
        return getVisibility() == View.VISIBLE;
    }

}
