/*
 * One weighted ad platform entry, filled by Gson from the config; weight stays 0 when the entry
 * gives none.
 */
package com.lanlatra.repository.bean;

/**
 * One ad platform of the app config: its type (qq, toutiao, taodou, baidu, kuaishou) and its weight
 * in the random choice.
 */
public class AdSource {

    private String type;
    private int weight;

    public String getType() {
        return type;
    }

    public int getWeight() {
        return weight;
    }
}
