/*
 * Describes one local image or video file and loads a small preview of it into an ImageView in the
 * background. getBitmap keeps a map as the view's tag that holds the file name and the running
 * load, and cancels any earlier load for that view. On completion it draws only if the tag still
 * names this file. Previews are cached in a soft reference, and compareTo puts newer files first,
 * then orders by name.
 */
package net.duohuo.magappx.common.dataview.model;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

import net.duohuo.core.ioc.IocContainer;
import net.duohuo.core.thread.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.core.util.PhotoUtil;

public class PhotoInfo implements Comparable<PhotoInfo> {
	public boolean checked;
	public int type = 1;
	public Long lastmodifytime;
	public String name;
	public Long size;
	public SoftReference<Bitmap> bitmap;

	// 是否超出限制时间视频
	public boolean videoSizeOver = false;

	// 记录时长
	public int duration;

	public PhotoInfo(String name) {
		this.name = name;
	}

	public void getBitmap(final ImageView imagev) {

		//设置标签
		Object tagObj = imagev.getTag();
		if (tagObj != null) {
			// The tag, when set, must be a map from an earlier call; the earlier load is cancelled
			// with interruption.
			Map<String, Object> tag = (Map<String, Object>) tagObj;
			Future<?> future = (Future<?>) tag.get("work");
			if (future != null) {
				future.cancel(true);
			}
		}

		Map<String, Object> tag = new HashMap<String, Object>();
		// A fresh map replaces the old one, so an older task's callback only draws if this map
		// still names the same file.
		imagev.setTag(tag);
		tag.put("name", name);
		if (bitmap != null && bitmap.get() != null) {
			imagev.setImageBitmap(bitmap.get());
		} else {
			Future<?> future = ThreadWorker.execute(new Task(IocContainer.getShare().getApplicationContext()) {

				@Override
				public void doInBackground() {
					super.doInBackground();
					if (type == 1) {
						Bitmap bt = PhotoUtil.getLocalImage(new File(name), 200, 200);
						bitmap = new SoftReference<Bitmap>(bt);
					} else {
						Bitmap bt = PhotoUtil.getVideoThumbnail(name);
						bitmap = new SoftReference<Bitmap>(bt);
					}

				}

				@Override
				public void doInUI(Object obj, Integer what) {
					Map<String, Object> tag = (Map<String, Object>) imagev.getTag();
					if (name.equals(tag.get("name"))) {
						Bitmap bt = bitmap.get();
						if (bt != null) {
							imagev.setImageBitmap(bt);
						} else {
							// If the soft reference was cleared between the background and UI
							// steps, the preview is decoded again inside doInUI.
							if (type == 1) {
								bt = PhotoUtil.getLocalImage(new File(name), 200, 200);
								bitmap = new SoftReference<Bitmap>(bt);
							} else {
								bt = PhotoUtil.getVideoThumbnail(name);
								bitmap = new SoftReference<Bitmap>(bt);
							}
							imagev.setImageBitmap(bt);
						}

					}
				}
			});
			// Stored after execute returns so a later call on the same view can cancel this load.
			tag.put("work", future);
		}
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getMinuteAndSecond() {
		// Example: duration 125 gives 2 and 5, formatted as "02:05"; minutes are never folded into
		// hours.
		int[] time = { getDuration() / 60, getDuration() % 60 };
		return String.format("%02d:%02d", time[0], time[1]);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getLastmodifytime() {
		return lastmodifytime;
	}

	public void setLastmodifytime(Long lastmodifytime) {
		this.lastmodifytime = lastmodifytime;
	}

	public Long getSize() {
		return size;
	}

	public void setSize(Long size) {
		this.size = size;
	}

	@Override
	public int compareTo(PhotoInfo another) {
		// lastmodifytime must be non-null on both sides; the negation puts the newer file first.
		int m = -this.lastmodifytime.compareTo(another.lastmodifytime);
		if (m == 0) {
			m = this.name.compareTo(another.getName());
		}
		return m;
	}


}
