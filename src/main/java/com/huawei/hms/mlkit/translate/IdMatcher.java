package com.huawei.hms.mlkit.translate;

import com.huawei.hms.ml.common.utils.SmartLog;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The target-word shortlist of a translation model: for each source piece id, the target piece
 * ids it may turn into. The file (".bin") is little-endian ints: the entry count, then per entry
 * the source id, the number of targets and the target ids.
 */
public class IdMatcher {
    public final String modelPath;
    public long modelHandle = 0L;
    public Map<Integer, List<Integer>> shortlist;

    public IdMatcher(String modelPath) {
        this.modelPath = modelPath;
    }

    /**
     * Loads the shortlist of this matcher's file.
     */
    public void a() {
        modelHandle = loadModel(modelPath);
    }

    /**
     * Returns a non-zero handle once the file is read, 0 if it can't be.
     */
    public long loadModel(String path) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            byte[] bytes = new byte[in.available()];
            in.readFully(bytes);
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            Map<Integer, List<Integer>> entries = new HashMap<>();
            for (int count = buffer.getInt(); count > 0; count--) {
                int source = buffer.getInt();
                List<Integer> targets = new ArrayList<>();
                for (int n = buffer.getInt(); n > 0; n--) {
                    targets.add(buffer.getInt());
                }
                entries.put(source, targets);
            }
            shortlist = entries;
            return 1L;
        } catch (IOException | RuntimeException e) {
            SmartLog.e("IdMatcher", "load " + path + " failed: " + e);
            return 0L;
        }
    }

    public void releaseModel(long handle) {
        shortlist = null;
        modelHandle = 0L;
    }

    /**
     * The candidate target ids for the source ids: the special ids 0 to 2, then each source id
     * followed by its shortlist, each id once.
     */
    public float[] a(float[] ids) {
        Set<Integer> candidates = new LinkedHashSet<>();
        for (int special = 0; special <= 2; special++) {
            candidates.add(special);
        }
        for (float id : ids) {
            candidates.add((int) id);
            if (shortlist != null && shortlist.containsKey((int) id)) {
                candidates.addAll(shortlist.get((int) id));
            }
        }
        float[] result = new float[candidates.size()];
        int i = 0;
        for (int candidate : candidates) {
            result[i++] = candidate;
        }
        return result;
    }
}
