package com.ralverel.gjx.activity.dsp.parse;

import com.ralverel.gjx.activity.dsp.parse.parser.DouYinParser;
import com.ralverel.gjx.activity.dsp.parse.parser.KuaiShouParser;
import com.ralverel.gjx.activity.dsp.parse.parser.WeiShiParser;
import com.ralverel.gjx.activity.dsp.parse.parser.XiGuaParser;

/**
 * A supported short-video platform: the domain its share links contain and the parser of its share page.
 */
public enum Platform {
    DOUYIN("douyin.com", new DouYinParser()),
    KUAISHOU("kuaishou.com", new KuaiShouParser()),
    XIGUA("ixigua.com", new XiGuaParser()),
    WEISHI("weishi.qq.com", new WeiShiParser());

    private final String domain;
    private final Parser parser;

    Platform(String domain, Parser parser) {
        this.domain = domain;
        this.parser = parser;
    }

    public String getDomain() {
        return domain;
    }

    public Parser getParser() {
        return parser;
    }
}
