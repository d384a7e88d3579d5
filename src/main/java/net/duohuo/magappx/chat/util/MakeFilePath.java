/*
 * Builds a timestamped file path for each media kind under external storage. It creates the target
 * directory first when missing. Names use second-resolution timestamps, so two calls of one type
 * in the same second return the same path. An unrecognised type returns null.
 */
package net.duohuo.magappx.chat.util;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 创建文件
 *
 */

public class MakeFilePath {

    /**
     * 图片.
     **/
    public static final int TYPE_PHOTO = 0x300;
    /**
     * 位置
     **/
    public static final int TYPE_LOCATION = 0x301;
    /**
     * 视频.
     **/
    public static final int TYPE_VIDEO = 0x302;
    /**
     * 拍照
     **/
    public static final int TYPE_TAKE_PIC = 0x303;
    /**
     * 视频.
     **/
    public static final int TYPE_WATER_VIDEO = 0x304;

    /**
     * 创建存储文件
     *
     * @param type 文件类型
     * @return 文件全路径，类型未知时为null
     */
    public static String createFilePath(int type) {

        String path = null;

        File mediaStorageDir = Environment.getExternalStorageDirectory();
        // The name pattern is yyyyMMdd_HHmmss in the device's default locale and time zone.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        if (type == TYPE_PHOTO) {//图片
            String dir = mediaStorageDir.getPath() + "/duohuo/magapp/chat/.MagPicture/";
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The prefix is added to the dir string, which already ends with a slash.
            path = dir + "/IMG_" + timeStamp + ".jpg"; // 照片全路径
        } else if (type == TYPE_LOCATION) {//位置截图
            String dir = mediaStorageDir.getPath() + "/duohuo/magapp/chat/.MagLocation/";
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
            // Concatenating the File uses its path without the trailing slash, so the name sits
            // directly inside .MagLocation.
            path = file + "/location_" + timeStamp + ".jpg";
        } else if (type == TYPE_VIDEO) {//视频
            // Videos go to the shared DCIM/Camera folder rather than the app's hidden chat
            // folders.
            String dir = mediaStorageDir.getPath() + "/DCIM/Camera";
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The result looks like .../DCIM/Camera/VID_yyyyMMdd_HHmmss.mp4.
            path = file + "/VID_" + timeStamp + ".mp4";
        } else if (type == TYPE_TAKE_PIC) {
            // Taken pictures are nested under .MagCamera/.MagPicture, kept apart from the plain
            // picture folder.
            String dir = mediaStorageDir.getPath() + "/duohuo/magapp/chat/.MagCamera/.MagPicture/";
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
            path = file + "/PIC_" + timeStamp + ".jpg"; // 照片全路径
        }else if (type == TYPE_WATER_VIDEO) {
            // Water videos use their own hidden folder outside the chat tree.
            String dir = mediaStorageDir.getPath() + "/duohuo/magapp/water/.video/";
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
            path = file + "/VID_" + timeStamp + ".mp4";
        }

        // The value is null for any type other than the five constants.
        return path;

    }

}
