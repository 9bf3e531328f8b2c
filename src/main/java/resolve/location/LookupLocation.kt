package resolve.location

/**
 * Where a lookup comes from.
 */
enum class LookupLocation {
    FROM_JAVA_LOADER,
}
