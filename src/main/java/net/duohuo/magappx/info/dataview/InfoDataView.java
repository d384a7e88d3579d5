/*
 * Renders one info list entry in one of four picture layouts: a single wide picture, one small
 * picture beside the text, a row of three small pictures, or no picture. bindView first picks the
 * layout from the picture list and picture type through setVisibleOrGONE, which decides whether
 * box1V or box2V is shown. The text step then reads box1V's visibility to choose which set of
 * title, label, source and count views to fill. Taps on either box record the visit and open the
 * item's link.
 */
package net.duohuo.magappx.info.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.BrowseRecords;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.listener.GifsControllerListener;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.info.model.InfoItem;

public class InfoDataView extends DataView<InfoItem> {
    @BindView(R.id.pic)
    FrescoImageView picV;
    @BindView(R.id.title1)
    TextView title1V;
    @BindView(R.id.time1)
    TextView time1V;
    @BindView(R.id.click1)
    TextView click1V;
    @BindView(R.id.tag1)
    FrescoImageView tag1V;
    @BindView(R.id.tag2)
    FrescoImageView tag2V;
    @BindView(R.id.box1)
    @ClickAlpha
    LinearLayout box1V;
    @BindView(R.id.title2)
    TextView title2V;
    @BindView(R.id.picboxs)
    LinearLayout picboxs;
    @BindView(R.id.time2)
    TextView time2V;
    @BindView(R.id.click2)
    TextView click2V;
    @BindView(R.id.box2)
    @ClickAlpha
    LinearLayout box2V;
    @BindView(R.id.pic1)
    FrescoImageView pic1V;
    @BindView(R.id.pic2)
    FrescoImageView pic2V;
    @BindView(R.id.pic3)
    FrescoImageView pic3V;
    @BindView(R.id.picBig)
    FrescoImageView picBigV;

    @BindView(R.id.info_layout)
    View infoLayoutV;
    /**
     * The three thumbnails of the multi-picture row in display order, filled from the first three
     * pictures.
     */
    FrescoImageView[]  picVs;

    public InfoDataView(Context context) {
        super(context);
        View  view = LayoutInflater.from(context).inflate(R.layout.info_list_item, null);
        setView(view);
        // The three thumbnails share the screen width minus 30dp and keep a 226:148 aspect. On a
        // 1080px screen where dip2px gives 90, the width is (1080 - 90) / 3 = 330 and the height
        // is (int)(330 / 226 * 148) = 216.
        int picWidth = (IUtil.getDisplayWidth() - IUtil.dip2px(context,30))/3;
        int picHeight = (int) (picWidth / 226f * 148f);
        layoutPic(picV,picWidth,picHeight);
        layoutPic(pic1V,picWidth,picHeight);
        layoutPic(pic2V,picWidth,picHeight);
        layoutPic(pic3V,picWidth,picHeight);
        picVs = new FrescoImageView[3];
        picVs[0] = pic1V;
        picVs[1] = pic2V;
        picVs[2] = pic3V;
        for (int i = 0 ; i < picVs.length;i++){
            picVs[i].setWidthAndHeight(picWidth,picHeight);
            picVs[i].setControllerListener(new GifsControllerListener(picVs[i],context));
        }
        picBigV.setControllerListener(new GifsControllerListener(picBigV,context));
        picV.setWidthAndHeight(picWidth, picHeight);
        picV.setControllerListener(new GifsControllerListener(picV,context));
    }

    /**
     * Sets the width and height on the view's existing LinearLayout params, so the view must sit
     * inside a LinearLayout or the cast fails.
     */
    public void layoutPic(FrescoImageView imageView,int width,int height){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);
    }

    @Override
    public void bindView(InfoItem data) {
        if (data == null) {
            infoLayoutV.setVisibility(View.GONE);
        }else {
            // Restored here because an earlier null bind may have hidden it in a reused row.
            infoLayoutV.setVisibility(View.VISIBLE);
            boolean isVisible;
            List<Pic> pics = data.getPicList();
            isVisible = pics != null && pics.size() > 0;
            //没有提供 图片 url
            if (!isVisible){
                setVisibleOrGONE(false, false, false);
            }else {
                // Picture type 3 is the single wide picture and uses the full-size URL; the other
                // layouts load getUrlSmall.
                if (data.getPicType() == 3) {
                    //有大图
                    int picWidth = IUtil.getDisplayWidth() - IUtil.dip2px(context, 20);
                    int picHeight = picWidth/2;
                    if (pics.get(0).getWidth() != 0 && pics.get(0).getHeight() != 0) {
                        picHeight = picWidth * pics.get(0).getHeight() / pics.get(0).getWidth();
                    }
                    layoutPic(picBigV,picWidth,picHeight);
                    picBigV.setWidthAndHeight(picWidth, picHeight);
                    picBigV.loadView(API.fixUrl(pics.get(0).getUrl()), R.color.image_def);
                    setVisibleOrGONE(true,false,false);
                }else {
                    // One or two pictures show only the first one, as a small picture beside the
                    // text in box1V.
                    if (data.getPicType() != 3 && pics.size() < 3) {
                        //无大图无多图 -- 单图
                        picV.loadView(API.fixUrl(pics.get(0).getUrlSmall()), R.color.image_def);
                        setVisibleOrGONE(false,true,false);
                    } else {
                        if (pics.size() >= 3) {
                            //多图  最多显示3张
                            for (int i = 0; i < picVs.length; i++) {
                                if (i < pics.size()) {
                                    picVs[i].loadView(API.fixUrl(pics.get(i).getUrlSmall()), R.color.image_def);
                                }
                            }
                            setVisibleOrGONE(false,false,true);
                        } else {
                            setVisibleOrGONE(false,false,false);
                        }
                    }

                }
            }


            isVisible = !TextUtils.isEmpty(data.getLabel());
            boolean title = !TextUtils.isEmpty(data.getTitle());
            // Relies on setVisibleOrGONE having already run. box1V is visible only in the
            // single-picture layout, so in that case its text views are filled; otherwise the
            // box2V views are filled.
            if (box1V.getVisibility() == View.VISIBLE) {

                tag1V.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                if (isVisible) {
                    FrescoResizeUtil.loadPic(tag1V, API.fixUrl(data.getLabel()));
                }
                if (title) {
                    String titleStr = data.getTitle();
                    title1V.setText(TextFaceUtil.parseTopicLink(titleStr));
                }
                time1V.setText(data.getFrom());
                // In box1V the source goes into time1V and the click count into click1V, while
                // box2V below puts the publish time into click2V.
                click1V.setText(data.getClickCount());
            } else {
                tag2V.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                if (isVisible) {
                    FrescoResizeUtil.loadPic(tag2V, (API.fixUrl(data.getLabel())));
                }
                if (title) {
                    String titleStr = data.getTitle();
                    title2V.setText(TextFaceUtil.parseTopicLink(titleStr));
                }
                title2V.setVisibility(title ? View.VISIBLE : View.GONE);
                click2V.setText(data.getPublishTime());
                time2V.setText(data.getFrom());
            }
        }
    }

    /**
     * 设置大图，3图，单图的  视图是显示还是隐藏
     * @param isShowBig
     * @param isShowSimple
     * @param isShowThree
     */
    private void setVisibleOrGONE(boolean isShowBig,boolean isShowSimple,boolean isShowThree){
        // Big shows picBigV and box2V, three shows picboxs and box2V, simple shows only box1V, and
        // all false shows box2V with no pictures. With the single-true or all-false arguments
        // bindView passes, exactly one of box1V and box2V is visible.
        picBigV.setVisibility(isShowBig ? View.VISIBLE : View.GONE);
        picboxs.setVisibility(isShowThree ? View.VISIBLE : View.GONE);
        if (isShowBig || isShowThree) {
            box2V.setVisibility(View.VISIBLE);
        }else {
            box2V.setVisibility(isShowSimple ? View.GONE : View.VISIBLE);
        }
        box1V.setVisibility(isShowSimple? View.VISIBLE: View.GONE);
    }


    @OnClick({R.id.box1,R.id.box2})
    public void infoItemClick(View view) {
        // Records the title and link as a browse entry before navigating, so data must already be
        // bound because getData supplies both.
        BrowseRecords.browseRecords(getData().getTitle(), getData().getLink());
        UrlScheme.toUrl(context, getData().getLink());
    }

}
