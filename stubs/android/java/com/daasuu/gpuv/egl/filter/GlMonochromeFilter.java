package com.daasuu.gpuv.egl.filter;

/**
 * Stand-in for com.daasuu.gpuv.egl.filter.GlMonochromeFilter (GPUVideo-android, not served on Maven Central):
 * the monochrome tint filter.
 */
public class GlMonochromeFilter extends GlFilter {
}
