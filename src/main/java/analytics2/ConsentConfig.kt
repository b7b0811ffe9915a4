/*
 * Defines named consent configurations, each listing the event names, consent categories and
 * property keys it allows, along with the fixed presets kept in the companion. Identity rests on
 * the name alone, because equals, hashCode and toString read only name. Two configs with the same
 * name therefore act as the same map key even when their sets differ. The companion builds the
 * default event names, categories and property sets first. The presets after them reuse those sets
 * through the constructor defaults or copy them, and they use "*" as the event name and as the
 * property-rule key.
 */
package analytics2

/**
 * Default arguments are evaluated on each call, so every instance built with defaults gets its own
 * fresh mutable copy of the companion sets. The declared types are read-only, but the presets pass
 * mutable sets.
 */
class ConsentConfig(
    val name: String,
    val persistent: Boolean = false,
    val eventNames: Set<String> = DEFAULT_EVENT_NAMES.toMutableSet(),
    val categories: Set<ConsentCategory> = DEFAULT_CATEGORIES.toMutableSet(),
    val excludedEvents: Set<ConsentCategory> = mutableSetOf(),
    val propertyRules: Map<String, MutableSet<PropertyName>> = mutableMapOf("*" to ALL_PROPERTIES.toMutableSet())
) {

    /**
     * Starts empty for every instance, is not a constructor parameter and takes no part in equals
     * or hashCode.
     */
    val propertyNames = mutableSetOf<String>()

    /**
     * Like propertyNames, it starts empty and is ignored by equals. On a shared preset, any entry
     * added here is seen by every user of that preset.
     */
    val extraRules = mutableMapOf<String, MutableSet<String>>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass check rejects null and other types before the cast below.
        if (javaClass != other?.javaClass) return false
        other as ConsentConfig
        // Equal names settle equality even when the event, category and property sets differ; for
        // example, a new ConsentConfig("optin") equals OPT_IN.
        if (name == other.name) return true
        return false
    }

    /**
     * Hashes the name only, which matches equals, so configs with the same name land in the same
     * bucket.
     */
    override fun hashCode(): Int = name.hashCode()

    /**
     * Returns the bare name, such as "no-storage", with none of the sets.
     */
    override fun toString(): String = name

    /**
     * Properties here initialise top to bottom, so the default sets must stay above the presets.
     * EXEMPT and CUSTOM read DEFAULT_EVENT_NAMES, DEFAULT_CATEGORIES and ALL_PROPERTIES through
     * the constructor defaults, and moving a preset higher would read them before they are set.
     */
    companion object {

        private val DEFAULT_EVENT_NAMES =
            arrayOf(
                "click.action",
                "click.download",
                "click.exit",
                "click.navigation",
                "page.display"
            ).toMutableSet()

        private val DEFAULT_CATEGORIES =
            arrayOf(ConsentCategory.VISITOR, ConsentCategory.PRIVACY).toMutableSet()

        /**
         * The core keys. OPT_OUT and NO_CONSENT copy this set as their only property rule, and
         * ALL_PROPERTIES extends it.
         */
        private val baseKeys: Set<PropertyName> = arrayOf(
            PropertyName(PropertyName.CORE_1),
            PropertyName(PropertyName.CORE_2),
            PropertyName(PropertyName.CORE_3),
            PropertyName(PropertyName.CORE_4)
        ).toMutableSet()

        /**
         * plus returns a new set, so baseKeys keeps only the core keys. This union is the default
         * rule for every config that passes no propertyRules, which among the presets means EXEMPT
         * and CUSTOM.
         */
        val ALL_PROPERTIES: Set<PropertyName> = baseKeys.plus(
            arrayOf(
                PropertyName(PropertyName.EXTENDED_1), PropertyName(PropertyName.EXTENDED_2),
                PropertyName(PropertyName.EXTENDED_3), PropertyName(PropertyName.EXTENDED_4),
                PropertyName(PropertyName.EXTENDED_5), PropertyName(PropertyName.EXTENDED_6),
                PropertyName(PropertyName.EXTENDED_7), PropertyName(PropertyName.EXTENDED_8),
                PropertyName(PropertyName.EXTENDED_9), PropertyName(PropertyName.EXTENDED_10),
                PropertyName(PropertyName.EXTENDED_11), PropertyName(PropertyName.EXTENDED_12),
                PropertyName(PropertyName.EXTENDED_13), PropertyName(PropertyName.EXTENDED_14),
                PropertyName(PropertyName.EXTENDED_15), PropertyName(PropertyName.EXTENDED_16),
                PropertyName(PropertyName.EXTENDED_17), PropertyName(PropertyName.EXTENDED_18),
                PropertyName(PropertyName.EXTENDED_19), PropertyName(PropertyName.EXTENDED_20),
                PropertyName(PropertyName.EXTENDED_21), PropertyName(PropertyName.EXTENDED_22),
                PropertyName(PropertyName.EXTENDED_23), PropertyName(PropertyName.EXTENDED_24),
                PropertyName(PropertyName.EXTENDED_25), PropertyName(PropertyName.EXTENDED_26),
                PropertyName(PropertyName.EXTENDED_27), PropertyName(PropertyName.EXTENDED_28),
                PropertyName(PropertyName.EXTENDED_29), PropertyName(PropertyName.EXTENDED_30),
                PropertyName(PropertyName.EXTENDED_31), PropertyName(PropertyName.EXTENDED_32),
                PropertyName(PropertyName.EXTENDED_33), PropertyName(PropertyName.EXTENDED_34),
                PropertyName(PropertyName.EXTENDED_35), PropertyName(PropertyName.EXTENDED_36),
                PropertyName(PropertyName.EXTENDED_37), PropertyName(PropertyName.EXTENDED_38),
                PropertyName(PropertyName.EXTENDED_39), PropertyName(PropertyName.EXTENDED_40),
                PropertyName(PropertyName.EXTENDED_41), PropertyName(PropertyName.EXTENDED_42),
                PropertyName(PropertyName.EXTENDED_43), PropertyName(PropertyName.EXTENDED_44),
                PropertyName(PropertyName.EXTENDED_45), PropertyName(PropertyName.EXTENDED_46),
                PropertyName(PropertyName.EXTENDED_47), PropertyName(PropertyName.EXTENDED_48),
                PropertyName(PropertyName.EXTENDED_49), PropertyName(PropertyName.EXTENDED_50),
                PropertyName(PropertyName.EXTENDED_51), PropertyName(PropertyName.EXTENDED_52),
                PropertyName(PropertyName.EXTENDED_53), PropertyName(PropertyName.EXTENDED_54),
                PropertyName(PropertyName.EXTENDED_55), PropertyName(PropertyName.EXTENDED_56),
                PropertyName(PropertyName.EXTENDED_57), PropertyName(PropertyName.EXTENDED_58),
                PropertyName(PropertyName.EXTENDED_59), PropertyName(PropertyName.EXTENDED_60),
                PropertyName(PropertyName.EXTENDED_61), PropertyName(PropertyName.EXTENDED_62),
                PropertyName(PropertyName.EXTENDED_63), PropertyName(PropertyName.EXTENDED_64),
                PropertyName(PropertyName.EXTENDED_65), PropertyName(PropertyName.EXTENDED_66),
                PropertyName(PropertyName.EXTENDED_67), PropertyName(PropertyName.EXTENDED_68),
                PropertyName(PropertyName.EXTENDED_69), PropertyName(PropertyName.EXTENDED_70),
                PropertyName(PropertyName.EXTENDED_71), PropertyName(PropertyName.EXTENDED_72),
                PropertyName(PropertyName.EXTENDED_73), PropertyName(PropertyName.EXTENDED_74),
                PropertyName(PropertyName.EXTENDED_75), PropertyName(PropertyName.EXTENDED_76),
                PropertyName(PropertyName.EXTENDED_77), PropertyName(PropertyName.EXTENDED_78),
                PropertyName(PropertyName.EXTENDED_79), PropertyName(PropertyName.EXTENDED_80),
                PropertyName(PropertyName.EXTENDED_81), PropertyName(PropertyName.EXTENDED_82),
                PropertyName(PropertyName.EXTENDED_83), PropertyName(PropertyName.EXTENDED_84),
                PropertyName(PropertyName.EXTENDED_85), PropertyName(PropertyName.EXTENDED_86),
                PropertyName(PropertyName.EXTENDED_87), PropertyName(PropertyName.EXTENDED_88),
                PropertyName(PropertyName.EXTENDED_89), PropertyName(PropertyName.EXTENDED_90)
            ).toMutableSet()
        )

        /**
         * The only preset with persistent set. It allows every event name, the ALL category and
         * the wildcard property name under the "*" rule.
         */
        val OPT_IN = ConsentConfig(
            "optin",
            persistent = true,
            eventNames = mutableSetOf("*"),
            categories = mutableSetOf(ConsentCategory.ALL),
            propertyRules = mutableMapOf("*" to mutableSetOf(PropertyName(PropertyName.WILDCARD)))
        )

        /**
         * Keeps the default categories and no exclusions, but limits properties to the core keys.
         */
        val OPT_OUT = ConsentConfig(
            "optout",
            eventNames = mutableSetOf("*"),
            propertyRules = mutableMapOf("*" to baseKeys.toMutableSet())
        )

        /**
         * EXEMPT and CUSTOM take every default and differ only in name, which is also all that
         * equals compares.
         */
        val EXEMPT = ConsentConfig("exempt")

        val CUSTOM = ConsentConfig("custom")

        /**
         * Allows every event name with an empty category set and ALL excluded, exactly like
         * NO_STORAGE. It differs only in allowing the core keys instead of the wildcard property.
         */
        val NO_CONSENT = ConsentConfig(
            "no-consent",
            eventNames = mutableSetOf("*"),
            categories = mutableSetOf(),
            excludedEvents = mutableSetOf(ConsentCategory.ALL),
            propertyRules = mutableMapOf("*" to baseKeys.toMutableSet())
        )

        /**
         * Matches NO_CONSENT except that its rule holds the wildcard property name, not the core
         * keys.
         */
        val NO_STORAGE = ConsentConfig(
            "no-storage",
            eventNames = mutableSetOf("*"),
            categories = mutableSetOf(),
            excludedEvents = mutableSetOf(ConsentCategory.ALL),
            propertyRules = mutableMapOf("*" to mutableSetOf(PropertyName(PropertyName.WILDCARD)))
        )
    }
}
