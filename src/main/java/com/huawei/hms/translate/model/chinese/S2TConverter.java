/*
 * Builds simplified-to-traditional dictionary tries for Hong Kong and Taiwan on demand. Each init
 * method creates a new TrieTranslator, resets it, loads four files from the same folder, and only
 * then sets its loaded flag. trieHk and trieTw stay null until their init method runs, and calling
 * an init method again replaces the trie.
 */
package com.huawei.hms.translate.model.chinese;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

public class S2TConverter {
    public TrieTranslator trieHk = null;

    public TrieTranslator trieTw = null;

    public boolean hkLoaded = false;
    public boolean twLoaded = false;

    public void initHkTrie(Context context) {
        trieHk = new TrieTranslator();
        Log.d("S2TTrans", "begin create S2T Trie");
        trieHk.reset();
        // Script-level files come before word-level ones, and the shared s2t file comes before the
        // Hong Kong file; loadDictionaries receives them in this list order.
        List<String> dictNamePairs = Arrays.asList(
                TextBuilder.build("traditionalSimpleTransDict/", "script/s2t.txt"),
                TextBuilder.build("traditionalSimpleTransDict/", "script/s2t_zhhk.txt"),
                TextBuilder.build("traditionalSimpleTransDict/", "word/s2t.txt"),
                TextBuilder.build("traditionalSimpleTransDict/", "word/s2t_zhhk.txt")
        );
        trieHk.loadDictionaries(context, dictNamePairs);
        Log.d("S2TTrans", "end create S2T Trie");
        // This is set last, so if loading throws, the flag stays false even though trieHk already
        // refers to the new trie.
        hkLoaded = true;
    }

    public void initTwTrie(Context context) {
        trieTw = new TrieTranslator();
        Log.d("S2TTrans", "begin create S2T Trie");
        trieTw.reset();
        List<String> dictNamePairs = Arrays.asList(
                TextBuilder.build("traditionalSimpleTransDict/", "script/s2t.txt"),
                TextBuilder.build("traditionalSimpleTransDict/", "script/s2t_zhtw.txt"),
                TextBuilder.build("traditionalSimpleTransDict/", "word/s2t.txt"),
                TextBuilder.build("traditionalSimpleTransDict/", "word/s2t_zhtw.txt")
        );
        trieTw.loadDictionaries(context, dictNamePairs);
        Log.d("S2TTrans", "end create S2T Trie");
        twLoaded = true;
    }
}
