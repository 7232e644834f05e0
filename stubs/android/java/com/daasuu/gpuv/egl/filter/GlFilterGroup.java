package com.daasuu.gpuv.egl.filter;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for com.daasuu.gpuv.egl.filter.GlFilterGroup (GPUVideo-android, not served on Maven
 * Central): filters applied one after the other.
 */
public class GlFilterGroup extends GlFilter {
    private final List<GlFilter> filters;

    public GlFilterGroup(GlFilter... glFilters) {
        this.filters = Arrays.asList(glFilters);
    }
}
