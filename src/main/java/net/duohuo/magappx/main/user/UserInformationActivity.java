/*
 * Shows and edits the current user's profile. onCreate fetches the user's info, and only on
 * success does it build a header from it, add the header to the list, and run initData, which
 * creates the profile list adapter and attaches clickListener to four header rows; before that
 * response arrives, those taps do nothing. Sex and birth changes update the header and are sent
 * one field at a time through toNet, while the signature is edited on a separate screen whose
 * result returns to onActivityResult. The avatar runs a chain of activity results: a camera or
 * album pick, then an image zoom step writing to pictemp, then a local preview and an upload. A
 * successful upload saves the new head URL in UserPreference, passes it to a chat endpoint and
 * fires a changeUserHead event.
 */
package net.duohuo.magappx.main.user;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.ImageUtil;
import net.duohuo.core.util.PhotoUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.picpick.PicPickAlbumActivity;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.dataview.UserInfoDataView;
import net.duohuo.magappx.main.user.dataview.UserInfoHeadDataView;
import net.duohuo.magappx.main.user.model.UserInfo;
import net.duohuo.magappx.main.user.model.UserProfileItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SchemeName(value = "useredit")
public class UserInformationActivity extends MagBaseActivity {

    /**
     * Request codes for startActivityForResult; onActivityResult tells the avatar steps apart by
     * them, so they must differ from each other and from IntentUtils.code_edit_sign.
     */
    private static final int code_head_came = 4097;
    private static final int code_head_pick = 4098;
    private static final int code_image_zoom = 4101;

    @BindView(R.id.listview)
    MagListView listView;

    /**
     * Created in initData only after the profile fetch succeeds, so it is null until then.
     */
    DataPageAdapter adapter;

    /**
     * Header built from the fetched UserInfo; the click handlers and onActivityResult reach the
     * avatar, sex, birth and signature rows through it.
     */
    UserInfoHeadDataView userInfoHeadDataView;

    private boolean isuploadpic;
    /**
     * Null until the profile request succeeds; the sex, birth and signature branches check it
     * before acting.
     */
    private UserInfo userInfo;
    UserPreference preference;


    /**
     * One listener serves four header rows and dispatches on the clicked view's id; a new
     * ActionSheet is made for every tap.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final ActionSheet sheet = new ActionSheet(getActivity());
            switch (v.getId()) {
                case R.id.avatar_layout:
                    isuploadpic = true;
                    sheet.setItems(new String[]{"拍照", "手机相册中选择"});
                    sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
                        @Override
                        public void onAction(Integer integer) {
                            // Item 0 of the sheet is the camera; any other index opens the album
                            // picker.
                            boolean isTakePhoto = integer == 0;

                            if (isTakePhoto) {
                                getPicfromCamera(code_head_came);
                            } else {
                                getPicFromPhoto(code_head_pick);
                            }
                        }
                    });
                    sheet.show(getActivity());
                    break;
                case R.id.sex_line:
                    sheet.setItems(new String[]{"男", "女"});
                    sheet.show(getActivity());
                    sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
                        @Override
                        public void onAction(Integer integer) {
                            // Index 0 maps to sex value "1" and any other index to "2". The header
                            // is updated before the request is sent, so it shows the new value
                            // whatever the server answers.
                            boolean isMale = integer == 0;
                            if (userInfo != null) {
                                userInfoHeadDataView.setSex(isMale ? "1" : "2");
                                toNet("sex", isMale ? "1" : "2");
                            }
                        }
                    });
                    break;
                case R.id.birth_layout:
                    if (userInfo != null) {
                        // An empty birth is replaced with a fixed default, so the split below has
                        // a year-month-day string to parse.
                        if (TextUtils.isEmpty(userInfo.getBirth())) {
                            userInfo.setBirth("1980-01-01");
                        }

                        // Birth is read as year-month-day, and month is stored zero-based because
                        // DatePickerDialog counts months from zero; for example, a month part of
                        // 05 becomes 4.
                        String[] strData = userInfo.getBirth().split("-");

                        userInfo.year = Integer.parseInt(strData[0]);
                        userInfo.month = Integer.parseInt(strData[1]) - 1;
                        userInfo.day = Integer.parseInt(strData[2]);


                        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), 3,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                        // Adding 1 turns the picker's zero-based month back into a
                                        // calendar month, for example 4 becomes 5, before the
                                        // string is rebuilt.
                                        userInfo.setBirth(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                                        SimpleDateFormat dateformate = new SimpleDateFormat("yyyy-MM-dd");

                                        try {
                                            Date date = dateformate.parse(userInfo.getBirth());

                                            Calendar cal = Calendar.getInstance();
                                            cal.setTime(date);

                                            Calendar now = Calendar.getInstance();

                                            // Only a date not after now is shown in the header and
                                            // sent; a later date just produces a toast.
                                            if (now.before(cal)) {
                                                showToast("选择时间不能大于当前时间");
                                            } else {

                                                userInfoHeadDataView.setBirth(userInfo.getBirth());
                                                toNet("birth", userInfo.getBirth());
                                            }

                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }, userInfo.year, userInfo.month, userInfo.day);

                        datePickerDialog.show();
                    }
                    break;
                case R.id.signature_layout:
                    if (userInfo != null) {

                        // user_id is passed to the edit screen as a common JSON parameter, to go
                        // along with the sign field it submits.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("user_id", preference.getUserId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The edit screen's answer comes back to onActivityResult under
                        // IntentUtils.code_edit_sign, where the returned content is copied into
                        // the header.
                        UrlSchemeProxy.simple_edit(getActivity())
                                .url("https://app.example/mag/user/v1/user/updateUser")
                                .contentKey("sign")
                                .title("修改签名")
                                .commonJsonStr(jsonObject.toString())  //公共参数
                                .content(userInfo.getSign())
                                .goForResult(IntentUtils.code_edit_sign);
                    }
                    break;
            }
        }
    };

    /**
     * The profile request is asynchronous, and the rest of the screen is set up in its success
     * callback, so a failed request leaves the list with no header, adapter or row handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_information_activity);
        setTitle("个人资料");
        preference = Ioc.get(UserPreference.class);
        Net net = Net.url("https://app.example/mag/user/v1/user/myInfo");
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    // The response data is turned back into a JSON string and parsed into
                    // UserInfo.
                    userInfo = JSON.parseObject(result.getData().toJSONString(), UserInfo.class);
                    userInfoHeadDataView = new UserInfoHeadDataView(getActivity());
                    listView.addHeaderView(userInfoHeadDataView.getRootView());
                    userInfoHeadDataView.setData(userInfo);

                    initData();
                }
            }
        });

    }

    /**
     * Profile items are loaded as one cached page, each drawn by UserInfoDataView. The header must
     * already be in place, because setOnClick looks up rows inside it.
     */
    private void initData() {
        adapter = new DataPageAdapter(getActivity(),
                "https://app.example/mag/user/v1/User/userProfileList", UserProfileItem.class,
                UserInfoDataView.class);
        adapter.singlePage();
        adapter.cache();
        adapter.next();
        listView.setAutoLoad();
        listView.setAdapter(adapter);
        listView.hideTopBottom();
        setOnClick();
    }

    private void setOnClick() {
        userInfoHeadDataView.getRootView().findViewById(R.id.avatar_layout).setOnClickListener(clickListener);
        userInfoHeadDataView.getRootView().findViewById(R.id.sex_line).setOnClickListener(clickListener);
        userInfoHeadDataView.getRootView().findViewById(R.id.birth_layout).setOnClickListener(clickListener);
        userInfoHeadDataView.getRootView().findViewById(R.id.signature_layout).setOnClickListener(clickListener);
    }

    /**
     * Sends one profile field together with the user's id to the update endpoint. An empty value
     * sends nothing, and only a success produces a toast, so a failed update is not reported.
     */
    private void toNet(final String key, final String value) {
        if (!TextUtils.isEmpty(value)) {
            Net net = Net.url("https://app.example/mag/user/v1/user/updateUser");
            net.param(key, value + "");
            net.param("user_id", preference.getUserId());
            net.get(new Task<Result>() {
                @Override
                public void onResult(Result result) {
                    if (result.success()) {
                        showToast("修改成功!");
                    }
                }
            });
        }
    }

    /**
     * Path of the cache file the avatar chain works on. It is set when a camera or album request
     * starts and read by each later step in onActivityResult, so starting a new pick replaces it.
     */
    String pictemp = "";

    public void getPicfromCamera(int code) {
        // The current time in milliseconds gives each capture its own file name in the cache
        // directory.
        File pic = new File(FileUtil.getCacheDir(), System.currentTimeMillis() + ".jpg");
        pictemp = pic.getAbsolutePath();

        Uri uri;
        // From Android N, passing a file Uri to another app is refused, so a content Uri from
        // FileProvider is used there; older versions take the plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //通过FileProvider创建一个content类型的Uri
            uri = FileProvider.getUriForFile(this, "net.duohuo.magapp.xcsq.fileprovider", pic);
        } else {
            uri = Uri.fromFile(pic);
        }
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        // The camera app writes the full image to this Uri instead of returning it in the result
        // intent, so the next step reads it from pictemp.
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(getImageByCamera, code);
    }

    /**
     * The album picker returns its own path, but pictemp is still set here because the zoom step
     * writes its output there.
     */
    public void getPicFromPhoto(int code) {
        File pic = new File(FileUtil.getCacheDir(), System.currentTimeMillis() + ".jpg");
        pictemp = pic.getAbsolutePath();

        Intent it = new Intent(getActivity(), PicPickAlbumActivity.class);
        // single asks the picker for one image; its answer arrives as a JSON array string under
        // result.
        it.putExtra("single", true);
        startActivityForResult(it, code);
    }

    /**
     * Only RESULT_OK is handled, so a cancelled step ends the chain silently.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == code_head_came) { // 如果是照相传值 来源是content类型的Uri
                // The camera output is already at pictemp, so the zoom step reads from and writes
                // to the same file.
                UrlSchemeProxy.image_zoom(this).file(pictemp).topath(pictemp).compress("30").goForResult(code_image_zoom);
            } else if (requestCode == code_head_pick) {
                String result = data.getStringExtra("result");
                try {
                    // The first entry of the returned array is the picked image; a parse failure
                    // is swallowed and the chain stops there.
                    JSONArray array = new JSONArray(result);
                    UrlSchemeProxy.image_zoom(this).file(array.getString(0)).topath(pictemp).compress("30")
                            .goForResult(code_image_zoom);
                } catch (Exception e) {
                }
            } else if (requestCode == code_image_zoom) {
                // The zoomed file is processed by PhotoUtil and shown in the header at once,
                // before the upload result is known.
                File file = PhotoUtil.onPhotoZoom(pictemp, 200, 200, 30);
                Bitmap bitmap = PhotoUtil.getLocalImage(file, 400, 400);
                ImageUtil.toRoundCorner(bitmap, bitmap.getWidth() / 2);
                FrescoImageView headV = (FrescoImageView) userInfoHeadDataView.getRootView().findViewById(R.id.head);
                headV.loadLocalImage(file.getAbsolutePath(), R.drawable.default_avatar);
                uploadPic(1, file);
            } else if (requestCode == IntentUtils.code_edit_sign) {
                // The signature edit screen returns the new text under content.
                userInfoHeadDataView.setSign(data.getStringExtra("content"));
            }
            // Every successful result, from any step, refreshes the profile list.
            adapter.refresh();
        }
    }

    /**
     * Uploads the avatar file together with the user's id, without a progress dialog; the outcome
     * is reported only by a toast.
     */
    private void uploadPic(int code, File file) {
        Net net = Net.url("https://app.example/mag/user/v1/user/changUserHead");
        net.param("image", file);
        net.param("user_id", preference.getUserId());
        net.showProgress(false);
        net.upload(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    showToast("图片上传成功!");
                    // The new head URL is the data field of the response. Only a non-empty one is
                    // saved and passed to the chat endpoint, while the event and the list update
                    // run on any success.
                    String headUrl = (String) result.get("data");

                    if (!TextUtils.isEmpty(headUrl)) {
                        preference.setHead(headUrl);
                        preference.commit();
                        syncChatInfor();
                    }

                    //给其他页面发送通知
                    Ioc.get(EventBus.class).fireEvent("changeUserHead");

                    adapter.notifyDataSetChanged();
                } else {
                    showToast(result.msg());
                }
            }
        });
    }

    /**
     * Sends the head URL just committed to preferences to the chat user-info endpoint, and ignores
     * the response.
     */
    private void syncChatInfor() {
        Net net = Net.url("https://app.example/mag/easemob/ChatGroups/updateUserInfo");
        net.param("icon_url", preference.head);
        net.get(new Task() {
            @Override
            public void onResult(Object result) {

            }
        });
    }

    /**
     * The caller always gets RESULT_OK, whether or not any field was changed.
     */
    @Override
    public void finish() {

        setResult(Activity.RESULT_OK);

        super.finish();
    }
}
