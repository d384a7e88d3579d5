/*
 * The constants are distinct consecutive values from 5001 to 5011, so a result handler can match
 * on them; a new code must not repeat an existing one.
 */
package net.duohuo.magappx.common.util;

/**
 * startActivityForResult 的请求码
 */
public class IntentUtils {

	public static final int code_select_name = 5001;

	public static final int code_select_name_click = 5002;

	public static final int group_list_code = 5003;

	public static final int code_image_zoom = 5004;

	public static final int code_video_edit = 5005;

	public static final int code_start_simple_edit = 5006;

	public static final int code_start_userinfo = 5007;

	public static final int code_bg_came = 5008;

	public static final int code_bg_pick = 5009;

	public static final int code_choice_country = 5010;

	public static final int code_edit_sign = 5011;
}
