/*
 * Copies launch data from the activity's intent into ShareCardActivity's fields and fetches its
 * UserPreference from Ioc. Each string field is read under its own name first and otherwise under
 * the key that StrUtil.camel2Underline gives for that name. A field whose extra is missing under
 * both keys stays null. ShareCardActivity.onCreate reads these fields to build the card, so inject
 * must run before that view setup.
 */
package net.duohuo.magappx.circle.show;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.main.login.model.UserPreference;

public class ShareCardActivity$$Proxy implements IProxy<ShareCardActivity> {
    
    @Override
    public void inject(Context mContext, ShareCardActivity mActivity) {
        
        // The preference is resolved with the passed Context, not with the activity, so the
        // Context decides which Ioc lookup is used.
        mActivity.preference = Ioc.get(mContext , UserPreference.class);

        // The check uses hasExtra rather than a null result. An extra stored under the plain name
        // wins even when its value is null, and then the second key is never tried.
        if(mActivity.getIntent().hasExtra("linkUrl")) {
            mActivity.linkUrl = mActivity.getIntent().getStringExtra("linkUrl");
        }else {
            // The second key is read only when the plain name is absent, so an intent carrying
            // both keys uses the plain one.
            mActivity.linkUrl = mActivity.getIntent().getStringExtra(StrUtil.camel2Underline("linkUrl"));
        }
        // linkUrl is the only field with a fallback. Null or empty becomes "hello", so the QR
        // encoder in onCreate always gets a non-empty string.
        if(mActivity.linkUrl == null || mActivity.linkUrl.length() == 0){
            mActivity.linkUrl =  "hello";
        }
        // The remaining fields repeat the two-key lookup with no fallback value, so an absent
        // extra leaves null.
        if(mActivity.getIntent().hasExtra("userTag")) {
            mActivity.userTag = mActivity.getIntent().getStringExtra("userTag");
        }else {
            mActivity.userTag = mActivity.getIntent().getStringExtra(StrUtil.camel2Underline("userTag"));
        }
        if(mActivity.getIntent().hasExtra("groupIconSrc")) {
            mActivity.groupIconSrc = mActivity.getIntent().getStringExtra("groupIconSrc");
        }else {
            mActivity.groupIconSrc = mActivity.getIntent().getStringExtra(StrUtil.camel2Underline("groupIconSrc"));
        }
        if(mActivity.getIntent().hasExtra("certPicUrl")) {
            mActivity.certPicUrl = mActivity.getIntent().getStringExtra("certPicUrl");
        }else {
            mActivity.certPicUrl = mActivity.getIntent().getStringExtra(StrUtil.camel2Underline("certPicUrl"));
        }
        if(mActivity.getIntent().hasExtra("activityRules")) {
            mActivity.activityRules = mActivity.getIntent().getStringExtra("activityRules");
        }else {
            mActivity.activityRules = mActivity.getIntent().getStringExtra(StrUtil.camel2Underline("activityRules"));
        }
        if(mActivity.getIntent().hasExtra("topicTitle")) {
            mActivity.topicTitle = mActivity.getIntent().getStringExtra("topicTitle");
        }else {
            mActivity.topicTitle = mActivity.getIntent().getStringExtra(StrUtil.camel2Underline("topicTitle"));
        }
        if(mActivity.getIntent().hasExtra("userId")) {
            mActivity.userId = mActivity.getIntent().getStringExtra("userId");
        }else {
            mActivity.userId = mActivity.getIntent().getStringExtra(StrUtil.camel2Underline("userId"));
        }
        if(mActivity.getIntent().hasExtra("medalPicUrl")) {
            mActivity.medalPicUrl = mActivity.getIntent().getStringExtra("medalPicUrl");
        }else {
            mActivity.medalPicUrl = mActivity.getIntent().getStringExtra(StrUtil.camel2Underline("medalPicUrl"));
        }
        if(mActivity.getIntent().hasExtra("des")) {
            mActivity.des = mActivity.getIntent().getStringExtra("des");
        }else {
            mActivity.des = mActivity.getIntent().getStringExtra(StrUtil.camel2Underline("des"));
        }
        if(mActivity.getIntent().hasExtra("topicTag")) {
            mActivity.topicTag = mActivity.getIntent().getStringExtra("topicTag");
        }else {
            mActivity.topicTag = mActivity.getIntent().getStringExtra(StrUtil.camel2Underline("topicTag"));
        }
        if(mActivity.getIntent().hasExtra("topicHeadUrl")) {
            mActivity.topicHeadUrl = mActivity.getIntent().getStringExtra("topicHeadUrl");
        }else {
            mActivity.topicHeadUrl = mActivity.getIntent().getStringExtra(StrUtil.camel2Underline("topicHeadUrl"));
        }
        if(mActivity.getIntent().hasExtra("topicHeadBgUrl")) {
            mActivity.topicHeadBgUrl = mActivity.getIntent().getStringExtra("topicHeadBgUrl");
        }else {
            mActivity.topicHeadBgUrl = mActivity.getIntent().getStringExtra(StrUtil.camel2Underline("topicHeadBgUrl"));
        }
    }

    /**
     * The event hooks take no action, so for this activity the proxy only does field injection.
     */
    @Override
    public void injectEvent(ShareCardActivity mActivity) {

    }
    
    @Override
    public void unInjectEvent(ShareCardActivity mActivity) {

    }
}
