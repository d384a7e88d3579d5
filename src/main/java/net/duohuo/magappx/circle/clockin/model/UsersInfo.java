package net.duohuo.magappx.circle.clockin.model;

import net.duohuo.magappx.common.dataview.model.User;

/**
 * 打卡内容的发布用户
 */
public class UsersInfo extends User {
}
