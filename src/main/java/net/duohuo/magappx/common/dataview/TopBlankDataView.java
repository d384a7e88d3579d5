/*
 * Shows or hides a blank spacer and a divider line above a module, based on a string code.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;

public class TopBlankDataView extends DataView<String>{

    @BindView(R.id.blank)
    @Nullable
    View blankV;

    @BindView(R.id.line)
    @Nullable
    View lineV;

    public TopBlankDataView(Context context, View layout) {
        super(context, layout);
    }

    @Override
    public void bindView(String s) {
        // "1" shows only the blank, "2" shows only the line, and any other value hides both.
        // equals is called on the literal, so null input does not throw.
        if("1".equals(s)){
            resetVisible(true,false);
        }else if("2".equals(s)){
            resetVisible(false,true);
        }else{
            resetVisible(false,false);
        }
    }

    public void resetVisible(boolean blankShow,boolean lineShow){
        blankV.setVisibility(blankShow? View.VISIBLE:View.GONE);
        lineV.setVisibility(lineShow? View.VISIBLE:View.GONE);
    }
}
