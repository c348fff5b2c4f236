/*
 * Measures a file, or a whole directory tree, in bytes and converts the total to B, KB, MB or GB
 * rounded to two decimals. getFormattedSize picks a single-file length or a recursive directory
 * walk and then passes the byte count to formatSize. If measuring throws, the error is logged and
 * the size stays 0.
 */
package com.example.Command.dialog;

import com.calrolix.ffb.desnutilslib.log.LogUtil;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileSizeUtil {

    /**
     * 格式化单位
     */
    private static double formatSize(long size, int sizeType) {
        double value = 0;
        // 固定使用"."作为小数点，保证Double.valueOf可以解析
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        switch (sizeType) {
            case 1:
                value = (double) size;
                break;
            case 2:
                // For example, 1536 bytes gives 1.5, which is formatted as "1.50" and parsed back
                // to 1.5.
                value = size / 1024d;
                break;
            case 3:
                value = size / 1048576d;
                break;
            case 4:
                value = size / 1073741824d;
                break;
            // Any sizeType outside 1 to 4 returns 0.0 without measuring the unit.
            default:
                return 0.0;
        }
        return Double.valueOf(df.format(value));
    }

    /**
     * 文件大小 如果为文件夹则返回所有体积
     *
     * @param sizeType 大小的类型 1是B，2是KB，3是MB，4是GB
     */
    public static double getFormattedSize(String path, int sizeType) {
        long blockSize = 0;
        File file = new File(path);
        try {
            if (file.isDirectory()) {
                blockSize = getDirectorySize(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.log("获取文件大小", "获取失败!");
        }
        return formatSize(blockSize, sizeType);
    }

    /**
     * 文件大小B，文件不存在时创建该文件并返回0
     */
    private static long getFileSize(File file) throws IOException {
        long blockSize = 0;
        if (file.exists()) {
            blockSize = file.length();
        } else {
            // A missing file is created empty, so it counts as 0 bytes; an IOException from
            // creating it reaches getFormattedSize's catch.
            file.createNewFile();
            LogUtil.log("获取文件大小", "文件不存在!");
        }
        return blockSize;
    }

    /**
     * 取得文件夹大小
     */
    private static long getDirectorySize(File f) throws IOException {
        long size = 0;
        File flist[] = f.listFiles();
        // Subdirectories are walked recursively and only file lengths are added, so a directory
        // entry adds nothing itself.
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getDirectorySize(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }
}
