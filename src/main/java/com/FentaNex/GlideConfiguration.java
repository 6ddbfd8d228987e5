package com.FentaNex;

import com.bumptech.glide.d.a;
import com.bumptech.glide.f_2;

public class GlideConfiguration implements a {
    @Override
    public final void a(f_2 glideBuilder) {
        // Stores PREFER_ARGB_8888 on the builder; every other builder setting keeps its default.
        glideBuilder.g = com.bumptech.glide.load.a_2.PREFER_ARGB_8888;
    }
}
