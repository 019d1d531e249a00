package app.data.model;

import android.text.TextUtils;

import app.data.ItemRecord;

import java.io.Serializable;
import java.util.List;

/**
 * 书籍信息
 */
public class BookInfo implements Serializable {
    public String bookId;
    public String category;
    public String tags;
    public String format;
    public String description;
    public String publisher;
    public String language;
    public long size;                // 文件大小
    public int width;                // 封面宽度
    public int height;               // 封面高度
    public long createTime;
    public long updateTime;
    public long modifyTime;          // 修改时间
    public int version;              // 数据版本
    public String coverUrl;
	public long downloadTime;
	public String filePath;
	public String author;
    public int status;
	public int rating;
    public int readPercent;           // 阅读进度
    public int sortOrder;             // 排序值
    public int chapterCount;         // 章节数
	public long startTime;
	public long endTime;
	public long lastReadTime;
	public int fontSize;
	public int lineSpacing;          // 行间距
	public int brightness;           // 屏幕亮度
	public int pageMode;             // 翻页模式
    public int orientation;          // 屏幕方向
	public List<ItemRecord> chapters;
	
	/**
	 * 获取章节信息
	 *
	 * @param label 键
	 * */
	public final ItemRecord findItem(final String label) {
		// TextUtils.isEmpty also covers null, so label.equals below cannot throw.
		if (TextUtils.isEmpty(label)) {
			return null;
		}
		if (chapters == null || chapters.isEmpty()) {
			return null;
		}
		for (final ItemRecord item : chapters) {
			if (label.equals(item.title)) {
				return item;
			}
		}
		return null;
	}

	public long getUpdateTime(){
		return updateTime;
	}
}
