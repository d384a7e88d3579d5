// Stand-in for the Youzan shop SDK's share request from the shop page.
package com.youzan.sdk.event;

import android.view.View;

import com.youzan.sdk.model.goods.GoodsShareModel;

public abstract class AbsShareEvent implements Event {
	public abstract void call(View view, GoodsShareModel shareModel);
}
