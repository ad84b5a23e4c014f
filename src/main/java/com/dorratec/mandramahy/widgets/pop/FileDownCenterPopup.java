/*
 * Starts a file download as soon as the popup is created and shows the progress as a percentage.
 * onCreate derives a unique file name from the given name and the URL's extension, then passes it
 * to FileDownloaderWithOkGo.downloadAudio. The callback updates the text, reports success or
 * failure to the optional FileDownListener and dismisses. The cancel button stops the download for
 * this URL, reports onCancel and dismisses.
 */
package com.dorratec.mandramahy.widgets.pop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.util.FileDownloaderWithOkGo;
import com.dorratec.mandramahy.util.FileUtils;
import com.dorratec.mandramahy.widgets.pop.listener.FileDownListener;

public class FileDownCenterPopup extends CenterPopupView {
    private String url;
    private String name;
    private TextView mTvContent;
    private FileDownListener fileDownListener;

    public FileDownCenterPopup(@NonNull Context context, String name, String url,
                               FileDownListener fileDownListener) {
        super(context);
        this.name = name;
        this.url = url;
        this.fileDownListener = fileDownListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_file_down_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        String fileType = "";
        // The extension is the text after the last dot: ".../b.mp3" gives "mp3". With no dot,
        // lastIndexOf returns -1 and substring(0) yields the whole URL. An empty URL leaves the
        // extension empty.
        if (!TextUtils.isEmpty(url)) {
            try {
                fileType = url.substring(url.lastIndexOf(".") + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The name field is changed in place: "song" at time 123 becomes "song123.mp3". The result
        // is then passed through FileUtils.fileNameParse.
        name += System.currentTimeMillis() + "." + fileType;
        name = FileUtils.fileNameParse(name);
        mTvContent = findViewById(R.id.tv_content);
        // The TextView is bound before the download starts, because onStart and onProgress write
        // to it.
        FileDownloaderWithOkGo.downloadAudio(getContext(), url, name, true, new FileDownloaderWithOkGo.DownloadCallback() {
            @Override
            public void onStart() {
                mTvContent.setText("0%");
            }

            @Override
            public void onProgress(int progress) {
                mTvContent.setText(progress + "%");
            }

            @Override
            public void onSuccess(String filePath) {
                if (fileDownListener != null) {
                    fileDownListener.onSuccess(filePath);
                }
                dismiss();
            }

            @Override
            public void onFailure(String error) {
                if (fileDownListener != null) {
                    fileDownListener.onFailed();
                }
                dismiss();
            }

            @Override
            public void onFinish() {
                // onFinish also dismisses, so after a success or failure dismiss can be reached
                // twice.
                dismiss();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            // The download is cancelled by its URL, the same key that was passed to downloadAudio.
            FileDownloaderWithOkGo.cancelDownload(url);
            if (fileDownListener != null) {
                fileDownListener.onCancel();
            }
            dismiss();
        });
    }

}
