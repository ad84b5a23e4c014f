package com.dorratec.mandramahy.bean;

/**
 * Answer of a file upload: the stored file's URL.
 */
public class FileUploadResultBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
