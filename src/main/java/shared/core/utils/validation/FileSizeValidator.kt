package shared.core.utils.validation

/**
 * Checks the size of a picked image file before it becomes a custom thumbnail or cover photo. An
 * empty file (File.length() of a missing file is 0 too) or one under 1 KB holds no usable picture.
 */
object FileSizeValidator {
    private const val minBytes = 1024L

    fun isAllowed(fileSize: Long): Boolean = fileSize >= minBytes
}
