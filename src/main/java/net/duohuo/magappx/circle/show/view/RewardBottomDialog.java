/*
 * A bottom-sheet dialog that lists reward types by name, followed by a trailing cancel row. The
 * constructor builds the window, fills the rows and then wires their clicks. A tapped reward row
 * opens its link through UrlScheme before closing the dialog.
 */
package net.duohuo.magappx.circle.show.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.show.model.RewardTypes;

public class RewardBottomDialog extends Dialog {
	private Context context;
	List<RewardTypes> list;
	@BindView(R.id.pop_layout)
	LinearLayout popLayout;
	/**
	 * The number of reward rows added by initView. The cancel row is not counted, so it sits at
	 * index count.
	 */
	private int count;

	public RewardBottomDialog(Context context, List<RewardTypes> list) {
		super(context);
		this.context = context;
		this.list = list;
		// Order matters: init binds popLayout, initView fills it and sets count, and setOnClick
		// needs both.
		init();
		initView();
		setOnClick();
	}

	private void setOnClick() {
		// The last child is always the cancel row, so this also works for an empty list.
		popLayout.getChildAt(popLayout.getChildCount() - 1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				RewardBottomDialog.this.dismiss();
			}
		});

		// Only the last two reward rows get link handlers. With 3 rewards, count is 3: row 2 opens
		// list[2] and row 1 opens list[1]. With an empty list, both checks fail and only cancel is
		// wired.
		if (count - 1 >= 0) {
			popLayout.getChildAt(count - 1).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					UrlScheme.toUrl(context,list.get(count - 1).getLink());
					RewardBottomDialog.this.dismiss();
				}
			});
			if (count - 2 >= 0) {
				popLayout.getChildAt(count - 2).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						UrlScheme.toUrl(context,list.get(count - 2).getLink());
						RewardBottomDialog.this.dismiss();
					}
				});
			}
		}

	}

	private void initView() {
		popLayout.removeAllViews();
		for (RewardTypes types : list) {
			View view = LayoutInflater.from(context).inflate(R.layout.reward_textview, null);
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.reward_dialog_item);
			TextView tv = (TextView) view.findViewById(R.id.reward_tv);
			tv.setText(types.getName());
			popLayout.addView(layout);
			count++;
		}
		View view = LayoutInflater.from(context).inflate(R.layout.reward_textview_cancel, null);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.reward_dialog_item);
		TextView tv = (TextView) view.findViewById(R.id.reward_tv);
		tv.setText("取消");
		popLayout.addView(layout);
	}

	private void init() {
		Window window = this.getWindow();
		// requestFeature must run before setContentView, or the platform throws.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.reward_bottom_dialog);
		// Binding against the decor view resolves popLayout from the content just set.
		ButterKnife.bind(this, window.getDecorView());
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.windowAnimations = R.style.AnimBottom;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Full width, content height, pinned to the bottom edge, with the AnimBottom window
		// animation.
		lp.gravity = Gravity.BOTTOM;
		window.setAttributes(lp);
	}

}
