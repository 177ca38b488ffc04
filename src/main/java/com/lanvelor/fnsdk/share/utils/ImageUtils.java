/*
 * Reads, writes and shrinks Android Bitmap images, with no shared state beyond the log tag.
 * coverToBitmap decodes a file into a bitmap, while bitmapToFile and saveBitmapToLocal encode a
 * bitmap into a file. getPathByUri resolves a content Uri to a file path through the media store,
 * falling back to the Uri's own path. compressImage lowers JPEG quality until the encoded bytes
 * fit a KB limit, then decodes them downsampled by the source's size. getBitmapMemorySize converts
 * a bitmap's allocation into a chosen unit and supplies compressImage's size logs.
 */
package com.lanvelor.fnsdk.share.utils;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

	private static final String TAG = "ImageUtils";

	/**
	 * 从文件路径解析出Bitmap
	 * @return 解析失败时返回null
	 */
	public static Bitmap coverToBitmap(String path){

		Bitmap bitmap = null;
		// Try-with-resources closes the stream on every path; a missing file or any other
		// exception yields null, and decodeStream also returns null for data it cannot decode.
		try (InputStream inStream = new FileInputStream(path)) {
			bitmap = BitmapFactory.decodeStream(inStream);
		}catch (Exception e){
			e.printStackTrace();
		}
		return bitmap;
	}
	//bitmap 转文件
	public static File bitmapToFile(Bitmap bitmap, String path) {

		File file = new File(path);
		try {
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
			// Always JPEG at quality 100, so any alpha channel is lost; only an IOException is
			// caught, so the method returns the file on success and null after such a failure.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
			return file;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getPathByUri(Activity activity, Uri imageUri) {
		String imagePath = "";
		// The DATA column holds a filesystem path when the provider offers one.
		String[] proj = {MediaStore.Images.Media.DATA};
		Cursor cursor = activity.getContentResolver().query(imageUri, proj, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int index = cursor.getColumnIndex(proj[0]);
				imagePath = cursor.getString(index);
			}
			cursor.close();
		}

		// A null column value, or one naming no existing file, is replaced by the Uri's own path.
		if (imagePath == null || !new File(imagePath).exists()) {
			imagePath = imageUri.getPath();
		}
		return imagePath;
	}

	public static void saveBitmapToLocal(String path, Bitmap bitmap, int quality, Bitmap.CompressFormat type) {
		// A null or empty path, or a null bitmap, returns silently without writing anything.
		if (TextUtils.isEmpty(path) || bitmap == null) {
			return;
		}

		try {
			File file = new File(path);
			if (!file.exists()) {
				// FileUtils.makeDirs receives the file's own path before createNewFile runs; this
				// happens only when the file does not already exist.
				FileUtils.makeDirs(file.getPath());
				file.createNewFile();
			}

			FileOutputStream out = new FileOutputStream(file);
			// A null type falls back to PNG, which is lossless and so ignores quality.
			if (null != type) {
				bitmap.compress(type, quality, out);
			} else {
				bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
			}
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 图片质量压缩
	 * @param bitmap
	 * 			图片bitmap
	 * @param KB
	 * 			规定大小（单位KB）
	 * @return 压缩后的图片
	 */
	public static Bitmap compressImage(Bitmap bitmap,int KB) {
		// 声明字节数组输出流
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The first retry lowers this before encoding, so retries run at 80, 70 ... 10, then 9, 8
		// ... 0. Sizes use integer KB, so 2047 bytes counts as 1 KB and passes a limit of 1.
		int quality = 90;
		// 存储Bitmap对象，参数分别为 格式，图片质量，字节数组输出流
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// The baseline is the full-quality JPEG encoding, and this is the size the loop compares
		// with KB.
		LogUtil.i(TAG,"图片压缩前文件大小："+(baos.toByteArray().length/1024)+"KB");
		LogUtil.i(TAG,"图片压缩前内存大小："+getBitmapMemorySize(bitmap,SIZETYPE_MB)+"MB");
		// 循环判断压缩后的文件大小，若大于规定大小，则压缩一次，并对大小再次判断，以此类推
		// Quality 0 is the last try; a limit it still misses keeps that smallest encoding.
		while (baos.toByteArray().length / 1024 > KB && quality > 0) {
			// 重置baos
			baos.reset();
			// 质量大于10时每次降低10，否则每次降低1
			quality = quality <= 10?quality-1:quality-10;
			// 重新存储图片文件
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			LogUtil.i(TAG,"图片压缩后文件大小："+(baos.toByteArray().length/1024)+"KB");
			LogUtil.i(TAG,"图片压缩后内存大小："+getBitmapMemorySize(bitmap,SIZETYPE_MB)+"MB");
		}
		// 将压缩后的文件转换为字节数组输入流
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		// 解码选项
		BitmapFactory.Options options = new BitmapFactory.Options();
		// 使用options的inPreferredConfig属性来调整图像的色彩模式和透明度
		// 8888代表red，green，blue跟alpha都是占8位，所以1个color占有4个bytes，565代表red占5个位，green占6个位，blue占5个位不透明度都100%
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		// Full pixel decoding, not a bounds-only pass.
		options.inJustDecodeBounds = false;
		LogUtil.i(TAG,"图片宽度："+bitmap.getWidth()+"，图片高度："+bitmap.getHeight());
		// 重新设置压缩比例
		int sampleSize = 1;
		// 按原图宽高选择采样比例
		if (bitmap.getWidth() > 7680 || bitmap.getHeight() > 7680) {
			// The larger side picks the factor: for 4000x3000, 4000 exceeds 3840 but not 7680, so
			// the factor is 4 and the result is about 1000x750.
			sampleSize = 8;
		}else if (bitmap.getWidth() > 3840 || bitmap.getHeight() > 3840){
			sampleSize = 4;
		}else if (bitmap.getWidth() > 1920 || bitmap.getHeight() > 1920) {
			sampleSize = 2;
		}else {
			sampleSize = 1;
		}
		LogUtil.i(TAG,"图片尺寸压缩比例：1/"+sampleSize);
		// With an inSampleSize of n, each side shrinks by n, so memory drops by about n squared.
		options.inSampleSize = sampleSize;
		// 按采样比例解码图像
		Bitmap newBmp = BitmapFactory.decodeStream(isBm, null, options);
		// This is the final encoded size that the quality loop settled on.
		LogUtil.i(TAG,"图片处理完成后的文件大小："+(baos.toByteArray().length/1024)+"KB");
		LogUtil.i(TAG,"图片处理完成后的内存大小："+getBitmapMemorySize(bitmap,SIZETYPE_MB)+"MB");
		// Null if decoding fails; the input bitmap is left as it was and is not recycled.
		return newBmp;
	}

	//表示需要返回的单位是b
	private final static int SIZETYPE_B = 1;
	//表示需要返回的单位是kb
	private final static int SIZETYPE_KB = 2;
	//表示需要返回的单位是Mb
	private final static int SIZETYPE_MB = 3;
	//表示需要返回的单位是Gb
	private final static int SIZETYPE_GB = 4;

	/**
	 * 获取图片大小
	 * <p>使用：bitmap.getAllocationByteCount()</p>
	 * @param bitmap 图片
	 * @param sizeType
	 * 	规定返回的大小单位
	 *    1.SIZETYPE_B = 1;
	 *    2.SIZETYPE_KB = 2;
	 *    3.SIZETYPE_MB = 3;
	 *    4.SIZETYPE_GB = 4;
	 * @return 图片大小
	 */
	public static double getBitmapMemorySize(Bitmap bitmap,int sizeType){
		//这是当前分配的内存
		double memorySize = bitmap.getAllocationByteCount();
		// Units step by powers of 1024, so an allocation of 8,388,608 bytes reports 8.0 for
		// SIZETYPE_MB; an unknown sizeType returns the raw byte count.
		switch (sizeType){
			case SIZETYPE_B:
				return memorySize;
			case SIZETYPE_KB:
				memorySize = memorySize / 1024;
				break;
			case SIZETYPE_MB:
				memorySize = memorySize / 1024 / 1024;
				break;
			// The GB case falls into default, which only breaks, so the divided value is kept.
			case SIZETYPE_GB:
				memorySize = memorySize / 1024 / 1024 /1024;
			default:
				break;
		}
		return memorySize;
	}
}
