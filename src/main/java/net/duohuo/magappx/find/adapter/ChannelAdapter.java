/*
 * Shows one RecyclerView list: a "my channels" header, the my-channel items, an "other channels"
 * header, then the other-channel items. Every adapter position is turned into a list index by
 * subtracting the header counts. The adapter changes the two lists passed to its constructor in
 * place. Tapping one of my channels in edit mode moves it to the front of the other channels.
 * Tapping an other channel moves it to the end of my channels in either mode. A long press on one
 * of my channels enters edit mode and starts a drag through the given ItemTouchHelper, whose
 * callback calls onItemMove to reorder my channels.
 */
package net.duohuo.magappx.find.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.duohuo.magapp.R;
import net.duohuo.magappx.find.helper.ItemDragHelperCallback;
import net.duohuo.magappx.find.model.ChannelItem;

/**
 * 我的频道 / 其他频道，编辑模式下可拖拽排序、增删
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemDragHelperCallback.OnItemMoveListener {

    // 我的频道 标题
    public static final int TYPE_MY_CHANNEL_HEADER = 0;
    // 我的频道
    public static final int TYPE_MY = 1;
    // 其他频道 标题
    public static final int TYPE_OTHER_CHANNEL_HEADER = 2;
    // 其他频道
    public static final int TYPE_OTHER = 3;

    // 我的频道之前的 header 数量
    private static final int COUNT_PRE_MY_HEADER = 1;
    // 其他频道之前的 header 数量
    private static final int COUNT_PRE_OTHER_HEADER = COUNT_PRE_MY_HEADER + 1;

    private LayoutInflater mInflater;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * These are the caller's own lists, not copies, so every move or reorder here is visible to
     * the caller.
     */
    private List<ChannelItem> mMyChannelItems, mOtherChannelItems;
    /**
     * Controls the header's edit text, whether the delete icons show, and what a tap on one of my
     * channels does.
     */
    private boolean isEditMode;

    private OnMyChannelItemClickListener mChannelItemClickListener;
    private EditModeState editModeState;

    public interface OnMyChannelItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface EditModeState {
        void onEditState(boolean isEidtState);
    }

    public ChannelAdapter(Context context, ItemTouchHelper helper, List<ChannelItem> mMyChannelItems, List<ChannelItem> mOtherChannelItems) {
        this.mInflater = LayoutInflater.from(context);
        this.mItemTouchHelper = helper;
        this.mMyChannelItems = mMyChannelItems;
        this.mOtherChannelItems = mOtherChannelItems;
    }

    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener) {
        this.mChannelItemClickListener = listener;
    }

    public void setEditModeState(EditModeState editModeState) {
        this.editModeState = editModeState;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 of my channels and 2 others: 0 is the first header, 1 to 3 are mine, 4 is the
        // second header and 5 to 6 are others.
        if (position == 0) {
            return TYPE_MY_CHANNEL_HEADER;
        } else if (position == mMyChannelItems.size() + 1) {
            return TYPE_OTHER_CHANNEL_HEADER;
        } else if (position > 0 && position < mMyChannelItems.size() + 1) {
            return TYPE_MY;
        } else {
            // Every position after the second header is an other channel.
            return TYPE_OTHER;
        }
    }

    @Override
    public int getItemCount() {
        // The two extra slots are the two headers.
        return mMyChannelItems.size() + mOtherChannelItems.size() + COUNT_PRE_OTHER_HEADER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_MY_CHANNEL_HEADER: {
                final HeaderViewHolder holder = new HeaderViewHolder(mInflater.inflate(R.layout.item_channel_header, parent, false));
                holder.titleV.setText("我的频道");
                holder.editV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // parent is the RecyclerView that asked for this holder.
                        RecyclerView recyclerView = (RecyclerView) parent;
                        if (!isEditMode) {
                            startEditMode(recyclerView);
                        } else {
                            cancelEditMode(recyclerView);
                        }
                        if (editModeState != null) {
                            editModeState.onEditState(!isEditMode);
                        }
                    }
                });
                return holder;
            }
            case TYPE_MY: {
                final ChannelViewHolder holder = new ChannelViewHolder(mInflater.inflate(R.layout.item_channel, parent, false));
                holder.nameV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read the position at click time rather than at bind time, because moves
                        // shift items without rebinding them. NO_POSITION means the item is being
                        // removed or laid out, so the click is ignored.
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        if (isEditMode) {
                            moveMyToOther(position);
                        } else if (mChannelItemClickListener != null) {
                            // The listener gets the index in my channels, so adapter position 2
                            // becomes index 1.
                            mChannelItemClickListener.onItemClick(v, position - COUNT_PRE_MY_HEADER);
                        }
                    }
                });
                holder.nameV.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press enters edit mode only if it is off, and starts the drag in
                        // both cases.
                        if (!isEditMode) {
                            startEditMode((RecyclerView) parent);
                            if (editModeState != null) {
                                editModeState.onEditState(!isEditMode);
                            }
                        }
                        // The drag must be started here because ItemDragHelperCallback turns off
                        // long-press dragging.
                        mItemTouchHelper.startDrag(holder);
                        return true;
                    }
                });
                return holder;
            }
            case TYPE_OTHER_CHANNEL_HEADER: {
                HeaderViewHolder holder = new HeaderViewHolder(mInflater.inflate(R.layout.item_channel_header, parent, false));
                // The second header has no edit button; only the first one toggles edit mode.
                holder.titleV.setText("点击添加频道");
                holder.editV.setVisibility(View.GONE);
                return holder;
            }
            default: {
                final ChannelViewHolder holder = new ChannelViewHolder(mInflater.inflate(R.layout.item_channel, parent, false));
                holder.nameV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Tapping an other channel adds it to my channels whether or not edit mode
                        // is on.
                        moveOtherToMy(position);
                    }
                });
                return holder;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // Only the first header's edit text is visible, since the second one's is hidden when
            // created.
            headerHolder.editV.setText(isEditMode ? "完成" : "编辑");
        } else if (holder instanceof ChannelViewHolder) {
            ChannelViewHolder channelHolder = (ChannelViewHolder) holder;
            if (getItemViewType(position) == TYPE_MY) {
                channelHolder.nameV.setText(mMyChannelItems.get(position - COUNT_PRE_MY_HEADER).getName());
                channelHolder.editV.setVisibility(isEditMode ? View.VISIBLE : View.INVISIBLE);
            } else {
                // With 3 of my channels, position 5 maps to other index 5 - 3 - 2 = 0.
                channelHolder.nameV.setText(mOtherChannelItems.get(position - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER).getName());
                channelHolder.editV.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 我的频道 移到 其他频道 的第一个
     */
    private void moveMyToOther(int position) {
        int myPosition = position - COUNT_PRE_MY_HEADER;
        // Ignore positions outside my channels, such as stale ones from a click during a change.
        if (myPosition < 0 || myPosition >= mMyChannelItems.size()) {
            return;
        }
        ChannelItem item = mMyChannelItems.remove(myPosition);
        mOtherChannelItems.add(0, item);
        // After removal the target is the first slot after the shrunken section. For example, with
        // 3 of mine, position 2 moves to 2 + 2 = 4, right after the second header, which is now at
        // 3.
        notifyItemMoved(position, mMyChannelItems.size() + COUNT_PRE_OTHER_HEADER);
        // Rebind the moved item so it takes the other-channel look with the delete icon hidden.
        notifyItemChanged(mMyChannelItems.size() + COUNT_PRE_OTHER_HEADER);
    }

    /**
     * 其他频道 移到 我的频道 的最后一个
     */
    private void moveOtherToMy(int position) {
        int otherPosition = position - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER;
        // Ignore positions that no longer fall inside the other channels.
        if (otherPosition < 0 || otherPosition >= mOtherChannelItems.size()) {
            return;
        }
        ChannelItem item = mOtherChannelItems.remove(otherPosition);
        mMyChannelItems.add(item);
        // After the add the target is the last of my slots. For example, with 3 of mine, position
        // 5 moves to 4 - 1 + 1 = 4, just before the second header, which is now at 5.
        notifyItemMoved(position, mMyChannelItems.size() - 1 + COUNT_PRE_MY_HEADER);
        // Rebind so the moved item shows the delete icon if edit mode is on.
        notifyItemChanged(mMyChannelItems.size() - 1 + COUNT_PRE_MY_HEADER);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Only reorder within my channels; a move that touches a header or an other channel leaves
        // the data unchanged.
        if (getItemViewType(fromPosition) != TYPE_MY || getItemViewType(toPosition) != TYPE_MY) {
            return;
        }
        // Remove, then insert, to shift the neighbours. Moving position 1 to 3 takes index 0 out
        // and puts it back at index 2.
        ChannelItem item = mMyChannelItems.remove(fromPosition - COUNT_PRE_MY_HEADER);
        mMyChannelItems.add(toPosition - COUNT_PRE_MY_HEADER, item);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * 开启编辑模式
     */
    public void startEditMode(RecyclerView parent) {
        isEditMode = true;
        // Rebind everything so the header text and every delete icon reflect the new mode.
        notifyDataSetChanged();
    }

    /**
     * 完成编辑模式
     */
    public void cancelEditMode(RecyclerView parent) {
        isEditMode = false;
        notifyDataSetChanged();
    }

    /**
     * Used for both headers; the edit text is hidden on the second one.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleV;
        TextView editV;

        HeaderViewHolder(View itemView) {
            super(itemView);
            titleV = (TextView) itemView.findViewById(R.id.channel_title);
            editV = (TextView) itemView.findViewById(R.id.channel_edit);
        }
    }

    /**
     * Receives drag start and end from ItemDragHelperCallback, and dims the name to 60% opacity
     * while the item is held.
     */
    static class ChannelViewHolder extends RecyclerView.ViewHolder implements ItemDragHelperCallback.OnDragVHListener {
        TextView nameV;
        ImageView editV;

        ChannelViewHolder(View itemView) {
            super(itemView);
            nameV = (TextView) itemView.findViewById(R.id.channel_name);
            editV = (ImageView) itemView.findViewById(R.id.channel_delete);
        }

        @Override
        public void onItemSelected() {
            nameV.setAlpha(0.6f);
        }

        @Override
        public void onItemFinish() {
            nameV.setAlpha(1f);
        }
    }
}
