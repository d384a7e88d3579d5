/*
 * One recommended item with public fields; only video_url is renamed, the rest match JSON keys by
 * name.
 */
package net.duohuo.magappx.circle.show.model;

import com.alibaba.fastjson.annotation.JSONField;

import net.duohuo.magappx.common.dataview.model.User;

public class ShowRecomment {
	public int id;
	public String link;
	public String pic_tburl;
	@JSONField(name = "video_url")
	public String videoUrl;
	public boolean is_applaud;
	public User user;
}
