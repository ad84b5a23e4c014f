/*
 * Guesses a file's character set with juniversalchardet by feeding the file to a UniversalDetector
 * chunk by chunk until the detector is confident or the file ends, then reading its verdict. The
 * stream is closed and the detector reset whether or not reading succeeded.
 */
package com.dorratec.mandramahy.util;

import java.io.File;
import java.io.FileInputStream;

import org.mozilla.universalchardet.UniversalDetector;

public class FileEncodingDetector {

    /**
     * 使用 juniversalchardet 检测文件编码
     * @param file 需要检测的文件
     * @return 检测到的编码（未识别时为 null），读取失败则返回默认编码 UTF-8
     */
    public static String detectEncoding(File file) {
        String encoding = "UTF-8"; // 默认值

        // 初始化检测器
        UniversalDetector detector = new UniversalDetector(null);
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(file);
            byte[] buf = new byte[4096];
            int nread;

            // 循环读取文件
            while ((nread = fis.read(buf)) > 0 && !detector.isDone()) {
                detector.handleData(buf, 0, nread);
            }

            // 结束检测
            detector.dataEnd();
            // This overwrites the UTF-8 default, so the default survives only when an exception
            // occurs before this line, such as a missing file.
            encoding = detector.getDetectedCharset();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 关闭流
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    // 忽略关闭异常
                }
            }
            // 重置检测器
            detector.reset();
        }

        return encoding;
    }
}
