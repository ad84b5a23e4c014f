package com.dorratec.mandramahy.util;

import android.app.Activity;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dorratec.mandramahy.bean.OssParamsBean;

/**
 * Uploads a local file straight to Aliyun OSS with the temporary credentials of LOAD_OSS_PARAMS.
 */
public class OssFileUtils {

    public interface OnUpload {
        void success(String url);

        void error(String msg);
    }

    /**
     * The object name of a user's upload: translation/userId/timestamp_fileName.
     */
    public static String getObjectName(long userId, String fileName) {
        return "translation/" + userId + "/" + System.currentTimeMillis() + "_" + fileName;
    }

    /**
     * Puts the file at localPath into the bucket of params as objectName. The listener is called on the UI thread,
     * on success with the public URL of the object.
     */
    public static void upload(Activity activity, OssParamsBean params, String objectName, String localPath, OnUpload listener) {
        if (params == null) {
            listener.error("上传配置获取失败，请重试");
            return;
        }
        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(params.getAccessKeyId(),
                params.getAccessKeySecret(), params.getSecurityToken());
        OSS oss = new OSSClient(activity.getApplicationContext(), params.getEndpoint(), provider, new ClientConfiguration());
        PutObjectRequest request = new PutObjectRequest(params.getBucket(), objectName, localPath);
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String url = oss.presignPublicObjectURL(params.getBucket(), objectName);
                activity.runOnUiThread(() -> listener.success(url));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                String msg = serviceException != null ? serviceException.getMessage() : clientException.getMessage();
                activity.runOnUiThread(() -> listener.error("文件上传失败：" + msg));
            }
        });
    }
}
