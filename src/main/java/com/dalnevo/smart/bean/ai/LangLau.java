package com.dalnevo.smart.bean.ai;

/** A language's name in English and in Chinese. */
public class LangLau {
    private String en;
    private String zh;

    public void setEn(String en) {
        this.en = en;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }
}
