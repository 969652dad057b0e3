/*
 * Read-only signed upload policy: host is the POST target and dir the key prefix, so uploading
 * photo.jpg with dir "img/" uses the key "img/photo.jpg".
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 文件直传的签名策略：把文件以表单 POST 到 host，字段 key（dir + 文件名）、policy、OSSAccessKeyId、signature。
 */
public class PolicyModel implements Serializable {

    private String host;
    private String dir;
    private String policy;
    private String accessId;
    private String signature;

    public String getHost() {
        return host;
    }

    public String getDir() {
        return dir;
    }

    public String getPolicy() {
        return policy;
    }

    public String getAccessId() {
        return accessId;
    }

    public String getSignature() {
        return signature;
    }
}
