package com.daasuu.gpuv.egl.filter;

/**
 * Stand-in for com.daasuu.gpuv.egl.filter.GlFilter (GPUVideo-android, not served on Maven Central):
 * the base of the video filters handed to GPUMp4Composer.filter. It holds no shader here.
 */
public class GlFilter {
}
