/*
 * Drives a comment filter bar with three controls: a poster-only toggle, a hot tab and an order
 * tab. Repeated taps on the order tab switch between ascending and descending. Each tap updates
 * the text color, icon and underline of the tabs, changes its flag, then reports the new value
 * through CommentChoiceCallback when one is set. bindView only shows or hides the whole choice
 * layout, depending on whether the bound object is null.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;

public class ShowCommentChoiceDataView extends DataView{

    @BindView(R.id.poster)
    TextView posterV;
    @BindView(R.id.hotline)
    View hotlineV;
    @BindView(R.id.orderline)
    View orderlineV;
    @BindView(R.id.order)
    TextView orderV;
    @BindView(R.id.hot)
    TextView hotV;
    @BindView(R.id.ordericon)
    ImageView ordericonV;
    @BindView(R.id.hoticon)
    ImageView hoticonV;



    /**
     * Starts with all posts shown, hot not chosen, and ascending order.
     */
    boolean posterOnly = false,isHot = false,isAsc = true;

    public ShowCommentChoiceDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_show_comment_choice, null);
        setView(view);

    }



    @Override
    public void bindView(Object o) {
        // A null object hides the whole choice layout; any non-null object shows it.
        if (o == null) {
            getRootView().findViewById(R.id.choicelayout).setVisibility(View.GONE);
        } else {
            getRootView().findViewById(R.id.choicelayout).setVisibility(View.VISIBLE);
        }
    }
    @OnClick(R.id.poster)
    public void onSelectPoster(){
        // Each tap flips the toggle and switches the poster text between the link and grey colors
        // and between the two background drawables.
        posterOnly = !posterOnly;
        posterV.setTextColor(getContext().getResources().getColor(posterOnly ? R.color.link : R.color.grey_light));
        posterV.setBackground(getContext().getResources().getDrawable(posterOnly ? R.drawable.btn_round_link_list : R.drawable.btn_rectangle_grey_border));
        if(commentChoiceCallback!=null){
            commentChoiceCallback.isPoster(posterOnly);
        }
    }
    /**
     * Makes hot the active tab and greys out the order tab.
     */
    @OnClick(R.id.hotlayout)
    public void onSelectHot() {
        hotlineV.setVisibility(View.VISIBLE);
        hotV.setTextColor(getContext().getResources().getColor(R.color.link));
        hoticonV.setImageResource(R.drawable.comment_icon_hot_f);

        orderlineV.setVisibility(View.INVISIBLE);
        orderV.setTextColor(getContext().getResources().getColor(R.color.grey_light));
        orderV.setText("正序");
        ordericonV.setImageResource(R.drawable.comment_icon_zhengxu_n);
        // Because isAsc becomes false here, the next tap on the order tab flips it back to true
        // and shows the ascending label and icon.
        isAsc = false;

        if (commentChoiceCallback != null) {
            commentChoiceCallback.isHot(isHot);
        }

    }
    @OnClick(R.id.orderlayout)
    public void onSeclectOrder(){
        // Each tap flips the direction. For example, true becomes false and shows the descending
        // label with the daoxu icon.
        isAsc = !isAsc;
        orderlineV.setVisibility(View.VISIBLE);
        orderV.setTextColor(getContext().getResources().getColor(R.color.link));
        orderV.setText(isAsc ? "正序":"倒序");
        ordericonV.setImageResource(isAsc ? R.drawable.comment_icon_zhengxu_f: R.drawable.comment_icon_daoxu_f);
        hotlineV.setVisibility(View.INVISIBLE);
        hotV.setTextColor(getContext().getResources().getColor(R.color.grey_light));
        hoticonV.setImageResource(R.drawable.comment_icon_hot_n);
        // Choosing the order tab clears the hot choice.
        isHot = false;
        if(commentChoiceCallback!=null){
            commentChoiceCallback.order(isAsc);
        }
    }

    /**
     * Optional; every handler checks it for null before calling it.
     */
    CommentChoiceCallback commentChoiceCallback;


    public void setCommentChoiceCallback(CommentChoiceCallback commentChoiceCallback) {
        this.commentChoiceCallback = commentChoiceCallback;
    }

    /**
     * Receives the new state after each tap: isHot from the hot tab, order from the order tab, and
     * isPoster from the poster toggle.
     */
    public interface CommentChoiceCallback{
        void isHot(boolean isHot);
        void order(boolean isAsc);
        void isPoster(boolean isPoster);
    }
}
