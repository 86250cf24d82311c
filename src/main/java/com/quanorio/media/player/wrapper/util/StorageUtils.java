package com.quanorio.media.player.wrapper.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件存储工具类
 */
public class StorageUtils {
	
	public static final String STORAGE_ROOT = Environment.getExternalStorageDirectory().getPath();
	public static final String APP_DIR_NAME = "ExampleVendor";

	/**
	 * 拼接外部存储下指定目录的路径
	 * @param dirName 目录名称
	 * @return 目录路径
	 */
	public static String buildDirPath(String dirName) {
		// The path ends with a separator, e.g. "<root>/ExampleVendor/", so file names can be
		// appended directly.
		return STORAGE_ROOT + File.separator + dirName + File.separator;
	}
	
	/**
	 * 创建应用目录
	 * @return 应用目录路径
	 */
	public static String createAppDir() {
		String path = buildDirPath(APP_DIR_NAME);
		File dir = new File(path);
		if (!dir.exists()) {
			// The mkdirs result is not checked, so the path is returned even when creation fails.
			dir.mkdirs();
		}
		return path;
	}
	
	/**
	 * 删除指定目录下的所有文件（不包括子目录文件）
	 * @param dir 目录
	 */
	public static void deleteFilesIn(File dir) {
		// Null when dir is not a readable directory; then nothing is deleted.
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (!file.isDirectory() && file.exists()) {
					try {
						file.delete();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	/**
	 * 保存 bitmap 图成 JPEG 图片文件
	 * @param bitmap 待保存图
	 * @param file 待保存文件
	 * @throws IOException 文件无法打开或写入时
	 */
	public static void saveBitmap(Bitmap bitmap, File file) throws IOException {
		if (bitmap != null) {
			try (FileOutputStream fos = new FileOutputStream(file)) {
				if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
					throw new IOException("Failed to save bitmap to " + file);
				}
				// Recycled after writing, so the caller must not use it again; if the file cannot
				// be opened or written it is not recycled.
				bitmap.recycle();
			}
		}
	}
}
