/*
 * Groups local photos and videos under one album, using the path for equality and the name in
 * reverse order for sorting. getBitmap shows a cover made from the first entry in pics. It decodes
 * that entry on a background worker and caches the result in a soft reference, which the system
 * may clear under memory pressure. The view's tag is set to the album name, so a late result is
 * dropped if the view now shows another album.
 */
package net.duohuo.magappx.common.dataview.model;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.duohuo.core.ioc.IocContainer;
import net.duohuo.core.thread.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.core.util.PhotoUtil;

public class AlbumnInfo implements Comparable<AlbumnInfo> {

	private String name;
	public String path;
	List<PhotoInfo> pics;
	public SoftReference<Bitmap> bitmap;

	public int type = 1;// 可以存放图片和视频
	public AlbumnInfo(String name, String path) {
		this.name = name;
		this.path = path;
		pics = new ArrayList<PhotoInfo>();
	}
	
	public void sortPhoto(){
		// Uses PhotoInfo.compareTo, so the newest modification time comes first and the file name
		// breaks ties.
		Collections.sort(pics);
	}
	
	public void getBitmap(final ImageView imagev) {
		// An empty album leaves the ImageView unchanged.
		if (pics.size() != 0) {
			if (bitmap != null && bitmap.get() != null) {
				imagev.setImageBitmap(bitmap.get());
			} else {
				imagev.setTag(name);
				ThreadWorker.execute(new Task(IocContainer.getShare().getApplicationContext()) {
					@Override
					public void doInBackground() {
						super.doInBackground();
						// The first entry's type picks the decoder: 1 reads the file scaled to 200
						// by 200, any other value loads a video thumbnail.
						if(pics.get(0).type == 1) {
							Bitmap bt = PhotoUtil.getLocalImage(new File(pics.get(0).getName()), 200, 200);
							bitmap = new SoftReference<Bitmap>(bt);
						} else {
							Bitmap bt = PhotoUtil.getVideoThumbnail(pics.get(0).getName());
							bitmap = new SoftReference<Bitmap>(bt);
						}
					}
					@Override
					public void doInUI(Object obj, Integer what) {
						if (name.equals(imagev.getTag())) {
							imagev.setImageBitmap(bitmap.get());
						}
					}
				});
			}
		}
	}
	
	public void addPic(PhotoInfo info) {
		pics.add(info);
	}
	
	@Override
	public boolean equals(Object o) {
		if(!(o instanceof AlbumnInfo)){
			return false;
		} else {
			AlbumnInfo info = (AlbumnInfo) o;
			return path.equals(info.getPath());
		}
	}

	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<PhotoInfo> getPics() {
		return pics;
	}

	public void setPics(List<PhotoInfo> pics) {
		this.pics = pics;
	}

	@Override
	public int compareTo(AlbumnInfo another) {
		// Negating the String comparison reverses the order, so "b" sorts before "a".
		return -this.getName().compareTo(another.getName());
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
	
	
	
}
