/*
 * A ViewGroup that gives every child the same fixed-size cell and fills rows left to right,
 * wrapping when the column count is reached. Callers set the cell size, inner padding, row gap and
 * column gap. onMeasure forces each child to the cell size and derives the height from the row
 * count. onLayout assigns the positions. Two indices change the flow: blank leaves an empty cell
 * before that child, and removed hides that child.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 首先确定你的cell的宽度WC
 * 根据GridView的宽度除以WC确定列数容器为CC
 * 根据所有元素确定行数容器RC=子元素数/CC +(子元素数%CC==0?0:1)
 * 各个元素大小WC*HC
 * 整个容器高度为 HC*RC+linespace*(RC-1)+mtop+mbottom
 */
public class FixedGridLayout  extends ViewGroup {
    int mCellWidth;// cell宽度
    int mCellHeight;// cell高度
    int lineheight;// 行间距
    int columnSpace;//列间距
    int mtop=0;// 内部补白
    int mright=0;// 内部补白
    int mbottom=0;// 内部补白
    int mleft=0;// 内部补白

    /**
     * Both are recomputed on each measure and layout pass.
     */
    int columns ;
    int line;

    /**
     * The defaults -3 and -1 match no child index, so nothing is blanked or removed until set.
     */
    int blank=-3;
    int removed =-1;

    public FixedGridLayout(Context context,AttributeSet attrs) {
        super(context, attrs);

    }

    public FixedGridLayout(Context context) {
        super(context);
    }

    /**
     * Does not request a layout; the new gap applies on the next pass.
     */
    public void setColumnSpace(int col){
        this.columnSpace = col;
    }

    public void setCellWidth(int px) {
        mCellWidth = px;
        requestLayout();
        invalidate();
    }


    public void setCellHeight(int px) {
        mCellHeight = px;
        requestLayout();
        invalidate();
    }

    public void setBlank(int top,int right,int bottom,int left) {
        mtop=top;
        mright=right;
        mbottom=bottom;
        mleft=left;
        requestLayout();
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY forces every child to the cell size, whatever size it asks for.
        int cellWidthSpec = MeasureSpec.makeMeasureSpec(mCellWidth,
                MeasureSpec.EXACTLY);
        int cellHeightSpec = MeasureSpec.makeMeasureSpec(mCellHeight,
                MeasureSpec.EXACTLY);
        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            final View child = getChildAt(index);
            child.measure(cellWidthSpec, cellHeightSpec);
        }
        // An unset row gap falls back here to the view's top padding; onLayout falls back to mtop
        // instead, so whichever runs first with a nonzero value decides it.
        if (lineheight == 0) {
            lineheight = getPaddingTop();
        }
        // The width comes only from an exact spec; under AT_MOST or UNSPECIFIED it resolves to 0,
        // so columns becomes 0 and line keeps its previous value.
        int width = resolveSize(0, widthMeasureSpec);
        if (mCellWidth > 0 && count > 0) {
            columns = width / mCellWidth;
            if (columns > 0) {
                // For example, 7 children with width 1080 and cell width 300 give 3 columns and
                // 7/3+1 = 3 rows.
                line = count / columns + (count % columns == 0 ? 0 : 1);
            }
        }
        if (count == 0) {
            line = 0;
        }
        // With cell height 300, 3 rows, a row gap of 20 and no padding, the height is 900+40 =
        // 940; a blank cell is not counted.
        setMeasuredDimension(
                width,
                resolveSize(mCellHeight * line + lineheight * (line - 1) + mtop
                        + mbottom, heightMeasureSpec));
    }

    public void setLineHeight(int lineheight){
        this.lineheight = lineheight;
    }

    /**
     * Returns the same value it was given and asks for a new layout so the gap appears.
     */
    public int setBlank(int blank) {
        this.blank = blank;
        requestLayout();
        return blank;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (lineheight == 0) {
            lineheight = mtop;
        }
        int cellWidth = mCellWidth;
        int cellHeight = mCellHeight;
        // Without a cell width no child is positioned.
        if (cellWidth == 0) {
            return;
        }
        // Columns come from the real laid-out width and are at least 1.
        columns = ((r - l) / cellWidth);
        if (columns <= 0) {
            columns = 1;
        }
        int x = mleft;
        int y = mtop;
        int count = getChildCount();
        line = count / columns + (count % columns == 0 ? 0 : 1);
        int m = 0;
        for (int index = 0; index < count; index++) {
            if (removed != index) {
                // The blank index takes up one empty cell before this child, using the same
                // advance as after a placed child.
                if(blank==index){
                    // m counts cells already used in the row. With 3 columns, m reaches 2 after
                    // the third cell and the next cell starts a new row.
                    if (m >= columns - 1) {// 分行
                        m = 0;
                        x = mleft;
                        y += lineheight + cellHeight;
                    } else {
                        m++;
                        // An unset column gap falls back to the row gap and keeps that value from
                        // then on.
                        if(columnSpace==0)
                            columnSpace = lineheight;
                        x = x + columnSpace + cellWidth;
                    }
                }
                final View child = getChildAt(index);
                // Re-shows a child that an earlier removed index had hidden.
                child.setVisibility(VISIBLE);
                int childw = child.getMeasuredWidth();
                int childh = child.getMeasuredHeight();
                // The child gets exactly one cell, whatever its measured size.
                child.layout(x, y, x + cellWidth,
                        y + cellHeight);

                if (m >= columns - 1) {// 分行
                    m = 0;
                    x = mleft;
                    y += lineheight + cellHeight;
                } else {
                    m++;
                    if(columnSpace==0)
                        columnSpace = lineheight;
                    x = x + columnSpace + cellWidth;
                }
            }else{
                // A removed child takes no cell, unless it is also the blank index, in which case
                // its slot stays empty.
                if (blank==removed) {
                    if (m >= columns - 1) {// 分行
                        m = 0;
                        x = mleft;
                        y += lineheight + cellHeight;
                    } else {
                        m++;
                        if(columnSpace==0)
                            columnSpace = lineheight;
                        x = x + columnSpace + cellWidth;
                    }
                }
                getChildAt(index).setVisibility(GONE);
            }
        }



    }

    /**
     * Does not request a layout; the child is hidden on the next layout pass.
     */
    public void setRemoved(int removed) {
        this.removed = removed;
    }

    public void blankAtXy(int x,int y){
        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            final View child = getChildAt(index);
            int left = (int) child.getX();
            int top = (int) child.getY();

        }

    }

}
