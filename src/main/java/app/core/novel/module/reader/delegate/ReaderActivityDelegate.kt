package app.core.novel.module.reader.delegate

/**
 * Named by the reader screens' layout annotation.
 */
class ReaderActivityDelegate
