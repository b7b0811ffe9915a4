package resource;

/**
 * Decodes data of type T into a resource of type R; registry2.TypeTriple holds one between its classes.
 */
public interface ResourceDecoder<T, R> {
}
