package com.github.sellelin.sentencepiece;

import unnamed.SentencePieceNativeException;

/**
 * Every other call takes the long handle returned by sppCtor as its first argument. sppDtor
 * releases that handle.
 */
public class SentencePieceJNI {
  public static native long sppCtor();

  public static native void sppLoad(long jarg, String jarg2) throws SentencePieceNativeException;

  public static native void sppLoadFromSerializedProto(long jarg, byte[] jarg2) throws SentencePieceNativeException;

  public static native String sppEncodeAsPieces(long jarg, String jarg2) throws SentencePieceNativeException;

  public static native String sppDecodeIds(long jarg, int[] jarg2) throws SentencePieceNativeException;

  public static native int sppPieceToId(long jarg, String jarg2);

  public static native void sppDtor(long jarg);
}
