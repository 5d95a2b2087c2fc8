package com.huawei.hms.mlsdk.asr.engine.utils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Send data block processor
 */
public class AudioBlockSplitter {
    public Queue<byte[]> blockQueue;

    public byte[] currentBlock;

    public int blockSize;

    /**
     * Free bytes left in currentBlock; zero means no block is in progress and the next input
     * starts a new one.
     */
    public int remainingBytes;

    /**
     * AudioBlockSplitter construction function
     *
     * @param size every splitted block size.
     */
    public AudioBlockSplitter(int size) {
        this.blockQueue = new LinkedList<byte[]>();
        this.remainingBytes = 0;
        this.currentBlock = null;
        this.blockSize = size;
    }

    /**
     * Reset blockQueue. Discard data left in the blockQueue
     * and wait for the next instruction to be entered with
     * data.
     */
    public void clear() {
        // Only queued blocks are dropped; a partly filled currentBlock and remainingBytes are
        // kept, so the next input continues filling it.
        this.blockQueue.clear();
    }

    /**
     * Slice the input data into multiple blocks, each with a
     * length blockSize, and put the sliced results into
     * blockQueue.
     *
     * @param audioData input data.
     */
    public void splitIntoBlocks(final byte[] audioData) {
        int length = audioData.length;
        // Returning early on empty input avoids allocating a fresh block that would then hold no
        // data.
        if (length == 0) {
            return;
        }
        if (0 == remainingBytes) {
            currentBlock = new byte[blockSize];
            remainingBytes = blockSize;
        }

        if (remainingBytes >= length) {
            // Writes right after the bytes already held; e.g. blockSize 640 with remainingBytes
            // 240 puts the data at offset 400.
            System.arraycopy(audioData, 0, currentBlock, blockSize - remainingBytes, length);

            remainingBytes -= length;
            // A block is queued only once it is completely full; a partial block waits in
            // currentBlock for later calls.
            if (0 == remainingBytes && !blockQueue.offer(currentBlock)) {
                SmartLogger.e("AudioBlockSplit", "offer failed");
            }
        } else {
            int offset = remainingBytes;
            System.arraycopy(audioData, 0, currentBlock, blockSize - remainingBytes, remainingBytes);
            if (!blockQueue.offer(currentBlock)) {
                SmartLogger.e("AudioBlockSplit", "offer failed");
            }
            int blockCount = (length - offset) / blockSize;
            remainingBytes = (length - offset) % blockSize;
            if (remainingBytes != 0) {
                ++blockCount;
            }

            int blockIndex = 0;
            for (blockIndex = 0; blockIndex < blockCount; ++blockIndex) {
                if ((blockIndex == blockCount - 1) && (remainingBytes > 0)) {
                    currentBlock = Arrays.copyOfRange(audioData, offset, offset + blockSize);
                    break;
                } else {
                    currentBlock = new byte[blockSize];
                    System.arraycopy(audioData, offset, currentBlock, 0, blockSize);
                    offset += blockSize;
                }
                if (!blockQueue.offer(currentBlock)) {
                    SmartLogger.e("AudioBlockSplit", "offer failed");
                }
            }
            // Leftover bytes stay in currentBlock; remainingBytes becomes its free space, or zero.
            remainingBytes = (remainingBytes == 0) ? 0 : blockSize - remainingBytes;
        }
    }

    /**
     * Get the fronted block of the current queue and remove it from the queue.
     *
     * @return the fronted block of queue.if blockQueue is empty,return empty
     * byte array.
     */
    public byte[] getBlock() {
        // Callers get an empty array, never null, when nothing is queued.
        if (0 == blockQueue.size()) {
            return new byte[0];
        } else {
            return blockQueue.poll();
        }
    }

    /**
     * Get the length of the current queue.
     *
     * @return the length of blockQueue.
     */
    public int getQueueSize() {
        return blockQueue.size();
    }
}
