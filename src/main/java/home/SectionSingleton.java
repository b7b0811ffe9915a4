/*
 * Holds five distinct stateless instances. Equality is by identity, so each constant is a separate
 * value and no two of them are equal.
 */
package home;

public final class SectionSingleton implements HomeSection {

    public static final SectionSingleton INSTANCE = new SectionSingleton();
    public static final SectionSingleton INSTANCE_B = new SectionSingleton();
    public static final SectionSingleton INSTANCE_C = new SectionSingleton();
    public static final SectionSingleton INSTANCE_D = new SectionSingleton();
    public static final SectionSingleton INSTANCE_E = new SectionSingleton();

}
