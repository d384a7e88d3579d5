/*
 * Shows an empty-list notice at the head of a forum's thread list. The box hides when the
 * SecondEmptyItem is null or reports a list; otherwise it shows a message and the list_empty_img
 * picture.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.forum.model.SecondEmptyItem;

/**
 * 版块帖子列表为空时的提示（列表头部）
 */
public class ThreadSecondEmptyDataView extends DataView<SecondEmptyItem> {

    @BindView(R.id.second_empty)
    View emptyBoxV;

    @BindView(R.id.second_empty_text)
    TextView emptyTextV;

    @BindView(R.id.second_empty_image)
    ImageView emptyImageV;

    public ThreadSecondEmptyDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.forum_second_empty, null);
        setView(view);
    }

    @Override
    public void bindView(SecondEmptyItem item) {
        // A null item is treated like one that has a list, so nothing shows before data arrives.
        if (item == null || item.isHasList()) {
            emptyBoxV.setVisibility(View.GONE);
        } else {
            emptyBoxV.setVisibility(View.VISIBLE);
            // The essence flag picks the no-essence-threads text instead of the general no-threads
            // prompt.
            emptyTextV.setText(item.isEssence() ? "暂无精华帖" : "暂无帖子，快来发表第一帖");
            emptyImageV.setImageResource(R.drawable.list_empty_img);
        }
    }
}
