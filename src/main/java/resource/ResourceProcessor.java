package resource;

/**
 * Turns a resource of type R into T; registry2.TypePair keys one by its resource class.
 */
public interface ResourceProcessor<R, T> {
}
