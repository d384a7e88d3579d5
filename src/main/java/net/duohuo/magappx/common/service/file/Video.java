package net.duohuo.magappx.common.service.file;

/**
 * 待上传的视频
 */
public class Video {
}
