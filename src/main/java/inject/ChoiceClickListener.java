package inject;

/** javax.inject's Provider under the name these generated factories give it. */
public interface ChoiceClickListener<T> extends javax.inject.Provider<T> {
}
