package com.daasuu.gpuv.egl.filter;

/**
 * Stand-in for com.daasuu.gpuv.egl.filter.GlGrayScaleFilter (GPUVideo-android, not served on Maven Central):
 * the black and white filter.
 */
public class GlGrayScaleFilter extends GlFilter {
}
