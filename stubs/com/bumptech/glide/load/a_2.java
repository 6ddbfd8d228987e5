// Stand-in for Glide's decode formats under this build's shrunk names, which no registry serves.
package com.bumptech.glide.load;

public enum a_2 {
    PREFER_ARGB_8888
}
