/*
 * Static helpers that make an activity's status bar transparent and reveal a placeholder view
 * beneath it, plus a call that sets the status bar mode.
 */
package net.duohuo.magappx.common.comp.navibar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import net.duohuo.core.util.StatusBarUtil;
import net.duohuo.magapp.R;

public class StatueBlankBar {

    public static void showStatueBlankBar(Activity activity) {
        // Below KITKAT nothing changes and the placeholder keeps its layout visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.transparencyBar(activity);
            View blankForStatueV = activity.findViewById(R.id.blank_for_statue);
            // Layouts without blank_for_statue are tolerated; only the bar transparency is
            // applied.
            if (blankForStatueV != null) {
                blankForStatueV.setVisibility(View.VISIBLE);
            }

        }
    }

    // 设置黑色模式
    public static void lightMode(Activity activity) {
            StatusBarUtil.StatusBarDarkMode(activity, 3);
    }

    public static void darkMode(Activity activity) {
    }
}
