/*
 * Stand-in for Luban's CompressionPredicate (top.zibin.luban), under the name the app's files use:
 * a(path) = apply, true when the image at path may be compressed.
 */
package q.a.a;

public interface b {
    boolean a(String path);
}
