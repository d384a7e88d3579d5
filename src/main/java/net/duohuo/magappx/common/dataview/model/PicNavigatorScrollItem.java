package net.duohuo.magappx.common.dataview.model;

/**
 * 图片导航(滚动式)：与图片导航同样的数据
 */
public class PicNavigatorScrollItem extends PicNavigatorItem {
}
