/*
 * Groups a circle list's header data: the circle's info, recommended topics from topic_recommend,
 * and recommendation items.
 */
package net.duohuo.magappx.circle.show.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.magappx.common.dataview.model.IconName;

public class ShowListHeadModel {
	private ShowCircleInfo circle;
	@JSONField(name = "topic_recommend")
	private List<IconName> topicRecommend;
	private List<ShowRecomment> recomments;

	public ShowCircleInfo getCircle() {
		return circle;
	}

	public void setCircle(ShowCircleInfo circle) {
		this.circle = circle;
	}

	public List<IconName> getTopicRecommend() {
		return topicRecommend;
	}

	public void setTopicRecommend(List<IconName> topicRecommend) {
		this.topicRecommend = topicRecommend;
	}

	public List<ShowRecomment> getRecomments() {
		// Stores an empty list when recomments was absent, so callers never get null;
		// topicRecommend has no such guard.
		if (recomments == null) {
			recomments = new ArrayList<>();
		}
		return recomments;
	}

	public void setRecomments(List<ShowRecomment> recomments) {
		this.recomments = recomments;
	}
}
