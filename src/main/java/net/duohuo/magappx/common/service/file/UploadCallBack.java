/*
 * Callback pair for an upload outcome: one method without arguments, and one that receives the
 * list of pictures that failed.
 */
package net.duohuo.magappx.common.service.file;

import java.util.List;

import net.duohuo.magappx.common.view.RichContent;

public interface UploadCallBack {

    void onUploaded();

    void onPicFail(List<RichContent.Pic> failPics);
}
