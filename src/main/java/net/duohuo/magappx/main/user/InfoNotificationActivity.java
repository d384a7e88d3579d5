/*
 * Lets the user switch push categories on and off and set a do-not-disturb window, storing each
 * choice and passing push, tag and quiet-time changes on to Umeng's PushAgent. onCreate opens the
 * "push" preferences and reads the saved window from SharedPreferencesUtil into startTime and
 * endTime, both kept as minutes since midnight. onStart then calls setState to copy the stored
 * values onto the toggles and time labels. Each click handler reads the toggle's new state and
 * saves it, and the global, weather and quiet-time handlers also call PushAgent. The two time
 * pickers open only while the quiet-time toggle is on, and they apply a new window at once.
 */
package net.duohuo.magappx.main.user;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

/**
 * 消息推送
 */
@SchemeName("infoNotification")
public class InfoNotificationActivity extends MagBaseActivity {

    /**
     * InfoNotificationActivity_ViewBinding binds these views and their click handlers. A
     * ToggleButton flips its checked state before its handler runs, so each handler reads the new
     * value.
     */
    @BindView(R.id.no_notify_time_start)
    TextView noNotifyTimeStart;
    @BindView(R.id.no_notify_time_end)
    TextView noNotifyTimeEnd;
    @BindView(R.id.info_push)
    ToggleButton infoPushV;
    @BindView(R.id.comment_notify)
    ToggleButton commentNotify;
    @BindView(R.id.no_notify)
    ToggleButton noNotify;
    @BindView(R.id.praise_notify)
    ToggleButton praiseNotify;
    @BindView(R.id.privacy_chat)
    ToggleButton privacyChatV;

    @BindView(R.id.weather_notify)
    ToggleButton weatherNotify;

    /**
     * Holds the global push switch under the key "notify" in the "push" preferences file.
     */
    private SharedPreferences noticePreference;
    /**
     * Hour and minute that the start and end time pickers open at.
     */
    private int startHour = 0;
    private int startMinute = 0;
    private int endHour = 0;
    private int endMinute = 0;
    /**
     * Quiet-time bounds in minutes since midnight: 22:30 is 22 * 60 + 30 = 1350, and / 60 and % 60
     * split it back into 22 and 30.
     */
    private int startTime = 0;
    private int endTime = 0;

    /**
     * Set by InfoNotificationActivity$$Proxy.inject from Ioc; it holds the weather push flag.
     */
    @Inject
    AppPreference preference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_notification);
        // Opened with MODE_MULTI_PROCESS, so the file is reloaded when another process has changed
        // it.
        noticePreference = getSharedPreferences("push", Context.MODE_MULTI_PROCESS);
        // Read once here; after that, the pickers update these fields and the stored values
        // together.
        startTime = Ioc.get(SharedPreferencesUtil.class).getStartTime();
        endTime = Ioc.get(SharedPreferencesUtil.class).getEndTime();
        setDataNavi();
    }

    /**
     * Writes the global switch to "notify"; apply() saves in the background and reports no result.
     */
    private void setPreference(boolean boo) {
        SharedPreferences.Editor editor = noticePreference.edit();
        editor.putBoolean("notify", boo);
        editor.apply();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so values changed while the activity was hidden are shown again.
        setState();
    }

    /**
     * Copies every stored setting onto the screen; "notify" defaults to true when it has never
     * been saved.
     */
    public void setState() {
        // Pads to two digits: startTime 425 gives 425 / 60 = 7 and 425 % 60 = 5, shown as "07:05".
        // These local strings shadow the int fields of the same names, which stay unchanged.
        String startHour = String.valueOf(startTime / 60 < 10 ? "0" + (startTime / 60) : (startTime / 60));
        String startMinute = String.valueOf(startTime % 60 < 10 ? "0" + (startTime % 60) : (startTime % 60));
        noNotifyTimeStart.setText(startHour + ":" + startMinute);

        String endHour = String.valueOf(endTime / 60 < 10 ? "0" + (endTime / 60) : (endTime / 60));
        String endMinute = String.valueOf(endTime % 60 < 10 ? "0" + (endTime % 60) : (endTime % 60));
        noNotifyTimeEnd.setText(endHour + ":" + endMinute);

        infoPushV.setChecked(noticePreference.getBoolean("notify", true));

        praiseNotify.setChecked(Ioc.get(SharedPreferencesUtil.class).getPraiseNotify());

        privacyChatV.setChecked(Ioc.get(SharedPreferencesUtil.class).getChatNotify());

        // The weather state comes from the injected AppPreference, while the other toggles read
        // SharedPreferencesUtil.
        weatherNotify.setChecked(preference.weatherPush);

        commentNotify.setChecked(Ioc.get(SharedPreferencesUtil.class).getCommentNotify());

        noNotify.setChecked(Ioc.get(SharedPreferencesUtil.class).getNoNotify());
    }


    private void setDataNavi() {
        setTitle("消息通知");
    }

    /**
     * 全局推送
     */
    @OnClick(R.id.info_push)
    void infoPushClick() {
        boolean isChecked = infoPushV.isChecked();
        // The choice is saved before PushAgent is called, so it stays stored even if enable or
        // disable throws; both callbacks do nothing.
        setPreference(isChecked);
        PushAgent agent = PushAgent.getInstance(this);
        try {
            if (isChecked) {
                agent.enable(new IUmengCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                    }
                });
            } else {
                agent.disable(new IUmengCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * 天气推送
     */
    @OnClick(R.id.weather_notify)
    void weatherPushClick() {
        boolean isChecked = weatherNotify.isChecked();
        // Saved to AppPreference and committed, then the "weather" tag is added to or deleted from
        // this device through Umeng's tag manager; the callback results are not used.
        preference.weatherPush = isChecked;
        preference.commit();
        PushAgent agent = PushAgent.getInstance(this);
        if (isChecked) {
            agent.getTagManager().addTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean b, ITagManager.Result result) {
                }
            }, "weather");
        } else {
            agent.getTagManager().deleteTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean b, ITagManager.Result result) {
                }
            }, "weather");
        }
    }


    /**
     * 评论推送
     */
    @OnClick(R.id.comment_notify)
    void commentPushClick() {
        boolean isChecked = commentNotify.isChecked();
        Ioc.get(SharedPreferencesUtil.class).setCommentNotify(isChecked);
    }

    @OnClick(R.id.no_notify)
    public void noNotifyClick() {
        boolean isChecked = noNotify.isChecked();
        // Saves the switch. When it is on, the stored window goes to PushAgent; when it is off, a
        // 00:00 to 00:00 window is passed.
        Ioc.get(SharedPreferencesUtil.class).setNoNotify(isChecked);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        if (isChecked) {
            // The padded strings parse back to the same numbers: endTime 420 gives "07" and "00",
            // which are passed as 7 and 0.
            String startHourStr = String.valueOf(startTime / 60 < 10 ? "0" + (startTime / 60) : (startTime / 60));
            String startMinuteStr = String.valueOf(startTime % 60 < 10 ? "0" + (startTime % 60) : (startTime % 60));
            String endHourStr = String.valueOf(endTime / 60 < 10 ? "0" + (endTime / 60) : (endTime / 60));
            String endMinuteStr = String.valueOf(endTime % 60 < 10 ? "0" + (endTime % 60) : (endTime % 60));
            mPushAgent.setNoDisturbMode(Integer.parseInt(startHourStr), Integer.parseInt(startMinuteStr), Integer.parseInt(endHourStr), Integer.parseInt(endMinuteStr));
        } else {
            mPushAgent.setNoDisturbMode(0, 0, 0, 0);
        }
    }

    @OnClick(R.id.praise_notify)
    void systemNotifyClick() {
        boolean isChecked = praiseNotify.isChecked();
        Ioc.get(SharedPreferencesUtil.class).setPraiseNotify(isChecked);
    }

    @OnClick(R.id.privacy_chat)
    void privacyChatClick() {
        boolean isChecked = privacyChatV.isChecked();
        Ioc.get(SharedPreferencesUtil.class).setChatNotify(isChecked);
    }

    @OnClick(R.id.no_notify_time_start)
    void timeStartClick() {
        // The picker opens only while quiet time is on; otherwise the click does nothing.
        if (noNotify.isChecked()) {
            // The final true argument asks for a 24-hour picker.
            TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), TimePickerDialog.THEME_HOLO_LIGHT,
                    new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            // Rejects a start equal to the end. With end 420 (07:00), picking 7:00
                            // gives 7 * 60 + 0 = 420, so a toast is shown and nothing changes.
                            if (endTime == hourOfDay * 60 + minute) {
                                showToast("起始时间与结束时间不能一致");
                                return;
                            }
                            PushAgent mPushAgent = PushAgent.getInstance(getActivity());
                            String startHourStr = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
                            String startMinuteStr = minute < 10 ? "0" + minute : "" + minute;

                            String endHourStr = String.valueOf(endTime / 60 < 10 ? "0" + (endTime / 60) : (endTime / 60));
                            String endMinuteStr = String.valueOf(endTime % 60 < 10 ? "0" + (endTime % 60) : (endTime % 60));
                            // The new window goes to PushAgent straight away, using the picked
                            // start and the current endTime.
                            mPushAgent.setNoDisturbMode(Integer.parseInt(startHourStr), Integer.parseInt(startMinuteStr), Integer.parseInt(endHourStr), Integer.parseInt(endMinuteStr));
                            noNotifyTimeStart.setText(startHourStr + ":" + startMinuteStr);
                            // Stored and then kept in startTime, so later end-picker checks and
                            // noNotifyClick use the new start.
                            Ioc.get(SharedPreferencesUtil.class).setStartTime(hourOfDay * 60 + minute);
                            startTime = hourOfDay * 60 + minute;
                        }
                    }, startHour, startMinute, true);
            timePickerDialog.show();
        }
    }

    @OnClick(R.id.no_notify_time_end)
    void timeEndClick() {
        if (noNotify.isChecked()) {
            TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), TimePickerDialog.THEME_HOLO_LIGHT,
                    new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            // Same equality check as the start picker, made against startTime.
                            if (startTime == hourOfDay * 60 + minute) {
                                showToast("起始时间与结束时间不能一致");
                                return;
                            }
                            PushAgent mPushAgent = PushAgent.getInstance(getActivity());
                            String startHourStr = String.valueOf(startTime / 60 < 10 ? "0" + (startTime / 60) : (startTime / 60));
                            String startMinuteStr = String.valueOf(startTime % 60 < 10 ? "0" + (startTime % 60) : (startTime % 60));
                            String endHourStr = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
                            String endMinuteStr = minute < 10 ? "0" + minute : "" + minute;
                            mPushAgent.setNoDisturbMode(Integer.parseInt(startHourStr), Integer.parseInt(startMinuteStr), Integer.parseInt(endHourStr), Integer.parseInt(endMinuteStr));
                            noNotifyTimeEnd.setText(endHourStr + ":" + endMinuteStr);
                            // Stored and kept in endTime, so the start picker's check and
                            // noNotifyClick see the new end.
                            Ioc.get(SharedPreferencesUtil.class).setEndTime(hourOfDay * 60 + minute);
                            endTime = hourOfDay * 60 + minute;
                        }
                    }, endHour, endMinute, true);
            timePickerDialog.show();
        }
    }
}
