/*
 * Recycler adapter for editing home-page columns in one list: a "my columns" header, the my
 * columns, a "more columns" header, then the other columns, told apart by each ColumnBean's
 * itemType. A tap moves a column across the split and updates separator. Outside edit mode, a tap
 * on a my column instead reports its uniqid through the callback. itemMove reorders rows by drag.
 */
package net.duohuo.magappx.more.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import net.duohuo.magapp.R;
import net.duohuo.magappx.more.bean.ColumnBean;

/**
 * 全部栏目：itemType 3 我的栏目标题，1 我的栏目，4 更多栏目标题，2 更多栏目
 */
public class AllColumnAdapter extends RecyclerView.Adapter<AllColumnAdapter.ColumnHolder> {

    public interface OnItemSelectCallback {
        void onSelect(String id);
    }

    Context context;
    List<ColumnBean> columnList;
    OnItemSelectCallback callback;

    /**
     * 是否编辑状态
     */
    public boolean isEdit = false;

    /**
     * 第一个可拖动的位置（固定栏目之后）
     */
    public int fix;

    /**
     * 最后一个我的栏目的位置
     */
    int separator;

    /**
     * A moveStart below 1 becomes a fix of 1, and moveEnd is taken as the index of the last my
     * column.
     */
    public AllColumnAdapter(Context context, List<ColumnBean> columnList, int moveStart, int moveEnd, OnItemSelectCallback callback) {
        this.context = context;
        this.columnList = columnList;
        this.fix = moveStart > 0 ? moveStart : 1;
        this.separator = moveEnd;
        this.callback = callback;
    }

    public int getSeparator() {
        return separator;
    }

    /**
     * 拖动排序
     */
    public void itemMove(int fromPos, int toPos) {
        // Shifts the item one step at a time by adjacent swaps, so the other items keep their
        // order: moving 1 to 3 in [a,b,c,d] gives [a,c,d,b].
        if (fromPos < toPos) {
            for (int i = fromPos; i < toPos; i++) {
                Collections.swap(columnList, i, i + 1);
            }
        } else {
            for (int i = fromPos; i > toPos; i--) {
                Collections.swap(columnList, i, i - 1);
            }
        }
        notifyItemMoved(fromPos, toPos);
    }

    @Override
    public int getItemViewType(int position) {
        return columnList.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return columnList.size();
    }

    @Override
    public ColumnHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 3 and 4 use the header layout; types 1 and 2 use the column layout.
        int layout = viewType > 2 ? R.layout.item_column_header : R.layout.item_column;
        return new ColumnHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ColumnHolder holder, int position) {
        ColumnBean bean = columnList.get(position);
        int type = bean.getItemType();
        if (type == 3) {
            holder.nameV.setText("我的栏目");
            holder.editV.setVisibility(View.VISIBLE);
            holder.editV.setText(isEdit ? "完成" : "编辑");
            // The toggle rebinds every row, so the header label switches between 完成 and 编辑 and
            // clicks use the new mode.
            holder.editV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isEdit = !isEdit;
                    notifyDataSetChanged();
                }
            });
        } else if (type == 4) {
            holder.nameV.setText("点击添加更多栏目");
            holder.editV.setVisibility(View.GONE);
        } else {
            holder.nameV.setText(bean.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current index after earlier moves, not
                    // the index it was bound at.
                    onItemClick(holder.getAdapterPosition());
                }
            });
        }
    }

    private void onItemClick(int position) {
        // NO_POSITION comes while the row awaits a pending layout change, and the click is ignored
        // then.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ColumnBean bean = columnList.get(position);
        if (bean.getItemType() == 1) {
            if (isEdit) {
                // 固定栏目和最后一个栏目不能移除
                if (position < fix || separator <= 1) {
                    return;
                }
                // Trace with [H3,A,B,C,H4,D] and separator 3. Removing B at 2 gives [H3,A,C,H4,D].
                // Inserting at separator + 1 = 4 gives [H3,A,C,H4,B,D]. separator drops to 2, and
                // B's new index is separator + 2 = 4.
                bean.setItemType(2);
                columnList.remove(position);
                // 移到“更多栏目”标题之后
                columnList.add(separator + 1, bean);
                separator--;
                notifyItemMoved(position, separator + 2);
                notifyItemChanged(separator + 2);
            } else if (callback != null) {
                callback.onSelect(bean.getUniqid());
            }
        } else if (bean.getItemType() == 2) {
            // Adding runs the other way, whether or not isEdit is set. From [H3,A,H4,D,E] with
            // separator 1, tapping D at 3 removes it, raises separator to 2 and inserts it there:
            // [H3,A,D,H4,E].
            bean.setItemType(1);
            columnList.remove(position);
            separator++;
            columnList.add(separator, bean);
            notifyItemMoved(position, separator);
            notifyItemChanged(separator);
        }
    }

    static class ColumnHolder extends RecyclerView.ViewHolder {
        TextView nameV;
        TextView editV;

        ColumnHolder(View itemView) {
            super(itemView);
            nameV = (TextView) itemView.findViewById(R.id.column_name);
            editV = (TextView) itemView.findViewById(R.id.column_edit);
        }
    }
}
