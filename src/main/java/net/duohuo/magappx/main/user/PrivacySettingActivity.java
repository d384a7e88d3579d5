/*
 * Screen for a user's privacy choices: a chat-request toggle, a link to the block list, five
 * exclusive "who can see" options and four exclusive time-range options. On create it reads the
 * stored UserPreference and marks the saved choices. Each tap on a visibility or time-range row
 * first updates the icons, then sends the choice to the server, and writes it to the preference
 * only when the result reports success. The preference field is shared by the handlers and
 * callbacks, so onCreate must run before any click.
 */
package net.duohuo.magappx.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.main.login.model.UserPreference;

//隐私设置
@SchemeName("privacySetting")
public class PrivacySettingActivity extends MagBaseActivity {
    /**
     * Checked state mirrors the chat flag in UserPreference; setState rereads it.
     */
    @BindView(R.id.chat_apply)
    ToggleButton chatApplyV;
    @BindView(R.id.blacklist_layout)
    LinearLayout blacklistLayout;

    @BindView(R.id.self_see_icon)
    ImageView selfSeeIcon;
    @BindView(R.id.all_see_icon)
    ImageView allSeeIcon;
    @BindView(R.id.fans_see_icon)
    ImageView fansSeeIcon;
    @BindView(R.id.attention_see_icon)
    ImageView attentionSeeIcon;
    @BindView(R.id.eachother_see_icon)
    ImageView eachotherSeeIcon;

    //动态时间范围设置
    @BindViews({R.id.allIcon,R.id.tenDayIcon,R.id.monthIcon,R.id.yearIcon})
    View[] timeIconVs;
    /**
     * Same order as timeIconVs (all, tenDay, month, year), so index i of one matches index i of
     * the other, and that index is the time-range code stored and sent to the server.
     */
    @BindViews({R.id.allLayout,R.id.tendDayLayout,R.id.monthLayout,R.id.yearLayout})
    View[] timeLayoutVs;

    UserPreference preference;
    /**
     * Codes for the home visibility choice, sent as the server type and stored as the privacy
     * value; setPrivacyVisible shows the icon whose code matches.
     */
    int ALL=1;
    int SELF=2;
    int FANS=3;
    int ATTENTION=4;
    int EACHOTHER=5;

    /**
     * Id of the visibility row tapped last, so a repeated tap on the same row is ignored; -1 means
     * no row has been tapped yet.
     */
    int preViewId=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_setting);
        // Binding must happen before the set* calls below, which touch the bound views.
        ButterKnife.bind(this);
        setDataNavi();
        // Kept in a field because the network callbacks and setActivityRoleClick read it later.
        preference = Ioc.get(UserPreference.class);
        setPrivacyVisible(preference.getPrivacy());
        setActivityRole(preference.getRole());
    }

    private void setDataNavi() {
        setTitle("隐私设置");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so the toggle is reread from the stored flag
        // every time.
        setState();
    }

    private void setState(){
        chatApplyV.setChecked(Ioc.get(UserPreference.class).isChat());
    }
    @OnClick(R.id.blacklist_layout)
    void blackClick(){
        startActivity(new Intent(this,BlackListActivity.class));
    }

    /**
     * 切换聊天申请设置
     */
    @OnClick(R.id.chat_apply)
    public void chatApplyClick() {
        // The ToggleButton has already flipped when this runs, so isChecked is the newly wanted
        // state; it is saved locally before the request is sent.
        boolean isChecked=chatApplyV.isChecked();
        UserPreference preference=Ioc.get(UserPreference.class);
        preference.setChat(isChecked);
        preference.commit();
        toNet(isChecked);
    }

    public void toNet(final boolean ischecked) {
       Net net=Net.url("https://api.example/mag/user/v1/user/privacyChatSetting");
        // "1" is sent when chat requests are turned on, "-1" when turned off.
        net.param("type",ischecked?"1":"-1");
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    preference.setChat(ischecked);
                    preference.commit();
                }else{
                    UserPreference pref=Ioc.get(UserPreference.class);
                    pref.setChat(true);
                    pref.commit();
                    setState();
                }
            }
        });
    }

    public void toNetSetHome(final int type) {
        // Icons change at once, before the server replies; the stored privacy value changes only
        // on success.
        setPrivacyVisible(type);
     Net net=Net.url(API.User.setHomeVisible);
        net.param("type",type);
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    preference.setPrivacy(type);
                    preference.commit();
                }
            }
        });
    }

    public void setPrivacyVisible(int type){
        // Exactly one icon shows when type is one of the five codes; any other value hides all
        // five, and INVISIBLE keeps their space in the layout.
        allSeeIcon.setVisibility(type==ALL?View.VISIBLE:View.INVISIBLE);
        selfSeeIcon.setVisibility(type==SELF?View.VISIBLE:View.INVISIBLE);
        fansSeeIcon.setVisibility(type==FANS?View.VISIBLE:View.INVISIBLE);
        attentionSeeIcon.setVisibility(type==ATTENTION?View.VISIBLE:View.INVISIBLE);
        eachotherSeeIcon.setVisibility(type==EACHOTHER?View.VISIBLE:View.INVISIBLE);
    }

    @OnClick({R.id.all_see_layout, R.id.self_see_layout, R.id.fans_see_layout, R.id.attention_see_layout, R.id.eachother_see_layout})
    public void setSeeClick(View v){
        // Stops the same choice being sent twice; for example, tapping the fans row twice posts
        // type 3 only once.
        if(preViewId!=v.getId()) {
            switch (v.getId()) {
                case R.id.all_see_layout:
                    toNetSetHome(ALL);
                    break;
                case R.id.self_see_layout:
                    toNetSetHome(SELF);
                    break;
                case R.id.fans_see_layout:
                    toNetSetHome(FANS);
                    break;
                case R.id.attention_see_layout:
                    toNetSetHome(ATTENTION);
                    break;
                case R.id.eachother_see_layout:
                    toNetSetHome(EACHOTHER);
                    break;
                default:
                    break;
            }
            preViewId=v.getId();
        }
    }

    @OnClick({R.id.allLayout,R.id.tendDayLayout,R.id.monthLayout,R.id.yearLayout})
    public void setActivityRoleClick(View v){
        // Finds the tapped layout's index; for example, tapping monthLayout matches at i = 2.
        for (int i = 0; i <4 ; i++) {
            if(timeLayoutVs[i].getId()==v.getId()){
                // If 2 is already the stored role nothing happens; otherwise the check moves to
                // index 2 and 2 is posted.
                if(preference.getRole()==i){
                    return;
                }
                setActivityRole(i);
                toNetSetActivityRole(i);
            }
        }
    }

    /**
     * 提交动态时间范围设置
     */
    public void toNetSetActivityRole(final int type) {
       Net net=Net.url(API.User.activityRoleSetting);
        net.param("type",type);
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // The stored role changes only here, and it is the value setActivityRoleClick
                // compares against.
                if (result.success()) {
                    preference.setRole(type);
                    preference.commit();
                }
            }
        });
    }
    /**
     * Shows the icon at index type and hides the other three; a type outside 0..3 hides all four.
     */
    public void setActivityRole(int type){
        for (int i = 0; i < 4; i++) {
            if(i==type){
                timeIconVs[i].setVisibility(View.VISIBLE);
            }else{
                timeIconVs[i].setVisibility(View.INVISIBLE);
            }
        }
    }
}
