// Stand-in for the GDT ad SDK's data of a native ad.
package com.qq.e.comm.pi;

public interface AdData {
    /** 2 is a video ad; the stand-in's ads are images (1). */
    int getAdPatternType();
}
