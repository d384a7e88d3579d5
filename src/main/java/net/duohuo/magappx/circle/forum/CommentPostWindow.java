/*
 * Copies the shared static callBack into the parent's commentCallBack before super.onCreate runs,
 * so only the value set before creation applies.
 */
package net.duohuo.magappx.circle.forum;

import android.os.Bundle;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.activity.CommentPopWindow;

/**
 * 快速评论（网页评论栏等调起），界面与行为同 CommentPopWindow，回调经由 callBack
 */
@SchemeName("quickcomment")
public class CommentPostWindow extends CommentPopWindow {

	public static CommentCallBack callBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		commentCallBack = callBack;
		super.onCreate(savedInstanceState);
	}
}
