/*
 * Builds traditional-to-simplified dictionary tries for Hong Kong and Taiwan on demand. Each init
 * method creates a new TrieTranslator, resets it, loads four t2s files from one folder, and sets
 * its loaded flag only after loading returns. trieHk and trieTw remain null until their init
 * method runs, and a repeated call replaces the trie.
 */
package com.huawei.hms.translate.model.chinese;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

public class T2SConverter {

    public TrieTranslator trieHk = null;

    public TrieTranslator trieTw = null;

    public boolean hkLoaded = false;
    public boolean twLoaded = false;

    public void initHkTrie(Context context) {
        trieHk = new TrieTranslator();
        Log.d("T2STrans", "begin create S2T Trie");
        trieHk.reset();
        List<String> dictNamePairs = Arrays.asList(
                TextBuilder.build("traditionalSimpleTransDict/", "script/t2s.txt"),
                TextBuilder.build("traditionalSimpleTransDict/", "script/t2s_zhhk.txt"),
                TextBuilder.build("traditionalSimpleTransDict/", "word/t2s.txt"),
                TextBuilder.build("traditionalSimpleTransDict/", "word/t2s_zhhk.txt")
        );
        trieHk.loadDictionaries(context, dictNamePairs);
        Log.d("T2STrans", "end create S2T Trie");
        hkLoaded = true;
        
    }

    public void initTwTrie(Context context) {
        trieTw = new TrieTranslator();
        Log.d("T2STrans", "begin create S2T Trie");
        trieTw.reset();
        // The general t2s script file comes first and the Taiwan word file last; loadDictionaries
        // receives the files in this list order.
        List<String> dictNamePairs = Arrays.asList(
                TextBuilder.build("traditionalSimpleTransDict/", "script/t2s.txt"),
                TextBuilder.build("traditionalSimpleTransDict/", "script/t2s_zhtw.txt"),
                TextBuilder.build("traditionalSimpleTransDict/", "word/t2s.txt"),
                TextBuilder.build("traditionalSimpleTransDict/", "word/t2s_zhtw.txt")
        );
        trieTw.loadDictionaries(context, dictNamePairs);
        Log.d("T2STrans", "end create S2T Trie");
        // This is set only after loadDictionaries returns, so an exception during loading leaves
        // twLoaded false.
        twLoaded = true;
    }
}
