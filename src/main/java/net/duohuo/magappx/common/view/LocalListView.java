/*
 * A MagListView variant whose pull gestures can be cut short by the public isHasMore flag. When
 * the flag is true, pulling down ends at once with the done message, and pulling up just collapses
 * the footer. Otherwise the page adapter is asked to refresh or to load the next page.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;

public class LocalListView extends MagListView{

    public boolean isHasMore=false;

    public LocalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTopUp(float process) {
        // Progress is scaled by 1.2, so a refresh fires once the pull reaches about 0.83. For
        // example, 0.85 gives 1.02 and refreshes, while 0.8 gives 0.96 and cancels.
        if(process*1.2f>=1){
            //显示正在刷新
            topBox.findViewById(R.id.array).setVisibility(View.GONE);
            topBox.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);

        //展开到60dp
        float height= IUtil.dip2px(getContext(),60f);
        ViewGroup.LayoutParams params = topBox.getLayoutParams();
        params.height=(int)height;
        topBox.setLayoutParams(params);
        //设置文字
        TextView textV=(TextView) topBox.findViewById(R.id.tips);
        textV.setText("加载中...");
        //加载数据
        if(getPageAdapter()==null){
            // With no page adapter there is nothing to reload, so the header collapses straight
            // away with the done message.
            onTopBack(true, "刷新完成");
            return true;
        }
        if(isHasMore){
            onTopBack(true, "刷新完成");
        }else{
            getPageAdapter().refresh();
        }
        }else{
            onTopBack(false, "取消刷新");
        }
        return true;
    }


    @Override
    public boolean onBottomUp(float process) {
        boolean rslt=false;
        // The footer threshold is 0.8 with no scaling, unlike the header's.
        if(process>=0.8){
            if(footBox!=null){
                //显示正在刷新
                footBox.findViewById(R.id.array).setVisibility(View.GONE);
                footBox.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);

                //展开到60dp
                float height= IUtil.dip2px(getContext(),60f);
                ViewGroup.LayoutParams params = footBox.getLayoutParams();
                params.height=(int)height;
                footBox.setLayoutParams(params);
                //设置文字
                TextView textV=(TextView) footBox.findViewById(R.id.tips);
                textV.setText("加载更多数据中...");
                //加载数据
                if(isHasMore){
                    // isHasMore is checked before the adapter, so when it is set the footer
                    // collapses without any load.
                    onUpdateBottom(0);
                }else if(getPageAdapter()!=null && getPageAdapter().hasMore()){
                    getPageAdapter().next();
                }else{
                    onUpdateBottom(0);
                }
            }
            rslt=true;
        }else{
            onUpdateBottom(0);
        }
        return rslt;
    }
}
