/*
 * Shows one fragment chosen by UrlScheme.urlToFragment from the url extra, inside a screen with a
 * navigation bar. Query parameters parsed from the same url are copied into the activity's intent,
 * and two fragment types hide the navigation bar. If urlToFragment returns null, the screen stays
 * empty and no back handler is set.
 */
package net.duohuo.magappx.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Set;

import net.duohuo.core.annotation.Extra;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.circle.CircleFragmentTree;
import net.duohuo.magappx.circle.show.ShowListFragment;
import net.duohuo.magappx.common.base.MagBaseActivity;

public class FragmentDisplayActivity extends MagBaseActivity {

    @Extra
    String url;
    Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity);
        fragment = UrlScheme.urlToFragment(url);
        if (fragment != null) {

            if (fragment instanceof CircleFragmentTree) {
                hideNaviBar();
                // Relies on urlToFragment having given the CircleFragmentTree an arguments Bundle;
                // the name added to it is 全部.
                Bundle bundle = fragment.getArguments();
                bundle.putString("name", "全部");
                fragment.setArguments(bundle);
            }
            if (fragment instanceof ShowListFragment) {
                hideNaviBar();

            }
            // Copies each parameter as a string extra, overwriting any extra that has the same
            // key.
            Bundle bundle = UrlScheme.getParamMap(url);
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                getIntent().putExtra(key, bundle.getString(key));
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // After the activity is recreated, the fragment manager already holds a fragment in
            // content_frame; reusing it avoids adding a second one, and the newly built fragment
            // is dropped.
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.content_frame);
            if (restored != null) {
                fragment = restored;
            } else {
                transaction.add(R.id.content_frame, fragment).commitAllowingStateLoss();
            }
            findViewById(R.id.navi_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void setTitle(String title) {
        getNavigator().setTitle(title);
    }

    public void hideNaviBar() {
        View framelayoutV = findViewById(R.id.content_frame);
        // The cast needs content_frame to sit in a RelativeLayout; zeroing its margins removes the
        // space kept for the hidden bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) framelayoutV.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        framelayoutV.setLayoutParams(params);
        findViewById(R.id.navigator_bar).setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK (-1) results reach the hosted fragment.
        if (resultCode == -1 && fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
