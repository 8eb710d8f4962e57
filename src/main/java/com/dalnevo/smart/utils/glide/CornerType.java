package com.dalnevo.smart.utils.glide;

/** Which corners of an image GlideUtil rounds. */
public enum CornerType {
    ALL
}
