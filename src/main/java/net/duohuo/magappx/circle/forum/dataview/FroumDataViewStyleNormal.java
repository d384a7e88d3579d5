/*
 * Renders one forum post as a list row. The constructor inflates the row layout and hands it to
 * setView. setPic then sizes the three thumbnail slots and attaches GIF controller listeners.
 * After that, the thumbnail and video-badge arrays are built. Each bindView call resets every
 * picture slot and badge, then picks one large image or a row of up to three thumbnails, based on
 * how many pictures the item has. click opens the post's link.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.BrowseRecords;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.forum.model.ForumDataItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.listener.GifsControllerListener;
import net.duohuo.magappx.common.util.TextFaceUtil;

public class FroumDataViewStyleNormal extends DataView<ForumDataItem> {
    @BindView(net.duohuo.core.R.id.title)
    TextView titleV;
    @BindView(R.id.click)
    TextView clickV;
    @BindView(net.duohuo.core.R.id.time)
    TextView timeV;
    @BindView(R.id.head)
    FrescoImageView headV;
    @BindView(R.id.pic_box)
    LinearLayout picBoxV;
    @BindView(R.id.pic)
    FrescoImageView bigPicV;
    @BindView(R.id.pic1)
    FrescoImageView pic1V;
    @BindView(R.id.pic2)
    FrescoImageView pic2V;
    @BindView(R.id.pic3)
    FrescoImageView pic3V;
    @BindView(R.id.video_play)
    ImageView videoPlay;
    @BindView(R.id.video_play_1)
    ImageView videoPlay1;
    @BindView(R.id.video_play_2)
    ImageView videoPlay2;
    @BindView(R.id.video_play_3)
    ImageView videoPlay3;

    @BindView(R.id.content)
    TextView contentV;
    Context contextV;
    /**
     * Holds the constructor's context cast to MagBaseActivity, so passing any other Context type
     * makes the constructor throw ClassCastException.
     */
    MagBaseActivity activity;

    int width;
    int height;

    /**
     * The two arrays line up with each other and with the first three pictures: slot i shows
     * pics.get(i) together with its video badge.
     */
    FrescoImageView[] picVs;
    ImageView[] videoPlays;

    public FroumDataViewStyleNormal(Context context) {
        super(context);
        this.contextV = context;
        this.activity = (MagBaseActivity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.forum_content_item,null);
        setView(view);
        setPic();
        // The arrays are built after setView and setPic, so they take whatever views the fields
        // hold at that point; built before the fields are assigned, they would hold nulls.
        picVs = new FrescoImageView[]{pic1V,pic2V,pic3V};
        videoPlays = new ImageView[]{videoPlay1,videoPlay2,videoPlay3};
    }

    /**
     * Splits the display width, less 30dp, across three slots and keeps a 95:68 aspect ratio. For
     * a 1080px display at 3x density, the width is (1080 - 90) / 3 = 330 and the height is 330 /
     * 95 * 68 = 236 after truncation.
     */
    public void setPic(){
        width = (IUtil.getDisplayWidth() - IUtil.dip2px(context, 30f)) / 3;
        height = (int) (width / 95f * 68f);
        layoutPic(pic1V,width,height);
        layoutPic(pic2V,width,height);
        layoutPic(pic3V,width,height);

        bigPicV.setControllerListener(new GifsControllerListener(bigPicV,context));
        pic1V.setControllerListener(new GifsControllerListener(pic1V,context));
        pic2V.setControllerListener(new GifsControllerListener(pic2V,context));
        pic3V.setControllerListener(new GifsControllerListener(pic3V,context));
    }

    public void layoutPic(FrescoImageView imageV, int width, int height){
        ViewGroup.LayoutParams picParams = imageV.getLayoutParams();
        picParams.width = width;
        picParams.height = height;
        imageV.setWidthAndHeight(picParams.width,picParams.height);
        imageV.setLayoutParams(picParams);
    }
    @Override
    public void bindView(ForumDataItem model) {
        List<ForumDataItem.PicsData> pics = model.getPics();

        if(!TextUtils.isEmpty(model.getDes())){
            contentV.setMovementMethod(LinkMovementMethod.getInstance());
            contentV.setText(TextFaceUtil.parseFaceLink(model.getDes()));
            contentV.setVisibility(View.VISIBLE);
        }else {
            contentV.setVisibility(View.GONE);
        }
        // Without a click count, the byline falls back to the user name plus a fixed zero-count
        // suffix; otherwise the count string is appended after a space.
        clickV.setText(TextUtils.isEmpty(model.getClick())?model.getUserName()+" 0阅读":model.getUserName()+" "+model.getClick());
        timeV.setText(model.getLastpost());

        // Hides the header image, makes the thumbnails INVISIBLE so they keep their space, and
        // hides every badge, so nothing from an earlier bind stays visible.
        headV.setVisibility(View.GONE);
        for(int i=0;i<3;i++){
            picVs[i].setVisibility(View.INVISIBLE);
            videoPlays[i].setVisibility(View.GONE);
        }
        // The title gets two lines only when there is exactly one picture; otherwise it gets one
        // line.
        if(pics!=null && pics.size() == 1){
            titleV.setMaxLines(2);
        }else {
            titleV.setMaxLines(1);
        }
        titleV.setText(model.getTitleSpannable());

        // A null list and an empty list both hide the large image, its badge and the thumbnail
        // row.
        if(pics==null||pics.size()==0){
            bigPicV.setVisibility(View.GONE);
            videoPlay.setVisibility(View.GONE);
            picBoxV.setVisibility(View.GONE);
        }else {
            int size =pics.size()>3?3:pics.size();
            for(int i= 0 ;i<size;i++) {
                // With one or two pictures, the thumbnail row is hidden and the large image is
                // shown. Its badge is visible only when the picture has a non-empty video URL.
                if (size == 1 || size == 2) {
                    picBoxV.setVisibility(View.GONE);
                    bigPicV.setVisibility(View.VISIBLE);
                    if(TextUtils.isEmpty(pics.get(i).getVideoUrl())){
                        videoPlay.setVisibility(View.GONE);
                    }else {
                        videoPlay.setVisibility(View.VISIBLE);
                    }
                    bigPicV.loadView(pics.get(i).getTburl(), R.color.image_def);
                    picBoxV.setVisibility(View.GONE);
                } else {
                    // With three or more pictures, only the first three are used. The large image
                    // and its badge are hidden, and slot i loads picture i's thumbnail URL, with
                    // its own badge shown for a non-empty video URL.
                    bigPicV.setVisibility(View.GONE);
                    videoPlay.setVisibility(View.GONE);
                    picBoxV.setVisibility(View.VISIBLE);
                    picVs[i].setVisibility(View.VISIBLE);
                    picVs[i].loadView(pics.get(i).getTburl(), R.color.image_def);
                    if(TextUtils.isEmpty(pics.get(i).getVideoUrl())){
                        videoPlays[i].setVisibility(View.GONE);
                    }else {
                        videoPlays[i].setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
    /**
     * Every listed view, including the whole row, does the same thing: record the post's title and
     * link as browsed, then open the link. Clicks with no data bound are ignored.
     */
    @OnClick({R.id.thread_item_layout,R.id.pic,R.id.pic_box,R.id.pic1,R.id.pic2,R.id.pic3,R.id.content})
    public void click(View view){
        if(getData() != null){
            BrowseRecords.browseRecords(getData().getTitle(), getData().getLink());
            UrlScheme.toUrl(context,getData().getLink());
        }
    }
}
