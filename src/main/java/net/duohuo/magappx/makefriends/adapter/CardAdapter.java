/*
 * Feeds a list of profile items into cards inflated from love_item, one card per entry. Binding
 * copies the item at the given position into the holder's views. These are the nickname, the first
 * slide image, constellation, age (made text by empty-string concatenation, so setText never reads
 * it as a resource id), distance and last-login text. A null or empty distance hides both the
 * distance view and its separator line. A tap on the picture goes to the single callback
 * registered through clickCallBack. Each holder sizes its picture from the screen height when it
 * is created.
 */
package net.duohuo.magappx.makefriends.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.makefriends.model.MakeFriendsListItem;

public class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    Context mContext;
    /**
     * The list is held by reference, not copied, so changes the caller makes show up once the
     * adapter is told to rebind.
     */
    List<MakeFriendsListItem> mList;
    /**
     * Null until clickCallBack is called.
     */
    private clickCallBack clickCallBack;
    public CardAdapter(Context context,List<MakeFriendsListItem> makeFriendsListItem) {
        mContext = context;
        mList=makeFriendsListItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(LayoutInflater.from(mContext).inflate(R.layout.love_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // With a null list, binding leaves the holder as it was.
        if(mList!=null){
            ((CardViewHolder)holder).nameV.setText(mList.get(position).getNickname());
            // An item with no slide images skips the image load.
            if(!mList.get(position).getSlideImageArr().isEmpty()){
                ((CardViewHolder)holder).picV.loadView(mList.get(position).getSlideImageArr().get(0).getUrl(), R.color.image_def);
            }
            ((CardViewHolder)holder).constellationV.setText(mList.get(position).getBirthStart());
            ((CardViewHolder)holder).ageV.setText(mList.get(position).getBirthAge()+"");
            ((CardViewHolder)holder).distanceV.setText(mList.get(position).getDistance());
            ((CardViewHolder)holder).timeV.setText(mList.get(position).getLastLoginStr());
            // Only the exact value 2 selects the female colour and icon; any other value,
            // including 0 or 1, gets the male look.
            if(2==mList.get(position).getSex()){
                ((CardViewHolder)holder).viewV.setBackground(ContextCompat.getDrawable(mContext,R.color.female_sex));
                ((CardViewHolder)holder).genderV.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_female));

            }else {
                ((CardViewHolder)holder).viewV.setBackground(ContextCompat.getDrawable(mContext,R.color.male));
                ((CardViewHolder)holder).genderV.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_male));

            }
            ((CardViewHolder)holder).distanceV.setVisibility(TextUtils.isEmpty(mList.get(position).getDistance())? View.GONE:View.VISIBLE);
            ((CardViewHolder)holder).lineV.setVisibility(TextUtils.isEmpty(mList.get(position).getDistance())? View.GONE:View.VISIBLE);


            ((CardViewHolder)holder).picV.setOnClickListener(new View.OnClickListener() {
                // A new listener is set on every bind, replacing the one from the holder's
                // previous position.
                @Override
                public void onClick(View v) {
                    // The callback is read at tap time, so registering it after binding still
                    // works, and taps do nothing while it is null.
                    if(clickCallBack!=null){
                        clickCallBack.clickCallBck();

                    }
                }
            });
        }
    }
    /**
     * Replaces any earlier callback; passing null turns taps off.
     */
    public void clickCallBack(clickCallBack clickCallBack){
        this.clickCallBack=clickCallBack;
    }

    /**
     * The method takes no arguments, so the receiver is not told which card or position was
     * tapped.
     */
    public interface clickCallBack{
        public void clickCallBck();

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, which must be non-null here.
        return mList.size();
    }

    /**
     * The class is not static, so it can use the adapter's mContext when converting dp sizes.
     */
    class CardViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.pic)
        FrescoImageView picV;
        @BindView(R.id.name)
        TextView nameV;
        @BindView(R.id.gender)
        ImageView genderV;
        @BindView(R.id.age)
        TextView ageV;
        @BindView(R.id.distance)
        TextView distanceV;
        @BindView(R.id.constellation)
        TextView constellationV;
        @BindView(net.duohuo.core.R.id.time)
        TextView timeV;
        @BindView(R.id.view)
        LinearLayout viewV;
        @BindView(R.id.line)
        View lineV;

        public CardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Picture height is the display height less 175dp, 65dp, 70dp and the status bar. At
            // density 3 on a 1920px screen with a 72px status bar, that is 1920 − 525 − 195 − 210
            // − 72 = 918px.
            int picHeight= IUtil.getDisplayHeight()-IUtil.dip2px(mContext,175)- IUtil.getStatusHeight()-IUtil.dip2px(mContext,65)-IUtil.dip2px(mContext,70);
            // The cast requires the picture's parent in love_item to be a LinearLayout; otherwise
            // it throws ClassCastException.
            LinearLayout.LayoutParams  params= (LinearLayout.LayoutParams) picV.getLayoutParams();
            params.height=picHeight;
            // Width keeps a 29:25 ratio, and multiplying before dividing keeps precision: 918 * 29
            // / 25 = 1064 after integer truncation.
            params.width=picHeight*29/25;
            picV.setLayoutParams(params);

        }
    }

}
