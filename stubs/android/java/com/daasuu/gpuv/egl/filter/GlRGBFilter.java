package com.daasuu.gpuv.egl.filter;

/**
 * Stand-in for com.daasuu.gpuv.egl.filter.GlRGBFilter (GPUVideo-android, not served on Maven
 * Central): scales the red, green and blue channels (1 keeps a channel as it is).
 */
public class GlRGBFilter extends GlFilter {
    private float red = 1f;
    private float green = 1f;
    private float blue = 1f;

    public void setRed(float red) {
        this.red = red;
    }

    public void setGreen(float green) {
        this.green = green;
    }

    public void setBlue(float blue) {
        this.blue = blue;
    }
}
