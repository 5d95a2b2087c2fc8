package com.huawei.hms.langdetect.model.predict;

/**
 * A node of the hierarchical-softmax tree; -1 stands for no child or no parent.
 */
public class TreeNode {
    public int parent = -1;
    public int left = -1;
    public int right = -1;
    public long count;
}
