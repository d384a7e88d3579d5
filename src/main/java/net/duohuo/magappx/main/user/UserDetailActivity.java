/*
 * Shows and edits the signed-in user's profile: avatar, name, sex, birth date and signature.
 * loadUserInfo fetches the profile into userInfo and bindView renders it; sex and birth edits
 * change userInfo, send one key/value pair through toNet and rebind on success. The avatar flow
 * goes from camera or album to an image-zoom screen, then to compression and upload, with pictemp
 * carrying the working file path across activity results. Signature editing is handed to a
 * simple-edit screen whose result triggers a reload.
 */
package net.duohuo.magappx.main.user;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.duohuo.core.annotation.ClickAlpha;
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
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.model.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户详情
 */
public  class UserDetailActivity extends MagBaseActivity {


    @BindView(R.id.navigator_bar)
     LinearLayout navigatorBar;
    @BindView(R.id.avatar_layout)
    @ClickAlpha
     View avatarLayoutV;

    @BindView(R.id.name)
     TextView nameV;

    @BindView(R.id.sex_line)
    @ClickAlpha
     View sexLineV;

    @BindView(R.id.sex)
     TextView sexV;

    @BindView(R.id.birth_date)
    @ClickAlpha
     TextView birthDateV;

    @BindView(R.id.signature_layout)
    @ClickAlpha
     View signatureLayoutV;

    @BindView(R.id.signature)
     TextView signatureV;

    @BindView(R.id.head)
    @ClickAlpha
     FrescoImageView headV;

    /**
     * Profile last loaded from the server; it is null until the first load succeeds, and each
     * handler that reads it checks for null first.
     */
    private UserInfo userInfo;
    private boolean isuploadpic;
    /**
     * Request codes given to startActivityForResult and dispatched in onActivityResult; they must
     * differ from each other and from IntentUtils.code_start_simple_edit, because any other code
     * with RESULT_OK falls to the reload branch.
     */
    private static final int code_head_came = 4097;
    private static final int code_head_pick = 4098;
    private static final int code_image_zoom = 4101;
    private static final int REQUESTCODE = 4134;
    /**
     * Path of the cache file that the camera writes to and that the zoom screen writes its output
     * to; it is set before each pick so onActivityResult can find the image.
     */
    String pictemp = "";
    UserPreference preference;
    private UserPreference userPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        // Supplies the user id sent with every update and upload request.
        preference = Ioc.get(UserPreference.class);
        navigatorBar.setVisibility(View.VISIBLE);
        setTitle("个人资料");
        loadUserInfo();
    }


    private void bindView() {
        if (userInfo != null) {
            headV.asCircle();
            headV.loadView(userInfo.getHead() ,R.drawable.default_avatar);
            nameV.setText(userInfo.getName());
            String singature = userInfo.getSign();
            // An empty signature shows a placeholder, while the stored value is set to "" so the
            // edit screen opens with empty text rather than the placeholder.
            if (TextUtils.isEmpty(singature)) {
                singature = "暂无签名";
                userInfo.setSign("");
            }
            signatureV.setText(singature);
            // Sex codes: "0" shows as undisclosed, "1" as male, and any other value as female.
            if ("0".equals(userInfo.getSex())) {
                sexV.setText("保密");
            } else {
                sexV.setText("1".equals(userInfo.getSex()) ? "男" : "女");
            }
            birthDateV.setText(userInfo.getBirth());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadUserInfo() {
        Net net = Net.url("https://api.sample-portal.example/mag/user/v1/user/myInfo");
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // On failure the fields keep whatever they showed before.
                if (result.success()) {
                    userInfo = JSON.parseObject(result.getData().toJSONString(), UserInfo.class);
                    bindView();
                } else {
                    showToast("error");
                }
            }
        });
    }

    @OnClick(R.id.birth_date)
    public void birthDateClick() {
        if (userInfo != null) {

            // A missing birth date defaults to 1980-01-01 so the picker has a starting point.
            if (TextUtils.isEmpty(userInfo.getBirth())) {
                userInfo.setBirth("1980-01-01");
            }
            // Expects three dash-separated numbers; any other shape makes parseInt or the array
            // index throw.
            String[] strData = userInfo.getBirth().split("-");
            userInfo.year = Integer.parseInt(strData[0]);
            // DatePickerDialog months are zero-based, so "1990-07-15" gives year 1990, month 6 and
            // day 15.
            userInfo.month = Integer.parseInt(strData[1]) - 1;
            userInfo.day = Integer.parseInt(strData[2]);
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                    DatePickerDialog.THEME_HOLO_LIGHT,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // Builds the date without zero padding, so year 1990, month 6 and day
                            // 5 become "1990-7-5"; SimpleDateFormat still parses single digits
                            // against yyyy-MM-dd, so the check below works.
                            userInfo.setBirth(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                            SimpleDateFormat dateformate = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                Date date = dateformate.parse(userInfo.getBirth());
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(date);
                                // A date after the current moment is rejected with a toast, and
                                // nothing is sent.
                                if (Calendar.getInstance().before(cal)) {
                                    showToast("选择时间不能大于当前时间");
                                } else {
                                    toNet("birth", userInfo.getBirth());
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    userInfo.year, userInfo.month, userInfo.day);
            datePickerDialog.show();
        }
    }

    @OnClick(R.id.sex_line)
    public void sexLineClick(View view) {
        ActionSheet sheet = new ActionSheet(this);
        sheet.setItems(new String[]{
                "男", "女"
        });
        sheet.show(this);
        sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
            @Override
            public void onAction(Integer item) {
                boolean isMale;
                // Sheet index 0 is male ("1") and index 1 is female ("2"), matching the codes
                // bindView reads.
                if (item == 0) {
                    isMale = true;
                } else {
                    isMale = false;
                }

                if (userInfo != null) {
                    // userInfo is changed before the request so that bindView, after a successful
                    // save, shows the new value.
                    userInfo.setSex(isMale ? "1" : "2");
                    toNet("sex", isMale ? "1" : "2");
                }
            }
        });

    }

    private void toNet(String key, String value) {
        // Empty values are dropped without sending a request.
        if (TextUtils.isEmpty(value)) {
            return;
        }else{
            Net net = Net.url("https://api.sample-portal.example/mag/user/v1/user/updateUser");
            // Only the changed field is sent, along with the user id.
            net.param(key, value+"");
            net.param("user_id", preference.getUserId());
            net.get(new Task<Result>() {
                @Override
                public void onResult(Result result) {
                    if (result.success()) {
                        showToast("修改成功!");
                        // Rebinds from the local userInfo, which the caller has already updated,
                        // instead of reloading from the server.
                        bindView();
                    } else {
                        showToast("error,请重试!");
                    }
                }
            });
        }

    }

    @OnClick(R.id.avatar_layout)
    public void avatarLayoutClick(final View view) {
        isuploadpic = true;
        ActionSheet sheet = new ActionSheet(this);
        sheet.setItems(new String[]{
                "拍照", "手机相册中选择"
        });
        sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
            @Override
            public void onAction(Integer item) {
                boolean isCamera;
                // Index 0 takes a new photo with the camera; any other index opens the
                // single-image album picker.
                if (item == 0) {
                    isCamera = true;
                } else {
                    isCamera = false;
                }
                if (isCamera) {
                    getPicfromCamera(code_head_came);
                } else {
                    getPicFromPhoto(code_head_pick);
                }
            }
        });
        sheet.show(getActivity());
    }

    /**
     * 点击签名条目
     *
     * @param view
     */
    @OnClick(R.id.signature_layout)
    public void signatureLayoutClick(final View view) {
        if (userInfo != null) {
            JSONObject  jsonObject = new JSONObject();
            try {
                // user_id goes into a JSON string of common parameters that the edit screen sends
                // along with the "sign" field.
                jsonObject.put("user_id",preference.getUserId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The result comes back under IntentUtils.code_start_simple_edit, which
            // onActivityResult handles in its last branch by reloading the profile.
            UrlSchemeProxy.simple_edit(this).url("https://api.sample-portal.example/mag/user/v1/user/updateUser").contentKey("sign").title("修改签名").commonJsonStr(jsonObject.toString())
                    .content(userInfo.getSign()).goForResult(IntentUtils.code_start_simple_edit);
        }
    }

//================================拍照与图库================================

    /**
     * 从相机中获取图片
     */
    public void getPicfromCamera(int code) {
        // A timestamped name in the cache directory gives each capture its own file.
        File pic = new File(FileUtil.getCacheDir(), System.currentTimeMillis() + ".jpg");
        pictemp = pic.getAbsolutePath();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "net.duohuo.magapp.xcsq.fileprovider", pic);
        } else {
            uri = Uri.fromFile(pic);
        }
        Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(getImageByCamera, code);
    }

    /**
     * 从图库中获取图片
     */
    public void getPicFromPhoto(int code) {
        // The album picker does not write to this path; it is kept as the zoom screen's output
        // target.
        File pic = new File(FileUtil.getCacheDir(), System.currentTimeMillis() + ".jpg");
        pictemp = pic.getAbsolutePath();
        Intent intent = new Intent(getActivity(), PicPickAlbumActivity.class);
        intent.putExtra("single", true);
        startActivityForResult(intent, code);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == code_head_came) {
                // The camera already wrote to pictemp, so the zoom screen reads and writes that
                // same file, with the compress setting "30".
                UrlSchemeProxy.image_zoom(this).file(pictemp).topath(pictemp).compress("30").goForResult(code_image_zoom);
            } else if (requestCode == code_head_pick) {
                // The picker returns a JSON array of paths under "result"; only the first is used,
                // and it is zoomed into pictemp.
                String result = data.getStringExtra("result");
                try {
                    JSONArray array = new JSONArray(result);
                    UrlSchemeProxy.image_zoom(this).file(array.getString(0)).topath(pictemp).compress("30").goForResult(code_image_zoom);
                } catch (Exception e) {
                }
            } else if (requestCode == code_image_zoom) {
                // The zoomed file goes through PhotoUtil.onPhotoZoom with 200, 200 and 30, is
                // shown in the avatar view, and is then uploaded.
                File file = PhotoUtil.onPhotoZoom(pictemp, 200, 200, 30);
                Bitmap bitmap = PhotoUtil.getLocalImage(file, 400, 400);
                bitmap = ImageUtil.toRoundCorner(bitmap, bitmap.getWidth() / 2);
                headV.loadLocalImage(file.getAbsolutePath(), R.drawable.default_avatar);
                uploadPic(1, file);
            }else{
                // Any other request code, including the signature editor's, reloads the profile
                // and marks this screen's result as OK.
                loadUserInfo();
                setResult(RESULT_OK);
            }
        }
    }

    /**
     * Sends the file together with the user id; progress display is turned off for this request.
     */
    private void uploadPic(int code, File file) {
        Net net = Net.url("https://api.sample-portal.example/mag/user/v1/user/changUserHead");
        net.param("image", file);
        net.param("user_id", preference.getUserId());
        net.showProgress(false);
        net.upload(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    showToast("图片上传成功!");
                    // On success the response data holds the new avatar URL; when present it is
                    // saved to the preference and pushed to the chat profile, and the
                    // "changeUserHead" event and a reload follow in every success case.
                    String headUrl = (String) result.get("data");
                    if (!TextUtils.isEmpty(headUrl)) {
                        preference.setHead(headUrl);
                        preference.commit();
                        syncChatInfor();
                    }
                    Ioc.get(EventBus.class).fireEvent("changeUserHead");
                    loadUserInfo();
                } else {
                    showToast(result.msg());
                }
            }
        });
    }
    private void syncChatInfor() {
        // Sends the head value just committed to the preference; the response is ignored.
        Net net = Net.url("https://api.sample-portal.example/mag/easemob/ChatGroups/updateUserInfo");
        net.param("icon_url",preference.head);
        net.get(new Task() {
            @Override
            public void onResult(Object result) {

            }
        });
    }

    @Override
    public void finish() {
        // Always reports RESULT_OK, so the calling screen gets OK whether or not anything changed.
        setResult(RESULT_OK);
        super.finish();
    }
}
