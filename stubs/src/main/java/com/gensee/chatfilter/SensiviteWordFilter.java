// Stand-in for the Gensee live-room SDK (com.gensee.chatfilter.SensiviteWordFilter), which can't be had: masks
// the words of its list with '*'. The SDK's own word list can't be had, so the list starts empty.
package com.gensee.chatfilter;

import java.util.LinkedHashSet;
import java.util.Set;

public class SensiviteWordFilter {
    private final Set<String> words = new LinkedHashSet<>();

    public void addWord(String word) {
        if (word != null && !word.isEmpty()) {
            words.add(word);
        }
    }

    public String filter(String text) {
        if (text == null) {
            return null;
        }
        String result = text;
        for (String word : words) {
            StringBuilder mask = new StringBuilder();
            for (int i = 0; i < word.length(); i++) {
                mask.append('*');
            }
            result = result.replace(word, mask.toString());
        }
        return result;
    }
}
