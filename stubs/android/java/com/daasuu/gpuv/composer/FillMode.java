package com.daasuu.gpuv.composer;

/**
 * Stand-in for com.daasuu.gpuv.composer.FillMode (GPUVideo-android, not served on Maven Central):
 * how the source frame fills the output frame.
 */
public enum FillMode {
    PRESERVE_ASPECT_CROP
}
