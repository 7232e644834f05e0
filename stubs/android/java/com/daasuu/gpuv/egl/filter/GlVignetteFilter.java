package com.daasuu.gpuv.egl.filter;

/**
 * Stand-in for com.daasuu.gpuv.egl.filter.GlVignetteFilter (GPUVideo-android, not served on Maven Central):
 * the darkened edges filter.
 */
public class GlVignetteFilter extends GlFilter {
}
