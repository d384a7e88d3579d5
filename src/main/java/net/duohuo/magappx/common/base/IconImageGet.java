/*
 * An Html.ImageGetter that turns image tags into face drawables for text views. Sources under the
 * local face prefix come from bitmaps kept in TextFaceUtil; any other URL is keyed by its MD5,
 * looked up in a static weak-reference cache, then in the faces directory, and downloaded if
 * absent. While a download runs, or if a saved file cannot be drawn, a default face at the default
 * size is returned. The shared instance has no callback, while instance(listener) gives a new
 * getter whose listener is told when its download ends, so the caller can render the text again.
 */
package net.duohuo.magappx.common.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.BaseAdapter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.ImageUtil;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.util.TextFaceUtil;

public class IconImageGet implements Html.ImageGetter{

	public static interface OnFaceDownloaded{
		void onFaceDownloaded();
	}

	/**
	 * Default face size in pixels, 18dp converted in the constructor.
	 */
	int  facewidth = 0;
	OnFaceDownloaded  onFaceDownloaded;
	/**
	 * Built lazily on first need and shared by every instance.
	 */
	static Drawable defface ;
	private IconImageGet(){
		facewidth = IUtil.dip2px(Ioc.getApplicationContext(), 18);
	}

	BaseAdapter adapter ;

	/**
	 * Shared by every instance; weak references let unused drawables be collected, and a cleared
	 * entry is removed when next met.
	 */
	static Map<String, WeakReference<Drawable>> images = new HashMap<String, WeakReference<Drawable>>();
	static   IconImageGet get  =  new IconImageGet();



	public static   IconImageGet instance(){
		return get ;
	}

	public static   IconImageGet instance(OnFaceDownloaded onFaceDownloaded){
		IconImageGet icon =  new IconImageGet() ;
		icon.onFaceDownloaded  = onFaceDownloaded ;
		return icon ;
	}

	@Override
	public Drawable getDrawable(String source) {
		Drawable temp = null ;
		if(source.startsWith("http://localhost/face/")){
			String key = source.replace("http://localhost/face/","");
			// The key after the prefix is looked up in TextFaceUtil.facesBitmapString, shown at
			// the bitmap's own size.
			temp =new BitmapDrawable(Ioc.getApplicationContext().getResources(), TextFaceUtil.facesBitmapString.get(key));
			temp.setBounds(0, 0, temp.getIntrinsicWidth(), temp.getIntrinsicHeight());
		}else{
			File file = FileUtil.getDir("faces");
			String key = "";
			try {
				key = StrUtil.md5(source);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(images.get(key)!=null){
				temp = images.get(key).get();
				if (temp != null)
					return temp;
				else {
					images.remove(key);
				}
			}
			File dest_file = new File(file, key);
			if (dest_file.exists()) {
				try {
					int face_height  = facewidth;
					Bitmap bitmap = ImageUtil.readBitMap(dest_file.getAbsolutePath());
					// The width is checked in pixels; wider images get up to 150dp of height,
					// capped at their own height. Example: a 200x100 bitmap gets face_height 100.
					if(bitmap.getWidth()>150){
						face_height  = IUtil.dip2px(Ioc.getApplicationContext(), 150);
						if(bitmap.getHeight()<face_height){
							face_height = bitmap.getHeight();
						}
					}

					// With face_height 100 the canvas is 205x105 and the bitmap is drawn 2px in
					// from the top-left.
					Bitmap newb = Bitmap.createBitmap(bitmap.getWidth() + face_height / 20, bitmap.getHeight() + face_height / 20, Bitmap.Config.RGB_565);// 创建比原图略大的位图，四周留白边
					Canvas canvas = new Canvas(newb);
					canvas.drawColor(Color.WHITE);
					Paint p = new Paint();  			      
					Rect src_r = new Rect(0,0,bitmap.getWidth(),bitmap.getHeight());  			      
					Rect dst_r_bm = new Rect(face_height/40,face_height/40,face_height/40+bitmap.getWidth(),face_height/40+bitmap.getHeight());  			      
					canvas.drawBitmap(bitmap,src_r ,dst_r_bm, p); 
					temp = new BitmapDrawable(newb);
					temp.draw(canvas);
					// Scales to face_height tall and keeps the aspect ratio: 200x100 at height 100
					// gives bounds 200x100.
					temp.setBounds(0, 0, bitmap.getWidth()*face_height/bitmap.getHeight(), face_height);
					WeakReference<Drawable> weak = new WeakReference<Drawable>(temp);
					images.put(key, weak); 

				} catch (Exception e) {
					if(defface == null){
						defface=Ioc.getApplicationContext().getResources().getDrawable(net.duohuo.magapp.R.drawable.default_net_face);
						defface.setBounds(0, 0, facewidth, facewidth);
					}
					// The file is deleted so that the next call downloads it again instead of
					// failing on the same file.
					dest_file.delete();
					return defface;
				}
			} else {
				// Without a listener the download still runs, but nothing asks the text to be
				// drawn again when it finishes.
				if(onFaceDownloaded == null){
					Net.url(source).download(dest_file.getAbsolutePath());
				}else{
					Net.url(source).download(dest_file.getAbsolutePath(), new Task(){
						@Override
						public void onResult(Object obj) {
							if(onFaceDownloaded!=null){
								onFaceDownloaded.onFaceDownloaded();
							}
						}
					});
				}

				if(defface == null){
					defface=Ioc.getApplicationContext().getResources().getDrawable(net.duohuo.magapp.R.drawable.default_net_face);
					defface.setBounds(0, 0, facewidth, facewidth);
				}
				return defface;
			}
		}
		return temp;
	}
}
