package lib.shared.basic.annotation

/**
 * Marks a File request parameter whose bytes are sent (as Base64) instead of its path.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class UploadFile
