/*
 * Read-only holder for the endpoint, bucket, access key pair, security token and expiration, all
 * kept as strings. No field has a setter, and nothing here reads expiration, so any expiry check
 * is left to whoever holds the object.
 */
package com.dorratec.mandramahy.bean;

/**
 * Temporary object storage credentials for a direct upload, decrypted from the LOAD_OSS_PARAMS answer.
 */
public class OssParamsBean {
    private String endpoint;
    private String bucket;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expiration;

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucket() {
        return bucket;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getExpiration() {
        return expiration;
    }
}
