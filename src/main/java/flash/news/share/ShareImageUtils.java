/*
 * Renders a fixed-layout share card and saves it as a JPEG in the given directory. The top and
 * bottom artwork are scaled to showImageWidth with their aspect ratio kept, and the description
 * and title are laid out with StaticLayout inside 25dp side margins. A white bitmap stretched to
 * the summed height serves as the canvas. Drawing goes from top to bottom by translating the
 * canvas. The result is then written to a file named by timestamp and the bitmaps are recycled.
 * scaleBitmap performs every resize with a single scale matrix.
 */
package flash.news.share;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import app.common.util.AppStatus;
import app.common.util.TextFormat;
import app.res.config.AppConfig;
import app.res.ids.ColorRes2;
import app.res.ids.DrawableIds2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 生成分享图片.
 * 
 */
public class ShareImageUtils {

	/**
	 * 分享图片是固定样式，由顶部图、描述、标题和底部图按字号和行间距绘制而成.
	 * 
	 * @param imgCacheDir 图片保存目录
	 * @param resources
	 * @param showImageWidth 图片宽度
	 * @param nodeName 标题
	 * @param desC 描述
	 * @return 图片路径，失败时为空字符串
	 */
	public static String createShareImage(File imgCacheDir,Resources resources,final int showImageWidth, String nodeName, String desC) {

		String retPath = "";


		// Step1: 计算并获得底图: 文字距离图片左右各25dp.

		int bottompadding = TextFormat.dpToPxInt(AppStatus.getAppContext(), 25);
		int spacing = TextFormat.dpToPxInt(AppStatus.getAppContext(), 17);

		// get图片高度
		BitmapFactory.Options imgOpt = new BitmapFactory.Options();
		// A bounds-only decode reads the drawable's size without allocating pixels, and that size
		// gives the scaled height. For example, 750x300 art at width 1080 gives 300*1080/750 =
		// 432.
		imgOpt.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(resources,DrawableIds2.share_flash_top ,imgOpt);
		int topHeight = imgOpt.outHeight * showImageWidth / imgOpt.outWidth;
		Bitmap topBitmap = BitmapFactory.decodeResource(resources,DrawableIds2.share_flash_top);

		// 缩放图片
		topBitmap = scaleBitmap(topBitmap, showImageWidth, topHeight);

		// 计算图片高度
		BitmapFactory.Options bottomOpt = new BitmapFactory.Options();
		bottomOpt.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(resources,DrawableIds2.share_flash_bottom,bottomOpt);
		// Same aspect-preserving height for the bottom art; integer division truncates the result.
		int bottomHeight = bottomOpt.outHeight * showImageWidth / bottomOpt.outWidth;
		Bitmap bitmap_flash_bottom = BitmapFactory.decodeResource(resources,DrawableIds2.share_flash_bottom);
		bitmap_flash_bottom = scaleBitmap(bitmap_flash_bottom, showImageWidth, bottomHeight);



		// The text sizes set below are raw pixel values, not dp, so they do not scale with screen
		// density.
		TextPaint textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(resources.getColor(ColorRes2.shhxj_color_level_one));
		// 描述字体.
		textPaint.setTextSize(36);

		// 描述框.
		StaticLayout desLayout = new StaticLayout(desC, textPaint,
				(showImageWidth - 2 * bottompadding), Layout.Alignment.ALIGN_NORMAL, 1.5f,
				0.0f, false);

		TextPaint titlePaint = new TextPaint();
		titlePaint.setAntiAlias(true);
		titlePaint.setColor(resources.getColor(ColorRes2.shhxj_color_level_one));
		// 标题字体.
		titlePaint.setTextSize(42);
		// 题目描述框.
		StaticLayout titleLayout = new StaticLayout(nodeName, titlePaint,
				(showImageWidth - 2 * bottompadding), Layout.Alignment.ALIGN_NORMAL, 1.5f,
				0.0f, false);


		int bottomImgHeight = 0;
		// Canvas height is the top art, then the description, a 17dp gap, the title and the bottom
		// art, plus three 25dp paddings: one above the description and two between the title and
		// the bottom art.
		bottomImgHeight = bottompadding * 3 + topHeight
				+ desLayout.getHeight() + titleLayout.getHeight() + spacing+ bottomHeight;

		// 获得白色底图
		Bitmap bottomTemplate = BitmapFactory.decodeResource(resources, DrawableIds2.white);
		// 计算底图
		bottomTemplate = scaleBitmap(bottomTemplate, showImageWidth, bottomImgHeight);
		Canvas canvasBottom = new Canvas(bottomTemplate);
		canvasBottom.drawBitmap(topBitmap, 0,0, null);

		// 第一步,绘制描述框.
		canvasBottom.translate(bottompadding, topHeight  + bottompadding);
		desLayout.draw(canvasBottom);

		// Translations accumulate, so each move is relative to the top of the layout drawn before
		// it.
		canvasBottom.translate(0, desLayout.getHeight() + spacing);
		titleLayout.draw(canvasBottom);

		// Removes the left margin so the bottom art spans the full width; its y offset is below
		// the title plus two paddings.
		canvasBottom.translate(-bottompadding, 0);
		canvasBottom.drawBitmap(bitmap_flash_bottom, 0, titleLayout.getHeight() + 2 * bottompadding, null);



		// Step3:生成临时图片，格式jpg.
		// 临时分享图片文件名生成.
		String uuid = System.currentTimeMillis() + "";
		// The file is named by the current millisecond time; if a file with that name exists, the
		// output stream overwrites it.
		File cacheFile = new File(imgCacheDir, uuid + ".jpg");
		Bitmap targetCache = bottomTemplate;
		FileOutputStream fos;
		try {

			if (!cacheFile.exists()) {
				cacheFile.createNewFile();
			}

			fos = new FileOutputStream(cacheFile);
			// JPEG at quality 30; retPath is set only after compress succeeds and flush and close
			// complete.
			boolean compressed = targetCache.compress(Bitmap.CompressFormat.JPEG, 30, fos);
			fos.flush();
			fos.close();
			if (compressed) {
				retPath = cacheFile.getAbsolutePath();
			}

		} catch (IOException e) {
			// The stack trace is printed only when AppConfig.enableCache is set, and the returned
			// path stays empty.
			if (AppConfig.enableCache) {
				e.printStackTrace();
			}
		}

		// 释放内存.
		topBitmap.recycle();
		bitmap_flash_bottom.recycle();
		bottomTemplate.recycle();

		return retPath;
	}


	/**
	 * 图像比例调整.
	 * 
	 * @param originalBitmap
	 * @param reqWidth
	 * @param reqHeigh
	 * @return
	 */
	public static Bitmap scaleBitmap(Bitmap originalBitmap, double reqWidth,
			double reqHeigh) {
		int width = 0;
		int height = 0;

		width = originalBitmap.getWidth();
		height = originalBitmap.getHeight();

		// 计算缩放比例
		float scaleWidth = (float) reqWidth / width;
		float scaleHeight = (float) reqHeigh / height;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		// Each axis is scaled on its own, so the result is stretched to exactly reqWidth by
		// reqHeigh, and the filter flag smooths the resampling.
		matrix.postScale(scaleWidth, scaleHeight);

		// 创建新的图片
		originalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, width, height,
				matrix, true);
		// The source bitmap is not recycled here, so callers remain responsible for it.
		return originalBitmap;
	}

}
