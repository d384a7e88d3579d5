/*
 * Fetches a picture for a file name and caches pictures in a hidden temp folder. getHttpBitmap
 * works on a new background thread and reports through the given Handler: what 2 carries the local
 * path when the file already exists, and what 1 carries the decoded Bitmap. savePicture writes
 * such a bitmap into that same folder, so the next request for the name takes the local path.
 */
package net.duohuo.magappx.chat.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * We intercept the image and save it locally
 */

public class SavePhotoUtil {
    private static String  timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

    /**
     * The Handler receives either a String path (what 2) or a Bitmap (what 1). The Bitmap is null
     * if the stream cannot be decoded. On an IOException the stack trace is printed and no message
     * is sent.
     */
    public static void getHttpBitmap(final String url, final String fileName, final Handler mHandler){

            new Thread(){
                @Override
                public void run() {
                    super.run();
                    try {

                        File mediaStorageDir = Environment.getExternalStorageDirectory();
                        // The directory part matches the folder savePicture writes to.
                        String fileAll = mediaStorageDir + "/duohuo/magapp/chat/.MagTemp/pic//"+fileName;

                        if((new File(fileAll)).exists()){
                            Message message = new Message();
                            message.obj = fileAll;
                            message.what = 2;
                            mHandler.sendMessage(message);
                        }else {
                            URL pictureUrl = new URL(url);
                            InputStream in = pictureUrl.openStream();
                            Bitmap bitmap = BitmapFactory.decodeStream(in);
                            Message message = new Message();
                            message.what = 1;
                            message.obj = bitmap;
                            mHandler.sendMessage(message);
                            in.close();

                        }


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }.start();


    }


    /**
     * The bitmap is written as a JPEG at quality 100 and the full path is returned. The result is
     * "" if the bitmap was recycled after compressing or if writing throws an IOException.
     */
    public static String savePicture(Bitmap bitmap, String fileName) {
        File mediaStorageDir = Environment.getExternalStorageDirectory();
        File dir = new File(mediaStorageDir + "/duohuo/magapp/chat/.MagTemp/pic/");
        // The folder is created on demand; any existing file with the same name is overwritten.
        if (!dir.exists()){
            dir.mkdirs();
        }
        String pictureName = dir + "/" +fileName;
        try {
            FileOutputStream out = new FileOutputStream(new File(pictureName));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            if (!bitmap.isRecycled()) {
                out.flush();
                out.close();
                return pictureName;
            }else{
                out.flush();
                out.close();
                return "";
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

}
