/*
 * Contract for uploading a single rich-content picture per call.
 */
package net.duohuo.magappx.common.service.file;

import net.duohuo.magappx.common.view.RichContent;

/**
 * 图片/视频上传（七牛或阿里云 OSS）
 */
public interface FileUploader {

    void uploadPic(RichContent.Pic pic);
}
