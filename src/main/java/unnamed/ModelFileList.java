/*
 * Fills the list in a fixed order with three file names that differ only in extension.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 英译中翻译模型所需的文件名列表
 */
public final class ModelFileList extends ArrayList<String> {
    public ModelFileList() {
        add("translate-en_zh.bin");
        add("translate-en_zh.bolt");
        add("translate-en_zh.model");
    }
}
