/*
 * Keeps a table of string type keys and, in init, pairs each key with a model class through
 * register and with a view class through registerDataView on one TypeBeanRegister instance. The
 * strings themselves are the only link between a type key and its classes, so both calls for a key
 * must use identical text. Several keys share one model class and differ only in their view class,
 * so the same data can be drawn in different layouts. Some keys are constants declared here and
 * others are inline literals in init. Declaring the constants registers nothing; the pairs exist
 * in the register only after init has run.
 */
package net.duohuo.magappx;

import net.duohuo.core.dataview.TypeBeanRegister;
import net.duohuo.magappx.circle.circle.dataview.CircleClassifyView;
import net.duohuo.magappx.circle.circle.dataview.CircleDataView;
import net.duohuo.magappx.circle.circle.dataview.CircleSortView;
import net.duohuo.magappx.circle.circle.dataview.CircleTitleDataView;
import net.duohuo.magappx.circle.circle.dataview.CircleUserDataView;
import net.duohuo.magappx.circle.circle.model.CircleClassifyItem;
import net.duohuo.magappx.circle.circle.model.CircleItem;
import net.duohuo.magappx.circle.circle.model.CircleSortItem;
import net.duohuo.magappx.circle.forum.dataview.ForumMemeberDataView;
import net.duohuo.magappx.circle.forum.dataview.FroumDataViewStyleFriend;
import net.duohuo.magappx.circle.forum.dataview.FroumDataViewStyleNormal;
import net.duohuo.magappx.circle.forum.dataview.FroumDataViewStyleWeiBo;
import net.duohuo.magappx.circle.forum.dataview.FroumFriendsDataView;
import net.duohuo.magappx.circle.forum.dataview.ThreadItemDataView;
import net.duohuo.magappx.circle.forum.dataview.ThreadTopDataView;
import net.duohuo.magappx.circle.forum.model.ForumDataItem;
import net.duohuo.magappx.circle.forum.model.ForumFriendsDataItem;
import net.duohuo.magappx.circle.forum.model.ForumMemberItem;
import net.duohuo.magappx.circle.forum.model.ThreadContent;
import net.duohuo.magappx.circle.show.dataview.ShowFriendsDataView;
import net.duohuo.magappx.circle.show.dataview.ShowItemDataView;
import net.duohuo.magappx.circle.show.dataview.ShowItemDataViewOld;
import net.duohuo.magappx.circle.show.dataview.ShowItenWeiBoDataView;
import net.duohuo.magappx.circle.show.dataview.ShowMemberDataView;
import net.duohuo.magappx.circle.show.dataview.ShowWaterfallDataView;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.circle.show.model.ShowMember;
import net.duohuo.magappx.common.dataview.BlankDataView;
import net.duohuo.magappx.common.dataview.CombPicDataView;
import net.duohuo.magappx.common.dataview.CommentDataView;
import net.duohuo.magappx.common.dataview.IconNagatorScrollDataView;
import net.duohuo.magappx.common.dataview.IconNameItemLineDataView;
import net.duohuo.magappx.common.dataview.IconNavigatorDataView;
import net.duohuo.magappx.common.dataview.PanelTitleDataView;
import net.duohuo.magappx.common.dataview.PicAdDataView;
import net.duohuo.magappx.common.dataview.PicLinkLineScrollDataView;
import net.duohuo.magappx.common.dataview.PicNavigatorDataView;
import net.duohuo.magappx.common.dataview.PicNavigatorScrollDataView;
import net.duohuo.magappx.common.dataview.PicSlideDataView;
import net.duohuo.magappx.common.dataview.RecommendCircleDataView;
import net.duohuo.magappx.common.dataview.RecommendHotBaskDataView;
import net.duohuo.magappx.common.dataview.RecommendPartyDataView;
import net.duohuo.magappx.common.dataview.RecommendSubjectDataView;
import net.duohuo.magappx.common.dataview.RecommendTopicDataView;
import net.duohuo.magappx.common.dataview.RecommendTopicGridDataView;
import net.duohuo.magappx.common.dataview.RecommendUserDataView;
import net.duohuo.magappx.common.dataview.RollingNoticeDataView;
import net.duohuo.magappx.common.dataview.TestEmptyDataView;
import net.duohuo.magappx.common.dataview.TextNavigatorDataView;
import net.duohuo.magappx.common.dataview.UserToolDataView;
import net.duohuo.magappx.common.dataview.WeatherDataView;
import net.duohuo.magappx.common.dataview.model.CombPicItem;
import net.duohuo.magappx.common.dataview.model.Comment;
import net.duohuo.magappx.common.dataview.model.IconName;
import net.duohuo.magappx.common.dataview.model.IconNavigatorItem;
import net.duohuo.magappx.common.dataview.model.IconNavigatorScrollItem;
import net.duohuo.magappx.common.dataview.model.NavigatorTextItem;
import net.duohuo.magappx.common.dataview.model.PicAdItem;
import net.duohuo.magappx.common.dataview.model.PicLinkLine;
import net.duohuo.magappx.common.dataview.model.PicNavigatorItem;
import net.duohuo.magappx.common.dataview.model.PicNavigatorScrollItem;
import net.duohuo.magappx.common.dataview.model.PicSlideItem;
import net.duohuo.magappx.common.dataview.model.RecommendCircleItem;
import net.duohuo.magappx.common.dataview.model.RecommendHotBaskItem;
import net.duohuo.magappx.common.dataview.model.RecommendPartyItem;
import net.duohuo.magappx.common.dataview.model.RecommendSubjectItem;
import net.duohuo.magappx.common.dataview.model.RecommendTopicItem;
import net.duohuo.magappx.common.dataview.model.RecommendUserItem;
import net.duohuo.magappx.common.dataview.model.RollingNoticeItem;
import net.duohuo.magappx.common.dataview.model.Title;
import net.duohuo.magappx.common.dataview.model.UserToolItem;
import net.duohuo.magappx.common.dataview.model.WeatherItem;
import net.duohuo.magappx.find.dataview.FindItemDataView;
import net.duohuo.magappx.find.model.FindItem;
import net.duohuo.magappx.info.dataview.InfoDataView;
import net.duohuo.magappx.info.dataview.WeiBoInfoListDataView;
import net.duohuo.magappx.info.model.InfoItem;
import net.duohuo.magappx.info.model.WeiBoInfoItem;

public class DataViewType {
	/**
	 * A key is the constant's string value, not the field name. The two match for every field
	 * except weather_item, whose value is weather_module.
	 */
	public static final String blank = "blank";
	/**
	 * 横向滚动图片链接
	 */
	public static final String pic_line_scroll = "pic_line_scroll";

	/**
	 * 标题
	 */
	public static final String panel_title = "panel_title";

	/**
	 * 圈子
	 */
	public static final String circle_item = "circle_item";
	/**
	 * init gives this key a view class only and never calls register for it, unlike circle_item,
	 * which also gets CircleItem as its model.
	 */
	public static final String circle_item_user = "circle_item_user";

	/**
	 * 其他
	 */
	public static final String info_item = "info_item";
	public static final String find_item = "find_item";
	public static final String weibo_from_circle_forum = "weibo_from_circle_forum";

	/**
	 * 版块
	 */
	public static final String forum_member = "forum_member";

	/**
	 * 秀场
	 */
	public static final String show_item = "show_item";
	/**
	 * The key text is show_memeber exactly as written. init registers that text, so data tagged
	 * for this view must carry the same spelling.
	 */
	public static final String show_memeber = "show_memeber";

	public static final String comment = "comment";
	/**
	 * thread_item and the literal key thread_top both use ThreadContent as their model. Which view
	 * draws a ThreadContent depends only on the key.
	 */
	public static final String thread_item = "thread_item";

	/**
	 * 推荐
	 */
	public static final String user_recommend = "user_recommend";
	public static final String activity_recommend = "activity_recommend";
	public static final String circle_recommend_list = "circle_recommend_list";
	/**
	 * topic_recommend_grid and topic_recommend_poster both register RecommendTopicItem, so one
	 * item class feeds either a grid view or a poster view depending on the key.
	 */
	public static final String topic_recommend_grid = "topic_recommend_grid";
	public static final String topic_recommend_poster = "topic_recommend_poster";
	public static final String show_recommend = "show_recommend";
	/**
	 * circle_recommend_icon is paired with the same model and view classes as the literal key
	 * icon_navigation_scroll, so these two keys resolve to identical classes.
	 */
	public static final String circle_recommend_icon = "circle_recommend_icon";
	public static final String subject_recommend = "subject_recommend";

	/**
	 * 小图标
	 */
	public static final String icon_name_line = "icon_name_line";
	/*
	 * 天气模块
	 */
	public static final String weather_item = "weather_module";

	/**
	 * 分类
	 */
	public static final String circle_title = "circle_title";
	public static final String circle_classify = "circle_classify";
	public static final String circle_sort_item = "circle_sort_item";

	/**
	 * Unlike the other keys, this one is paired with Object.class as its model rather than a
	 * dedicated item class.
	 */
	public static final String test_empty_view = "test_empty_view";

	/**
	 * 初始化所有的数据视图
	 */
	public static void init() {
		// Every registration below goes through this single register object, fetched once at the
		// top of init.
		TypeBeanRegister register = TypeBeanRegister.instance();
		// 横向滚动 用这个
		register.registerDataView(DataViewType.pic_line_scroll, PicLinkLineScrollDataView.class);
		// Within a pair, init calls the two methods in either order. Here the view comes first,
		// while most later keys register the model first.
		register.register(DataViewType.pic_line_scroll, PicLinkLine.class);

		// No register call follows for blank, so no model class is tied to this key; only its view
		// class is recorded.
		register.registerDataView(DataViewType.blank, BlankDataView.class);

		/**
		 * 标题
		 */
		register.registerDataView(panel_title, PanelTitleDataView.class);
		// Title is also the model for circle_title, so panel_title and circle_title share one item
		// class but use different views.
		register.register(panel_title, Title.class);

		/**
		 * 圈子
		 */
		register.registerDataView(circle_item, CircleDataView.class);
		register.registerDataView(circle_item_user, CircleUserDataView.class);
		register.register(circle_item, CircleItem.class);

		/**
		 * 秀场
		 */
		register.registerDataView(show_item, ShowItemDataViewOld.class);
		// ShowItem is the model here and again for pintu, show_weibo, show_friends and
		// show_waterfally. Those five keys differ only in the view class paired with them.
		register.register(show_item, ShowItem.class);

		register.register(comment, Comment.class);
		register.registerDataView(comment, CommentDataView.class);
		register.register(thread_item, ThreadContent.class);

		register.registerDataView(thread_item, ThreadItemDataView.class);

		/**
		 * 分类
		 */
		register.register(circle_classify, CircleClassifyItem.class);
		register.registerDataView(circle_classify, CircleClassifyView.class);

		register.register(circle_sort_item, CircleSortItem.class);
		register.registerDataView(circle_sort_item, CircleSortView.class);

		// 版块成员
		register.register(forum_member, ForumMemberItem.class);
		register.registerDataView(forum_member, ForumMemeberDataView.class);

		// 秀场成员
		register.register(show_memeber, ShowMember.class);
		register.registerDataView(show_memeber, ShowMemberDataView.class);

		// 圈子标题
		register.register(circle_title, Title.class);
		register.registerDataView(circle_title, CircleTitleDataView.class);

		// 天气模块
		register.register(weather_item, WeatherItem.class);
		// The key registered here is the constant's value, weather_module, so weather data must be
		// tagged with that text rather than weather_item.
		register.registerDataView(weather_item, WeatherDataView.class);
		// icon_name_line is registered view first and then model, with IconName as its item class.
		register.registerDataView(icon_name_line, IconNameItemLineDataView.class);
		register.register(icon_name_line, IconName.class);

		register.register(find_item, FindItem.class);
		register.registerDataView(find_item, FindItemDataView.class);
		// 资讯
		register.register(info_item, InfoItem.class);
		register.registerDataView(info_item, InfoDataView.class);
		// 来自圈子版块的微博
		register.register(weibo_from_circle_forum, WeiBoInfoItem.class);
		register.registerDataView(weibo_from_circle_forum, WeiBoInfoListDataView.class);

		// 用户推荐
		register.register(user_recommend, RecommendUserItem.class);
		// Each recommend key pairs a Recommend item class with a matching Recommend view class.
		// The one exception is circle_recommend_icon, which uses the icon navigation scroll
		// classes.
		register.registerDataView(user_recommend, RecommendUserDataView.class);
		// 活动推荐
		register.register(activity_recommend, RecommendPartyItem.class);
		register.registerDataView(activity_recommend, RecommendPartyDataView.class);
		// 圈子推荐
		register.register(circle_recommend_list, RecommendCircleItem.class);
		register.registerDataView(circle_recommend_list, RecommendCircleDataView.class);
		// 圈子推荐(graphic)
		register.register(circle_recommend_icon, IconNavigatorScrollItem.class);
		// The same two classes are registered again below under icon_navigation_scroll, so a
		// change to either class affects both keys.
		register.registerDataView(circle_recommend_icon, IconNagatorScrollDataView.class);
		// 话题推荐(grid)
		register.register(topic_recommend_grid, RecommendTopicItem.class);
		register.registerDataView(topic_recommend_grid, RecommendTopicGridDataView.class);
		// 话题推荐(poster)
		register.register(topic_recommend_poster, RecommendTopicItem.class);
		register.registerDataView(topic_recommend_poster, RecommendTopicDataView.class);
		// 热门秀推荐
		register.register(show_recommend, RecommendHotBaskItem.class);
		register.registerDataView(show_recommend, RecommendHotBaskDataView.class);
		// 主题推荐
		register.register(subject_recommend, RecommendSubjectItem.class);
		register.registerDataView(subject_recommend, RecommendSubjectDataView.class);

		// 图片轮播
		register.register("pic_slide", PicSlideItem.class);
		// From here on the keys are string literals with no constant in this class. Data tagged
		// with them must match this text exactly, for example pic_slide, and a typo in either
		// place silently breaks the pairing.
		register.registerDataView("pic_slide", PicSlideDataView.class);

		// 滚动公告
		register.register("rolling_notice", RollingNoticeItem.class);
		register.registerDataView("rolling_notice", RollingNoticeDataView.class);

		// 文字导航
		register.register("text_navigation", NavigatorTextItem.class);
		register.registerDataView("text_navigation", TextNavigatorDataView.class);

		// 图片导航(滚动式)
		register.register("pic_navigation_scroll", PicNavigatorScrollItem.class);
		register.registerDataView("pic_navigation_scroll", PicNavigatorScrollDataView.class);

		// 图片导航
		register.register("pic_navigation", PicNavigatorItem.class);
		register.registerDataView("pic_navigation", PicNavigatorDataView.class);

		// 组合图片框
		register.register("comb_pic_box", CombPicItem.class);
		register.registerDataView("comb_pic_box", CombPicDataView.class);

		// 用户工具栏
		register.register("user_tool", UserToolItem.class);
		register.registerDataView("user_tool", UserToolDataView.class);

		// 图标导航
		register.register("icon_navigation", IconNavigatorItem.class);
		register.registerDataView("icon_navigation", IconNavigatorDataView.class);

		// 图标导航(滚动)
		register.register("icon_navigation_scroll", IconNavigatorScrollItem.class);
		// IconNagatorScrollDataView with IconNavigatorScrollItem is the second registration of
		// this class pair, after circle_recommend_icon above.
		register.registerDataView("icon_navigation_scroll", IconNagatorScrollDataView.class);

		// 图片广告
		register.register("pic_ad", PicAdItem.class);
		register.registerDataView("pic_ad", PicAdDataView.class);

		/**
		 * 拼图
		 */
		register.register("pintu", ShowItem.class);
		// pintu draws ShowItem with ShowItemDataView, whereas show_item draws the same model with
		// ShowItemDataViewOld.
		register.registerDataView("pintu", ShowItemDataView.class);

		/**
		 * 版块
		 */
		register.register("weibo", ForumDataItem.class);
		// weibo, friends and normal all use ForumDataItem as their model and pick one of three
		// view styles by key.
		register.registerDataView("weibo", FroumDataViewStyleWeiBo.class);

		register.register("friends", ForumDataItem.class);
		register.registerDataView("friends", FroumDataViewStyleFriend.class);

		register.register("normal", ForumDataItem.class);
		register.registerDataView("normal", FroumDataViewStyleNormal.class);

		// friends_comment uses its own model, ForumFriendsDataItem, instead of the ForumDataItem
		// shared by the three keys above.
		register.register("friends_comment", ForumFriendsDataItem.class);
		register.registerDataView("friends_comment", FroumFriendsDataView.class);

		register.register("thread_top", ThreadContent.class);
		register.registerDataView("thread_top", ThreadTopDataView.class);

		/**
		 * 秀场
		 */
		register.register("show_weibo", ShowItem.class);
		register.registerDataView("show_weibo", ShowItenWeiBoDataView.class);

		register.register("show_friends", ShowItem.class);
		register.registerDataView("show_friends", ShowFriendsDataView.class);

		// The key text is show_waterfally as written, and data must carry that exact spelling to
		// reach ShowWaterfallDataView.
		register.register("show_waterfally", ShowItem.class);
		register.registerDataView("show_waterfally", ShowWaterfallDataView.class);

		// Object.class stands in as the model here, so no specific item type is tied to
		// test_empty_view.
		register.register(test_empty_view, Object.class);
		register.registerDataView(test_empty_view, TestEmptyDataView.class);
	}
}
