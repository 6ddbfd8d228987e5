// Stand-in for Glide's builder under this build's shrunk names, which no registry serves: only
// the decode format field that the app's module sets.
package com.bumptech.glide;

public class f_2 {
    public com.bumptech.glide.load.a_2 g;
}
