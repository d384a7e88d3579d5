/*
 * Data for one text-and-media group: its text plus a list of Pic entries, each an image or video
 * with its upload state, server ids, size and local files.
 */
package net.duohuo.magappx.common.view;

import android.view.View;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RichContent {
    public String content = "";
    public List<Pic> pics = new ArrayList<>();

    public static class Pic {
        /**
         * New entries start as pictures that are not yet uploaded.
         */
        public boolean isPic = true;
        public String url = "";
        public boolean isUpload = false;
        public String aid;
        public int width;
        public String uploadkey;
        public int height;
        public int fromType;

        /**
         * Local files are kept out of fastjson in both directions; RichContentItem writes them by
         * hand as paths.
         */
        @JSONField(serialize = false, deserialize = false)
        public File videoFile;

        @JSONField(serialize = false, deserialize = false)
        public File thumbFile;

        /**
         * 视频封面
         */
        public String pic_url;
        /**
         * 视频
         */
        public String video_url;

        public String videoAid;

        public String thumbAid;
        public int size;

        public String key;
        /**
         * The callback and the thumbnail view are left out of serialized output but are not
         * excluded from deserialization.
         */
        @JSONField(serialize = false)
        public MediaUploadCallback callback;

        //图片或者视频等缩略图
        @JSONField(serialize = false)
        public View view;

        public void setMediaUploadCallback(MediaUploadCallback callback) {
            this.callback = callback;
        }


        public interface MediaUploadCallback {
            void sucess(Pic pic);

            void failed(Pic pic);
        }
    }

}
