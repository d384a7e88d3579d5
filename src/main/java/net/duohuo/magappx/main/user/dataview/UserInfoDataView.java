/*
 * Renders one group of editable profile fields: an optional group title and one row per field,
 * each showing title, value and a required marker. Tapping a row's career_type view opens an
 * editor chosen by the field's formtype. Text and textarea fields go to a simple edit screen
 * started for result. Select fields offer their choices in an ActionSheet and save the pick at
 * once through toNet. Required real-name fields that are still empty also open the edit screen,
 * and a successful save shows a toast and asks the adapter to redraw.
 */
package net.duohuo.magappx.main.user.dataview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.model.UserProfileItem;

public class UserInfoDataView extends DataView<UserProfileItem> {
    @BindView(R.id.tytp_title)
    TextView tytpTitleV;
    @BindView(R.id.items)
    LinearLayout items;

    /**
     * The constructor casts the context, so this view must be created with an Activity; the
     * ActionSheet is shown on it.
     */
    Activity activity;
    UserPreference preference;

    public UserInfoDataView(Context context) {
        super(context);
        activity = (Activity) context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.user_info_items, null);
        setView(rootView);
        preference = Ioc.get(UserPreference.class);
    }

    @Override
    public void bindView(final UserProfileItem userProfileItem) {
        // Clearing first keeps a rebind from adding the rows a second time.
        items.removeAllViews();
        if (TextUtils.isEmpty(userProfileItem.getTitle())) {
            tytpTitleV.setVisibility(View.GONE);
        } else {
            tytpTitleV.setVisibility(View.VISIBLE);
            tytpTitleV.setText(userProfileItem.getTitle());

        }


        if (userProfileItem.getItems().size() > 0) {
            for ( int i= 0 ;i < userProfileItem.getItems().size() ; i++) {


                View rootView = LayoutInflater.from(context).inflate(R.layout.user_info_data_view, null);
                TextView titleV = (TextView) rootView.findViewById(net.duohuo.core.R.id.title);
                final TextView typeNameV = (TextView) rootView.findViewById(R.id.type_name);

                items.addView(rootView);

                titleV.setText(userProfileItem.getItems().get(i).getTitle());
                typeNameV.setText(userProfileItem.getItems().get(i).getValue());

                // INVISIBLE rather than GONE keeps the marker's space whether or not the field is
                // required.
                rootView.findViewById(R.id.required).setVisibility(userProfileItem.getItems().get(i).getRequired() == 1 ? View.VISIBLE : View.INVISIBLE);

                // The loop index is copied to a final local so the click listener can capture it.
                final int finalI = i;
                rootView.findViewById(R.id.career_type).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A field whose unchangeable value is anything but 0 opens neither editor
                        // in this block.
                        if (userProfileItem.getItems().get(finalI).getUnchangeable() == 0) {

                            if ("text".equals(userProfileItem.getItems().get(finalI).getFormtype()) || "textarea".equals(userProfileItem.getItems().get(finalI).getFormtype())) {

                                // Only the field id goes in the common JSON; the edit screen sends
                                // the entered text under the key set by contentKey.
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("fieldid", userProfileItem.getItems().get(finalI).getFieldid());
                                UrlSchemeProxy.simple_edit(UserInfoDataView.this.getContext())
                                        .url("https://api.example/mag/user/v1/User/userProfileUpdate")
                                        .contentKey("value")
                                        .title("修改"+userProfileItem.getItems().get(finalI).getTitle())
                                        .commonJsonStr(jsonObject.toString())
                                        .goForResult(IntentUtils.code_start_simple_edit);
                            }

                            if ("select".equals(userProfileItem.getItems().get(finalI).getFormtype())) {
                                // Choices arrive as one newline-separated string; e.g. "A\nB"
                                // gives two options, A and B, and the picked index maps back into
                                // this list.
                                String[] str =  userProfileItem.getItems().get(finalI).getChoices().split("\n");
                                final List<String> list = Arrays.asList(str);
                                ActionSheet actionSheet = new ActionSheet(getContext());
                                actionSheet.setItems(list);
                                actionSheet.show(activity);

                                actionSheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
                                    @Override
                                    public void onAction(Integer item) {
                                        // The row text and the model are updated before the
                                        // request returns, so the new value shows while saving.
                                        typeNameV.setText(list.get(item));
                                        userProfileItem.getItems().get(finalI).setValue(list.get(item));
                                        toNet(userProfileItem.getItems().get(finalI).getFieldid(), list.get(item));

                                    }
                                });

                            }

                        }

                        //如果没有真实姓名则要求补
                        if (userProfileItem.getItems().get(finalI).getRequired() == 1 && "realname".equals(userProfileItem.getItems().get(finalI).getFieldid()) && TextUtils.isEmpty(userProfileItem.getItems().get(finalI).getValue())) {

                            // This check runs whatever unchangeable says, so a required, empty
                            // realname field can be filled even when it is otherwise locked.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("fieldid", userProfileItem.getItems().get(finalI).getFieldid());
                            UrlSchemeProxy.simple_edit(UserInfoDataView.this.getContext())
                                    .url("https://api.example/mag/user/v1/User/userProfileUpdate")
                                    .contentKey("value")
                                    .title("修改"+userProfileItem.getItems().get(finalI).getTitle())
                                    .commonJsonStr(jsonObject.toString())
                                    .goForResult(IntentUtils.code_start_simple_edit);

                        }
                    }
                });
            }


        }
    }

    private void toNet(String fieldid, String value) {
        // Uses the same update endpoint as the edit screen, but sends the chosen value directly.
        Net request = Net.url("https://api.example/mag/user/v1/User/userProfileUpdate");
        request.param("fieldid", "" + fieldid);
        request.param("value", "" + value);
        // Sent as a GET with fieldid and value as parameters; a failed result is dropped with no
        // message.
        request.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // On success the adapter redraw lets the rows rebuild from the model, which
                // already holds the new value.
                if (result.success()) {
                    Ioc.get(IDialog.class).showToastShort(getContext(), "修改成功");
                    //刷新
                    getAdapter().notifyDataSetChanged();

                }
            }
        });
    }

}
