/*
 * Fills the header of a clock-in detail screen from a ShowDetail: author avatar and name, circle
 * icon and name, time, text, location, applause line, pictures and a follow button. The
 * constructor builds the child data views and must run before bindView. bindView then sets every
 * view and ends with openState, which styles the follow button from isFans. A follow tap flips
 * isFans at once through attentionToNet and flips it back if the request fails. A touch listener
 * on the text saves the finger position in x and y, so the long-press copy popup opens where the
 * finger is.
 */
package net.duohuo.magappx.circle.clockin.dataview;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.show.model.ShowDetail;
import net.duohuo.magappx.circle.show.view.CoupPopWin;
import net.duohuo.magappx.common.dataview.HeadDataView;
import net.duohuo.magappx.common.dataview.PicBoxDataView;
import net.duohuo.magappx.common.dataview.UserNameDataView;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.dataview.model.User;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

public class ClockInContentHeadDetailDataview extends DataView<ShowDetail> {

  Context mContext;

  HeadDataView headDataView;
  UserNameDataView nameDataView;


  @BindView(R.id.circle_icon)
  FrescoImageView circleIconV;
  @BindView(R.id.circle_name)
  TextView circleNameV;
  @BindView(net.duohuo.core.R.id.time)
  TextView timeV;

  @BindView(R.id.content)
  TextView contentV;
  @BindView(R.id.location_name)
  TextView locationNameV;

  @BindView(R.id.location_box)
  LinearLayout locationBoxV;

  @BindView(R.id.commentboxtop)
  View smallTopV;

  @BindView(R.id.applauds)
  TextView applaudsV;

  @BindView(R.id.attention)
  TextView attentionV;

  @BindColor(R.color.white)
  int white;
  @BindColor(R.color.link)
  int link;


  PicBoxDataView picBoxDataView;

  /**
   * Follow state for the shown author: bindView sets it from the data, attentionToNet toggles it,
   * and openState reads it.
   */
  private boolean isFans = false;

  public ClockInContentHeadDetailDataview(Context context) {
    super(context);
    mContext = context;
    setView(LayoutInflater.from(context).inflate(R.layout.clockin_detail_head, null));
    View view = getRootView();
    headDataView = new HeadDataView(context, view.findViewById(R.id.head_box));
    nameDataView = new UserNameDataView(context, view.findViewById(R.id.name_box));
    View picShowBox = view.findViewById(R.id.pic_box_show);
    // The pic_box_show area stays hidden, and pictures are shown through pic_box instead.
    picShowBox.setVisibility(View.GONE);

    picBoxDataView = new PicBoxDataView(context, view.findViewById(R.id.pic_box));
    // The picture box width is the display width minus the result of IUtil.dip2px(context, 20).
    picBoxDataView.width(IUtil.getDisplayWidth() - IUtil.dip2px(context, 20));
    picBoxDataView.fullWidth(true);
    picBoxDataView.detailMode(true);
  }


  @Override
  public void bindView(final ShowDetail data) {
    headDataView.setData(data.getUser());
    nameDataView.setData(data.getUser());
    circleIconV.loadView(data.getCircle().getIconSmall(), R.color.image_def);
    circleNameV.setText(data.getCircle().getName());
    timeV.setText(data.getCreateTimeStr());

    // Without a link movement method, clickable spans in the content text would not respond to
    // taps.
    contentV.setMovementMethod(LinkMovementMethod.getInstance());
    contentV.setText(data.getContentSpannable());
    // The long-press and touch listeners are attached only when the spannable text is non-empty,
    // so empty content gets no copy popup.
    if (!TextUtils.isEmpty(contentV.getText().toString())) {
      contentV.setOnLongClickListener(onLongClickListener);
      contentV.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          // Saves the touch point for the long-press popup; returning false lets link handling and
          // long-click detection still receive the event.
          x = (int) event.getX();
          y = (int) event.getY();
          return false;
        }
      });
    }

    // Visibility is decided by the raw getContent string, while the listeners above are decided by
    // the rendered spannable text.
    contentV.setVisibility(TextUtils.isEmpty(data.getContent()) ? View.GONE : View.VISIBLE);

    locationNameV.setText(data.getLocation());
    locationBoxV.setVisibility(TextUtils.isEmpty(data.getLocation()) ? View.GONE : View.VISIBLE);


    // The applause icon and text are shown only for a count above zero; zero or a negative count
    // hides both.
    if (data.getApplaudCount() > 0) {
      smallTopV.setVisibility(View.VISIBLE);
      applaudsV.setVisibility(View.VISIBLE);
      applaudsV.setText(data.getApplaudSpannable());
      applaudsV.setMovementMethod(LinkMovementMethod.getInstance());
    } else {
      smallTopV.setVisibility(View.GONE);
      applaudsV.setVisibility(View.GONE);
    }


    String videoUrl = data.getVideoUrl();
    // If there is a video URL, every picture is given that URL as its video thumbnail before the
    // list goes to the picture box; a null or empty list is skipped.
    if (!TextUtils.isEmpty(videoUrl)) {
      List<Pic> pics = data.getPics();
      if (pics != null && pics.size() > 0) {
        for (int i = 0; i < pics.size(); i++) {
          pics.get(i).setVideoThumbnail(videoUrl);
        }
      }
    }
    picBoxDataView.setData(data.getPics());

    isFans = data.isFans();
    // The follow button is hidden when the author is the logged-in user; if the author is null,
    // its visibility is left unchanged.
    int userId = Ioc.get(UserPreference.class).getUserId();
    User user = data.getUser();
    if (user != null) {
      attentionV.setVisibility(user.getId() != userId ? View.VISIBLE : View.GONE);
    }

    // Runs last so the follow button matches the isFans value just read from the data.
    openState();
  }

  @OnClick(R.id.circle_line)
  public void circleClick() {
    // The circle id is added as the circle_id query parameter of a punchCardList URL built on the
    // app's scheme.
    UrlScheme.toUrl(context, UrlScheme.appcode + "://punchCardList?circle_id=" + getData().getCircle().getId());
  }

  @OnClick(R.id.attention)
  public void attionV(View view) {
    ShowDetail showDetail = getData();
    if (showDetail != null) {
      // A user who is not logged in is sent to the login page, and the follow state is not
      // changed.
      if (UserApi.checkLogin()) {
        if (!isFans) {
          attentionToNet("https://api.example/mag/user/v1/UserRelation/fansAdd", false);
        } else {
          // Unfollowing first asks for confirmation, and only button code -1 sends the removal
          // request.
          Ioc.get(IDialog.class).showDialog(context, "提示", "是否取消好友关注我?", new DialogCallBack() {
            @Override
            public void onClick(int i) {
              if (i == -1) {
                attentionToNet("https://api.example/mag/user/v1/UserRelation/removeRelation", true);
              }
            }
          });
        }
      } else {
        UrlSchemeProxy.login(context).go();
      }

    }
  }

  /**
   * Flips isFans and restyles the button before the request is sent, so the tap shows at once; the
   * remove flag is sent as remove_his.
   */
  public void attentionToNet(String url, final boolean remove) {
    isFans = !isFans;
    openState();
    Net net = Net.url(url);
    net.param("remove_his", remove);
    // Needs bound data with a non-null user, or this line throws.
    net.param("user_id", getData().getUser().getId());
    net.get(new Task<Result>() {
      @Override
      public void onResult(Result result) {
        if (result.success()) {
          if (remove) {

          }
        } else {
          // A failed result undoes the early flip, putting the button back to its state before the
          // tap.
          isFans = !isFans;
          openState();
        }
      }
    });
  }


  /**
   * isFans picks the label, the text color and the background together, so the three always match.
   */
  public void openState() {
    attentionV.setText(isFans ? "已关注" : "关注TA");
    attentionV.setTextColor(isFans ? link : white);
    attentionV.setBackgroundResource(isFans ? R.drawable.btn_round_link_border : R.drawable.btn_round_link_s);
  }

  private void showToast(String msg) {
    Ioc.get(IDialog.class).showToastShort(context, msg);
  }

  /**
   * Written by the touch listener on contentV and read when the long-press popup is built.
   */
  int x;
  int y;


  View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
    /**
     * 长按屏幕弹出层
     */
    @Override
    public boolean onLongClick(View v) {
      final String textC = contentV.getText().toString();
      // The popup is placed at the last touch point recorded on the content text.
      final CoupPopWin win = new CoupPopWin(mContext, x, y);
      win.setOnClickCallback(new CoupPopWin.OnClickCallback() {
        @Override
        public void onClic() {
          //获取剪贴板管理器：
          ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
          // Copies the content text with leading and trailing whitespace trimmed.
          cmb.setText(textC.trim());
          cmb.getText();
          showToast("复制成功");
          win.dismiss();
        }
      });
      win.show(v);


      return false;
    }
  };

}
