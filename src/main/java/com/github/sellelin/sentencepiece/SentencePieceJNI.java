/*
 * Declares static native methods implemented outside Java: sppCtor returns a long, and every other
 * method takes a long handle as its first argument. The load, encode and decode calls may throw
 * SentencePieceNativeException.
 */
package com.github.sellelin.sentencepiece;

import unnamed.SentencePieceNativeException;

public class SentencePieceJNI {
  public static native long sppCtor();

  public static native void sppLoad(long handle, String path) throws SentencePieceNativeException;

  public static native void sppLoadFromSerializedProto(long handle, byte[] proto) throws SentencePieceNativeException;

  public static native String sppEncodeAsPieces(long handle, String text) throws SentencePieceNativeException;

  public static native String sppDecodeIds(long handle, int[] ids) throws SentencePieceNativeException;

  public static native int sppPieceToId(long handle, String piece);

  public static native void sppDtor(long handle);
}
