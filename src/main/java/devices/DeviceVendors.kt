package devices

/**
 * Manufacturers (Build.MANUFACTURER in lower case) whose firmware stops background work or pop-up
 * windows unless the user allows them in the maker's own settings.
 */
object DeviceVendors {
    /**
     * Entries stay lower case to match the lower-cased Build.MANUFACTURER.
     */
    @JvmField
    val vendors: List<String> = listOf(
        "xiaomi", "poco", "redmi", "huawei", "honor", "oppo", "realme", "oneplus", "vivo",
        "meizu", "asus", "letv", "samsung",
    )
}
