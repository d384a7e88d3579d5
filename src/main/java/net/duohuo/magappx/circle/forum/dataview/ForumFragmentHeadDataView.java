/*
 * Shows a forum header with an icon, name and description taken from a ForumFragmentHeadBean, and
 * can move its head block between containers. tabsAddTo() lifts headV out of whichever parent
 * currently holds it and appends it to the given ViewGroup. resetTabs() sends it back into
 * headLayout.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.forum.model.ForumFragmentHeadBean;

public class ForumFragmentHeadDataView extends DataView<ForumFragmentHeadBean> {

    @BindView(net.duohuo.core.R.id.icon)
    FrescoImageView iconV;
    @BindView(R.id.name)
    TextView nameV;
    @BindView(R.id.des)
    TextView desV;
    @BindView(R.id.head)
    LinearLayout headV;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;


    public ForumFragmentHeadDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.head_forum_list_fragment, null);
        setView(view);
    }

    @Override
    public void bindView(ForumFragmentHeadBean forumFragmentHeadBean) {
        iconV.asCircle(5);
        iconV.loadView(forumFragmentHeadBean.getIcon_tburl(),R.color.image_def);
        nameV.setText(forumFragmentHeadBean.getName());
        desV.setText(forumFragmentHeadBean.getDes());
    }

    public void resetTabs() {
        tabsAddTo(headLayout);
    }

    public void tabsAddTo(ViewGroup navbar) {
        ViewGroup parent = (ViewGroup) this.headV.getParent();
        // Does nothing when headV already sits in navbar, so repeated calls are harmless; navbar
        // must be non-null and headV must have a parent.
        if (navbar != parent) {
            //如果原有高度为0，则不用重置高度
            if (headV.getHeight() > 0) {
                // Pins the old parent to headV's height before the removal, so a 120 px head
                // leaves the old parent 120 px tall after the head is gone.
                ViewGroup.LayoutParams params = parent.getLayoutParams();
                params.height = headV.getHeight();
                parent.setLayoutParams(params);
            }
            parent.removeView(headV);

            navbar.addView(headV);

        }
    }

}
