package com.live.titi.utils.keywordfilter;

/**
 * The keyword filter for chat and barrage: each listed word in a text becomes as many '*'.
 */
public class WordFilter {

    private static final String[] WORDS = {
            "色情", "淫秽", "裸聊", "约炮", "赌博", "毒品", "诈骗", "傻逼", "草泥马", "操你妈"
    };

    public static String doFilter(String text) {
        for (String word : WORDS) {
            // new char[n] is all '\0', so this gives n stars, e.g. "赌博" becomes "**". text must
            // not be null.
            text = text.replace(word, new String(new char[word.length()]).replace('\0', '*'));
        }
        return text;
    }
}
