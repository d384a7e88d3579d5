/*
 * Shows a ShowDetail's applaud text as a TextView with clickable spans, folded to four lines, with
 * an arrow icon that folds or unfolds it. The open or folded state lives on the ShowDetail through
 * isOpen and setOpen, so bindView can restore it on a later bind. The line count is read in a
 * posted Runnable, after layout. A custom touch listener takes only the touches that hit a span.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.model.ShowDetail;

public class ShowApplaudsDataView extends DataView<ShowDetail> {


    public ShowApplaudsDataView(Context context) {
        super(context);
        // Inflated with no parent, so the root's layout params come from wherever setView places
        // it.
        View view=LayoutInflater.from(context).inflate(R.layout.include_showdetail_applauds,null);
        setView(view);
    }

    @BindView(R.id.applauds)
    TextView applaudsV;

    @BindView(R.id.applaud_more_icon)
    ImageView applaudMoreV;

    @Override
    public void bindView(final ShowDetail showDetail) {
        // A null model changes nothing, so the views keep whatever the previous bind left.
        if (showDetail != null) {
            if (showDetail.getApplaudCount() > 0) {
                applaudsV.setVisibility(View.VISIBLE);
                // The movement method still handles touches that the listener below passes on by
                // returning false.
                applaudsV.setMovementMethod(LinkMovementMethod.getInstance());
                applaudsV.setText(showDetail.getApplaudSpannable());
                applaudsV.setOnTouchListener(new LinkMovementMethodOverride());
            } else {
                applaudsV.setVisibility(View.GONE);
            }
            // Folded to four lines first, so the text never shows unfolded before the posted check
            // has run.
            applaudsV.setMaxLines(4);
            // Posted because getLineCount returns 0 until the TextView has a layout; the Runnable
            // runs after the pending layout pass.
            applaudsV.post(new Runnable() {
                @Override
                public void run() {
                    // getLineCount counts every laid-out line, not just the visible ones: 6 lines
                    // shows the arrow, 3 lines hides it.
                    applaudMoreV.setVisibility(applaudsV.getLineCount() > 4 ? View.VISIBLE : View.GONE);
                    // Re-applies the state saved on the model, so a bound item that was unfolded
                    // stays unfolded.
                    if (showDetail.isOpen()) {
                        applaudsV.setMaxLines(applaudsV.getLineCount());
                        applaudMoreV.setImageResource(R.drawable.arrow_small_up);
                    } else {
                        applaudsV.setMaxLines(4);
                        applaudMoreV.setImageResource(R.drawable.arrow_small_down);

                    }
                }
            });

        }
    }

    /**
     * Toggles from the current model state: open folds to 4 lines with a down arrow; folded
     * unfolds to the full line count with an up arrow.
     */
    @OnClick(R.id.applaud_more_icon)
    public void onSwich() {
        if (getData().isOpen()) {
            applaudsV.setMaxLines(4);
            applaudMoreV.setImageResource(R.drawable.arrow_small_down);
        } else {
            applaudsV.setMaxLines(applaudsV.getLineCount());
            applaudMoreV.setImageResource(R.drawable.arrow_small_up);
        }
        // The flag flips only after the views change, so the branch above acts on the old state.
        getData().setOpen(!getData().isOpen());
    }

    // Consumes touches only when they land on a clickable span, so other touches pass through
    public class LinkMovementMethodOverride implements View.OnTouchListener {

        /**
         * Maps the touch point to a character offset and looks for a ClickableSpan there. It
         * returns true to own the gesture on a span, or false to let the TextView handle it.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            TextView widget = (TextView) v;
            Object text = widget.getText();
            if (text instanceof Spanned) {
                Spanned buffer = (Spanned) text;

                int action = event.getAction();

                // Only DOWN and UP are checked; MOVE, CANCEL and others return false at the end.
                if (action == MotionEvent.ACTION_UP
                        || action == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // Converts view coordinates to layout coordinates. For example, x=50 with 10px
                    // total left padding and scrollX 0 gives 40.
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();

                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    Layout layout = widget.getLayout();
                    // Finds the line under y, then the character nearest x on that line.
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    // A zero-width range returns the spans that cover the offset.
                    ClickableSpan[] link = buffer.getSpans(off, off,
                            ClickableSpan.class);

                    if (link.length != 0) {
                        // The span fires only on UP. DOWN also returns true so this view keeps the
                        // gesture and receives the UP.
                        if (action == MotionEvent.ACTION_UP) {
                            link[0].onClick(widget);
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
            }

            // Reached for text that is not Spanned or for actions other than DOWN and UP.
            return false;
        }

    }

}
