/*
 * Stand-in for the GPU filter library's native port: only the blend mode that the app passes.
 */
package org.wysaid.nativePort;

public class CGENativeLibrary {

    public enum TextureBlendMode {
        CGE_BLEND_MIX
    }
}
