/*
 * Base class for each home tab page; TabGroup calls the empty refresh() when the current tab is
 * tapped again.
 */
package net.duohuo.magappx.main.indextab;

import net.duohuo.magappx.common.base.BaseFragment;

/**
 * 首页Tab的每个fragment，包括普通fragmnet 或webfragment
 */
public class TabFragment extends BaseFragment {

    public TabFragment(){
    }


    public void refresh() {
    }

}
