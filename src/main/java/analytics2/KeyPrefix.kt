package analytics2

/**
 * The type prefix of a property key ("kind:name"), one for each kind of value a property holds.
 */
enum class KeyPrefix(val kind: String) {
    STRING("s"),
    NUMBER("n"),
    FLOAT("f"),
    BOOLEAN("b"),
    ARRAY("a");

    companion object {
        val all = entries
    }
}
