package net.duohuo.magappx.circle.clockin.model;

import net.duohuo.magappx.common.dataview.model.User;

/**
 * 打卡内容的点赞用户
 */
public class Applauds extends User {
}
