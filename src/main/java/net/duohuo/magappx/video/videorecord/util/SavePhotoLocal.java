/*
 * Saves a bitmap as a JPEG at quality 100 to a path from MakeFilePath, recycles the bitmap and
 * returns that path. It returns null on an IOException.
 */
package net.duohuo.magappx.video.videorecord.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.duohuo.magappx.chat.util.MakeFilePath;

public class SavePhotoLocal {
	  /**
	   * 保存拍照的照片
	   * @param bitmap
	   */
	  public static String savePicture(Bitmap bitmap){
		  String pictureName = MakeFilePath.createFilePath(771);
		  File nativePhoto = new File(pictureName);
	       FileOutputStream pos;
	       try {
	           pos = new FileOutputStream(nativePhoto);
	           bitmap.compress(Bitmap.CompressFormat.JPEG, 100, pos);  
	           pos.flush();
	           pos.close();
	           // The path is returned only from this branch, after recycling. The caller must not
	           // draw the bitmap afterwards.
	           if (!bitmap.isRecycled()) { 
        	   //回收
	               bitmap.recycle(); 
	               return pictureName;
	           }
	       } catch (IOException e) {
	           e.printStackTrace();
	       }
		return null;
	  }

}
