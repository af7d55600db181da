/*
 * Stand-in for Luban's CompressionPredicate (top.zibin.luban): apply(path) is true when the image
 * at path may be compressed.
 */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
