/*
 * Database entity for browse-history rows, with an auto-increment key plus user id, code, title,
 * timestamp and url columns. The title is stored as HTML text. It is turned into a styled span on
 * first request, and that span is cached on the instance.
 */
package net.duohuo.magappx.main.user.model;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import net.duohuo.core.db.ann.Column;
import net.duohuo.core.db.ann.Entity;

@Entity(table = "browseRecordDb")
public class BrowseRecordsDbBean {
    @Column(pk = true, auto = true)
    public long id;
    @Column
    public String userid;
    @Column
    public String code;
    @Column
    public String title;
    @Column
    public long timestamp;
    @Column
    public String url;

    /**
     * Not annotated as a column, so it is not stored in the table; it holds the cached result of
     * getTitleSpannable.
     */
    private SpannableString contentSpannable;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public SpannableString getTitleSpannable(){
        // Built only on the first call; later calls return the same object even if the title has
        // been changed since.
        if(contentSpannable==null){
            Spanned spanned = htmlToSpan(getTitle(), null, null);
            contentSpannable = new SpannableString(spanned);
        }
        return contentSpannable;
    }

    /**
     * Parses the HTML with the given image getter and tag handler. It then swaps every image span
     * for one with the same drawable and source, but with zero bounds and baseline alignment, so
     * inline images take no space. The swap happens only when the parsed result is a
     * SpannableStringBuilder, because that type allows spans to be changed in place.
     */
    public static Spanned htmlToSpan(String html, Html.ImageGetter ig, Html.TagHandler handler) {
        Spanned spanned = Html.fromHtml(html, ig, handler);
        if (spanned instanceof SpannableStringBuilder) {
            ImageSpan[] spans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
            for (ImageSpan span : spans) {
                int start = spanned.getSpanStart(span);
                int end = spanned.getSpanEnd(span);
                Drawable d = span.getDrawable();
                d.setBounds(0, 0, 0, 0);
                ImageSpan newSpan = new ImageSpan(d, span.getSource(), ImageSpan.ALIGN_BASELINE);
                ((SpannableStringBuilder) spanned).setSpan(newSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ((SpannableStringBuilder) spanned).removeSpan(span);
            }
        }
        return spanned;
    }
}
