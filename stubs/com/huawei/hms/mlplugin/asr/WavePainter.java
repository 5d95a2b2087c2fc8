/*
 * Stand-in for the vendor speech capture screen's WavePainter: what draws the voice energy; a
 * class named in the "WAVE_PAINTER_CLASS" extra can take the place of DefaultWavePainter.
 */
package com.huawei.hms.mlplugin.asr;

public interface WavePainter {
}
