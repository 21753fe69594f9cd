/*
 * Response entity that keeps its data key as raw JSON text; getVersion parses that text with
 * JsonUtils.fromJson into a fresh Version on every call.
 */
package com.ralvovio.presentation.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ralvovio.demo.JsonUtils;
import com.ralvovio.presentation.bean.Version;

public class VersionEntity extends ResponseEntity{
    @JSONField(name = "data")
    private String version;

    public Version getVersion() {
        return JsonUtils.fromJson(version, Version.class);
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
