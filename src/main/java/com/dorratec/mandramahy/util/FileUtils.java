package com.dorratec.mandramahy.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reading, naming and sharing of local files.
 */
public class FileUtils {
    /** Authority of the FileProvider declared in the manifest (paths in @xml/file_paths). */
    public static final String FILE_PROVIDER = "com.dorratec.mandramahy.fileprovider";

    public interface LoadContentListener {
        void success(String content);

        void error(String message);
    }

    /**
     * Reads a whole text file, decoded with the charset juniversalchardet finds. The listener is
     * called on the calling thread.
     */
    public static void loadFileContent(File file, LoadContentListener listener) {
        if (file == null || !file.isFile()) {
            listener.error("文件不存在或无法读取");
            return;
        }
        byte[] bytes;
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            bytes = out.toByteArray();
        } catch (IOException e) {
            listener.error("文件读取失败：" + e.getMessage());
            return;
        }
        String content = new String(bytes, charsetOf(file, bytes));
        // A byte order mark is not part of the text
        if (content.startsWith("\uFEFF")) {
            content = content.substring(1);
        }
        listener.success(content);
    }

    /**
     * The detected charset when it is a multi-byte one; otherwise (none for short texts, or a
     * single-byte guess such as WINDOWS-1252 or ISO-8859-5, which the detector gives for short or
     * mostly Latin GBK texts) UTF-8 if the bytes are valid UTF-8, else GB18030 (a superset of GBK,
     * what Chinese Windows editors save).
     */
    private static Charset charsetOf(File file, byte[] bytes) {
        String encoding = FileEncodingDetector.detectEncoding(file);
        if (encoding != null) {
            try {
                Charset charset = Charset.forName(encoding);
                if (!charset.canEncode() || charset.newEncoder().maxBytesPerChar() > 1) {
                    return charset;
                }
            } catch (Exception ignored) {
                // unknown to this runtime: decide below
            }
        }
        try {
            StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes));
            return StandardCharsets.UTF_8;
        } catch (CharacterCodingException e) {
            return Charset.forName("GB18030");
        }
    }

    /**
     * Makes a name safe for a file: drops the characters no file system allows (\ / : * ? " < > |)
     * and control characters. "a/b:c?.srt" becomes "abc.srt".
     */
    public static String fileNameParse(String name) {
        return name == null ? "" : name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "").trim();
    }

    /**
     * Opens the share sheet for a file through the app's FileProvider.
     */
    public static void shareFile(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享文件"));
    }
}
