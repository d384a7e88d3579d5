/*
 * Lets the user switch a timed reminder for one circle on or off and choose its time. The setting
 * is kept per circle as a ClockRemindBean row in DhDB keyed by circleId. Every change is saved
 * before RemindComp schedules or cancels the alarm, and closing the screen fires the
 * "clockInRemind" event.
 */
package net.duohuo.magappx.circle.clockin;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.TimeZone;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.clockin.comp.RemindComp;
import net.duohuo.magappx.circle.clockin.model.ClockRemindBean;
import net.duohuo.magappx.common.base.MagBaseActivity;

@SchemeName
("clockInRemind")
public class ClockInRemindActivity extends MagBaseActivity {
    @Extra
    String circleId;
    @BindView(R.id.clockIn_re_tb)
    ToggleButton clockInReTb;
    @Extra(def = "0")
    String remindtime;
    @Inject
    DhDB db;
    ClockRemindBean clockRemindBean;
    @BindView(R.id.tv_remind)
    TextView tvRemind;

    // Current reminder time. It is seeded from remindtime, replaced by the stored row if one
    // exists, and used as the picker's start value and the alarm time.
    int hour = 0;
    int minute = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clockinremind_activity);
        initView();
    }

    private void initView() {
        getNavigator().setTitle("设置提醒");
        clockRemindBean = db.queryFrist(ClockRemindBean.class, "circleId = ?", circleId);
        // remindtime is split as minutes, so "510" gives hour 8 and minute 30; a stored row for
        // this circle overrides this below.
        hour = Integer.parseInt(remindtime) / 60;
        minute = Integer.parseInt(remindtime) % 60;
        if (clockRemindBean != null) {
            clockInReTb.setChecked(clockRemindBean.isRemind());
            tvRemind.setText(String.format("%02d:%02d", clockRemindBean.hour, clockRemindBean.minute));
            hour = clockRemindBean.hour;
            minute = clockRemindBean.minute;
        } else {
            // With no stored row, a new one is saved right away from the toggle's current state,
            // so onCheck and the time picker have a bean to update.
            clockRemindBean = new ClockRemindBean();
            clockRemindBean.setCircleId(circleId);
            clockRemindBean.setRemind(clockInReTb.isChecked() ? 1 : 0);
            clockRemindBean.setHour(hour);
            clockRemindBean.setMinute(minute);
            db.save(clockRemindBean);
        }
    }

    @OnClick(R.id.tv_remind)
    public void showTimerPicer() {
        // The picker opens only while the reminder is switched on. The chosen time is shown
        // zero-padded, so 7 and 5 become "07:05", and it is then saved and rescheduled.
        if (clockInReTb.isChecked()) {
            TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int mhour, int mminute) {
                    tvRemind.setText(String.format("%02d:%02d", mhour, mminute));
                    hour = mhour;
                    minute = mminute;
                    clockRemindBean.setMinute(minute);
                    clockRemindBean.setHour(hour);
                    db.save(clockRemindBean);
                    addRemind();
                }
            }, hour, minute, true);
            timePickerDialog.show();
        }
    }

    @OnClick(R.id.clockIn_re_tb)
    public void onCheck() {
        clockRemindBean.setRemind(clockInReTb.isChecked() ? 1 : 0);
        db.save(clockRemindBean);
        if (clockInReTb.isChecked()) {
            addRemind();
        } else {
            removeRemind();
        }

    }

    private void addRemind() {
        // Builds today's date at the chosen hour and minute, with seconds and milliseconds zeroed.
        // circleId parsed as an int is the alarm id, which removeRemind reuses so it cancels the
        // same alarm. A circleId that isn't a decimal integer makes parseInt throw
        // NumberFormatException.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Bundle params = new Bundle();
        params.putString("circleId", circleId);
        RemindComp.addAlarm(getActivity(), calendar, Integer.parseInt(circleId), params);
    }

    private void removeRemind() {
        RemindComp.cancelAlarm(getActivity(), Integer.parseInt(circleId));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Ioc.get(EventBus.class).fireEvent("clockInRemind");
    }
}
