/*
 * Turns plain or HTML text into styled spannables for text views: {:name:} emoticon codes become
 * image spans, #topic# and @user mentions are coloured or made clickable, and tag icons can lead a
 * post title. A static initializer looks up the emoticon drawables by reflection once, when the
 * class loads, and fills two ordered maps that every face-replacing method reads. Each public
 * parse method wraps the text in a SpannableString and runs the private helpers in turn. The
 * helpers only attach spans and never change characters, so regex offsets from one helper stay
 * valid for the next. The HTML helpers convert markup and give link spans the same colour with no
 * underline, routing clicks through UrlScheme.
 */
package net.duohuo.magappx.common.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.ioc.IocContainer;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.ImageUtil;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.show.ShowTopicContentListActivity;
import net.duohuo.magappx.common.base.IconImageGet;
import net.duohuo.magappx.common.dataview.model.Topic;
import net.duohuo.magappx.main.user.UserHomeActivity;

public class TextFaceUtil {
	public static long lastSpanClickTime = 0;
	/**
	 * Maps each face or tag name to its drawable resource id. The LinkedHashMap keeps insertion
	 * order: all facenames first, then names.
	 */
	public static final HashMap<String, Integer> facesKeyString = new LinkedHashMap<String, Integer>();
	/**
	 * Same keys as facesKeyString, holding bitmaps decoded and pre-scaled at load, so getFace
	 * never decodes a resource.
	 */
	public static final HashMap<String, Bitmap> facesBitmapString = new LinkedHashMap<String, Bitmap>();

	/**
	 * Position i maps to the drawable field face_ plus i+1 padded to three digits, e.g. index 0
	 * gives face_001 and index 9 gives face_010.
	 */
	public final static String[] facenames = new String[] {
			"爱你", "奸笑", "鼓掌", "沮丧", "拜拜",
			"悲伤", "调皮", "鄙视", "闭嘴", "恶心",
			"馋嘴", "抱抱", "吃惊", "打哈欠", "打脸",
			"惊讶", "打头", "憨笑", "害羞", "汗",
			"口罩", "微笑", "糗", "哼", "色",
			"挤眼", "可爱", "可怜", "得意", "困",
			"懒得理你", "大哭", "暴怒", "怒骂", "钱",
			"亲亲", "傻眼", "生病", "失望", "糗大了",
			"睡着了", "思考", "太开心", "偷笑", "吐",
			"抠鼻孔", "委屈", "笑哭", "大笑", "嘘",
			"阴险", "疑问", "右哼哼", "左哼哼", "晕",
			"抓狂", "男孩儿", "女孩儿", "围观", "奥特曼",
			"狗狗", "喵", "神兽", "兔子", "熊猫",
			"猪头", "不要", "赞", "哈哈", "来啊", "OK",
			"弱", "握手", "耶", "牛", "作揖", "防毒面具",
			"肥皂", "旅行", "炸弹", "玫瑰", "礼品", "蛋糕", "给力",
			"囧", "萌", "神马", "V5", "双喜", "毛线",
			"飞机", "蜡烛", "干杯" };
	
	/**
	 * Tag labels loaded from face_095 onwards. They are scaled to 30x17 dp instead of the square
	 * emoticon size.
	 */
	public final static String[] names = new String[]{"精华","加亮","热门"};
	static {
		Class<R.drawable> cls = R.drawable.class;  //这里需要注意的是，你把图片放在了drawable文件夹，那么就用R.drawable
		// The IoC container must already hold the application context when this class is first
		// touched, because the initializer runs at that moment.
		Context context = IocContainer.getShare().getApplicationContext();
		for (int i = 0; i < facenames.length; i++) {
			String pre = "face_";
			if (i + 1 < 10) {
				pre += "00";
			} else {
				pre += "0";
			}
			try {
				// Reads the static int field named e.g. face_012. If no such field exists, the
				// exception below is caught and that name is left out of both maps.
				Integer cint = cls.getDeclaredField(pre + (i + 1)).getInt(null);
				if(cint!=null){
					facesKeyString.put(facenames[i], cint);
					Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),cint);
					// Scales every emoticon to 20x20 dp.
					bitmap = ImageUtil.zoomBitmap(bitmap, IUtil.dip2px(context, 20), IUtil.dip2px(context, 20));
					facesBitmapString.put(facenames[i], bitmap);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		for (int i = 0; i < names.length; i++) {
			String pre = "face_0";
			try {
				// For i = 0, 1, 2 this reads face_095, face_096 and face_097.
				Integer cint = cls.getDeclaredField(pre + (i + 95)).getInt(null);
				if (cint != null) {
					facesKeyString.put(names[i], cint);
					Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), cint);
					bitmap = ImageUtil.zoomBitmap(bitmap, IUtil.dip2px(context, 30), IUtil.dip2px(context, 17));
					facesBitmapString.put(names[i], bitmap);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * A position at or past the end returns 0 instead of a resource id. Any other position is
	 * looked up through the name at that index.
	 */
	public static int getFaceAt(int position) {
		if (position >= facenames.length) {
			return 0;
		}
		return facesKeyString.get(facenames[position]).intValue();
	}
	
	public static String getFaceName(int position){
		return facenames[position];
	}

	
	private static void getFace(SpannableString ss, CharSequence text) {
		Context context = IocContainer.getShare().getApplicationContext();
		// 正则表达式匹配 {:表情名:}获取{::}之间的文字内容
		Pattern pattern = Pattern.compile("\\{:([^:\\[\\]]+):\\}");
		Matcher mather = pattern.matcher(text);
		while (mather.find()) {
			String key = mather.group(1);
			Bitmap face = facesBitmapString.get(key);
			if (face != null) {
				// 通过上面匹配得到的文字，换成imagespan 显示图片
				ImageSpan imageSpan = new ImageSpan(context, face);
				// 然后在将其替换掉，就显示出图片了
				if (mather.end() <= ss.length()) {
					ss.setSpan(imageSpan, mather.start(), mather.end(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
	}
	

	/**
	 * 根据正则表达式匹配出表情、@用户设置文本
	 * 
	 * @param text
	 * @return
	 */
	public static CharSequence parseFaceLink(String text) {
		// Passes a null topic list to the two-argument overload, so mentions are coloured but not
		// clickable and topics are not styled.
		return parseFaceLink(text, null);
	}
	
	/**
	 * Only emoticons are replaced. Mentions and topics stay plain.
	 */
	public static CharSequence chatParseFaceLink(String text) {
		CharSequence ret = "";
		if (TextUtils.isEmpty(text)) {
			return ret;
		} else {
			SpannableString ss = new SpannableString(text);
			ret = ss;
			getFace(ss, text);
		}
		return ret;
	}

	public static CharSequence parseFaceLink(String text, boolean isAtClick) {
		return parseFaceLink(text, null, isAtClick);
	}

	/**
	 * 根据正则表达式匹配出表情话题设置文本
	 * */
	public static CharSequence parseFaceLink(String text, List<Topic> topicList, boolean isAtClick) {
		CharSequence ret = "";
		if (TextUtils.isEmpty(text)) {
			return ret;
		} else {
			SpannableString ss = new SpannableString(text);
			ret = ss;
			getFace(ss, text);
			// Mentions become clickable only when isAtClick is true. Otherwise they stay
			// uncoloured, unlike the two-argument overload, which colours them.
			if (isAtClick) {
				getClickAt(ss, text);
			}
			if (topicList!=null) {
				getTopic(ss, text, topicList);
			}
		}
		return ret;
	}
	/**
	 * 根据正则表达式匹配出表情话题设置文本
	 * */
	public static CharSequence parseFaceLink(String text, List<Topic> topicList) {
		CharSequence ret = "";
		if (TextUtils.isEmpty(text)) {
			return ret;
		} else {
			SpannableString ss = new SpannableString(text);
			ret = ss;
			getFace(ss, text);
			// Colours mentions without making them clickable.
			getSpanAt(ss, text);
			if (topicList!=null) {
				getTopic(ss, text, topicList);
			}
		}
		return ret;
	}
	
	public static CharSequence parseImgFaceLink(String text) {
		CharSequence ret = "";
		if (TextUtils.isEmpty(text)) {
			return ret;
		} else {
			// Markup is converted first, with IconImageGet as the image getter. Face and mention
			// offsets therefore refer to the rendered text, not to the HTML source.
			Spanned spanned = StrUtil.htmlToSpan(text, IconImageGet.instance(),null);
			SpannableString ss = new SpannableString(spanned);
			ret = ss;
			// Any exception while adding spans is swallowed, and the spans already set are kept.
			try {
				getFace(ss, spanned);
				getClickAt(ss, spanned);
			} catch (Exception e) {
			}
		}
		return ret;
	}
	
	public static CharSequence parseTopicLink(String text) {
		CharSequence ret = "";
		if (TextUtils.isEmpty(text)) {
			// Empty input returns an empty SpannableString rather than the plain "" used by the
			// other methods.
			SpannableString ss = new SpannableString("");
			ret = ss;
		} else {
			SpannableString ss = new SpannableString(text);
			ret = ss;
			getFace(ss, text);
			getSpanAt(ss, text);
			getSpanTopic(ss, text);
		}
		return ret;
	}

	public static CharSequence parseNoticeLink(String text) {
		CharSequence ret = "";
		if (TextUtils.isEmpty(text)) {
			SpannableString ss = new SpannableString("");
			ret = ss;
		} else {
			SpannableString ss = new SpannableString(text);
			ret = ss;
			getFace(ss, text);
		}
		return ret;
	}
	
	/**
	 * The emptiness check runs before any prefix is added, so empty text returns "" even when it
	 * is flagged top or digest.
	 */
	public static CharSequence parseTopicDigestAndTop(String text,List<Topic> topicList, int digest, int top) {
		CharSequence ret = "";
		if (TextUtils.isEmpty(text)) {
			return ret;
		} else {
			// Top is prepended before digest, so with both flags "hi" becomes "NAhi".
			// getTopAndDigest then draws the top icon over index 0 and the elite icon over index
			// 1. With digest only it becomes "Nhi", with the elite icon at index 0.
			if(top==1){
				text = "A"+text;
			}
			if(digest==1){
				text = "N"+text;
			}
			SpannableString ss = new SpannableString(text);
			ret = ss;
			// Faces, topics and mentions are matched on the prefixed text, so their offsets
			// already include the placeholder characters.
			getFace(ss, text);
			getTopAndDigest(ss, text, digest, top);
			if(topicList!=null)
				getTopic(ss, text,topicList);
			getClickAt(ss, text);
		}
		return ret;
	}
	
	public static CharSequence parseTopicDigestAndTop(String text,int digest, int top) {
		return parseTopicDigestAndTop(text, null, digest, top);
	}
	/**
	 * The icon size is 20 dp. The elite icon goes to index 1 when a top icon occupies index 0, and
	 * the length checks skip any span that would run past the text.
	 */
	private static void getTopAndDigest(SpannableString ss,
			String s, int digest, int top) {
		int size = 20;
		if (top == 1) {
			Bitmap icon_zan = ImageUtil.drawableToBitmap(Ioc.getApplicationContext()
	    			.getResources().getDrawable(R.drawable.tag_top));
	    	icon_zan = ImageUtil.zoomBitmap(icon_zan, IUtil.dip2px(Ioc.getApplicationContext(), size), IUtil.dip2px(Ioc.getApplicationContext(), size));
	    	ImageSpan imageSpan = new ImageSpan(Ioc.getApplicationContext(),icon_zan);
	    	if (ss.length()>0) {
	    		ss.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
			}
		}
		if (digest == 1) {
			if (top == 1) {
				Bitmap icon_zan = ImageUtil.drawableToBitmap(Ioc.getApplicationContext().getResources()
						.getDrawable(R.drawable.tag_elite));
				icon_zan = ImageUtil.zoomBitmap(icon_zan, IUtil.dip2px(Ioc.getApplicationContext(), size),
						IUtil.dip2px(Ioc.getApplicationContext(), size));
				ImageSpan imageSpan = new ImageSpan(Ioc.getApplicationContext(), icon_zan);
				if (ss.length() > 1) {
					ss.setSpan(imageSpan, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			} else {
				Bitmap icon_zan = ImageUtil.drawableToBitmap(Ioc.getApplicationContext().getResources()
						.getDrawable(R.drawable.tag_elite));
				icon_zan = ImageUtil.zoomBitmap(icon_zan, IUtil.dip2px(Ioc.getApplicationContext(), size),
						IUtil.dip2px(Ioc.getApplicationContext(), size));
				ImageSpan imageSpan = new ImageSpan(Ioc.getApplicationContext(), icon_zan);
				if (ss.length() > 0) {
					ss.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
	}

	private static void getSpanTopic(SpannableString ss, CharSequence text) {
		// The non-greedy pattern pairs hash marks from left to right. "#a# x #b#" gives two
		// matches, while in "#a#b#" only "#a#" matches. The span includes both hash marks.
		Pattern pattern = Pattern.compile("\\#(.*?)\\#");  
		Matcher mather = pattern.matcher(text);  
		while (mather.find()) {  
		    final String key = mather.group(1);
		    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#586b94"));
		    if (mather.end() <= ss.length()) {
		    	ss.setSpan(span, mather.start(),
		    			mather.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);// 将话题高亮显示
		    }  
		} 
		
	}
	
	 /**
	  * Counts matches with the same pattern used for styling, e.g. "#a##b#" gives 2. A null
	  * content makes matcher throw.
	  */
	 public static int getMatchTopicCount(String content) {

        Pattern pattern = Pattern.compile("\\#(.*?)\\#");
        Matcher matcher = pattern.matcher(content);
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;

    }
	
	/**
	 * Each #name# becomes a link. A click looks for the first topic whose name equals the text
	 * between the hashes, compared exactly with equals.
	 */
	private static void getTopic(SpannableString ss, CharSequence text, final List<Topic> topicList) {
		Pattern pattern = Pattern.compile("\\#(.*?)\\#");  
		Matcher mather = pattern.matcher(text);  
		while (mather.find()) {  
		    final String key = mather.group(1); 
		    ClickableSpan clickSpan = new ClickableSpan() {  
		        @Override  
		        public void updateDrawState(TextPaint ds) {
		            // 设置文本的颜色  
		        	int linkColor = Color.parseColor("#586b94");
			        ds.setColor(linkColor);  
			        ds.setUnderlineText(false);  
			    }  
		        
		        @Override  
		        public void onClick(View widget) {
		        	
		        	for (Topic topic : topicList) {
		        		if (topic.getName().equals(key)) {
		        			Context context = Ioc.getCurrentActivity();
		    				Intent intent = new Intent();
		    				// Starting an activity from a non-activity context requires
		    				// FLAG_ACTIVITY_NEW_TASK, so the flag is added only in this fallback.
		    				if (context == null) {
		    					context = Ioc.getApplicationContext();
		    					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    				}
		        			intent.setClass(context, ShowTopicContentListActivity.class);
		        			// The topic id is sent as a string extra.
		        			intent.putExtra("topicId",topic.getId()+"");
		        			context.startActivity(intent);
		        			return;
						}
					}
		        	// Reached only when no topic in the list has that name.
		        	Ioc.get(IDialog.class).showToastShort(Ioc.getCurrentContext(), "话题不存在");
		        }  
		    };  
		    if (mather.end() <= ss.length()) {
		    	ss.setSpan(clickSpan, mather.start(),
		    			mather.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);// 将话题高亮显示并添加点击响应事件
		    }
		} 
	}
	
	private static void getSpanAt(SpannableString ss, CharSequence text) {
		// A mention is "@" followed by at least one character that is not a full-width colon,
		// newline or whitespace, and it must end with a whitespace character. "@tom hi" matches,
		// but "@tom" at the end of the text does not. This span includes the trailing space.
		Pattern pattern = Pattern.compile("@([^：\\n\\s]+)\\s");
		Matcher mather = pattern.matcher(text);
		while (mather.find()) {
			ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#586b94"));
			if (mather.end() <= ss.length()) {
				ss.setSpan(span, mather.start(), mather.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);// 将@用户高亮显示
			}
		}
	}

	private static void getClickAt(SpannableString ss, CharSequence text) {
		Pattern pattern = Pattern.compile("@([^：\\n\\s]+)\\s");
		Matcher mather = pattern.matcher(text);
		while (mather.find()) {
			final String key = mather.group(1);
			ClickableSpan clickSpan = new ClickableSpan() {
				@Override
				public void updateDrawState(TextPaint ds) {
					// 设置文本的颜色
					int linkColor = Color.parseColor("#586b94");
					ds.setColor(linkColor);
					ds.setUnderlineText(false);
				}

				@Override
				public void onClick(View widget) {
					if (TextUtils.isEmpty(key)) {
						Ioc.get(IDialog.class).showToastShort(Ioc.getCurrentContext(), "用户不存在");
					} else {
						Context context = Ioc.getCurrentActivity();
						Intent intent = new Intent();
						if (context == null) {
							context = Ioc.getApplicationContext();
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						}
						intent.setClass(context, UserHomeActivity.class);
						// The name is passed as captured, without the "@".
						intent.putExtra("username", key);
						context.startActivity(intent);
					}
				}
			};
			if (mather.end() <= ss.length()) {
				// end - 1 leaves out the trailing whitespace the pattern needs, so in "@tom hi"
				// the link covers 0 to 4.
				ss.setSpan(clickSpan, mather.start(), mather.end() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
		}
	}

    /**
     * The first character is covered by a 14 dp comment icon. The text must not be empty, or
     * setSpan throws because index 1 is out of range.
     */
    public static SpannableString parseCommentHint(String text) {
        SpannableString ss = new SpannableString(text);
        Bitmap icon_zan = ImageUtil.drawableToBitmap(Ioc.getApplicationContext().getResources()
                .getDrawable(R.drawable.icon_comment));
        icon_zan = ImageUtil.zoomBitmap(icon_zan, IUtil.dip2px(Ioc.getApplicationContext(), 14),
                IUtil.dip2px(Ioc.getApplicationContext(), 14));
        ImageSpan imageSpan = new ImageSpan(Ioc.getApplicationContext(), icon_zan);
        ss.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Lays a ClickableSpan over the URLSpan's exact range and flags, and leaves the URLSpan in
     * place. With no current activity, nothing is added and the link stays a plain URLSpan.
     */
    public static void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        Context context = Ioc.getCurrentActivity();
        if (context != null) {
            int start = clickableHtmlBuilder.getSpanStart(urlSpan);
            int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
            int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
            ClickableSpan clickableSpan = new ClickableSpan() {
                public void onClick(View view) {
                    String url = urlSpan.getURL();
                    // Uses the activity captured when the span was built, not the one current at
                    // click time.
                    UrlScheme.toUrl(context, url);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#586b94"));
                    ds.setUnderlineText(false);
                }
            };
            clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
        }
    }

    public static CharSequence getClickableHtml(String html) {
        Spanned spannedHtml = fromHtmlToSpanned( html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        try {
            // Any exception while wrapping links is swallowed, and the builder is returned with
            // whatever spans were set.
            URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
            for (final URLSpan span : urls) {
                setLinkClickable(clickableHtmlBuilder, span);
            }
        } catch (Exception e) {

        }
        return clickableHtmlBuilder;
    }

    public static Spanned fromHtmlToSpanned(String str) {
        Spanned result = null;
        // Null is treated as empty markup.
        if (str == null) {
            str = "";
        }
        // On API 24 and later the one-argument fromHtml is deprecated, and FROM_HTML_MODE_LEGACY
        // keeps the same parsing.
        if (Build.VERSION.SDK_INT >= 24) {
            result = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(str);
        }
        return result;
    }

    public static void stripUnderlines(TextView textView) {
        Context context = Ioc.getCurrentActivity();
        if (context != null) {
            // The TextView must hold Spannable text, for example text set with a spannable buffer
            // type, or this cast throws.
            Spannable s = (Spannable) textView.getText();
            URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
            for (URLSpan span : spans) {
                int start = s.getSpanStart(span);
                int end = s.getSpanEnd(span);
                // Each URLSpan is removed and replaced by one of the same range and URL, using the
                // activity that was current when this ran. The new span is set with flags 0.
                s.removeSpan(span);
                span = new URLSpanNoUnderline(span.getURL(), context);
                s.setSpan(span, start, end, 0);
            }
        }
    }

    /**
     * A link span that draws in the shared link colour with no underline. On click it opens its
     * URL through UrlScheme.toUrl with the stored context, not the default URLSpan handling.
     */
    static class URLSpanNoUnderline extends URLSpan {
        String url;
        Context context;

        public URLSpanNoUnderline(String url, Context context) {
            super(url);
            this.url = url;
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // 设置文本的颜色
            int linkColor = Color.parseColor("#586b94");
            ds.setColor(linkColor);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            UrlScheme.toUrl(context, url);
        }
    }
}
