/*
 * Weather-module settings read from JSON; public fields take show and top_blank directly.
 */
package net.duohuo.magappx.common.dataview.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 天气模块
 */
public class WeatherItem {
    public boolean show;
    @JSONField(name = "top_blank")
    public String topBlank;
}
